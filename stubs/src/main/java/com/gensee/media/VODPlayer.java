/*
 * Stand-in for the Gensee SDK's VODPlayer (com.gensee.media), written for this project from its
 * callers: the player of a vod (recorded class), online or from a local file, with video and
 * document views.
 */
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gensee.common.GenseeConfig;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodSite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * There is no video: it plays a clock over what the service holds for the vod (VodSite.putVod).
 * Every report comes through the listener later, posted to the main looper; release drops what is
 * still queued and nothing more is reported.
 *
 * play takes a vod id or the path of a vod's local file (see VodSite.findRecord); for neither it
 * reports onError(1). Else it reports onInit(0, true, duration, the vod's documents), starts
 * playing from 0 (onPlayResume, onVideoStart) and, while playing, reports onPosition about every
 * second (SystemClock.uptimeMillis times the speed) and, when GenseeConfig.isNeedChatMsg is set, the
 * vod's chat messages whose time has come (onChat; each once, in time order, a forward seek
 * catching up). At the end it reports onPosition(duration) and onPlayStop. pause, resume, stop
 * and seekTo answer onPlayPause, onPlayResume, onPlayStop and onSeek; setSpeed answers its OnTaskRet.
 */
public class VODPlayer {

    public interface OnVodPlayListener {

        /** result 0: the vod is ready; duration in ms. */
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayResume();

        void onPlayPause();

        void onPosition(int position);

        void onVideoSize(int width, int height, int rotation);

        void onPageSize(int position, int width, int height);

        void onSeek(int position);

        void onAudioLevel(int level);

        void onDocInfo(List<DocInfo> docInfos);

        /** 1: play failed; 2: pause failed; 3: resume failed; 4: stop failed; 5: seek failed. */
        void onError(int errorCode);

        void onCaching(boolean caching);

        void onVideoStart();

        void onChat(List<ChatMsg> msgs);

        void onBroadCastMsg(List<BroadCastMsg> msgs);

        void onChatCensor(String type, String value);

        void onLayoutSet(int width, int height);
    }

    private static final int IDLE = 0;
    private static final int LOADING = 1;
    private static final int PLAYING = 2;
    private static final int PAUSED = 3;
    private static final int STOPPED = 4;
    private static final int RELEASED = 5;
    private static final long TICK_MS = 1000;

