/*
 * Connects PlayBackActivity's view fields to views looked up under a root view, and sends clicks
 * on thirteen of those views to the activity's single onViewClick handler. The constructor looks
 * up each view by id, casts it into the activity field, and for clickable views also keeps the raw
 * view in a holder field here and attaches a debouncing listener. unbind reverses this: it clears
 * the activity fields, then uses the holder fields to detach every listener. The constructor must
 * run after the activity's layout is in place, and unbind may run only once per instance.
 */
package com.mirenor.librarys.playback.ui.playback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.ProgressWheel;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.ScrollIndicatorView;
import com.mirenor.librarys.genseelive.view.EvaluateDragView;
import com.mirenor.librarys.playback.view.PlayBackDragView;

public class PlayBackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
     * second call.
     */
    private PlayBackActivity target;

    /**
     * Each holder field keeps one clickable view so unbind can detach its listener. For the last
     * four, nothing else keeps a reference, because the activity has no field for those views.
     */
    private View view7f0b01a0;
    private View view7f0b019f;
    private View view7f0b015e;
    private View view7f0b00d0;
    private View view7f0b00cd;
    private View view7f0b00f5;
    private View view7f0b0162;
    private View view7f0b015d;
    private View view7f0b00d2;
    private View view7f0b0292;
    private View view7f0b0291;
    private View view7f0b028f;
    private View view7f0b028e;

    @UiThread
    public PlayBackActivity_ViewBinding(PlayBackActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be inside the
        // activity's inflated content. If a view is missing, the Utils lookup fails at once
        // instead of leaving a field null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayBackActivity_ViewBinding(final PlayBackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the view and casts it in one step. The quoted text
        // appears only in the error raised when the id is absent or the view has the wrong type.
        target.playbackProgresswheelLoading = Utils.findRequiredViewAsType(source, R.id.progresswheel_playback_loading, "field 'playbackProgresswheelLoading'", ProgressWheel.class);
        target.playBackIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_playback_play, "field 'playBackIvPlay'", ImageView.class);
        // A clickable view is looked up once and then used twice: cast into the activity field and
        // kept raw in a holder field. The description names both the field and the method so that
        // a lookup failure reports both uses.
        view = Utils.findRequiredView(source, R.id.ll_playback_play, "field 'playBackLvPlay' and method 'onViewClick'");
        target.playBackLvPlay = Utils.castView(view, R.id.ll_playback_play, "field 'playBackLvPlay'", LinearLayout.class);
        view7f0b01a0 = view;
        // Each listener captures the final target parameter rather than this.target. The
        // debouncing base class suppresses rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All clickable views call the same onViewClick, so the activity must tell them
                // apart by the clicked view, for example by its id.
                target.onViewClick(clicked);
            }
        });
        target.tvPlayBackPlayDuration = Utils.findRequiredViewAsType(source, R.id.tv_playback_play_duration, "field 'tvPlayBackPlayDuration'", TextView.class);
        target.playBackSeekbarDoc = Utils.findRequiredViewAsType(source, R.id.sb_playback_doc, "field 'playBackSeekbarDoc'", SeekBar.class);
        target.tvPlaybackTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_playback_total_duration, "field 'tvPlaybackTotalDuration'", TextView.class);
        target.playBackIvFull = Utils.findRequiredViewAsType(source, R.id.iv_playback_full, "field 'playBackIvFull'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_playback_full, "field 'playBackLvFull' and method 'onViewClick'");
        target.playBackLvFull = Utils.castView(view, R.id.ll_playback_full, "field 'playBackLvFull'", LinearLayout.class);
        view7f0b019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.lvPlaybackDocBottomView = Utils.findRequiredViewAsType(source, R.id.ll_playback_doc_bottomview, "field 'lvPlaybackDocBottomView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_playback_big_play, "field 'playBackIvBigPlay' and method 'onViewClick'");
        target.playBackIvBigPlay = Utils.castView(view, R.id.iv_playback_big_play, "field 'playBackIvBigPlay'", ImageView.class);
        view7f0b015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.playbackGsDocView = Utils.findRequiredViewAsType(source, R.id.gsd_playback_doc, "field 'playbackGsDocView'", GSDocViewGx.class);
        target.playbackIndicator = Utils.findRequiredViewAsType(source, R.id.siv_playback_indicator, "field 'playbackIndicator'", ScrollIndicatorView.class);
        target.playbackViewPager = Utils.findRequiredViewAsType(source, R.id.vp_playback_viewpager, "field 'playbackViewPager'", ViewPager.class);
        target.playBackGsVideoView = Utils.findRequiredViewAsType(source, R.id.gsv_playback_videoview, "field 'playBackGsVideoView'", GSVideoView.class);
        // The document and video drag views are both stored as fields and wired for clicks, so a
        // tap on either one also reaches onViewClick.
        view = Utils.findRequiredView(source, R.id.dragview_playback_doc, "field 'playbackDragViewDoc' and method 'onViewClick'");
        target.playbackDragViewDoc = Utils.castView(view, R.id.dragview_playback_doc, "field 'playbackDragViewDoc'", PlayBackDragView.class);
        view7f0b00d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dragView_playback_video, "field 'playbackDragViewVideo' and method 'onViewClick'");
        target.playbackDragViewVideo = Utils.castView(view, R.id.dragView_playback_video, "field 'playbackDragViewVideo'", PlayBackDragView.class);
        view7f0b00cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.playBackFlChat = Utils.findRequiredViewAsType(source, R.id.rl_playback_chat, "field 'playBackFlChat'", RelativeLayout.class);
        target.playbackRvPlayNetWork = Utils.findRequiredViewAsType(source, R.id.rl_playback_play_network, "field 'playbackRvPlayNetWork'", RelativeLayout.class);
        target.playbackTvPhoneNetPlay = Utils.findRequiredViewAsType(source, R.id.tv_playback_phonenet_play, "field 'playbackTvPhoneNetPlay'", TextView.class);
        target.playbackTvNetGo = Utils.findRequiredViewAsType(source, R.id.tv_playback_net_go, "field 'playbackTvNetGo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_playback_more, "field 'playbackFltMore' and method 'onViewClick'");
        target.playbackFltMore = Utils.castView(view, R.id.fl_playback_more, "field 'playbackFltMore'", FrameLayout.class);
        view7f0b00f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.flLiveplayMoreButtons = Utils.findRequiredViewAsType(source, R.id.fl_liveplay_more_buttons, "field 'flLiveplayMoreButtons'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_playback_video_swicth, "field 'playbackIvVideoSwicth' and method 'onViewClick'");
        target.playbackIvVideoSwicth = Utils.castView(view, R.id.iv_playback_video_swicth, "field 'playbackIvVideoSwicth'", ImageView.class);
        view7f0b0162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_playbac_doc_swicth, "field 'playbackIvDocSwicth' and method 'onViewClick'");
        target.playbackIvDocSwicth = Utils.castView(view, R.id.iv_playbac_doc_swicth, "field 'playbackIvDocSwicth'", ImageView.class);
        view7f0b015d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // Unlike the two drag views above, this one is cast to EvaluateDragView.
        view = Utils.findRequiredView(source, R.id.dv_playback_evaluate, "field 'playbackDvEvaluate' and method 'onViewClick'");
        target.playbackDvEvaluate = Utils.castView(view, R.id.dv_playback_evaluate, "field 'playbackDvEvaluate'", EvaluateDragView.class);
        view7f0b00d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.playbackLltFastplay = Utils.findRequiredViewAsType(source, R.id.ll_playback_fastplay, "field 'playbackLltFastplay'", LinearLayout.class);
        target.playbackTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_playback_title, "field 'playbackTvTitle'", TextView.class);
        // From here on only a listener is attached; there is no castView call and no activity
        // field for these views.
        view = Utils.findRequiredView(source, R.id.rl_playback_more, "method 'onViewClick'");
        view7f0b0292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_playback_forward, "method 'onViewClick'");
        view7f0b0291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_playback_backward, "method 'onViewClick'");
        view7f0b028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The id spelling here must match the layout resource exactly; correcting it in only one
        // place would make the lookup fail at bind time.
        view = Utils.findRequiredView(source, R.id.rl_plabyback_back, "method 'onViewClick'");
        view7f0b028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayBackActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity fields means the activity stops holding views after unbinding. Any
        // later use of these fields sees null.
        target.playbackProgresswheelLoading = null;
        target.playBackIvPlay = null;
        target.playBackLvPlay = null;
        target.tvPlayBackPlayDuration = null;
        target.playBackSeekbarDoc = null;
        target.tvPlaybackTotalDuration = null;
        target.playBackIvFull = null;
        target.playBackLvFull = null;
        target.lvPlaybackDocBottomView = null;
        target.playBackIvBigPlay = null;
        target.playbackGsDocView = null;
        target.playbackIndicator = null;
        target.playbackViewPager = null;
        target.playBackGsVideoView = null;
        target.playbackDragViewDoc = null;
        target.playbackDragViewVideo = null;
        target.playBackFlChat = null;
        target.playbackRvPlayNetWork = null;
        target.playbackTvPhoneNetPlay = null;
        target.playbackTvNetGo = null;
        target.playbackFltMore = null;
        target.flLiveplayMoreButtons = null;
        target.playbackIvVideoSwicth = null;
        target.playbackIvDocSwicth = null;
        target.playbackDvEvaluate = null;
        target.playbackLltFastplay = null;
        target.playbackTvTitle = null;

        // Each listener captures the activity, so detaching it stops the views from referring back
        // to the activity through the listener. The holder fields are then nulled so this object
        // drops the views too.
        view7f0b01a0.setOnClickListener(null);
        view7f0b01a0 = null;
        view7f0b019f.setOnClickListener(null);
        view7f0b019f = null;
        view7f0b015e.setOnClickListener(null);
        view7f0b015e = null;
        view7f0b00d0.setOnClickListener(null);
        view7f0b00d0 = null;
        view7f0b00cd.setOnClickListener(null);
        view7f0b00cd = null;
        view7f0b00f5.setOnClickListener(null);
        view7f0b00f5 = null;
        view7f0b0162.setOnClickListener(null);
        view7f0b0162 = null;
        view7f0b015d.setOnClickListener(null);
        view7f0b015d = null;
        view7f0b00d2.setOnClickListener(null);
        view7f0b00d2 = null;
        view7f0b0292.setOnClickListener(null);
        view7f0b0292 = null;
        view7f0b0291.setOnClickListener(null);
        view7f0b0291 = null;
        view7f0b028f.setOnClickListener(null);
        view7f0b028f = null;
        view7f0b028e.setOnClickListener(null);
        view7f0b028e = null;
    }
}
