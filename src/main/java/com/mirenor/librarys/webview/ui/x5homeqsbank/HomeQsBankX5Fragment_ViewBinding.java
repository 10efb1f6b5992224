/*
 * Binds HomeQsBankX5Fragment's top bar title and empty-page views from the given root. Plain
 * fields are looked up and cast. The empty-page container and the back view also get debounced
 * listeners that call onViewClicked. Those two views are kept here so unbind can remove their
 * listeners after it nulls the fragment's fields.
 */
package com.mirenor.librarys.webview.ui.x5homeqsbank;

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

/**
 * Binds the fragment's views by id and routes two clicks to onViewClicked; unbind releases them
 * and may run only once per binding.
 */
public class HomeQsBankX5Fragment_ViewBinding implements Unbinder {
  private HomeQsBankX5Fragment target;

  /**
   * Kept so unbind can remove the listener even though the fragment's own field is nulled first.
   */
  private View baseEmptyRvView;

  /**
   * This binding's only reference to the back view, since the fragment has no field for it.
   */
  private View topBarRvBackView;

  @UiThread
  public HomeQsBankX5Fragment_ViewBinding(final HomeQsBankX5Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every id bound here.
    target.topBarTvTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_title, "field 'topBarTvTitle'", TextView.class);
    // The empty view is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.base_empty_rv, "field 'baseEmptyRootRv' and method 'onViewClicked'");
    target.baseEmptyRootRv = Utils.castView(view, R.id.base_empty_rv, "field 'baseEmptyRootRv'", RelativeLayout.class);
    baseEmptyRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.baseEmptyIv = Utils.findRequiredViewAsType(source, R.id.base_empty_iv, "field 'baseEmptyIv'", ImageView.class);
    target.baseEmptyTvTitle = Utils.findRequiredViewAsType(source, R.id.base_empty_tv_title, "field 'baseEmptyTvTitle'", TextView.class);
    target.baseEmptyTvIntroduce = Utils.findRequiredViewAsType(source, R.id.base_empty_tv_introduce, "field 'baseEmptyTvIntroduce'", TextView.class);
    // The back view is bound only for its click handler and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.top_bar_rv_back, "method 'onViewClicked'");
    topBarRvBackView = view;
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
    HomeQsBankX5Fragment target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of running the clearing
    // steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarTvTitle = null;
    target.baseEmptyRootRv = null;
    target.baseEmptyIv = null;
    target.baseEmptyTvTitle = null;
    target.baseEmptyTvIntroduce = null;

    // The anonymous listeners hold the fragment, so removing them lets the views outlive the
    // binding without keeping it.
    baseEmptyRvView.setOnClickListener(null);
    baseEmptyRvView = null;
    topBarRvBackView.setOnClickListener(null);
    topBarRvBackView = null;
  }
}
