/*
 * Connects the fragment's layout to its fields and clicks. The constructor looks up the speed list
 * and the background-play toggle and assigns them to the fragment. It routes clicks on the toggle,
 * download and log views to onViewClicked through debouncing listeners. The clicked views are kept
 * so unbind can detach their listeners and clear the fragment fields.
 */
package com.mirenor.librarys.playback.ui.playback.morelandfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class PlaybackMoreLandFragment_ViewBinding implements Unbinder {
  private PlaybackMoreLandFragment target;

  private View tvBgplayControlView;

  private View llMoreDownloadLandView;

  private View llMoreLogView;

  @UiThread
  public PlaybackMoreLandFragment_ViewBinding(final PlaybackMoreLandFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field description when the layout lacks the id or the
    // view has another type.
    target.rvMoreSpeedLand = Utils.findRequiredViewAsType(source, R.id.rv_more_speed_land, "field 'rvMoreSpeedLand'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bgplay_control_land, "field 'tvBgplayControl' and method 'onViewClicked'");
    target.tvBgplayControl = Utils.castView(view, R.id.tv_bgplay_control_land, "field 'tvBgplayControl'", TextView.class);
    tvBgplayControlView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap flips the toggle only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_download_land, "method 'onViewClicked'");
    llMoreDownloadLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_log, "method 'onViewClicked'");
    llMoreLogView = view;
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
    PlaybackMoreLandFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoreSpeedLand = null;
    target.tvBgplayControl = null;

    // Listeners are removed so the views no longer hold the fragment through these callbacks.
    tvBgplayControlView.setOnClickListener(null);
    tvBgplayControlView = null;
    llMoreDownloadLandView.setOnClickListener(null);
    llMoreDownloadLandView = null;
    llMoreLogView.setOnClickListener(null);
    llMoreLogView = null;
  }
}
