/*
 * Binds the fragment's header layout and section RecyclerView from the inflated view and clears
 * them again on unbind. The constructor throws if either id is missing or the view has the wrong
 * type.
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class PlayBackSectionFragment_ViewBinding implements Unbinder {
  private PlayBackSectionFragment target;

  @UiThread
  public PlayBackSectionFragment_ViewBinding(PlayBackSectionFragment target, View source) {
    this.target = target;

    target.rlSectionTabview = Utils.findRequiredViewAsType(source, R.id.rl_section_tabview, "field 'rlSectionTabview'", RelativeLayout.class);
    target.rvPlaybackSection = Utils.findRequiredViewAsType(source, R.id.rv_playbacksection, "field 'rvPlaybackSection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackSectionFragment target = this.target;
    // A second unbind throws. The fields are nulled afterwards, which is why the fragment's update
    // methods check them for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSectionTabview = null;
    target.rvPlaybackSection = null;
  }
}
