// Stand-in for the Polyv video SDK's in-video question (com.easefun.polyvsdk.vo), written for this project from its callers.
package com.easefun.polyvsdk.vo;

/**
 * A question that pops up during the video: its type (the app shows type 0 only) and its text.
 * A test makes one and hands it to PolyvVideoView.questionOut.
 */
public class PolyvQuestionVO {

    private final int type;
    private final String question;

    public PolyvQuestionVO(int type, String question) {
        this.type = type;
        this.question = question;
    }

    public int getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }
}
