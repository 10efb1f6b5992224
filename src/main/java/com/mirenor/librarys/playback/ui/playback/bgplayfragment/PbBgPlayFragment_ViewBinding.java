/*
 * Finds the fragment's views in a given root, stores the toggle in the fragment's field, and
 * routes clicks on both the toggle and the surrounding layout to onViewClicked.
 * DebouncingOnClickListener ignores clicks that arrive too soon after a previous one. unbind()
 * reverses all of this and may run only once.
 */
package com.mirenor.librarys.playback.ui.playback.bgplayfragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class PbBgPlayFragment_ViewBinding implements Unbinder {
  private PbBgPlayFragment target;

  private View view2131428256;

  private View view2131427583;

  @UiThread
  public PbBgPlayFragment_ViewBinding(final PbBgPlayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the message names the field and
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_pb_bgplay_control, "field 'tvPbBgplayControl' and method 'onViewClicked'");
    target.tvPbBgplayControl = Utils.castView(view, R.id.tv_pb_bgplay_control, "field 'tvPbBgplayControl'", TextView.class);
    // The view is kept so that unbind() can remove its listener.
    view2131428256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flt_pb_bgplay, "method 'onViewClicked'");
    view2131427583 = view;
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
    PbBgPlayFragment target = this.target;
    // Clearing target first makes a second unbind() fail with this exception rather than touching
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPbBgplayControl = null;

    // Detaching the listeners stops late clicks from calling onViewClicked on a fragment that was
    // unbound.
    view2131428256.setOnClickListener(null);
    view2131428256 = null;
    view2131427583.setOnClickListener(null);
    view2131427583 = null;
  }
}
