/*
 * Stand-in for the Gensee SDK's IRedEnvelopes (com.gensee.service), written for this project from
 * its callers: the red-envelope (hongbao) service of a room, implemented by the app's RedEnvelopes.
 */
package com.gensee.service;

import com.gensee.entity.LoginResEntity;
import com.gensee.entity.RewardResult;

public interface IRedEnvelopes {

    void init(LoginResEntity entity);

    void queryBalance();

    String createRandomHongbao(int totalMoney, int count, int timeout, boolean level, String comment);

    String createHongbaoForSomeBody(int money, int timeout, long userReceiverId, String userReceiverNickName,
                                    String comment);

    void grabHongbao(String hongbaoId);

    void queryHongbaoGrabList(String hongbaoId);

    void queryHongbaoList();

    void querySelfGrabList();

    void notify(RewardResult result);
}
