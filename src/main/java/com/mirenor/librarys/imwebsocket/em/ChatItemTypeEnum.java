/*
 * Lists the kinds of rows a chat list can show, in declared order.
 */
package com.mirenor.librarys.imwebsocket.em;

/**
 * 聊天列表条目类型：系统消息，左右两侧的文字、图片、语音，以及智能问答相关的条目。
 */

public enum ChatItemTypeEnum {
    系统消息, 左侧文字, 右侧文字, 左侧图片, 右侧图片, 左侧语音, 右侧语音, 智能问答普通文本, 智能问答答案, 智能转人工问答倒计时, 智能联系在线老师, 智能问题超时;

}
