/*
 * Keeps the chat log as one list shared with the view, turns incoming chat messages into rows, and
 * removes rows by message id or sender id. Each message gets an avatar and row type from its
 * sender role bits. It also gets a display time built from the session start time stored in
 * preferences under the vod id. After each change the view is told through notifyData whether the
 * list is empty.
 */
package com.mirenor.librarys.playback.ui.playback.chatlogfragment;

import android.app.Activity;
import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.entity.ChatMsg;
import com.gensee.vod.VodSite;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.playback.bean.http.PlayBackChatMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class PlayBackChatLogPresenter extends BaseRxPresenterImpl<PlayBackChatLogContract.View> implements PlayBackChatLogContract.Presenter {
    private Activity activityContext;
    /**
     * This same instance is handed to the view in bindList, so edits here followed by notifyData
     * are what the adapter shows.
     */
    private List<MultiItemEntity> chatLogMsgList;

    private UserInfoHelper userInfoHelper;
    /**
     * Starts at 1, and loadMore increments it before each request, so the first call asks for page
     * 2.
     */
    private int pageIndex = 1;

    private SharepreferenceUtils vodStartTimeSp;


    @Inject
    public PlayBackChatLogPresenter(Activity context, UserInfoHelper userInfoHelper) {
        this.activityContext = context;
        this.userInfoHelper = userInfoHelper;
        this.chatLogMsgList = new ArrayList<>();
        vodStartTimeSp = new SharepreferenceUtils(context, "vodStartTime", Context.MODE_APPEND);
    }

    @Override
    public void bindList() {
        mView.goToBindData(chatLogMsgList);
    }

    @Override
    public void addChatMsg(List<ChatMsg> chatMsgList, String vodId) {
        for (ChatMsg chatMsg : chatMsgList) {
            PlayBackChatMsg playBackChatMsg = new PlayBackChatMsg(chatMsg);
            // Role bits are tested in order: 1 or 2 gives teacher, then 8 or 16 gives student,
            // then 4 gives teacher, otherwise student. For example, role 12 has bits 8 and 4 and
            // becomes student because the student test comes first; role 0 becomes student.
            if ((playBackChatMsg.getSenderRole() & 1) == 1 || (playBackChatMsg.getSenderRole() & 2) == 2) {
                playBackChatMsg.setDrawable(R.mipmap.playing_item_teacher_head);
                playBackChatMsg.setItemType(PlayBackChatLogAdapter.LIVECHATITEM_TYPE_LEVEL_TEACHER);
            } else if ((playBackChatMsg.getSenderRole() & 8) == 8 || (playBackChatMsg.getSenderRole() & 16) == 16) {
                playBackChatMsg.setDrawable(R.mipmap.playing_item_student_head);
                playBackChatMsg.setItemType(PlayBackChatLogAdapter.LIVECHATITEM_TYPE_LEVEL_STUDENT);
            } else if ((playBackChatMsg.getSenderRole() & 4) == 4) {
                playBackChatMsg.setDrawable(R.mipmap.playing_item_teacher_head);
                playBackChatMsg.setItemType(PlayBackChatLogAdapter.LIVECHATITEM_TYPE_LEVEL_TEACHER);
            }else {
                playBackChatMsg.setDrawable(R.mipmap.playing_item_student_head);
                playBackChatMsg.setItemType(PlayBackChatLogAdapter.LIVECHATITEM_TYPE_LEVEL_STUDENT);
            }

            // With no stored start time for this vod id the value falls back to 0. Example: start
            // 1,000,000 and offset 5,000 give 1,005,000 + 28,800,000 = 29,805,000.
            long vodStartTime = (Long) vodStartTimeSp.getObject(vodId, 0L);
            // stored start time plus the message offset, shifted by eight hours
            playBackChatMsg.setTimeStamp(vodStartTime + chatMsg.getTimeStamp() + 28800000L);

            // For the current user's messages this overrides the role result: "(我)" is appended to
            // the sender name, the student avatar is used, and the row type is set to teacher.
            if (playBackChatMsg.getSenderId() == userInfoHelper.getSSO_id() + 1000000000) {
                playBackChatMsg.setSender(playBackChatMsg.getSender() + "(我)");
                playBackChatMsg.setDrawable(R.mipmap.playing_item_student_head);
                playBackChatMsg.setItemType(PlayBackChatLogAdapter.LIVECHATITEM_TYPE_LEVEL_TEACHER);
            }
            chatLogMsgList.add(playBackChatMsg);
        }
        // Converted messages stay in the list even when the activity is finishing; only the view
        // refresh is skipped.
        if (activityContext.isFinishing()) {
            return;
        }
        notifyAdapter();
    }

    private void notifyAdapter() {
        if (chatLogMsgList != null && chatLogMsgList.size() > 0) {
            mView.notifyData(RefreshDataEnum.普通.ordinal());
        } else {
            mView.notifyData(RefreshDataEnum.为空页.ordinal());
        }
    }

    @Override
    public void clearList() {
        chatLogMsgList.clear();
        notifyAdapter();
    }

    @Override
    public void loadMore(VodSite vodSite, String vodID) {
        pageIndex++;
        vodSite.getChatHistory(vodID, pageIndex);
    }

    @Override
    public void delMsgForMsgId(String userType, String msgId, long vodId) {
        try {
            Iterator<MultiItemEntity> it = chatLogMsgList.iterator();
            while (it.hasNext()) {
                ChatMsg x = (ChatMsg) it.next();
                // Entries whose sender id equals vodId are skipped and never removed. Only the
                // first entry matching msgId is removed and refreshed; if none matches, the view
                // is not refreshed.
                if (vodId == x.getSenderId()) {
                    continue;
                }
                if (x.getId().equals(msgId)) {
                    it.remove();
                    notifyAdapter();
                    return;
                }
            }
        } catch (Exception e) {
            LogUtils.e("loglog", "=" + "ConcurrentModificationException" + "=");
            notifyAdapter();
        }

    }

    @Override
    public void delMsgForUserId(String userType, String userId, long vodId) {
        try {
            Iterator<MultiItemEntity> it = chatLogMsgList.iterator();
            while (it.hasNext()) {
                ChatMsg x = (ChatMsg) it.next();
                if (vodId == x.getSenderId()) {
                    continue;
                }
                // Every entry from this user is removed. A non-numeric userId makes Long.valueOf
                // throw NumberFormatException, which the catch below logs before refreshing.
                if (Long.valueOf(userId) == x.getSenderId()) {
                    it.remove();
                }
            }
            // When userId equals vodId, every match was skipped above, so nothing changed and no
            // refresh is sent; for example, userId "7" with vodId 7.
            if (Long.valueOf(userId) != vodId) {
                notifyAdapter();
            }
        } catch (Exception e) {
            LogUtils.e("loglog", "-" + "ConcurrentModificationException" + "-");
            notifyAdapter();
        }
    }

}
