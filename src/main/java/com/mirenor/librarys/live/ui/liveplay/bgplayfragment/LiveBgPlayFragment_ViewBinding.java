/*
 * Connects LiveBgPlayFragment to its inflated layout: it finds the control TextView and the outer
 * layout, stores the TextView in the fragment, and sends clicks on both to onViewClicked through
 * DebouncingOnClickListener. unbind undoes all of this and may run only once.
 */
package com.mirenor.librarys.live.ui.liveplay.bgplayfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class LiveBgPlayFragment_ViewBinding implements Unbinder {
  private LiveBgPlayFragment target;

  private View view7f0b0389;

  private View view7f0b00fe;

  @UiThread
  public LiveBgPlayFragment_ViewBinding(final LiveBgPlayFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_live_bgplay_control, "field 'tvLiveBgplayControl' and method 'onViewClicked'");
    target.tvLiveBgplayControl = Utils.castView(view, R.id.tv_live_bgplay_control, "field 'tvLiveBgplayControl'", TextView.class);
    // Kept so unbind can remove the listener later.
    view7f0b0389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flt_live_bgplay, "method 'onViewClicked'");
    view7f0b00fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBgPlayFragment target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiveBgplayControl = null;

    // Listeners are cleared so the views stop holding the fragment.
    view7f0b0389.setOnClickListener(null);
    view7f0b0389 = null;
    view7f0b00fe.setOnClickListener(null);
    view7f0b00fe = null;
  }
}
