/*
 * Connects a RelatedCoursesFragment to its layout with Butterknife: the constructor finds the view
 * with id rv_correlation_course and stores it in the fragment's RecyclerView field, and unbind
 * clears that field and drops the fragment.
 */
package com.mirenor.librarys.course.ui.detail.relatedcourses;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class RelatedCoursesFragment_ViewBinding implements Unbinder {
  private RelatedCoursesFragment target;

  @UiThread
  public RelatedCoursesFragment_ViewBinding(RelatedCoursesFragment target, View source) {
    this.target = target;

    target.rvCorrelationCourse = Utils.findRequiredViewAsType(source, R.id.rv_correlation_course, "field 'rvCorrelationCourse'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedCoursesFragment target = this.target;
    // Unbinding twice throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCorrelationCourse = null;
  }
}
