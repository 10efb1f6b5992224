/*
 * Lombok data holder for one chapter test: name, test id, app link, update time, finished flag.
 */
package com.mirenor.librarys.live.bean.http;

import lombok.Data;

/**
 * 直播章节测试实体
 */
@Data
public class LiveTaskBean {

    private String appUrl;
    private String name;
    private String testId;
    private String updateTime;
    private boolean isFinished;

}
