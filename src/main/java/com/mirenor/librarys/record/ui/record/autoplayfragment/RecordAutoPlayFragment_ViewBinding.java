/*
 * Connects the inflated layout to RecordAutoPlayFragment. The constructor looks up the two toggles
 * and both layouts, stores them in the fragment's fields, and routes clicks on both toggles and on
 * the outer frame to onViewClicked. unbind reverses this once, clearing the fragment's fields and
 * removing the listeners, which is why the three clicked views are also kept here.
 */
package com.mirenor.librarys.record.ui.record.autoplayfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class RecordAutoPlayFragment_ViewBinding implements Unbinder {
  private RecordAutoPlayFragment target;

  private View tvRecordAutoplayControlView;

  private View tvRecordAutoplayControlLandView;

  private View fltRecordAutoplayView;

  @UiThread
  public RecordAutoPlayFragment_ViewBinding(final RecordAutoPlayFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if the id is absent from the
    // layout; castView does the same when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_record_autoplay_control, "field 'tvRecordAutoplayControl' and method 'onViewClicked'");
    target.tvRecordAutoplayControl = Utils.castView(view, R.id.tv_record_autoplay_control, "field 'tvRecordAutoplayControl'", TextView.class);
    tvRecordAutoplayControlView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one tap toggles the flag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_autoplay_control_land, "field 'tvRecordAutoplayControlLand' and method 'onViewClicked'");
    target.tvRecordAutoplayControlLand = Utils.castView(view, R.id.tv_record_autoplay_control_land, "field 'tvRecordAutoplayControlLand'", TextView.class);
    tvRecordAutoplayControlLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlt_record_autoplay = Utils.findRequiredViewAsType(source, R.id.rlt_record_autoplay, "field 'rlt_record_autoplay'", RelativeLayout.class);
    target.llt_record_autoplay_land = Utils.findRequiredViewAsType(source, R.id.llt_record_autoplay_land, "field 'llt_record_autoplay_land'", LinearLayout.class);
    // The frame has no fragment field; it is looked up only to receive clicks and is held here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.flt_record_autoplay, "method 'onViewClicked'");
    fltRecordAutoplayView = view;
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
    RecordAutoPlayFragment target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment's view fields are null, so fragment code touching them later would
    // fail.
    target.tvRecordAutoplayControl = null;
    target.tvRecordAutoplayControlLand = null;
    target.rlt_record_autoplay = null;
    target.llt_record_autoplay_land = null;

    tvRecordAutoplayControlView.setOnClickListener(null);
    tvRecordAutoplayControlView = null;
    tvRecordAutoplayControlLandView.setOnClickListener(null);
    tvRecordAutoplayControlLandView = null;
    fltRecordAutoplayView.setOnClickListener(null);
    fltRecordAutoplayView = null;
  }
}
