/*
 * Holds the logged-in user's profile as a Lombok @Data bean, so every field gets a generated
 * getter and setter and the bean gets equals, hashCode and toString. Because it implements
 * Serializable, the whole object can be written out and read back in one piece.
 */
package com.mirenor.librarys.base.bean.http;

import java.io.Serializable;

import lombok.Data;

/**
 * desc : 登录用户信息，保存在sp和数据库(APP_BASE_DB)中；_id、priv、nick_name、initKuaida 为快答(IM)的字段
 */
@Data
public class SaveBaseUserInfo implements Serializable {
    /**
     * Fixed so a serialized copy still reads back after compatible field changes; changing the
     * value makes previously serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String access_token;
    private int gender;
    private String avatar;
    private String nickName;
    private String balance;
    private String email;
    private int uid;
    private String mobileNo;
    private String city;
    private int labelCounts;
    private int isAdaptiveStudent;
    private String idCard;
    private String name;
    private int schoolId;
    private int status;
    private String wxNickname;
    private String sendAddress;

    private int _id;
    private int priv;
    private String nick_name;
    /**
     * 1: 已初始化快答
     */
    private int initKuaida;
    /**
     * 1: 未登录状态
     */
    private int isOnUnAuthenticated;
}
