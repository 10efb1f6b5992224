/*
 * Binds the fragment's speed RecyclerView from an inflated view and clears that field again on
 * unbind.
 */
package com.mirenor.librarys.playback.ui.playback.speedfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class SpeedFragment_ViewBinding implements Unbinder {
  private SpeedFragment target;

  @UiThread
  public SpeedFragment_ViewBinding(SpeedFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks rv_playbackspeed or that view is not a RecyclerView.
    target.rvPlayBackSpeed = Utils.findRequiredViewAsType(source, R.id.rv_playbackspeed, "field 'rvPlayBackSpeed'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedFragment target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlayBackSpeed = null;
  }
}
