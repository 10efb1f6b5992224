/*
 * Serializable new-user gift data. Lombok generates accessors for the alert flag and the two URLs.
 */
package com.mirenor.librarys.main.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * description: 新用户礼包信息
 */
@Data
@ToString
public class NewUserGiftBean implements Serializable{


    /**
     * needAlert : true
     * url :
     * picUrl :
     */

    private boolean needAlert;
    private String url;
    private String picUrl;
}
