/*
 * Four tab kinds for the live-play screen, each with its ordinal in declaration order.
 */
package com.mirenor.librarys.live.bean.em;

public enum LivePlayTabType {
    聊天室,
    问答,
    笔记,
    练习题;
}
