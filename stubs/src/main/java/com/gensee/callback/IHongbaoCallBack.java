/*
 * Stand-in for the Gensee SDK's IHongbaoCallBack (com.gensee.callback), written for this project
 * from its callers: the answers of the red-envelope (hongbao) service (RedEnvelopes).
 */
package com.gensee.callback;

import com.gensee.hongbao.GrabInfo;
import com.gensee.hongbao.HongbaoInfo;
import com.gensee.hongbao.UserGrabInfo;

public interface IHongbaoCallBack {

    void onHongbaoQueryBalance(boolean success, int balance);

    void onHongbaoCreate(int rc, String hongbaoId);

    void onHongbaoGrabHongbao(int rc, String hongbaoId, int money);

    void onHongbaoQueryHongbaoGrabList(String hongbaoId, GrabInfo[] grabs);

    void onHongbaoQueryHongbaoList(HongbaoInfo[] hongbaos);

    void onHongbaoQuerySelfGrabList(UserGrabInfo[] grabs);

    void onHongbaoComingNotify(HongbaoInfo hongbao);

    void onHongbaoGrabbedNotify(String hongbaoId, GrabInfo grab, int hongbaoType);
}
