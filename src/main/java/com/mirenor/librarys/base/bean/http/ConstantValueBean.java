/*
 * Holds one configuration item; Lombok @Data generates its getters, setters, equals, hashCode and
 * toString.
 */
package com.mirenor.librarys.base.bean.http;

import lombok.Data;

/**
 * desc : 常量配置项(appconfig/constantValue)：ckey 为配置编号，cvalue 为配置值
 */
@Data
public class ConstantValueBean {
    private int ckey;
    private String cvalue;
}
