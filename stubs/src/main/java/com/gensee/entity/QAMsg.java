/*
 * Stand-in for the Gensee SDK's QAMsg (com.gensee.entity), written for this project from its
 * callers: one question of a vod's Q&A history, with its answer if any.
 */
package com.gensee.entity;

/** Times are in seconds since the epoch. A test makes one and hands it to VodSite.putVod. */
public class QAMsg {

    private final String questId;
    private final String question;
    private final String questOwnerName;
    private final long questOwnerId;
    private final int questTimestamp;
    private final String answerId;
    private final String answer;
    private final String answerOwner;
    private final int answerTimestamp;
    private final boolean cancel;

    public QAMsg(String questId, String question, String questOwnerName, long questOwnerId,
                 int questTimestamp, String answerId, String answer, String answerOwner,
                 int answerTimestamp, boolean cancel) {
        this.questId = questId;
        this.question = question;
        this.questOwnerName = questOwnerName;
        this.questOwnerId = questOwnerId;
        this.questTimestamp = questTimestamp;
        this.answerId = answerId;
        this.answer = answer;
        this.answerOwner = answerOwner;
        this.answerTimestamp = answerTimestamp;
        this.cancel = cancel;
    }

    public String getQuestId() {
        return questId;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestOwnerName() {
        return questOwnerName;
    }

    public long getQuestOwnerId() {
        return questOwnerId;
    }

    public int getQuestTimgstamp() {
        return questTimestamp;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerOwner() {
        return answerOwner;
    }

    public int getAnswerTimestamp() {
        return answerTimestamp;
    }

    public boolean isCancel() {
        return cancel;
    }

    @Override
    public String toString() {
        return "QAMsg{" + questId + ", " + question + ", " + answer + (cancel ? ", cancelled" : "") + "}";
    }
}
