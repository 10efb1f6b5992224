/*
 * Stand-in for the Gensee SDK's UserGrabInfo (com.gensee.hongbao), written for this project from its
 * callers: one red envelope (hongbao) the user grabbed.
 */
package com.gensee.hongbao;

/** Filled by RedEnvelopes from the service's answer; no app code reads it back. */
public class UserGrabInfo {

    private String hongbaoId;
    private String userName;
    private long userId;
    private int money;
    private int grabTime;
    private boolean best;

    public void setHongbaoId(String hongbaoId) {
        this.hongbaoId = hongbaoId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setGrabTime(int grabTime) {
        this.grabTime = grabTime;
    }

    public void setBest(boolean best) {
        this.best = best;
    }
}
