/*
 * Binds SignWebActivity's annotated fields to views found under a source view and wires the back
 * and success-panel buttons to onBackClick and onViewClick; unbind reverses every step. The
 * one-argument constructor searches the window's decor view, so the layout must already be set. A
 * required view that is missing makes the lookup throw, using the description string to name the
 * field and method.
 */
package com.mirenor.librarys.webview.ui.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;

public class SignWebActivity_ViewBinding implements Unbinder {
  private SignWebActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View topBarBackView;

  private View tvSignSuccessPreviewView;

  private View tvSignSuccessStudyView;

  private View tvSignSuccessNextView;

  @UiThread
  public SignWebActivity_ViewBinding(SignWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignWebActivity_ViewBinding(final SignWebActivity target, View source) {
    this.target = target;

    View view;
    target.rvTopBar = Utils.findRequiredViewAsType(source, R.id.bar_sign_contract_bar, "field 'rvTopBar'", RelativeLayout.class);
    // One view serves both the field and the click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.top_bar_rv_back, "field 'rvTopBarBack' and method 'onBackClick'");
    target.rvTopBarBack = Utils.castView(view, R.id.top_bar_rv_back, "field 'rvTopBarBack'", RelativeLayout.class);
    topBarBackView = view;
    // A debouncing listener drops a rapid second tap, so a double tap does not finish or advance
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_title, "field 'tvTopBarTitle'", TextView.class);
    target.errorOrNull = Utils.findRequiredViewAsType(source, R.id.error_or_null, "field 'errorOrNull'", EmptyOrErrorView.class);
    target.flSignContractContent = Utils.findRequiredViewAsType(source, R.id.fl_sign_contract_content, "field 'flSignContractContent'", FrameLayout.class);
    target.rlSignSuccess = Utils.findRequiredViewAsType(source, R.id.rl_sign_success, "field 'rlSignSuccess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_success_preview, "field 'tvSignSuccessPreview' and method 'onViewClick'");
    target.tvSignSuccessPreview = Utils.castView(view, R.id.tv_sign_success_preview, "field 'tvSignSuccessPreview'", TextView.class);
    tvSignSuccessPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_success_study, "field 'tvSignSuccessStudy' and method 'onViewClick'");
    target.tvSignSuccessStudy = Utils.castView(view, R.id.tv_sign_success_study, "field 'tvSignSuccessStudy'", TextView.class);
    tvSignSuccessStudyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_success_next, "field 'tvSignSuccessNext' and method 'onViewClick'");
    target.tvSignSuccessNext = Utils.castView(view, R.id.tv_sign_success_next, "field 'tvSignSuccessNext'", TextView.class);
    tvSignSuccessNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignWebActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopBar = null;
    target.rvTopBarBack = null;
    target.tvTopBarTitle = null;
    target.errorOrNull = null;
    target.flSignContractContent = null;
    target.rlSignSuccess = null;
    target.tvSignSuccessPreview = null;
    target.tvSignSuccessStudy = null;
    target.tvSignSuccessNext = null;

    // Clearing the listeners drops the views' references to the activity, which each listener
    // holds through target.
    topBarBackView.setOnClickListener(null);
    topBarBackView = null;
    tvSignSuccessPreviewView.setOnClickListener(null);
    tvSignSuccessPreviewView = null;
    tvSignSuccessStudyView.setOnClickListener(null);
    tvSignSuccessStudyView = null;
    tvSignSuccessNextView.setOnClickListener(null);
    tvSignSuccessNextView = null;
  }
}
