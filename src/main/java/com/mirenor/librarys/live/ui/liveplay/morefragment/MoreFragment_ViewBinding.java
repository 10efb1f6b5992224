/*
 * Binds MoreFragment's view fields from an inflated layout and routes clicks on four rows to
 * onViewClicked. unbind clears those fields and listeners. The constructor looks up each view by
 * id and throws if a required view is missing or has the wrong type, using the description string
 * in the message. unbind works only once, because it nulls target first and a second call throws
 * IllegalStateException.
 */
package com.mirenor.librarys.live.ui.liveplay.morefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  /**
   * Kept so unbind can remove the click listeners. bgplayView has no matching field in the
   * fragment.
   */
  private View llLiveMoreNetworkView;
  private View llLiveMoreCancelcameraView;
  private View llLivemoreLogView;
  private View bgplayView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_livemore_network, "field 'llLiveMoreNetwork' and method 'onViewClicked'");
    target.llLiveMoreNetwork = Utils.castView(view, R.id.ll_livemore_network, "field 'llLiveMoreNetwork'", LinearLayout.class);
    llLiveMoreNetworkView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_livemore_cancelcamera, "field 'llLiveMoreCancelcamera' and method 'onViewClicked'");
    target.llLiveMoreCancelcamera = Utils.castView(view, R.id.ll_livemore_cancelcamera, "field 'llLiveMoreCancelcamera'", LinearLayout.class);
    llLiveMoreCancelcameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLiveMoreCancelcamera = Utils.findRequiredViewAsType(source, R.id.iv_livemore_cancelcamera, "field 'ivLiveMoreCancelcamera'", ImageView.class);
    target.tvLiveMoreCancelcamera = Utils.findRequiredViewAsType(source, R.id.tv_livemore_cancelcamera, "field 'tvLiveMoreCancelcamera'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_livemore_log, "field 'llLivemoreLog' and method 'onViewClicked'");
    target.llLivemoreLog = Utils.castView(view, R.id.ll_livemore_log, "field 'llLivemoreLog'", LinearLayout.class);
    llLivemoreLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLivemoreBgplayIcon = Utils.findRequiredViewAsType(source, R.id.tv_livemore_bgplay_icon, "field 'tvLivemoreBgplayIcon'", TextView.class);
    target.tvLivemoreBgplay = Utils.findRequiredViewAsType(source, R.id.tv_livemore_bgplay, "field 'tvLivemoreBgplay'", TextView.class);
    // This row is only a click target, so no fragment field is set and the description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.ll_livemore_bgplay, "method 'onViewClicked'");
    bgplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // The local copy of target lets the view fields still be nulled after this.target is cleared,
    // which is what guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLiveMoreNetwork = null;
    target.llLiveMoreCancelcamera = null;
    target.ivLiveMoreCancelcamera = null;
    target.tvLiveMoreCancelcamera = null;
    target.llLivemoreLog = null;
    target.tvLivemoreBgplayIcon = null;
    target.tvLivemoreBgplay = null;

    // The listeners hold the fragment, so they are removed to keep the views from referencing it
    // after unbind.
    llLiveMoreNetworkView.setOnClickListener(null);
    llLiveMoreNetworkView = null;
    llLiveMoreCancelcameraView.setOnClickListener(null);
    llLiveMoreCancelcameraView = null;
    llLivemoreLogView.setOnClickListener(null);
    llLivemoreLogView = null;
    bgplayView.setOnClickListener(null);
    bgplayView = null;
  }
}
