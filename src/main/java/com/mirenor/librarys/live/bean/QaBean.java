/*
 * Plain bean for one row of the live Q&A list: getItemType tells the multi-type list adapter which
 * layout to use, and a question row gathers its answers as nested QaBeans in answerList, each
 * answer carrying its own id, text, owner and time.
 */
package com.mirenor.librarys.live.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One Q&A entry of the live room, built from the Gensee OnQaListener.onQa callback or from a
 * question the user has just sent. itemType 0 is a question still waiting, 1 an answered one;
 * the answers to a question are kept in answerList. Times are in seconds.
 */
public class QaBean implements MultiItemEntity {
    private String questionId;
    private String question;
    private String questionOwner;
    /**
     * questionTime is a long and answerTime an int, both in seconds; convert to milliseconds with
     * a long multiplication such as answerTime * 1000L, since int math overflows above about
     * 2,147,483 seconds.
     */
    private long questionTime;
    private String answerId;
    private String answer;
    private String answerOwner;
    private int answerTime;
    private long qaOwnerId;
    private boolean cancel;
    /**
     * Defaults to 0, so a new bean is a waiting question until setItemType(1).
     */
    private int itemType;
    private List<QaBean> answerList = new ArrayList<>();

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionOwner() {
        return questionOwner;
    }

    public void setQuestionOwner(String questionOwner) {
        this.questionOwner = questionOwner;
    }

    public long getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(long questionTime) {
        this.questionTime = questionTime;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerOwner() {
        return answerOwner;
    }

    public void setAnswerOwner(String answerOwner) {
        this.answerOwner = answerOwner;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public long getQaOwnerId() {
        return qaOwnerId;
    }

    public void setQaOwnerId(long qaOwnerId) {
        this.qaOwnerId = qaOwnerId;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /** Never null: a new bean starts with an empty list the presenter adds answers to. */
    public List<QaBean> getAnswerList() {
        // Also covers setAnswerList(null): the next read replaces null with a new empty list, so
        // callers never need a null check.
        if (answerList == null) {
            answerList = new ArrayList<>();
        }
        return answerList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes through either reference are
     * shared.
     */
    public void setAnswerList(List<QaBean> answerList) {
        this.answerList = answerList;
    }
}
