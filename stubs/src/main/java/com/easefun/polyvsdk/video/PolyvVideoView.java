// Stand-in for the Polyv video SDK's PolyvVideoView (com.easefun.polyvsdk.video), written for this project from its callers.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

/**
 * The video player view. There is no video: it keeps what is set and runs a playback clock.
 *
 * setVid posts the loading of the vid to the main looper. Loading takes the video's info from
 * PolyvSDKClient.putVideo (a vid with none gets an empty title, duration 0 and 1 definition;
 * an empty vid fails with play error 20014), then calls the prepared listener and starts playing:
 * the preload listener (when preload is open), then onPlay of the play/pause listener.
 * While playing, the position moves with SystemClock.uptimeMillis times the speed (with a
 * duration of 0 it stays put); when it reaches the duration the completion listeners are called.
 * start, pause, seekTo, setSpeed and changeBitRate act on that clock.
 *
 * The service's part is played through the public methods under "Service side" below: gestures,
 * info, status, errors, ads, teasers, questions, subtitles and completion.
 */
public class PolyvVideoView extends PolyvVideoViewListenerEvent implements IPolyvVideoView {

    private static final int IDLE = 0;
    private static final int PREPARING = 1;
    private static final int PREPARED = 2;
    private static final int PLAYING = 3;
    private static final int PAUSED = 4;
    private static final int COMPLETED = 5;
    private static final int ERROR = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    /** Bumped by every setVid and release, so that a load still queued for an older vid is dropped. */
    private int loadTicket;

    private String vid;
    private int bitRate;
    private boolean mustFromLocal;
    private PolyvVideoVO video;

    /** Position in ms when not playing; while playing, the position at playingSince. */
    private int position;
    private long playingSince;
    private float speed = 1f;
    private boolean stoppedWhilePlaying;

    private int volume;
    private int aspectRatio;
    private String viewerId;
    private final String[] viewLogParams = new String[5];
    private boolean needGestureDetector;
    private boolean openAd;
    private boolean openTeaser;
    private boolean openQuestion;
    private boolean openSRT;
    private boolean openPreload;
    private int preloadSecond;
    private boolean autoContinue;

    private View bufferingIndicator;
    private PolyvAuxiliaryVideoView auxiliaryVideoView;
    private PolyvBaseMediaController mediaController;
    private PolyvADMatterVO advertisement;