    private static final List<VODPlayer> players = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodPlayListener listener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private int state = IDLE;
    private int duration;
    /** Position in ms when not playing; while playing, the position at playingSince. */
    private int position;
    private long playingSince;
    private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
    private List<ChatMsg> chats = new ArrayList<>();
    private int nextChat;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            int pos = getPosition();
            reportChats(pos);
            if (state != PLAYING) {
                return;
            }
            listener.onPosition(pos);
            if (state != PLAYING) {
                return;
            }
            if (pos >= duration) {
                position = duration;
                state = STOPPED;
                listener.onPlayStop();
            } else {
                long toEnd = (long) Math.ceil((duration - pos) * 100.0 / speed.getValue());
                handler.postDelayed(this, Math.max(1, Math.min(TICK_MS, toEnd)));
            }
        }
    };

    public void setGSVideoView(GSVideoView view) {
        this.videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        this.docView = view;
    }

    /**
     * Plays vodIdOrPath (see the class comment). The app passes "" and false for the last two,
     * which the stand-in does not use.
     */
    public void play(final String vodIdOrPath, OnVodPlayListener listener, String option, boolean flag) {
        if (state == RELEASED) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        this.listener = listener;
        state = LOADING;
        position = 0;
        synchronized (VODPlayer.class) {
            if (!players.contains(this)) {
                players.add(this);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                load(VodSite.findRecord(vodIdOrPath));
            }
        });
    }

    private void load(VodSite.Record record) {
        if (state != LOADING) {
            return;
        }
        if (record == null) {
            state = IDLE;
            listener.onError(1);
            return;
        }
        duration = (int) Math.max(0, record.vod.getDuration());
        chats = new ArrayList<>(record.chats);
        Collections.sort(chats, new Comparator<ChatMsg>() {
            @Override
            public int compare(ChatMsg a, ChatMsg b) {
                return Long.compare(a.getTimeStamp(), b.getTimeStamp());
            }
        });
        nextChat = 0;
        state = PAUSED;
        listener.onInit(0, true, duration, new ArrayList<>(record.docs));
        if (state != PAUSED) {
            return;
        }
        start();
        if (state == PLAYING) {
            listener.onVideoStart();
        }
    }

    private void start() {
        state = PLAYING;
        playingSince = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.post(tick);
        listener.onPlayResume();
    }

    public void pause() {
        if (state != PLAYING) {
            return;
        }
        position = getPosition();
        state = PAUSED;
        handler.removeCallbacks(tick);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPlayPause();
            }
        });
    }

    public void resume() {
        if (state != PAUSED) {
            return;
        }
        state = PLAYING;
        playingSince = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPlayResume();
            }
        });
        handler.post(tick);
    }

    public void stop() {
        if (state != PLAYING && state != PAUSED && state != LOADING) {
            return;
        }
        position = getPosition();
        state = STOPPED;
        handler.removeCallbacks(tick);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPlayStop();
            }
        });
    }

    /** Stops; nothing is reported any more, what is queued included. The player can't play again. */
    public void release() {
        state = RELEASED;
        handler.removeCallbacksAndMessages(null);
        listener = null;
        videoView = null;
        docView = null;
        synchronized (VODPlayer.class) {
            players.remove(this);
        }
    }

    /**
     * Moves to ms (kept within 0..duration), then onSeek. False, and nothing done, unless the vod
     * is playing or paused.
     */
    public boolean seekTo(int ms) {
        if (state != PLAYING && state != PAUSED) {
            return false;
        }
        position = Math.max(0, Math.min(ms, duration));
        final int target = position;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSeek(target);
            }
        });
        if (state == PLAYING) {
            playingSince = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
        return true;
    }

    /** Plays at speed from now on (also before play); ret (may be null) answers true. */
    public void setSpeed(PlaySpeed speed, final OnTaskRet ret) {
        if (speed == null || state == RELEASED) {
            return;
        }
        if (state == PLAYING) {
            position = getPosition();
            playingSince = SystemClock.uptimeMillis();
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
        this.speed = speed;
        if (ret != null) {
            final int value = speed.getValue();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (state != RELEASED) {
                        ret.onTaskRet(true, value, null);
                    }
                }
            });
        }
    }

    private int getPosition() {
        if (state != PLAYING) {
            return position;
        }
        long played = (SystemClock.uptimeMillis() - playingSince) * speed.getValue() / 100;
        return (int) Math.min(position + played, duration);
    }

    private void reportChats(int pos) {
        List<ChatMsg> due = new ArrayList<>();
        while (nextChat < chats.size() && chats.get(nextChat).getTimeStamp() <= pos) {
            due.add(chats.get(nextChat++));
        }
        if (!due.isEmpty() && GenseeConfig.isNeedChatMsg) {
            listener.onChat(due);
        }
    }

    private void post(final Runnable report) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != RELEASED && listener != null) {
                    report.run();
                }
            }
        });
    }

    private static List<VODPlayer> players() {
        synchronized (VODPlayer.class) {
            return new ArrayList<>(players);
        }
    }

    // ---------------------------------------------------------------- Service side

    /** The network of every player in use starts (true) or stops (false) waiting for data: onCaching. */
    public static void caching(final boolean isCaching) {
        for (final VODPlayer p : players()) {
            p.post(new Runnable() {
                @Override
                public void run() {
                    p.listener.onCaching(isCaching);
                }
            });
        }
    }

    /** An operation of every player in use fails: onError(code) (see OnVodPlayListener.onError). */
    public static void error(final int code) {
        for (final VODPlayer p : players()) {
            p.post(new Runnable() {
                @Override
                public void run() {
                    p.listener.onError(code);
                }
            });
        }
    }
}
