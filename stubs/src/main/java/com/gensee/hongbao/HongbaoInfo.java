/*
 * Stand-in for the Gensee SDK's HongbaoInfo (com.gensee.hongbao), written for this project from its
 * callers: one red envelope (hongbao) of a room.
 */
package com.gensee.hongbao;

/** Filled by RedEnvelopes from the service's answer; no app code reads it back. */
public class HongbaoInfo {

    private String hongbaoId;
    private int type;
    private String userName;
    private long userId;
    private String toUserName;
    private long toUser;
    private String comment;
    private int moneySum;
    private int count;
    private int leftMoney;
    private int leftCount;
    private int timeLimit;
    private int createtime;
    private int state;

    public void setHongbaoId(String hongbaoId) {
        this.hongbaoId = hongbaoId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setToUser(long toUser) {
        this.toUser = toUser;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMoneySum(int moneySum) {
        this.moneySum = moneySum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLeftMoney(int leftMoney) {
        this.leftMoney = leftMoney;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setState(int state) {
        this.state = state;
    }
}
