/*
 * Stand-in for the Gensee SDK's ChatMsg (com.gensee.entity), written for this project from its
 * callers: one public chat message of a live room or of a vod.
 */
package com.gensee.entity;

/**
 * A public chat message. The stand-in has public chat only: no group, no receiver, chat id and
 * message type 0, no censor type. Time is in ms (since the epoch in a live room; from the vod's
 * start in a vod). A test makes one with the full constructor (the sender's role bits included)
 * and hands it to Player.receiveChat or VodSite.putVod.
 */
public class ChatMsg {

    private String id;
    private String sender;
    private long senderId;
    private int senderRole;
    private String content;
    private String richText;
    private long timeStamp;

    public ChatMsg() {
    }

    public ChatMsg(String id, String sender, long senderId, int senderRole, String content,
                   String richText, long timeStamp) {
        this.id = id;
        this.sender = sender;
        this.senderId = senderId;
        this.senderRole = senderRole;
        this.content = content;
        this.richText = richText;
        this.timeStamp = timeStamp;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isGroup() {
        return false;
    }

    public String getGroupId() {
        return null;
    }

    public long getReceiverId() {
        return 0;
    }

    public int getChatId() {
        return 0;
    }

    public int getChatMsgType() {
        return 0;
    }

    public String getCensorType() {
        return null;
    }
}
