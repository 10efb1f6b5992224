/*
 * Finds the tab indicator and the view pager in the fragment's layout and stores them in its
 * fields; unbind() clears those fields again. findRequiredViewAsType throws if a view is missing
 * or has the wrong type, quoting the field name in the message.
 */
package com.mirenor.librarys.download.ui.courselist.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.indicator.view.indicator.Indicator;
import com.mirenor.librarys.base.ui.view.indicator.view.viewpager.SViewPager;

public class DetailFragment_ViewBinding implements Unbinder {
  private DetailFragment target;

  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    target.tabCourseType = Utils.findRequiredViewAsType(source, R.id.tab_course_type, "field 'tabCourseType'", Indicator.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // unbind may run only once, because the first call sets target to null and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCourseType = null;
    target.vpCourse = null;
  }
}
