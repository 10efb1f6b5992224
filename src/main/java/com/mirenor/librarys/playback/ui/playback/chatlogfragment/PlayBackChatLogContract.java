/*
 * Pairs the chat log screen with its presenter. The view binds the list and redraws on notifyData.
 * The presenter owns the message list, converts and removes messages, and reports back whether the
 * list is empty.
 */
package com.mirenor.librarys.playback.ui.playback.chatlogfragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.entity.ChatMsg;
import com.gensee.vod.VodSite;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

import java.util.List;

public interface PlayBackChatLogContract {
    interface View extends BaseView {

        void goToBindData(List<MultiItemEntity> list);

        void addChatMsg(VodSite vodSite,String vodId,List<ChatMsg> msgList,boolean isHistoryMsg);

        void clearChatLog();

        void delMsgForMsgId(String userType, String msgId, long vodId);

        void delMsgForUserId(String userType, String userId, long vodId);

        /**
         * Receives the ordinal of a RefreshDataEnum value, as sent by the presenter after each
         * change to the list.
         */
        void notifyData(int result);

    }

    interface Presenter extends BasePresenter<View> {

        void bindList();

        void addChatMsg(List<ChatMsg> chatMsgList,String vodId);

        void clearList();

        void loadMore(VodSite vodSite, String vodID);

        void delMsgForMsgId(String userType, String msgId, long vodId);

        void delMsgForUserId(String userType, String userId, long vodId);

    }
}
