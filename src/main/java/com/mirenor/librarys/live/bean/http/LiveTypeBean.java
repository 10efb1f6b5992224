/*
 * Serializable Lombok holder for the live status number that getLiveType reports as text.
 */
package com.mirenor.librarys.live.bean.http;

import java.io.Serializable;

import lombok.Data;

/**
 * 直播类型
 */
@Data
public class LiveTypeBean implements Serializable {

    private int liveStatus;
}
