package com.mirenor.librarys.base.bean.em;

/**
 * Ten WebView page variants, from plain and shareable pages to question-bank pages and weekly
 * reports.
 */
public enum WebviewTypeEnum {
    普通类型,
    可分享类型,
    题库类型,
    题库类型_学习,
    题库类型_直播,
    广告页,
    公开课,
    系统消息,
    周报,
    透明标题栏可分享类型;
}
