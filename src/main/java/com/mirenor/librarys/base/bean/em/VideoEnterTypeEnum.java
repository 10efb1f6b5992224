/*
 * Two constants: 原生 is ordinal zero and WebView is ordinal one.
 */
package com.mirenor.librarys.base.bean.em;

/**
 * 描述：录播以原生方式进入还是以webview方式进入
 */

public enum VideoEnterTypeEnum {
    原生,
    WebView
;
}
