/*
 * Holds one chat message shown during playback, as a row for a multi-type list adapter. It can be
 * built empty or copied field by field from the live SDK's ChatMsg. getItemType tells the adapter
 * which layout to use. The drawable and itemType fields are set only through their setters, never
 * from the SDK message.
 */
package com.mirenor.librarys.playback.bean.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.entity.ChatMsg;

public class PlayBackChatMsg implements MultiItemEntity {
    private String sender;

    private long senderId;

    private int senderRole;

    private boolean isGroup;

    private String groupId;

    private String content;

    private String richText;

    private long receiverId;

    private int chatId;

    private int chatMsgType;

    private String id;

    private String censorType;

    private long timeStamp;

    /**
     * Not filled by the ChatMsg constructor, so it stays 0 until setDrawable is called.
     */
    private int drawable;


    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public int getSenderRole() {
        return senderRole;
    }

    public void setSenderRole(int senderRole) {
        this.senderRole = senderRole;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public int getChatMsgType() {
        return chatMsgType;
    }

    public void setChatMsgType(int chatMsgType) {
        this.chatMsgType = chatMsgType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCensorType() {
        return censorType;
    }

    public void setCensorType(String censorType) {
        this.censorType = censorType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    /**
     * Read by the multi-item adapter to pick a row layout. The field initializer runs before
     * either constructor body, so every new message starts as type 1.
     */
    private int itemType = 1;

    /**
     * Starts a blank message with chatMsgType -1 instead of the int default 0. isGroup is set to
     * false explicitly.
     */
    public PlayBackChatMsg() {
        isGroup = false;
        chatMsgType = -1;
    }

    /**
     * Copies every field of the SDK message except drawable and itemType. Because getters are
     * called on msg directly, a null msg throws a NullPointerException.
     */
    public PlayBackChatMsg(ChatMsg msg) {
        setGroup(msg.isGroup());
        setGroupId(msg.getGroupId());
        setContent(msg.getContent());
        setRichText(msg.getRichText());
        setReceiverId(msg.getReceiverId());
        setChatId(msg.getChatId());
        setChatMsgType(msg.getChatMsgType());
        setId(msg.getId());
        setCensorType(msg.getCensorType());
        setTimeStamp(msg.getTimeStamp());
        setSender(msg.getSender());
        setSenderId(msg.getSenderId());
        setSenderRole(msg.getSenderRole());
    }

    /**
     * Returns itemType as the adapter's view type, so changing it with setItemType switches the
     * layout used for this row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
