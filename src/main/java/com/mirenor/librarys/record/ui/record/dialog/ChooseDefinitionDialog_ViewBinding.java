/*
 * Binds the dialog's single RecyclerView field and clears it again. The one-argument constructor
 * looks the view up in the window's decor view.
 */
package com.mirenor.librarys.record.ui.record.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class ChooseDefinitionDialog_ViewBinding implements Unbinder {
  private ChooseDefinitionDialog target;

  @UiThread
  public ChooseDefinitionDialog_ViewBinding(ChooseDefinitionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDefinitionDialog_ViewBinding(ChooseDefinitionDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, so the content view must be
    // set before binding.
    target.dialogDefinitionRcv = Utils.findRequiredViewAsType(source, R.id.rv_dialog_definition, "field 'dialogDefinitionRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDefinitionDialog target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogDefinitionRcv = null;
  }
}
