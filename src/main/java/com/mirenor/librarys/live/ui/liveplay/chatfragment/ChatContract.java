/*
 * Defines the two sides of the chat screen. The presenter owns the message list and the look-self
 * filter, and the view draws the list and reports its scroll position. The view passes incoming
 * message and delete events to the presenter, which edits the list and calls back refreshData or
 * notifyData.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.entity.ChatMsg;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;

import java.util.List;

public interface ChatContract {
    interface View extends BaseView {

        void addChatMsg(ChatMsg msg, long selfId);
        void delMsgForUserId(String key, String userId, long selfId);
        void delMsgForMsgId(String key, String msgId, long selfId);

        void goToBindData(List<MultiItemEntity> chatMsgList);

        void refreshFootView(boolean show);

        void refreshData(boolean isScrollBottom);

        boolean isVisBottom(String model);

        void notifyData();

        boolean changeLookmsgMode();

    }

    interface Presenter extends BasePresenter<View> {
        void bindList();

        void addChatMsg(ChatMsg msg, long selfId);

        void delMsgForUserId(String key, String userId, long selfId);

        void delMsgForMsgId(String key, String msgId, long selfId);

        boolean changeLookmsgMode();
    }
}