    private final Runnable endCheck = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) {
                return;
            }
            if (getCurrentPosition() >= getDuration()) {
                complete();
            } else {
                position = getCurrentPosition();
                playingSince = SystemClock.uptimeMillis();
                scheduleEnd();
            }
        }
    };

    public PolyvVideoView(Context context) {
        super(context);
        init(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PolyvVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The volume starts at the device's media volume, as a percentage.
        volume = 100;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (max > 0) {
                volume = am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
            }
        }
    }

    // ---------------------------------------------------------------- settings

    public void setPlayerBufferingIndicator(View indicator) {
        this.bufferingIndicator = indicator;
    }

    public void setAuxiliaryVideoView(PolyvAuxiliaryVideoView view) {
        this.auxiliaryVideoView = view;
    }

    /** Hands this player to the controller and makes this view its anchor. */
    public void setMediaController(PolyvBaseMediaController controller) {
        this.mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    /** Whether the gesture methods below reach their listeners. */
    public void setNeedGestureDetector(boolean need) {
        // This stub never reads touches on the view, unlike the SDK's view, which detects these
        // gestures itself from touch events; here they arrive only through the gesture methods
        // under Service side.
        this.needGestureDetector = need;
    }

    public void setOpenAd(boolean open) {
        this.openAd = open;
    }

    public void setOpenTeaser(boolean open) {
        this.openTeaser = open;
    }

    public void setOpenQuestion(boolean open) {
        this.openQuestion = open;
    }

    public void setOpenSRT(boolean open) {
        this.openSRT = open;
    }

    public void setOpenPreload(boolean open, int second) {
        this.openPreload = open;
        this.preloadSecond = second;
    }

    public void setAutoContinue(boolean autoContinue) {
        // Stored only: loading a vid here always starts from 0, whereas the SDK with this on
        // resumes the video where it was last left.
        this.autoContinue = autoContinue;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    /**
     * The five params and the viewer id are only kept; this stub sends no view log, unlike the
     * SDK, which reports them with its viewing statistics.
     */
    public void setViewLogParam1(String param) {
        viewLogParams[0] = param;
    }

    public void setViewLogParam2(String param) {
        viewLogParams[1] = param;
    }

    public void setViewLogParam3(String param) {
        viewLogParams[2] = param;
    }

    public void setViewLogParam4(String param) {
        viewLogParams[3] = param;
    }

    public void setViewLogParam5(String param) {
        viewLogParams[4] = param;
    }

    public void setAspectRatio(int aspectRatio) {
        // Only stored and read back by getCurrentAspectRatio; nothing is drawn, unlike the SDK,
        // where this changes how the picture is scaled in the view.
        this.aspectRatio = aspectRatio;
    }

    public int getCurrentAspectRatio() {
        return aspectRatio;
    }

    /** The subtitle track in use; the stand-in has none, so null. */
    public String getCurrSRTKey() {
        return null;
    }

    // ---------------------------------------------------------------- playing

    public void setVid(String vid) {
        setVid(vid, 0, false);
    }

    /**
     * Loads vid at the given definition (1 to 3, 0 for automatic; above the video's count it
     * becomes the count) and starts it; mustFromLocal makes it local play.
     */
    public void setVid(String vid, int bitRate, boolean mustFromLocal) {
        release();
        this.vid = vid;
        this.bitRate = bitRate;
        this.mustFromLocal = mustFromLocal;
        this.video = null;
        this.position = 0;
        state = PREPARING;
        showIndicator(true);
        final int ticket = loadTicket;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ticket == loadTicket && state == PREPARING) {
                    prepare();
                }
            }
        });
    }

    private void prepare() {
        if (TextUtils.isEmpty(vid)) {
            playError(PolyvPlayErrorReason.VID_ERROR);
            return;
        }
        video = PolyvSDKClient.getInstance().findVideo(vid);
        if (video == null) {
            video = new PolyvVideoVO(vid, "", 0, 1);
        }
        if (bitRate > video.getDfNum()) {
            bitRate = video.getDfNum();
        }
        position = 0;
        speed = 1f;
        state = PREPARED;
        showIndicator(false);
        int ticket = loadTicket;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        // The listener may have released the player or set another vid.
        if (ticket == loadTicket && state == PREPARED) {
            if (openPreload && onPreloadPlayListener != null) {
                onPreloadPlayListener.onPlay();
            }
            start();
        }
    }

    public String getCurrentVideoId() {
        return vid;
    }

    /** The video's info once prepared, else null. */
    public PolyvVideoVO getVideo() {
        return video;
    }

    /** Whether the video plays from a downloaded file (PolyvSDKClient.setDownloaded) or must. */
    public boolean isLocalPlay() {
        return mustFromLocal || (vid != null && PolyvSDKClient.getInstance().isDownloaded(vid));
    }

    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) {
            return;
        }
        if (state == COMPLETED && position >= getDuration()) {
            position = 0;
        }
        state = PLAYING;
        playingSince = SystemClock.uptimeMillis();
        scheduleEnd();
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPlay();
        }
    }

    public void pause() {
        if (state != PLAYING) {
            return;
        }
        position = getCurrentPosition();
        state = PAUSED;
        handler.removeCallbacks(endCheck);
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onPause();
        }
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isInPlaybackState() {
        return state == PREPARED || state == PLAYING || state == PAUSED || state == COMPLETED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    /**
     * Moves to ms (kept within 0..duration). The seek-complete listener is called from the main
     * looper afterwards. From the completed state the player stays completed until start.
     */
    public void seekTo(int ms) {
        if (!isInPlaybackState()) {
            return;
        }
        position = Math.max(0, Math.min(ms, getDuration()));
        if (state == PLAYING) {
            playingSince = SystemClock.uptimeMillis();
            scheduleEnd();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public int getCurrentPosition() {
        if (state != PLAYING) {
            return position;
        }
        long played = (long) ((SystemClock.uptimeMillis() - playingSince) * speed);
        return (int) Math.min(position + played, getDuration());
    }

    /** The video's length in ms; 0 before it is prepared or when unknown. */
    public int getDuration() {
        return video == null ? 0 : Math.max(0, video.getDuration());
    }

    /** All of the video counts as buffered once it is prepared. */
    public int getBufferPercentage() {
        return isInPlaybackState() ? 100 : 0;
    }

    /** Playback speed (1 is normal); a value not above 0 is ignored. Loading a vid resets it to 1. */
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        if (state == PLAYING) {
            position = getCurrentPosition();
            playingSince = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (state == PLAYING) {
            scheduleEnd();
        }
    }

    public float getSpeed() {
        return speed;
    }

    public int getBitRate() {
        return bitRate;
    }

    public boolean changeBitRate(int bitRate) {
        return changeBitRate(bitRate, false);
    }

    /**
     * Loads the same vid again at another definition, as setVid does (prepared listener, then
     * playing from 0). False, and nothing done, before the video is prepared, for the definition
     * in use, or for one the video lacks.
     */
    public boolean changeBitRate(int bitRate, boolean mustFromLocal) {
        if (video == null || !isInPlaybackState() || bitRate == this.bitRate
                || bitRate < 0 || bitRate > video.getDfNum()) {
            return false;
        }
        setVid(vid, bitRate, mustFromLocal);
        return true;
    }

    /** Volume 0..100; also set as the device's media volume. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC,
                    this.volume * am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
        }
    }

    public int getVolume() {
        return volume;
    }

    /**
     * The brightness of the activity's window, 0..100. A window that sets none follows the
     * system setting (0..255; taken as 128 when the setting is missing).
     */
    public int getBrightness(Activity activity) {
        float b = activity.getWindow().getAttributes().screenBrightness;
        if (b < 0) {
            int system = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 128);
            return system * 100 / 255;
        }
        return Math.round(b * 100);
    }

    /** Sets the brightness of the activity's window, 0..100. */
    public void setBrightness(Activity activity, int brightness) {
        int value = Math.max(0, Math.min(100, brightness));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = value / 100f;
        activity.getWindow().setAttributes(lp);
    }

    /** The activity stops: pauses and tells whether it was playing. */
    public boolean onActivityStop() {
        stoppedWhilePlaying = state == PLAYING;
        pause();
        return stoppedWhilePlaying;
    }

    /** The activity is back: plays again if onActivityStop paused it. */
    public void onActivityResume() {
        if (stoppedWhilePlaying) {
            stoppedWhilePlaying = false;
            start();
        }
    }

    /** Nothing of a gesture is kept between the gesture calls in the stand-in. */
    public void clearGestureInfo() {
    }

    /** Stops playing and drops a load still queued; the vid, its info and the position stay readable. */
    public void release() {
        loadTicket++;
        if (state == PLAYING) {
            position = getCurrentPosition();
        }
        handler.removeCallbacks(endCheck);
        state = IDLE;
        stoppedWhilePlaying = false;
        showIndicator(false);
    }

    /** Releases the player, drops everything still queued and releases the media controller. */
    public void destroy() {
        release();
        handler.removeCallbacksAndMessages(null);
        if (mediaController != null) {
            mediaController.release();
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        int duration = getDuration();
        if (duration <= 0) {
            return;
        }
        long delay = (long) Math.ceil((duration - position) / speed);
        handler.postDelayed(endCheck, Math.max(0, delay));
    }

    private void showIndicator(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }

    // ---------------------------------------------------------------- Service side

    /** The video ends now (in any playback state): completion and play/pause listeners. */
    public void complete() {
        if (!isInPlaybackState()) {
            return;
        }
        handler.removeCallbacks(endCheck);
        position = getDuration();
        state = COMPLETED;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
        if (onPlayPauseListener != null) {
            onPlayPauseListener.onCompletion();
        }
    }

    /** Playback fails with reason (a PolyvPlayErrorReason code): the player stops. */
    public boolean playError(@PolyvPlayErrorReason.PlayErrorReason int reason) {
        stopWithError();
        return onVideoPlayErrorListener != null && onVideoPlayErrorListener.onVideoPlayError(reason);
    }

    /** A general player error: the player stops. */
    public boolean error() {
        stopWithError();
        return onErrorListener != null && onErrorListener.onError();
    }

    private void stopWithError() {
        release();
        state = ERROR;
    }

    /** Player info; 701 shows and 702 hides the buffering indicator. */
    public boolean info(int what, int extra) {
        if (what == 701) {
            showIndicator(true);
        } else if (what == 702) {
            showIndicator(false);
        }
        return onInfoListener != null && onInfoListener.onInfo(what, extra);
    }

    public void videoStatus(int status) {
        if (onVideoStatusListener != null) {
            onVideoStatusListener.onStatus(status);
        }
    }

    public void gestureLeftUp(boolean start, boolean end) {
        if (needGestureDetector && onGestureLeftUpListener != null) {
            onGestureLeftUpListener.callback(start, end);
        }
    }

    public void gestureLeftDown(boolean start, boolean end) {
        if (needGestureDetector && onGestureLeftDownListener != null) {
            onGestureLeftDownListener.callback(start, end);
        }
    }

    public void gestureRightUp(boolean start, boolean end) {
        if (needGestureDetector && onGestureRightUpListener != null) {
            onGestureRightUpListener.callback(start, end);
        }
    }

    public void gestureRightDown(boolean start, boolean end) {
        if (needGestureDetector && onGestureRightDownListener != null) {
            onGestureRightDownListener.callback(start, end);
        }
    }

    public void gestureSwipeLeft(boolean start, int distance, boolean end) {
        if (needGestureDetector && onGestureSwipeLeftListener != null) {
            onGestureSwipeLeftListener.callback(start, distance, end);
        }
    }

    public void gestureSwipeRight(boolean start, int distance, boolean end) {
        if (needGestureDetector && onGestureSwipeRightListener != null) {
            onGestureSwipeRightListener.callback(start, distance, end);
        }
    }

    public void gestureClick(boolean start, boolean end) {
        if (needGestureDetector && onGestureClickListener != null) {
            onGestureClickListener.callback(start, end);
        }
    }

    /** An ad comes out (when ads are open): the auxiliary video view shows, then out and onShow. */
    public void advertisementOut(PolyvADMatterVO ad) {
        if (!openAd) {
            return;
        }
        advertisement = ad;
        if (auxiliaryVideoView != null) {
            auxiliaryVideoView.show();
        }
        if (onAdvertisementOutListener != null) {
            onAdvertisementOutListener.onOut(ad);
        }
        if (onAdvertisementEventListener != null) {
            onAdvertisementEventListener.onShow(ad);
        }
    }

    /** A tick of the ad's countdown. */
    public void advertisementCountDown(int second) {
        if (advertisement != null && onAdvertisementCountDownListener != null) {
            onAdvertisementCountDownListener.onCountDown(second);
        }
    }

    /** The ad ends: the auxiliary video view hides, then the countdown's onEnd. */
    public void advertisementEnd() {
        if (advertisement == null) {
            return;
        }
        advertisement = null;
        if (auxiliaryVideoView != null) {
            auxiliaryVideoView.hide();
        }
        if (onAdvertisementCountDownListener != null) {
            onAdvertisementCountDownListener.onEnd();
        }
    }

    /** The ad that is out is tapped. */
    public void clickAdvertisement() {
        if (advertisement != null && onAdvertisementEventListener != null) {
            onAdvertisementEventListener.onClick(advertisement);
        }
    }

    /** A teaser comes out (when teasers are open). */
    public void teaserOut(String teaser) {
        if (openTeaser && onTeaserOutListener != null) {
            onTeaserOutListener.onOut(teaser);
        }
    }

    public void teaserEnd() {
        if (openTeaser && onTeaserCountDownListener != null) {
            onTeaserCountDownListener.onEnd();
        }
    }

    /** A question comes out (when questions are open). Playback goes on as it is. */
    public void questionOut(PolyvQuestionVO question) {
        if (openQuestion && onQuestionOutListener != null) {
            onQuestionOutListener.onOut(question);
        }
    }

    public void questionAnswerTips(String tips) {
        if (openQuestion && onQuestionAnswerTipsListener != null) {
            onQuestionAnswerTipsListener.onTips(tips);
        }
    }

    public void questionAnswerTips(String tips, int value) {
        if (openQuestion && onQuestionAnswerTipsListener != null) {
            onQuestionAnswerTipsListener.onTips(tips, value);
        }
    }

    /** The subtitle line to show now, or null (when subtitles are open). */
    public void subtitle(PolyvSRTItemVO item) {
        if (openSRT && onVideoSRTListener != null) {
            onVideoSRTListener.onVideoSRT(item);
        }
    }
}
