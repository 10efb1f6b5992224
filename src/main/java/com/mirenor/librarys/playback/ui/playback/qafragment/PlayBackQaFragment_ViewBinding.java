/*
 * Binds the fragment's list and empty view to views found in the given layout, failing if either
 * is missing or of the wrong type; unbind clears both fields.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;

public class PlayBackQaFragment_ViewBinding implements Unbinder {
  private PlayBackQaFragment target;

  @UiThread
  public PlayBackQaFragment_ViewBinding(PlayBackQaFragment target, View source) {
    this.target = target;

    target.playbackQaRcv = Utils.findRequiredViewAsType(source, R.id.rv_playbackqa, "field 'playbackQaRcv'", RecyclerView.class);
    target.emptyViewPlaybackqa = Utils.findRequiredViewAsType(source, R.id.emptyView_playbackqa, "field 'emptyViewPlaybackqa'", EmptyOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackQaFragment target = this.target;
    // Allows only one unbind: the target is nulled first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playbackQaRcv = null;
    target.emptyViewPlaybackqa = null;
  }
}
