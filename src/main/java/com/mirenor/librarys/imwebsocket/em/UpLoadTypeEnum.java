/*
 * Names the kinds of message content: text, image and voice.
 */
package com.mirenor.librarys.imwebsocket.em;

/**
 *  图片，语音等附件
 */

public enum UpLoadTypeEnum {
    文字, 图片, 语音
}
