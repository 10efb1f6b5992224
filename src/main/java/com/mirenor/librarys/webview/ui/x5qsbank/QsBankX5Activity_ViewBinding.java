/*
 * Connects a QsBankX5Activity to its layout: each bound view is found by id under a root view and
 * written into the activity's fields, and four of the views get click listeners that call the
 * activity's onViewClicked with the clicked view. The one-argument constructor uses the window's
 * decor view as that root. unbind reverses this by clearing the fields and detaching the
 * listeners. It may run only once per binding, because it clears target first and throws when
 * target is already null.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class QsBankX5Activity_ViewBinding implements Unbinder {
  private QsBankX5Activity target;

  /**
   * Each of the four clickable views is kept so unbind can remove its listener; base_empty_rv has
   * no activity field, so this is its only reference.
   */
  private View topBarRvBackView;

  private View topBarIvRightView;

  private View qsBankVtransparentView;

  private View baseEmptyRvView;

  @UiThread
  public QsBankX5Activity_ViewBinding(QsBankX5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QsBankX5Activity_ViewBinding(final QsBankX5Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class, so a layout missing any of these ids fails here instead of leaving a null field.
    target.topBarRootRv = Utils.findRequiredViewAsType(source, R.id.top_bar_root_rv, "field 'topBarRootRv'", RelativeLayout.class);
    target.baseEmptyIv = Utils.findRequiredViewAsType(source, R.id.base_empty_iv, "field 'baseEmptyIv'", ImageView.class);
    target.baseEmptyTvTitle = Utils.findRequiredViewAsType(source, R.id.base_empty_tv_title, "field 'baseEmptyTvTitle'", TextView.class);
    target.baseEmptyTvIntroduce = Utils.findRequiredViewAsType(source, R.id.base_empty_tv_introduce, "field 'baseEmptyTvIntroduce'", TextView.class);
    target.baseEmptyRootRv = Utils.findRequiredViewAsType(source, R.id.base_empty_root_rv, "field 'baseEmptyRootRv'", RelativeLayout.class);
    // Views that also take clicks are first found without a type, so the same View can be cast
    // into the field, saved for unbind and given a listener; the description names both uses in
    // any error it throws.
    view = Utils.findRequiredView(source, R.id.top_bar_rv_back, "field 'topBarRvBack' and method 'onViewClicked'");
    target.topBarRvBack = Utils.castView(view, R.id.top_bar_rv_back, "field 'topBarRvBack'", RelativeLayout.class);
    topBarRvBackView = view;
    // The debouncing listener forwards each accepted click to doClick, so onViewClicked receives
    // the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBarTvTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_title, "field 'topBarTvTitle'", TextView.class);
    target.topBarTvRight = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_right, "field 'topBarTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_bar_iv_right, "field 'topBarIvRight' and method 'onViewClicked'");
    target.topBarIvRight = Utils.castView(view, R.id.top_bar_iv_right, "field 'topBarIvRight'", ImageView.class);
    topBarIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qsBank_v_transparent, "field 'qsBankVtransparent' and method 'onViewClicked'");
    target.qsBankVtransparent = view;
    qsBankVtransparentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_empty_rv, "method 'onViewClicked'");
    baseEmptyRvView = view;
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
    QsBankX5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call hits the check above instead of
    // nulling fields a second time.
    this.target = null;

    target.topBarRootRv = null;
    target.baseEmptyIv = null;
    target.baseEmptyTvTitle = null;
    target.baseEmptyTvIntroduce = null;
    target.baseEmptyRootRv = null;
    target.topBarRvBack = null;
    target.topBarTvTitle = null;
    target.topBarTvRight = null;
    target.topBarIvRight = null;
    target.qsBankVtransparent = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    topBarRvBackView.setOnClickListener(null);
    topBarRvBackView = null;
    topBarIvRightView.setOnClickListener(null);
    topBarIvRightView = null;
    qsBankVtransparentView.setOnClickListener(null);
    qsBankVtransparentView = null;
    baseEmptyRvView.setOnClickListener(null);
    baseEmptyRvView = null;
  }
}
