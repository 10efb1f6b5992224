/*
 * Finds the coupon list and the cancel view by id on the dialog, assigns them to its fields, and
 * routes cancel clicks to onViewClicked. The cancel view is also kept in its own field so that
 * unbind can remove its listener after the dialog's field is cleared.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class CouponsDialog_ViewBinding implements Unbinder {
  private CouponsDialog target;

  private View cencelView;

  @UiThread
  public CouponsDialog_ViewBinding(CouponsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsDialog_ViewBinding(final CouponsDialog target, View source) {
    this.target = target;

    View view;
    target.rvDialogCoupons = Utils.findRequiredViewAsType(source, R.id.rv_dialogCoupons, "field 'rvDialogCoupons'", RecyclerView.class);
    // The view is looked up once and then cast, and the error message names both the field and the
    // method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.couponsDialog_tv_cencel, "field 'couponsDialogTvCencel' and method 'onViewClicked'");
    target.couponsDialogTvCencel = Utils.castView(view, R.id.couponsDialog_tv_cencel, "field 'couponsDialogTvCencel'", TextView.class);
    cencelView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one is
    // handled, so a fast double tap dismisses only once.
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
    CouponsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialogCoupons = null;
    target.couponsDialogTvCencel = null;

    // Removing the listener stops the view from keeping a reference back to the dialog.
    cencelView.setOnClickListener(null);
    cencelView = null;
  }
}
