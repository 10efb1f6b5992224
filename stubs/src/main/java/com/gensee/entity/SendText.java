/*
 * Stand-in for the Gensee SDK's SendText (com.gensee.entity), written for this project from its
 * callers: what a ChatEditText holds for sending.
 */
package com.gensee.entity;

public class SendText {

    private final String chatText;
    private final String richText;

    public SendText(String chatText, String richText) {
        this.chatText = chatText;
        this.richText = richText;
    }

    public String getChatText() {
        return chatText;
    }

    public String getRichText() {
        return richText;
    }
}
