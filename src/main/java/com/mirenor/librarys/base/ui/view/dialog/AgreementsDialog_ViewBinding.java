/*
 * Assigns the dialog's public view fields from views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the dialog window's decor view, and the
 * two-argument one searches any root it is given. Every lookup is required, so a layout missing
 * one of these ids makes construction throw instead of leaving a field null.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class AgreementsDialog_ViewBinding implements Unbinder {
  private AgreementsDialog target;

  @UiThread
  public AgreementsDialog_ViewBinding(AgreementsDialog target) {
    // The ids are found here only if the content layout has already been set on the dialog's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementsDialog_ViewBinding(AgreementsDialog target, View source) {
    this.target = target;

    target.sampleDialogRvParent = Utils.findRequiredViewAsType(source, R.id.sampleDialog_rv_parent, "field 'sampleDialogRvParent'", RelativeLayout.class);
    target.sampleDialogTvTip = Utils.findRequiredViewAsType(source, R.id.sampleDialog_tv_tip, "field 'sampleDialogTvTip'", TextView.class);
    target.sampleDialogTvContent = Utils.findRequiredViewAsType(source, R.id.sampleDialog_tv_content, "field 'sampleDialogTvContent'", TextView.class);
    target.sampleDialogOtherContent = Utils.findRequiredViewAsType(source, R.id.sampleDialog_other_content, "field 'sampleDialogOtherContent'", TextView.class);
    target.sampleDialogTvLeft = Utils.findRequiredViewAsType(source, R.id.sampleDialog_tv_left, "field 'sampleDialogTvLeft'", TextView.class);
    target.sampleDialogTvRight = Utils.findRequiredViewAsType(source, R.id.sampleDialog_tv_right, "field 'sampleDialogTvRight'", TextView.class);
    // The divider is bound as a plain View, so no type is checked.
    target.sampleDialogViewFengexian = Utils.findRequiredView(source, R.id.sampleDialog_view_fengexian, "field 'sampleDialogViewFengexian'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementsDialog target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the dialog's null-checked setters become no-ops.
    target.sampleDialogRvParent = null;
    target.sampleDialogTvTip = null;
    target.sampleDialogTvContent = null;
    target.sampleDialogOtherContent = null;
    target.sampleDialogTvLeft = null;
    target.sampleDialogTvRight = null;
    target.sampleDialogViewFengexian = null;
  }
}
