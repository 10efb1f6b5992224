/*
 * Stand-in for the Gensee SDK's live Player (com.gensee.player), written for this project from its
 * callers: a client of a live room on the Gensee server, with video and document views.
 */
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vote.OnVoteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * There is no server: the room lives in this class ("Service side" below) and every player that
 * joined is in it. There is no stream either: the views are kept, audio and video are switches.
 *
 * Every report comes through the listeners later, posted to the main looper, as an answer from
 * the network would; release drops what is still queued and nothing more is reported.
 *
 * join checks the parameters (no domain: onErr(-100); no number: onErr(-107); not
 * ST_CASTLINE: onErr(-106)), then answers as the room is set: setJoinError gives onErr(code),
 * setJoinResult other than 6 gives onJoin(code); else onJoin(6) and the room's state as it differs
 * from a fresh room: onSubject, onIdcList, onPublish(true) (chat and play listeners), onRoomMute(true)
 * (chat and Q&A listeners), onMute(true), onQaMute(true).
 *
 * What a player sends goes to the room and on to every other joined player the way the server
 * relays it (the sender is not sent its own chat or question back: the app shows it itself):
 * chatToPublic through onChatWithPublic (sender = the nickname, senderId = the userId of the
 * InitParam, role 0, time now), question through onQa (an answer to it reaches the asker). leave answers
 * onLeave(1); videoSet answers onVideoEnd / onVideoBegin when it changes; setIdcId answers through
 * its OnTaskRet and, on a line the room has, reconnects there (onReconnecting, onJoin(6)).
 */
public class Player {

    private static final int JOIN_OK = 6;
    private static final int JOIN_REPEATED = 13;

    // ---------------------------------------------------------------- the room (service side)

    private static final List<Player> joinedPlayers = new ArrayList<>();
    private static final Map<String, Question> questions = new HashMap<>();
    private static String subject;
    private static List<PingEntity> lines = new ArrayList<>();
    private static boolean publishing;
    private static boolean mute;
    private static boolean roomMute;
    private static boolean qaMute;
    private static List<String> sensitiveWords = new ArrayList<>();
    private static int joinResult = JOIN_OK;
    private static Integer joinError;

    private static class Question {
        final String id;
        final String text;
        final String owner;
        final long ownerId;
        final int time;

        Question(String id, String text, String owner, long ownerId, int time) {
            this.id = id;
            this.text = text;
            this.owner = owner;
            this.ownerId = ownerId;
            this.time = time;
        }
    }

    // ---------------------------------------------------------------- a client

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener playListener;
    private OnChatListener chatListener;
    private OnQaListener qaListener;
    private OnVoteListener voteListener;
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private InitParam initParam;
    private boolean joining;
    private boolean joined;
    private boolean released;
    private boolean audioClosed;
    private boolean videoClosed;
    private String curIdc = "";

    public void setOnChatListener(OnChatListener listener) {
        this.chatListener = listener;
    }

    public void setOnQaListener(OnQaListener listener) {
        this.qaListener = listener;
    }

    public void setOnVoteListener(OnVoteListener listener) {
        this.voteListener = listener;
    }

    public void setGSVideoView(GSVideoView view) {
        this.videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        this.docView = view;
    }

    /** Asks to join the room of param; the answer comes through listener (see the class comment). */
    public void join(Context context, InitParam param, OnPlayListener listener) {
        if (released) {
            return;
        }
        this.playListener = listener;
        this.initParam = param;
        if (joined || joining) {
            post(new Runnable() {
                @Override
                public void run() {
                    playListener.onJoin(JOIN_REPEATED);
                }
            });
            return;
        }
        joining = true;
        post(new Runnable() {
            @Override
            public void run() {
                joining = false;
                answerJoin();
            }
        });
    }

