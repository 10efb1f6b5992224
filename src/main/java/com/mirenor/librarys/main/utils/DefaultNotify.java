/*
 * Turns incoming topic chat items into system notifications through NotifyUtils: onNewChatMsgEvent
 * filters, picks the text and posts, while the other two callbacks do nothing.
 */
package com.mirenor.librarys.main.utils;

import android.text.TextUtils;

import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.imwebsocket.ImHelper;
import com.mirenor.librarys.imwebsocket.NotifyProvider;
import com.mirenor.librarys.imwebsocket.bean.ChatBean;
import com.mirenor.librarys.imwebsocket.bean.MessageBase;
import com.mirenor.librarys.imwebsocket.em.UpLoadTypeEnum;

/**
 * desc : 快答(IM)的消息推送：别人在话题中的新回复，且该话题不在聊天页打开时，发一条系统通知，
 * 点击进入话题聊天页(NotificationBroadcastReceiver)
 */
public class DefaultNotify implements NotifyProvider.Notify {

    private NotifyUtils notifyUtils;
    private int userId;

    public DefaultNotify(NotifyUtils notifyUtils, int userId) {
        this.notifyUtils = notifyUtils;
        this.userId = userId;
    }

    @Override
    public void onNewMsgEvent(MessageBase messageBase) {
    }

    @Override
    public void onNewString(String event, String payload) {
    }

    @Override
    public void onNewChatMsgEvent(ChatBean chatBean, String action) {
        // Skips unless the action is "chat", the sender is not userId (a null user_id counts as
        // someone else) and the topic is not the one ImHelper reports as open.
        if (!"chat".equals(action) || chatBean.getUser_id() != null && chatBean.getUser_id() == userId
                || TextUtils.equals(chatBean.topic_id, ImHelper.getInstance().getChatNowId())) {
            return;
        }
        String content;
        // reply_type is matched to the enum constants' ordinals, so it depends on UpLoadTypeEnum's
        // declaration order.
        if (chatBean.getReply_type() != null && chatBean.getReply_type() == UpLoadTypeEnum.图片.ordinal()) {
            content = "[图片]";
        } else if (chatBean.getReply_type() != null && chatBean.getReply_type() == UpLoadTypeEnum.语音.ordinal()) {
            content = "[语音]";
        } else {
            content = chatBean.getReply_content();
        }
        // The topic id's hashCode gives each topic its own notification id; a null topic uses 0.
        notifyUtils.showNotify(chatBean.topic_id == null ? 0 : chatBean.topic_id.hashCode(),
                chatBean.getUser_name(), content, chatBean.topic_id, 0);
    }
}
