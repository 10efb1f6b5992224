/*
 * Looks up the live-play activity's views under a given root, stores them in the activity's
 * fields, and routes clicks on nine of them to the activity's onViewClick. Each required lookup
 * throws if the id is absent or the view has the wrong type, and the message names the field.
 * Clicked views are also kept in this object's own fields so that unbind can remove their
 * listeners and drop every reference. unbind may run only once.
 */
package com.mirenor.librarys.live.ui.liveplay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.ScrollIndicatorView;
import com.mirenor.librarys.base.ui.view.indicator.view.viewpager.SViewPager;
import com.mirenor.librarys.genseelive.view.EvaluateDragView;
import com.mirenor.librarys.live.view.LivePlayDragView;

public class LivePlayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings were already cleared.
   */
  private LivePlayActivity target;

  /**
   * Each numbered field holds one view that received a click listener, so unbind can still reach
   * it after the activity's fields are nulled.
   */
  private View view2131296444;

  private View view2131296445;

  private View view2131296432;

  private View view2131296431;

  private View view2131296443;

  private View view2131296441;

  private View view2131296433;

  private View view2131296439;

  private View view2131296440;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs; otherwise the required lookups throw.
   */
  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups happen in one pass. If one id is missing, the constructor aborts and the target
   * fields assigned before it stay set.
   */
  @UiThread
  public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast into the activity field,
    // remembered here, then given a listener.
    View view;
    target.liveplayGsVideo = Utils.findRequiredViewAsType(source, R.id.gs_liveplay_video, "field 'liveplayGsVideo'", GSVideoView.class);
    // The description names both the field and the method, so a failed lookup reports everything
    // this view was needed for.
    view = Utils.findRequiredView(source, R.id.iv_liveplay_video_swicth, "field 'liveplayIvVideoSwicth' and method 'onViewClick'");
    target.liveplayIvVideoSwicth = Utils.castView(view, R.id.iv_liveplay_video_swicth, "field 'liveplayIvVideoSwicth'", ImageView.class);
    view2131296444 = view;
    // The debouncing listener ignores further clicks until the main thread runs its reset, so a
    // fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onViewClick with the clicked view, so the activity must
        // tell them apart by the view, for example by its id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_liveplay_doc_swicth, "field 'liveplayIvDocSwicth' and method 'onViewClick'");
    target.liveplayIvDocSwicth = Utils.castView(view, R.id.iv_liveplay_doc_swicth, "field 'liveplayIvDocSwicth'", ImageView.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dragview_liveplay_video, "field 'liveplayDragViewVideo' and method 'onViewClick'");
    target.liveplayDragViewVideo = Utils.castView(view, R.id.dragview_liveplay_video, "field 'liveplayDragViewVideo'", LivePlayDragView.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dragview_liveplay_doc, "field 'liveplayDragViewDoc' and method 'onViewClick'");
    target.liveplayDragViewDoc = Utils.castView(view, R.id.dragview_liveplay_doc, "field 'liveplayDragViewDoc'", LivePlayDragView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.liveplayGsDoc = Utils.findRequiredViewAsType(source, R.id.gs_liveplay_doc, "field 'liveplayGsDoc'", GSDocViewGx.class);
    target.livePlayIndicator = Utils.findRequiredViewAsType(source, R.id.siv_liveplay_indicator, "field 'livePlayIndicator'", ScrollIndicatorView.class);
    target.viewPagerChatView = Utils.findRequiredViewAsType(source, R.id.vp_liveplay, "field 'viewPagerChatView'", SViewPager.class);
    target.flLivePlayMoreBtns = Utils.findRequiredViewAsType(source, R.id.fl_liveplay_more_btns, "field 'flLivePlayMoreBtns'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_liveplay_more, "field 'liveplayFltMore' and method 'onViewClick'");
    target.liveplayFltMore = Utils.castView(view, R.id.fl_liveplay_more, "field 'liveplayFltMore'", FrameLayout.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.rl_liveplay_indicator_root, "field 'rlIndicatorRoot'", RelativeLayout.class);
    target.liveplayFltKeyBoard = Utils.findRequiredViewAsType(source, R.id.fl_liveplay_keyboard, "field 'liveplayFltKeyBoard'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_liveplay_full, "field 'liveplayIvFull' and method 'onViewClick'");
    target.liveplayIvFull = Utils.castView(view, R.id.iv_liveplay_full, "field 'liveplayIvFull'", ImageView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dv_liveplay_evaluate, "field 'liveplayDvEvaluate' and method 'onViewClick'");
    target.liveplayDvEvaluate = Utils.castView(view, R.id.dv_liveplay_evaluate, "field 'liveplayDvEvaluate'", EvaluateDragView.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.liveplayTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_liveplay_title, "field 'liveplayTvTitle'", TextView.class);
    // Bound only for clicks: the activity keeps no field for this view or the next one, so only
    // this object holds them.
    view = Utils.findRequiredView(source, R.id.rl_liveplay_more, "method 'onViewClick'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_liveplay_back, "method 'onViewClick'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the check above catches a repeat call even if a later step
    // throws.
    this.target = null;

    // Nulls every view field on the activity so the activity no longer references views from this
    // layout.
    target.liveplayGsVideo = null;
    target.liveplayIvVideoSwicth = null;
    target.liveplayIvDocSwicth = null;
    target.liveplayDragViewVideo = null;
    target.liveplayDragViewDoc = null;
    target.liveplayGsDoc = null;
    target.livePlayIndicator = null;
    target.viewPagerChatView = null;
    target.flLivePlayMoreBtns = null;
    target.liveplayFltMore = null;
    target.rlIndicatorRoot = null;
    target.liveplayFltKeyBoard = null;
    target.liveplayIvFull = null;
    target.liveplayDvEvaluate = null;
    target.liveplayTvTitle = null;

    // Uses this object's own copies to remove the listeners, because the activity's fields were
    // just nulled.
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
