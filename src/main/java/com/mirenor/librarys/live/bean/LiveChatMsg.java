/*
 * Chat message held in the live room's chat list. The ChatMsg constructor copies the SDK message
 * into this object through its setters. getItemType supplies the view type that a MultiItemEntity
 * adapter uses to choose a row layout.
 */
package com.mirenor.librarys.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.entity.ChatMsg;

public class LiveChatMsg implements MultiItemEntity {
    private String sender;
    private long senderId;
    private int senderRole;
    private boolean isGroup = false;
    private String groupId;
    private String content;
    private String richText;
    private long receiverId;
    private int chatId;
    /**
     * Starts at -1 for messages built with the empty constructor. The ChatMsg constructor
     * overwrites it with the SDK value.
     */
    private int chatMsgType = -1;
    private String id;
    private String censorType;
    private long timeStamp;
    /**
     * Neither constructor sets this, so it stays 0 until setDrawable is called. Code reading it
     * must treat 0 as "no override".
     */
    private int drawable;// 覆盖默认的头像

    /**
     * Defaults to 1 for messages from either constructor. The adapter reads it through
     * getItemType, so a different value set with setItemType selects a different layout.
     */
    private int itemType = 1;

    public LiveChatMsg() {
    }

    /**
     * Copies 13 of the 15 fields from the SDK message. drawable and itemType are not part of
     * ChatMsg and keep their defaults. chatMsg must not be null, because its getters are called
     * directly.
     */
    public LiveChatMsg(ChatMsg chatMsg) {
        setGroup(chatMsg.isGroup());
        setGroupId(chatMsg.getGroupId());
        setContent(chatMsg.getContent());
        setRichText(chatMsg.getRichText());
        setReceiverId(chatMsg.getReceiverId());
        setChatId(chatMsg.getChatId());
        setChatMsgType(chatMsg.getChatMsgType());
        setId(chatMsg.getId());
        setCensorType(chatMsg.getCensorType());
        setTimeStamp(chatMsg.getTimeStamp());
        setSender(chatMsg.getSender());
        setSenderId(chatMsg.getSenderId());
        setSenderRole(chatMsg.getSenderRole());
    }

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

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
