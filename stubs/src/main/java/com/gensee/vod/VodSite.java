/*
 * Stand-in for the Gensee SDK's VodSite (com.gensee.vod), written for this project from its
 * callers: the Gensee server's vod (recorded class) site: a vod's id, detail, chat and Q&A history.
 */
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no server: the vods it knows are what a test put in (putVod, "Service side" below).
 * Every answer comes through the listener later, posted to the main looper.
 *
 * getVodObject checks the parameters (no domain: onVodErr(-100); no vod id: onVodErr(-107); not
 * WEBCAST: onVodErr(-106)) and answers onVodObject(vodId), or onVodErr(15) for a vod it does not
 * know. getVodDetail answers onVodDetail or onVodErr(15). The histories come in pages of
 * PAGE_SIZE (page 1 first): onChatHistory / onQaHistory(vodId, the page's items, page, whether
 * more pages follow); a vod it does not know has none.
 */
public class VodSite {

    public static final int PAGE_SIZE = 50;

    public interface OnVodListener {

        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);

        void onChatHistory(String vodId, List<ChatMsg> list, int page, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int page, boolean more);

        void onVodErr(int errCode);

        /** Never called by the stand-in. */
        void onRecordInfo(long value1, long value2, long value3);
    }

    /** What the service holds for one vod. */
    public static final class Record {
        public final VodObject vod;
        public final List<DocInfo> docs;
        public final List<ChatMsg> chats;
        public final List<QAMsg> qas;

        Record(VodObject vod, List<DocInfo> docs, List<ChatMsg> chats, List<QAMsg> qas) {
            this.vod = vod;
            this.docs = docs;
            this.chats = chats;
            this.qas = qas;
        }
    }

    private static final Map<String, Record> records = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam param) {
        final String vodId = param.getLiveId();
        final int err;
        if (TextUtils.isEmpty(param.getDomain())) {
            err = -100;
        } else if (TextUtils.isEmpty(vodId)) {
            err = -107;
        } else if (param.getServiceType() != ServiceType.WEBCAST) {
            err = -106;
        } else if (findRecord(vodId) == null) {
            err = 15;
        } else {
            err = 0;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (err != 0) {
                    listener.onVodErr(err);
                } else {
                    listener.onVodObject(vodId);
                }
            }
        });
    }

    public void getVodDetail(String vodId) {
        final Record record = findRecord(vodId);
        post(new Runnable() {
            @Override
            public void run() {
                if (record == null) {
                    listener.onVodErr(15);
                } else {
                    listener.onVodDetail(record.vod);
                }
            }
        });
    }

    public void getChatHistory(final String vodId, final int page) {
        Record record = findRecord(vodId);
        List<ChatMsg> all = record == null ? Collections.<ChatMsg>emptyList() : record.chats;
        final List<ChatMsg> items = page(all, page);
        final boolean more = page * PAGE_SIZE < all.size();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onChatHistory(vodId, items, page, more);
            }
        });
    }

    public void getQaHistory(final String vodId, final int page) {
        Record record = findRecord(vodId);
        List<QAMsg> all = record == null ? Collections.<QAMsg>emptyList() : record.qas;
        final List<QAMsg> items = page(all, page);
        final boolean more = page * PAGE_SIZE < all.size();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQaHistory(vodId, items, page, more);
            }
        });
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        return from >= to ? new ArrayList<T>() : new ArrayList<>(all.subList(from, to));
    }

    private void post(final Runnable answer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    answer.run();
                }
            }
        });
    }

    // ---------------------------------------------------------------- Service side

    /**
     * The service holds vod (by its id) with its documents (sections), its chat (message times
     * in ms from the vod's start; VODPlayer reports them as it plays) and its Q&A history. Null
     * lists count as empty.
     */
    public static synchronized void putVod(VodObject vod, List<DocInfo> docs, List<ChatMsg> chats,
                                           List<QAMsg> qas) {
        records.put(vod.getVodId(), new Record(vod,
                docs == null ? new ArrayList<DocInfo>() : new ArrayList<>(docs),
                chats == null ? new ArrayList<ChatMsg>() : new ArrayList<>(chats),
                qas == null ? new ArrayList<QAMsg>() : new ArrayList<>(qas)));
    }

    /** Forgets every vod. */
    public static synchronized void reset() {
        records.clear();
    }

    /**
     * What the service holds for a vod id, or for a local file of a vod: an existing file named
     * after the vod's id (as the SDK's VodDownloader saves it: {vodId}.mp4, characters other than
     * A-Z a-z 0-9 . _ - as '_'). Null when there is none.
     */
    public static synchronized Record findRecord(String vodIdOrPath) {
        if (vodIdOrPath == null) {
            return null;
        }
        Record record = records.get(vodIdOrPath);
        if (record != null) {
            return record;
        }
        File file = new File(vodIdOrPath);
        if (!file.isFile()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        for (Record r : records.values()) {
            String id = r.vod.getVodId();
            if (id.equals(base) || id.replaceAll("[^A-Za-z0-9._-]", "_").equals(base)) {
                return r;
            }
        }
        return null;
    }
}
