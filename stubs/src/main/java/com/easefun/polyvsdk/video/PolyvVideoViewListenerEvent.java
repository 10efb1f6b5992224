// Stand-in for the Polyv video SDK's PolyvVideoViewListenerEvent (com.easefun.polyvsdk.video), written for this project from its callers.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnSeekCompleteListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

/**
 * The listener side of the video view: one listener of each kind, kept as set (a later set
 * replaces the earlier one, null removes it). PolyvVideoView calls them.
 */
public abstract class PolyvVideoViewListenerEvent extends FrameLayout {

    IPolyvOnPreparedListener2 onPreparedListener;
    IPolyvOnPreloadPlayListener onPreloadPlayListener;
    IPolyvOnInfoListener2 onInfoListener;
    IPolyvOnCompletionListener2 onCompletionListener;
    IPolyvOnSeekCompleteListener2 onSeekCompleteListener;
    IPolyvOnPlayPauseListener onPlayPauseListener;
    IPolyvOnVideoStatusListener onVideoStatusListener;
    IPolyvOnVideoPlayErrorListener2 onVideoPlayErrorListener;
    IPolyvOnErrorListener2 onErrorListener;
    IPolyvOnAdvertisementOutListener2 onAdvertisementOutListener;
    IPolyvOnAdvertisementCountDownListener onAdvertisementCountDownListener;
    IPolyvOnAdvertisementEventListener2 onAdvertisementEventListener;
    IPolyvOnTeaserOutListener onTeaserOutListener;
    IPolyvOnTeaserCountDownListener onTeaserCountDownListener;
    IPolyvOnQuestionOutListener2 onQuestionOutListener;
    IPolyvOnQuestionAnswerTipsListener onQuestionAnswerTipsListener;
    IPolyvOnVideoSRTListener onVideoSRTListener;
    IPolyvOnGestureLeftUpListener onGestureLeftUpListener;
    IPolyvOnGestureLeftDownListener onGestureLeftDownListener;
    IPolyvOnGestureRightUpListener onGestureRightUpListener;
    IPolyvOnGestureRightDownListener onGestureRightDownListener;
    IPolyvOnGestureSwipeLeftListener onGestureSwipeLeftListener;
    IPolyvOnGestureSwipeRightListener onGestureSwipeRightListener;
    IPolyvOnGestureClickListener onGestureClickListener;

    public PolyvVideoViewListenerEvent(Context context) {
        super(context);
    }

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvVideoViewListenerEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 l) {
        onPreparedListener = l;
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener l) {
        onPreloadPlayListener = l;
    }

    public void setOnInfoListener(IPolyvOnInfoListener2 l) {
        onInfoListener = l;
    }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 l) {
        onCompletionListener = l;
    }

    public void setOnSeekCompleteListener(IPolyvOnSeekCompleteListener2 l) {
        onSeekCompleteListener = l;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener l) {
        onPlayPauseListener = l;
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener l) {
        onVideoStatusListener = l;
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 l) {
        onVideoPlayErrorListener = l;
    }

    public void setOnErrorListener(IPolyvOnErrorListener2 l) {
        onErrorListener = l;
    }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 l) {
        onAdvertisementOutListener = l;
    }

    public void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener l) {
        onAdvertisementCountDownListener = l;
    }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 l) {
        onAdvertisementEventListener = l;
    }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener l) {
        onTeaserOutListener = l;
    }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener l) {
        onTeaserCountDownListener = l;
    }

    public void setOnQuestionOutListener(IPolyvOnQuestionOutListener2 l) {
        onQuestionOutListener = l;
    }

    public void setOnQuestionAnswerTipsListener(IPolyvOnQuestionAnswerTipsListener l) {
        onQuestionAnswerTipsListener = l;
    }

    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener l) {
        onVideoSRTListener = l;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener l) {
        onGestureLeftUpListener = l;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener l) {
        onGestureLeftDownListener = l;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener l) {
        onGestureRightUpListener = l;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener l) {
        onGestureRightDownListener = l;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener l) {
        onGestureSwipeLeftListener = l;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener l) {
        onGestureSwipeRightListener = l;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener l) {
        onGestureClickListener = l;
    }
}
