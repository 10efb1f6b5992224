/*
 * Stand-in for the Gensee SDK's OnChatListener (com.gensee.player), written for this project from
 * its callers: the chat of a live room.
 */
package com.gensee.player;

import com.gensee.entity.ChatMsg;

/** onChatWithPerson, onReconnection and onStuPriChat are never called by the stand-in. */
public interface OnChatListener {

    void onChatWithPublic(ChatMsg msg);

    void onChatWithPerson(ChatMsg msg);

    /** The user's own chat is muted or not. */
    void onMute(boolean isMute);

    /** The room's chat is muted or not. */
    void onRoomMute(boolean isMute);

    /** A message ("msg", its id) or all of a user's messages ("user", the user's id) are withdrawn. */
    void onChatcensor(String type, String value);

    /** The room's broadcast starts (true) or pauses (false). */
    void onPublish(boolean isPublish);

    void onReconnection();

    void onStuPriChat(boolean canStu);
}
