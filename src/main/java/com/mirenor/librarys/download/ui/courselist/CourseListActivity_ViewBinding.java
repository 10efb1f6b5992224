/*
 * Looks up each view the activity uses by id, casts it to the field's type and stores it. It also
 * attaches click listeners that forward to onBack, onTopBarRightClick, onSelectAll and onDelete.
 * The four clickable views are kept here so that unbind can detach their listeners. unbind clears
 * the activity's view fields and this binding's own references, and it can run only once. Every
 * lookup is required, so a missing id or a view of the wrong type fails during binding, with the
 * quoted description naming the field or method.
 */
package com.mirenor.librarys.download.ui.courselist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.indicator.view.viewpager.SViewPager;

public class CourseListActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private CourseListActivity target;

  private View topBarRvBackView;

  private View topBarTvRightView;

  private View tvCourseEditAllView;

  private View tvCourseEditDeleteView;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    target.topBarIvBack = Utils.findRequiredViewAsType(source, R.id.top_bar_iv_back, "field 'topBarIvBack'", ImageView.class);
    target.topBarTvBack = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_back, "field 'topBarTvBack'", TextView.class);
    // The view is found as a plain View first, so it can be stored for unbind, cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.top_bar_rv_back, "field 'topBarRvBack' and method 'onBack'");
    target.topBarRvBack = Utils.castView(view, R.id.top_bar_rv_back, "field 'topBarRvBack'", RelativeLayout.class);
    topBarRvBackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, so a quick double tap does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    target.topBarTvTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_title, "field 'topBarTvTitle'", TextView.class);
    target.topBarRootRv = Utils.findRequiredViewAsType(source, R.id.top_bar_root_rv, "field 'topBarRootRv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.top_bar_tv_right, "field 'topBarTvRight' and method 'onTopBarRightClick'");
    target.topBarTvRight = Utils.castView(view, R.id.top_bar_tv_right, "field 'topBarTvRight'", TextView.class);
    topBarTvRightView = view;
    // Debounced for the same reason; a double tap here would toggle edit mode on and straight back
    // off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopBarRightClick();
      }
    });
    target.rvCourseHorizonList = Utils.findRequiredViewAsType(source, R.id.rv_course_horizon_list, "field 'rvCourseHorizonList'", RecyclerView.class);
    target.vpDetail = Utils.findRequiredViewAsType(source, R.id.vp_detail, "field 'vpDetail'", SViewPager.class);
    target.tvCourseFreeSpace = Utils.findRequiredViewAsType(source, R.id.tv_course_free_space, "field 'tvCourseFreeSpace'", TextView.class);
    target.llCourseEdit = Utils.findRequiredViewAsType(source, R.id.ll_course_edit, "field 'llCourseEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_edit_all, "field 'tvCourseEditAll' and method 'onSelectAll'");
    target.tvCourseEditAll = Utils.castView(view, R.id.tv_course_edit_all, "field 'tvCourseEditAll'", TextView.class);
    tvCourseEditAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_edit_delete, "field 'tvCourseEditDelete' and method 'onDelete'");
    target.tvCourseEditDelete = Utils.castView(view, R.id.tv_course_edit_delete, "field 'tvCourseEditDelete'", TextView.class);
    tvCourseEditDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references.
    target.topBarIvBack = null;
    target.topBarTvBack = null;
    target.topBarRvBack = null;
    target.topBarTvTitle = null;
    target.topBarRootRv = null;
    target.topBarTvRight = null;
    target.rvCourseHorizonList = null;
    target.vpDetail = null;
    target.tvCourseFreeSpace = null;
    target.llCourseEdit = null;
    target.tvCourseEditAll = null;
    target.tvCourseEditDelete = null;

    // The listeners capture the activity, so they are detached before the stored views are
    // dropped.
    topBarRvBackView.setOnClickListener(null);
    topBarRvBackView = null;
    topBarTvRightView.setOnClickListener(null);
    topBarTvRightView = null;
    tvCourseEditAllView.setOnClickListener(null);
    tvCourseEditAllView = null;
    tvCourseEditDeleteView.setOnClickListener(null);
    tvCourseEditDeleteView = null;
  }
}
