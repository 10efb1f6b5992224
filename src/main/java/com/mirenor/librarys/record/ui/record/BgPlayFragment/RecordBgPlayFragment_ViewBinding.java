/*
 * Binds the fragment's views by resource id and routes clicks on the two toggle buttons and the
 * outer frame to onViewClicked. The constructor looks up each view, stores it on the fragment or
 * in a field here, and attaches debouncing listeners. unbind reverses that. A binding can be
 * unbound once, and a second call throws.
 */
package com.mirenor.librarys.record.ui.record.BgPlayFragment;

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

public class RecordBgPlayFragment_ViewBinding implements Unbinder {
  private RecordBgPlayFragment target;

  /**
   * These views are kept so unbind can detach their click listeners; the frame view has no field
   * on the fragment.
   */
  private View view2131296910;

  private View view2131296911;

  private View view2131296589;

  @UiThread
  public RecordBgPlayFragment_ViewBinding(final RecordBgPlayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and its message names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_record_bgplay_control, "field 'tvRecordBgplayControl' and method 'onViewClicked'");
    target.tvRecordBgplayControl = Utils.castView(view, R.id.tv_record_bgplay_control, "field 'tvRecordBgplayControl'", TextView.class);
    view2131296910 = view;
    // The debouncing listener passes a click on only when another was not just passed on, so rapid
    // repeated taps collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_bgplay_control_land, "field 'tvRecordBgplayControlLand' and method 'onViewClicked'");
    target.tvRecordBgplayControlLand = Utils.castView(view, R.id.tv_record_bgplay_control_land, "field 'tvRecordBgplayControlLand'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlt_record_bgplay = Utils.findRequiredViewAsType(source, R.id.rlt_record_bgplay, "field 'rlt_record_bgplay'", RelativeLayout.class);
    target.llt_record_bgplay_land = Utils.findRequiredViewAsType(source, R.id.llt_record_bgplay_land, "field 'llt_record_bgplay_land'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.flt_record_bgplay, "method 'onViewClicked'");
    view2131296589 = view;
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
    RecordBgPlayFragment target = this.target;
    // Clearing target first makes any second unbind throw here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordBgplayControl = null;
    target.tvRecordBgplayControlLand = null;
    target.rlt_record_bgplay = null;
    target.llt_record_bgplay_land = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the fragment.
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
