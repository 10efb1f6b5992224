/*
 * String constants naming the action of a socket message, checked by StringDef and kept only in
 * source, so at runtime they are plain strings.
 */
package com.mirenor.librarys.imwebsocket;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        MsgAction.SOCKET_CHECK, MsgAction.SOCKET_CHAT, MsgAction.SOCKET_SYS_TEXT, MsgAction.SOCKET_SYS_SUCCESS,
        MsgAction.SOCKET_SYS_TIMEOUT, MsgAction.SOCKET_SYS_RED, MsgAction.SOCKET_TOPIC_END, MsgAction.SOCKET_TOPIC_EVALUATION,
        MsgAction.SOCKET_SYS_RECALL, MsgAction.SOCKET_TOPIC_TIMEOUT_RESUBMIT
}
)
public @interface MsgAction {

    String SOCKET_CHECK = "check";
    // The action that ImWebSocketListener stamps on each chat it wraps.
    String SOCKET_CHAT = "chat";
    String SOCKET_SYS_TEXT = "topic_sys_text";
    String SOCKET_SYS_SUCCESS = "chat_waiting_success";
    String SOCKET_SYS_TIMEOUT = "chat_waiting_timeout";
    String SOCKET_SYS_RED = "topic_sys_red";
    String SOCKET_TOPIC_END = "topic_end";
    String SOCKET_TOPIC_EVALUATION = "topic_evaluation";
    String SOCKET_SYS_RECALL ="topic_sys_recall";
    /**
     * 用户在等待的分配过程中，点击 重新提交
     */
    String SOCKET_TOPIC_TIMEOUT_RESUBMIT = "chat_timeout_resubmit";

}
