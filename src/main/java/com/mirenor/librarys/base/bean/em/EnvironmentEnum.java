/*
 * Server environment choices, with 未设置 first at ordinal zero.
 */
package com.mirenor.librarys.base.bean.em;

/**
 * 描述：环境切换 枚举
 */

public enum EnvironmentEnum {
    未设置,
    正式线,
    预发布线,
    测试线,
    开发线
}
