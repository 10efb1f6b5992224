/*
 * Lombok @Data generates the flag's getter and setter. As a primitive int it defaults to 0, never
 * null.
 */
package com.mirenor.librarys.start.http;

import lombok.Data;

/**
 * desc : 冷启动广告(api/getColdStartingLatest)，isShow 为 1 时启动后打开 Flutter 广告页
 */
@Data
public class ADBean {
    private int isShow;
}
