/*
 * Three connection states: no network, mobile data, or wireless network.
 */
package com.mirenor.librarys.base.bean.em;

/**
 * 描述：网络状态
 */
public enum NetWorkStateEnum {
    没有网络,
    手机网络,
    无线网络
}
