/*
 * Holds one location result with accessors from Lombok @Data; both coordinates stay null unless
 * locationState is true.
 */
package com.mirenor.librarys.baidulocation;

import lombok.Data;

/**
 * desc : 定位结果，经 RxBus "DINGWEI" 发出；locationState 为 false 时定位失败
 */
@Data
public class BDLocationBean {
    private boolean locationState;
    private String longitude;
    private String latitude;
}
