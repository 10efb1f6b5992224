/*
 * Lombok data holder for one live message: name, type, test id, app and PC links, update time.
 */
package com.mirenor.librarys.live.bean.http;

import lombok.Data;

/**
 * 直播数据消息实体
 */
@Data
public class LiveMessageBean {

    private String appUrl;
    private String name;
    private String pcUrl;
    private String testId;
    private String type;
    private String updateTime;

}