    private void answerJoin() {
        Integer err = null;
        int result;
        synchronized (Player.class) {
            result = joinResult;
            if (TextUtils.isEmpty(initParam.getDomain())) {
                err = -100;
            } else if (TextUtils.isEmpty(initParam.getNumber())) {
                err = -107;
            } else if (initParam.getServiceType() != ServiceType.ST_CASTLINE) {
                err = -106;
            } else if (joinError != null) {
                err = joinError;
            } else if (result == JOIN_OK) {
                joined = true;
                joinedPlayers.add(this);
            }
        }
        if (err != null) {
            playListener.onErr(err);
            return;
        }
        if (!joined) {
            playListener.onJoin(result);
            return;
        }
        String roomSubject;
        List<PingEntity> roomLines;
        boolean roomPublishing;
        boolean roomMuted;
        boolean muted;
        boolean qaMuted;
        synchronized (Player.class) {
            roomSubject = subject;
            roomLines = new ArrayList<>(lines);
            roomPublishing = publishing;
            roomMuted = roomMute;
            muted = mute;
            qaMuted = qaMute;
        }
        playListener.onJoin(JOIN_OK);
        if (roomSubject != null) {
            playListener.onSubject(roomSubject);
        }
        if (!roomLines.isEmpty()) {
            curIdc = roomLines.get(0).getCode();
            playListener.onIdcList(roomLines);
        }
        if (roomPublishing) {
            playListener.onPublish(true);
            if (chatListener != null) {
                chatListener.onPublish(true);
            }
        }
        if (roomMuted) {
            if (chatListener != null) {
                chatListener.onRoomMute(true);
            }
            if (qaListener != null) {
                qaListener.onRoomMute(true);
            }
        }
        if (muted && chatListener != null) {
            chatListener.onMute(true);
        }
        if (qaMuted && qaListener != null) {
            qaListener.onQaMute(true);
        }
    }

    /** Leaves the room; onLeave(1) follows. */
    public void leave() {
        if (!joined) {
            return;
        }
        joined = false;
        synchronized (Player.class) {
            joinedPlayers.remove(this);
        }
        post(new Runnable() {
            @Override
            public void run() {
                playListener.onLeave(1);
            }
        });
    }

    /** Leaves the room if still in it; nothing is reported any more, what is queued included. */
    public void release(Context context) {
        released = true;
        joined = false;
        joining = false;
        synchronized (Player.class) {
            joinedPlayers.remove(this);
        }
        handler.removeCallbacksAndMessages(null);
        playListener = null;
        chatListener = null;
        qaListener = null;
        voteListener = null;
        videoView = null;
        docView = null;
    }

