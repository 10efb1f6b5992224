/*
 * Binds the fragment's RecyclerView field to the view with id rv_liveline_line in the inflated
 * layout, and clears that field on unbind.
 */
package com.mirenor.librarys.live.ui.liveplay.livelinefragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class LiveLineFragment_ViewBinding implements Unbinder {
  private LiveLineFragment target;

  @UiThread
  public LiveLineFragment_ViewBinding(LiveLineFragment target, View source) {
    this.target = target;

    // Fails with an IllegalStateException if the layout lacks this view or if the view is not a
    // RecyclerView.
    target.rvLiveLine = Utils.findRequiredViewAsType(source, R.id.rv_liveline_line, "field 'rvLiveLine'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLineFragment target = this.target;
    // A second call to unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveLine = null;
  }
}
