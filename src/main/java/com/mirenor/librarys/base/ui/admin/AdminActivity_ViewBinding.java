/*
 * Connects AdminActivity's annotated fields and its onViewClicked handler to the inflated views.
 * The constructor looks up each required view by id, assigns the typed fields, and attaches a
 * debouncing click listener that forwards to onViewClicked, and unbind reverses all of it.
 * Clickable views are also kept in their own fields so unbind can detach their listeners,
 * including back and confirm, which have no field on the activity.
 */
package com.mirenor.librarys.base.ui.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class AdminActivity_ViewBinding implements Unbinder {
  private AdminActivity target;

  private View developView;

  private View testView;

  private View preView;

  private View productionView;

  private View backView;

  private View okView;

  @UiThread
  public AdminActivity_ViewBinding(AdminActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminActivity_ViewBinding(final AdminActivity target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is absent from the layout, naming the field or
    // method in the message, so a missing view fails at bind time rather than later.
    target.topBarTvTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_title, "field 'topBarTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.admin_tv_develop, "field 'adminTvDevelop' and method 'onViewClicked'");
    target.adminTvDevelop = Utils.castView(view, R.id.admin_tv_develop, "field 'adminTvDevelop'", TextView.class);
    developView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of rapid
    // taps on an option or on confirm is handled as one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.admin_tv_test, "field 'adminTvTest' and method 'onViewClicked'");
    target.adminTvTest = Utils.castView(view, R.id.admin_tv_test, "field 'adminTvTest'", TextView.class);
    testView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.admin_tv_pre, "field 'adminTvPre' and method 'onViewClicked'");
    target.adminTvPre = Utils.castView(view, R.id.admin_tv_pre, "field 'adminTvPre'", TextView.class);
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.admin_tv_production, "field 'adminTvProduction' and method 'onViewClicked'");
    target.adminTvProduction = Utils.castView(view, R.id.admin_tv_production, "field 'adminTvProduction'", TextView.class);
    productionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adminEdtProduction = Utils.findRequiredViewAsType(source, R.id.admin_edt_production, "field 'adminEdtProduction'", EditText.class);
    // Back and confirm are bound only to the click handler, and their views are kept here so that
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.top_bar_rv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.admin_tv_ok, "method 'onViewClicked'");
    okView = view;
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
    AdminActivity target = this.target;
    // A second unbind fails fast instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarTvTitle = null;
    target.adminTvDevelop = null;
    target.adminTvTest = null;
    target.adminTvPre = null;
    target.adminTvProduction = null;
    target.adminEdtProduction = null;

    // Detaching listeners and nulling fields drops every reference from the views back to the
    // activity.
    developView.setOnClickListener(null);
    developView = null;
    testView.setOnClickListener(null);
    testView = null;
    preView.setOnClickListener(null);
    preView = null;
    productionView.setOnClickListener(null);
    productionView = null;
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
