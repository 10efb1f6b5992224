/*
 * Keeps the chat message list for the fragment and decides which incoming messages go into it, and
 * with which layout and avatar. Each ChatMsg is wrapped in a LiveChatMsg and sorted by its sender
 * role bits. It is then filtered by the look-self toggle and the sender id, and the view is told
 * to refresh and possibly scroll. Delete events remove other users' messages by message id or by
 * sender id, and never remove the user's own messages. The list handed out by bindList is the same
 * list the adapter draws, so every edit here appears on screen at the next notify.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

import android.app.Activity;
import android.app.Application;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.entity.ChatMsg;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.live.bean.LiveChatMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class ChatPresenter extends BaseRxPresenterImpl<ChatContract.View> implements ChatContract.Presenter {
    private List<MultiItemEntity> chatMsgList = new ArrayList<>();
    private Application app;
    private Activity activityContext;
    private UserInfoHelper userInfoHelper;
    /**
     * When true, student-role messages from other users are no longer added; messages already in
     * the list stay.
     */
    private boolean isLookSelf;

    @Inject
    public ChatPresenter(Application app, Activity activityContext, UserInfoHelper userInfoHelper) {
        this.app = app;
        this.activityContext = activityContext;
        this.userInfoHelper = userInfoHelper;

    }


    @Override
    public void bindList() {
        mView.goToBindData(chatMsgList);
    }

    @Override
    public void addChatMsg(ChatMsg msg, long selfId) {
        LiveChatMsg livechatmsg = new LiveChatMsg(msg);

        boolean isOwnSend = false;

        // The role bits are tested in order and the first matching branch wins. A role of 9 has
        // bit 1 set, so it is shown as a teacher even though bit 8 is also set. Bits 1, 2 and 4
        // give teacher rows; bit 8, bit 16 or none of these give student rows.
        if ((livechatmsg.getSenderRole() & 1) == 1
                ||
                (livechatmsg.getSenderRole() & 2) == 2
        ) {
            livechatmsg.setDrawable(R.mipmap.playing_item_teacher_head);
            livechatmsg.setItemType(ChatAdapter.LIVECHATITEM_TYPE_LEVEL_TEACHER);
            if (msg.getSenderId() != selfId) {
                chatMsgList.add(livechatmsg);
            }

        } else if ((livechatmsg.getSenderRole() & 8) == 8 || (livechatmsg.getSenderRole() & 16) == 16) {
            livechatmsg.setDrawable(R.mipmap.playing_item_student_head);
            livechatmsg.setItemType(ChatAdapter.LIVECHATITEM_TYPE_LEVEL_STUDENT);
            if (!isLookSelf && msg.getSenderId() != selfId) {//查看所有：都显示
                chatMsgList.add(livechatmsg);
            }

        } else if ((livechatmsg.getSenderRole() & 4) == 4) {
            livechatmsg.setDrawable(R.mipmap.playing_item_teacher_head);
            livechatmsg.setItemType(ChatAdapter.LIVECHATITEM_TYPE_LEVEL_TEACHER);
            if (msg.getSenderId() != selfId) {
                chatMsgList.add(livechatmsg);
            }

        } else {
            livechatmsg.setDrawable(R.mipmap.playing_item_student_head);
            livechatmsg.setItemType(ChatAdapter.LIVECHATITEM_TYPE_LEVEL_STUDENT);
            //查看所有时显示别人的消息，自己的消息在下面统一添加
            if (!isLookSelf && msg.getSenderId() != selfId) {
                chatMsgList.add(livechatmsg);
            }
        }
        // Own messages are always added and use the teacher layout with a student avatar. The role
        // branches above skip own messages, so each is added once here.
        if (msg.getSenderId() == selfId) {
            livechatmsg.setDrawable(R.mipmap.playing_item_student_head);
            livechatmsg.setItemType(ChatAdapter.LIVECHATITEM_TYPE_LEVEL_TEACHER);
            chatMsgList.add(livechatmsg);
            isOwnSend = true;
        }

        // isOwnSend can make the view scroll to the new message even when the user has scrolled
        // up.
        mView.refreshData(isOwnSend);
    }

    @Override
    public boolean changeLookmsgMode() {
        // Flips the filter and returns the new state. It affects only messages added after the
        // change.
        isLookSelf = !isLookSelf;
        return isLookSelf;
    }

    @Override
    public void delMsgForMsgId(String key, String msgId, long selfId) {
        // Removes only the first matching message from another sender, and refreshes only in that
        // case; if nothing matches, there is no refresh. Any failure during the loop, such as an
        // item that is not a LiveChatMsg, is logged and followed by a refresh.
        try {
            Iterator<MultiItemEntity> iterator = chatMsgList.iterator();
            while (iterator.hasNext()) {
                LiveChatMsg thisMsg = (LiveChatMsg) iterator.next();
                if (!(selfId == thisMsg.getSenderId())) { //不是自己发的
                    if (thisMsg.getId().equals(msgId)) {
                        iterator.remove(); // 只能删除一条
                        mView.notifyData();
                        return;
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.e("loglog", "=ConcurrentModificationException=");
            mView.notifyData();
        }
    }

    @Override
    public void delMsgForUserId(String key, String userId, long selfId) {
        try {

            Iterator<MultiItemEntity> iterator = chatMsgList.iterator();
            while (iterator.hasNext()) {
                LiveChatMsg thisMsg = (LiveChatMsg) iterator.next();
                if (!(selfId == thisMsg.getSenderId())) { //不是自己发的
                    // userId is parsed again for every item. A non-numeric id throws, and the
                    // catch below turns that into a log line and a refresh.
                    if ((Long.valueOf(userId) == thisMsg.getSenderId())) {
                        iterator.remove(); // 可以删除多条
                    }
                }
            }
            // When the id is the user's own, nothing can have been removed, so the refresh is
            // skipped.
            if (Long.valueOf(userId) != selfId) {
                mView.notifyData();
            }
        } catch (Exception e) {
            LogUtils.e("loglog", "-ConcurrentModificationException-");
            mView.notifyData();
        }
    }

}
