/*
 * Reduces each bean to a long with timeOf and compares with Long.compare, which cannot overflow as
 * subtracting the times could; equal times give 0, so a stable sort keeps their input order.
 */
package com.mirenor.librarys.imwebsocket;

import com.mirenor.librarys.imwebsocket.bean.ChatBean;

import java.util.Comparator;

/**
 * Orders chat items oldest first by timestamp, the order MsgDbHelper reads them in. A null
 * timestamp sorts as 0, so such items come first.
 */
public class ChatBeanComparator implements Comparator<ChatBean> {
    @Override
    public int compare(ChatBean o1, ChatBean o2) {
        return Long.compare(timeOf(o1), timeOf(o2));
    }

    private static long timeOf(ChatBean bean) {
        return bean == null || bean.getTimestamp() == null ? 0L : bean.getTimestamp();
    }
}
