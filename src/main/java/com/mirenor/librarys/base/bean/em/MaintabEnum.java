/*
 * Four constants declared as 首页, 选课, 学习, 我的, so their ordinals run from zero to three.
 */
package com.mirenor.librarys.base.bean.em;

/**
 * 主页底部标签
 */
public enum MaintabEnum {
    首页,
    选课,
    学习,
    我的

}
