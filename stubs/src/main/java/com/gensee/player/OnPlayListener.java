/*
 * Stand-in for the Gensee SDK's OnPlayListener (com.gensee.player), written for this project from
 * its callers: what a live room reports to the client that joined it (Player.join).
 */
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

/**
 * The stand-in calls onJoin, onErr, onLeave, onSubject, onIdcList, onPublish, onVideoBegin and
 * onVideoEnd (see Player); the others are what the app implements of the room's reports.
 */
public interface OnPlayListener {

    /** 6: joined; 8..14: not joined (connection failed, timeout, server, not open, full, repeated, ip). */
    void onJoin(int result);

    /** 1: left normally; 2: kicked out; 3: timeout; 4: room closed; 5: unknown; 14: pushed out. */
    void onLeave(int reason);

    /** The room could not be found or entered (negative: client side; others: the site's answer). */
    void onErr(int errCode);

    void onIdcList(List<PingEntity> list);

    void onGetUserInfo(UserInfo[] userInfos);

    void onPublicMsg(BroadCastMsg msg);

    void onSubject(String subject);

    void onCaching(boolean caching);

    void onRosterTotal(int total);

    void onRollcall(int timeout);

    void onLottery(int cmd, String info);

    void onThirdVote(String url);

    void onAudioLevel(int level);

    void onRewordEnable(boolean enable, boolean canReward);

    void onHongbaoEnable(boolean enable);

    void onRedBagTip(RewardResult result);

    void onInvite(int type, boolean isOpen);

    void onGotoPay(PayInfo payInfo);

    void onLiveInfo(LiveInfo liveInfo);

    void onScreenStatus(boolean isAs);

    void onDocSwitch(int docType, String docName);

    void onPageSize(int position, int width, int height);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSaveDir);

    void onModuleFocus(int focus);

    void onVideoBegin();

    void onVideoSize(int width, int height, boolean isAs);

    void onVideoEnd();

    void onVideoDataNotify();

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onDoubleTeacherStatusChange(int status);

    void onLiveText(String language, String text);

    void onMicNotify(int notify);

    void onCameraNotify(int notify);

    void onPublish(boolean isPublish);

    void onReconnecting();
}
