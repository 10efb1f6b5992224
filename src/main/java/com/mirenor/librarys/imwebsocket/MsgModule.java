/*
 * String constants naming the module of a socket message; TOPICS is the one stamped on outgoing
 * chats.
 */
package com.mirenor.librarys.imwebsocket;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        MsgModule.TOPICS, MsgModule.SOCKET_CHECK
})
public @interface MsgModule {

    String TOPICS = "topics";
    String SOCKET_CHECK = "socketcheck";
}