    /** Closes (true) or opens (false) the video; a change answers onVideoEnd / onVideoBegin. */
    public void videoSet(final boolean close) {
        if (videoClosed == close) {
            return;
        }
        videoClosed = close;
        if (!joined) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (close) {
                    playListener.onVideoEnd();
                } else {
                    playListener.onVideoBegin();
                }
            }
        });
    }

    /** Mutes (true) or unmutes (false) the room's sound for this client. */
    public void audioSet(boolean mute) {
        this.audioClosed = mute;
    }

    /** text with each of the room's sensitive words (setSensitiveWords) replaced by as many '*'. */
    public String textFilter(String text) {
        if (text == null) {
            return null;
        }
        List<String> words;
        synchronized (Player.class) {
            words = new ArrayList<>(sensitiveWords);
        }
        String result = text;
        for (String word : words) {
            if (!TextUtils.isEmpty(word)) {
                result = result.replace(word, stars(word.length()));
            }
        }
        return result;
    }

    private static String stars(int count) {
        char[] chars = new char[count];
        Arrays.fill(chars, '*');
        return new String(chars);
    }

    /**
     * Sends msg (its id, content and rich text) to the room's public chat. ret answers false (id -1)
     * when not joined, muted, the room is muted or the content is empty; else true (id 0), and the
     * room relays the message to every other joined player.
     */
    public void chatToPublic(ChatMsg msg, final OnTaskRet ret) {
        final String desc;
        boolean muted;
        synchronized (Player.class) {
            muted = mute || roomMute;
        }
        if (!joined) {
            desc = "not joined";
        } else if (muted) {
            desc = "muted";
        } else if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            desc = "empty";
        } else {
            desc = null;
        }
        if (ret != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    ret.onTaskRet(desc == null, desc == null ? 0 : -1, desc);
                }
            });
        }
        if (desc == null) {
            relayChat(new ChatMsg(msg.getId(), initParam.getNickName(), initParam.getUserId(), 0,
                    msg.getContent(), msg.getRichText(), System.currentTimeMillis()), this);
        }
    }

    /**
     * Asks text as question id. False when not joined, the questions are muted (the user's or the
     * room's) or id or text is empty; else true, and the room relays the question to every other
     * joined player (onQa with no answer).
     */
    public boolean question(String id, String text) {
        synchronized (Player.class) {
            if (!joined || qaMute || roomMute || TextUtils.isEmpty(id) || TextUtils.isEmpty(text)) {
                return false;
            }
        }
        Question q = new Question(id, text, initParam.getNickName(), initParam.getUserId(), nowSeconds());
        synchronized (Player.class) {
            questions.put(id, q);
        }
        relayQa(q.id, q.text, q.owner, "", "", "", q.time, 0, q.ownerId, false, this);
        return true;
    }

    /** The code of the line in use: the first of the room's lines at join, then what setIdcId set. */
    public String getCurIdc() {
        return curIdc;
    }

    /** Switches to the line of code: ret answers true when the room has that line, else false. */
    public void setIdcId(final String code, final OnTaskRet ret) {
        boolean known = false;
        synchronized (Player.class) {
            for (PingEntity line : lines) {
                if (line.getCode() != null && line.getCode().equals(code)) {
                    known = true;
                }
            }
        }
        final boolean ok = joined && known;
        if (ok) {
            curIdc = code;
        }
        if (ret != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    ret.onTaskRet(ok, ok ? 0 : -1, ok ? code : "no such line");
                }
            });
        }
        if (ok) {
            // the player reconnects on the new line
            post(new Runnable() {
                @Override
                public void run() {
                    playListener.onReconnecting();
                    playListener.onJoin(JOIN_OK);
                }
            });
        }
    }

    private void post(final Runnable report) {
        if (released) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && playListener != null) {
                    report.run();
                }
            }
        });
    }

    private static List<Player> joined() {
        synchronized (Player.class) {
            return new ArrayList<>(joinedPlayers);
        }
    }

    private static void relayChat(final ChatMsg msg, Player sender) {
        for (final Player p : joined()) {
            if (p == sender) {
                continue;
            }
            p.post(new Runnable() {
                @Override
                public void run() {
                    if (p.chatListener != null) {
                        p.chatListener.onChatWithPublic(msg);
                    }
                }
            });
        }
    }

    private static void relayQa(final String questionId, final String question, final String questionOwner,
                                final String answerId, final String answer, final String answerOwner,
                                final int questionTime, final int answerTime, final long ownerId,
                                final boolean cancel, Player sender) {
        for (final Player p : joined()) {
            if (p == sender) {
                continue;
            }
            p.post(new Runnable() {
                @Override
                public void run() {
                    if (p.qaListener != null) {
                        p.qaListener.onQa(questionId, question, questionOwner, answerId, answer,
                                answerOwner, questionTime, answerTime, ownerId, cancel);
                    }
                }
            });
        }
    }

    private static int nowSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // ---------------------------------------------------------------- Service side

    /** The player that joined last and is still in the room, or null. */
    public static synchronized Player getJoined() {
        return joinedPlayers.isEmpty() ? null : joinedPlayers.get(joinedPlayers.size() - 1);
    }

    /** What this player joined with (null before join). */
    public InitParam getInitParam() {
        return initParam;
    }

    public boolean isAudioClosed() {
        return audioClosed;
    }

    public boolean isVideoClosed() {
        return videoClosed;
    }

    /** Another user's public chat message (a test makes it with ChatMsg's full constructor). */
    public static void receiveChat(ChatMsg msg) {
        relayChat(msg, null);
    }

    /** A question asked by a user (ownerId: the user's id), relayed as onQa with no answer. */
    public static void receiveQuestion(String id, String text, String owner, long ownerId) {
        Question q = new Question(id, text, owner, ownerId, nowSeconds());
        synchronized (Player.class) {
            questions.put(id, q);
        }
        relayQa(q.id, q.text, q.owner, "", "", "", q.time, 0, q.ownerId, false, null);
    }

    /**
     * A teacher's answer to question questionId, relayed as onQa with the question's fields (empty
     * and 0 for a question the room has not seen) and the answer, timed now.
     */
    public static void answer(String questionId, String answerId, String answer, String answerOwner) {
        Question q;
        synchronized (Player.class) {
            q = questions.get(questionId);
        }
        if (q == null) {
            q = new Question(questionId, "", "", 0, 0);
        }
        relayQa(questionId, q.text, q.owner, answerId, answer, answerOwner, q.time, nowSeconds(),
                q.ownerId, false, null);
    }

    /** Question questionId is withdrawn (onQa with isCancel). */
    public static void cancelQuestion(String questionId) {
        Question q;
        synchronized (Player.class) {
            q = questions.remove(questionId);
        }
        if (q == null) {
            q = new Question(questionId, "", "", 0, 0);
        }
        relayQa(questionId, q.text, q.owner, "", "", "", q.time, 0, q.ownerId, true, null);
    }

    /** The message msgId is withdrawn: onChatcensor("msg", msgId). */
    public static void censorMessage(String msgId) {
        censor("msg", msgId);
    }

    /** All messages of user userId are withdrawn: onChatcensor("user", userId). */
    public static void censorUser(long userId) {
        censor("user", String.valueOf(userId));
    }

    private static void censor(final String type, final String value) {
        for (final Player p : joined()) {
            p.post(new Runnable() {
                @Override
                public void run() {
                    if (p.chatListener != null) {
                        p.chatListener.onChatcensor(type, value);
                    }
                }
            });
        }
    }

    /** Mutes the joined user's chat (onMute). */
    public static void setMute(final boolean isMute) {
        synchronized (Player.class) {
            mute = isMute;
        }
        for (final Player p : joined()) {
            p.post(new Runnable() {
                @Override
                public void run() {
                    if (p.chatListener != null) {
                        p.chatListener.onMute(isMute);
                    }
                }
            });
        }
    }

    /** Mutes the room's chat and questions (onRoomMute of the chat and Q&A listeners). */
    public static void setRoomMute(final boolean isMute) {
        synchronized (Player.class) {
            roomMute = isMute;
        }
        for (final Player p : joined()) {
            p.post(new Runnable() {
                @Override
                public void run() {
                    if (p.chatListener != null) {
                        p.chatListener.onRoomMute(isMute);
                    }
                    if (p.qaListener != null) {
                        p.qaListener.onRoomMute(isMute);
                    }
                }
            });
        }
    }

    /** Mutes the joined user's questions (onQaMute). */
    public static void setQaMute(final boolean isMute) {
        synchronized (Player.class) {
            qaMute = isMute;
        }
        for (final Player p : joined()) {
            p.post(new Runnable() {
                @Override
                public void run() {
                    if (p.qaListener != null) {
                        p.qaListener.onQaMute(isMute);
                    }
                }
            });
        }
    }

    /** The broadcast starts or pauses (onPublish of the play and chat listeners). */
    public static void setPublish(final boolean isPublish) {
        synchronized (Player.class) {
            publishing = isPublish;
        }
        for (final Player p : joined()) {
            p.post(new Runnable() {
                @Override
                public void run() {
                    p.playListener.onPublish(isPublish);
                    if (p.chatListener != null) {
                        p.chatListener.onPublish(isPublish);
                    }
                }
            });
        }
    }

    /** The room's subject (onSubject). */
    public static void setSubject(final String text) {
        synchronized (Player.class) {
            subject = text;
        }
        for (final Player p : joined()) {
            p.post(new Runnable() {
                @Override
                public void run() {
                    p.playListener.onSubject(text);
                }
            });
        }
    }

    /** The room's lines (onIdcList); a player whose line is not among them moves to the first. */
    public static void setLiveLines(List<PingEntity> list) {
        final List<PingEntity> copy = new ArrayList<>(list);
        synchronized (Player.class) {
            lines = copy;
        }
        for (final Player p : joined()) {
            boolean kept = false;
            for (PingEntity line : copy) {
                kept |= line.getCode() != null && line.getCode().equals(p.curIdc);
            }
            if (!kept) {
                p.curIdc = copy.isEmpty() ? "" : copy.get(0).getCode();
            }
            p.post(new Runnable() {
                @Override
                public void run() {
                    p.playListener.onIdcList(new ArrayList<>(copy));
                }
            });
        }
    }

    /** The words textFilter hides. */
    public static synchronized void setSensitiveWords(String... words) {
        sensitiveWords = new ArrayList<>(Arrays.asList(words));
    }

    /** How the room answers a join with good parameters: onJoin(code); 6 (the default) joins. */
    public static synchronized void setJoinResult(int code) {
        joinResult = code;
    }

    /** Makes a join with good parameters fail with onErr(code); null (the default) lets it through. */
    public static synchronized void setJoinError(Integer code) {
        joinError = code;
    }

    /** The room sends every joined player away: onLeave(reason) (2 kicked, 4 closed ...). */
    public static void leaveRoom(final int reason) {
        for (final Player p : joined()) {
            p.joined = false;
            synchronized (Player.class) {
                joinedPlayers.remove(p);
            }
            p.post(new Runnable() {
                @Override
                public void run() {
                    p.playListener.onLeave(reason);
                }
            });
        }
    }

    /** A fresh room: no one in it, no questions, subject, lines, broadcast, mutes or words; joins answer 6. */
    public static synchronized void reset() {
        for (Player p : joinedPlayers) {
            p.joined = false;
        }
        joinedPlayers.clear();
        questions.clear();
        subject = null;
        lines = new ArrayList<>();
        publishing = false;
        mute = false;
        roomMute = false;
        qaMute = false;
        sensitiveWords = new ArrayList<>();
        joinResult = JOIN_OK;
        joinError = null;
    }
}
