/*
 * Connects SampleDialog's five view fields to views found by id under a source view, which
 * defaults to the dialog window's decor view, and nulls them again in unbind. Every lookup is
 * required, so a layout lacking any one id, sampleDialog_tv_tip included, fails while the binding
 * is built. sampleDialogViewFengexian is taken as a plain View with no type check. unbind works
 * once and throws IllegalStateException if it is called again.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class SampleDialog_ViewBinding implements Unbinder {
  private SampleDialog target;

  @UiThread
  public SampleDialog_ViewBinding(SampleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleDialog_ViewBinding(SampleDialog target, View source) {
    this.target = target;

    target.sampleDialogTvTip = Utils.findRequiredViewAsType(source, R.id.sampleDialog_tv_tip, "field 'sampleDialogTvTip'", TextView.class);
    target.sampleDialogTvContent = Utils.findRequiredViewAsType(source, R.id.sampleDialog_tv_content, "field 'sampleDialogTvContent'", TextView.class);
    target.sampleDialogTvLeft = Utils.findRequiredViewAsType(source, R.id.sampleDialog_tv_left, "field 'sampleDialogTvLeft'", TextView.class);
    target.sampleDialogTvRight = Utils.findRequiredViewAsType(source, R.id.sampleDialog_tv_right, "field 'sampleDialogTvRight'", TextView.class);
    target.sampleDialogViewFengexian = Utils.findRequiredView(source, R.id.sampleDialog_view_fengexian, "field 'sampleDialogViewFengexian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleDialogTvTip = null;
    target.sampleDialogTvContent = null;
    target.sampleDialogTvLeft = null;
    target.sampleDialogTvRight = null;
    target.sampleDialogViewFengexian = null;
  }
}
