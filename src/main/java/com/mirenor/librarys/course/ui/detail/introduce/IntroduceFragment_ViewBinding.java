/*
 * Binds the fragment's RecyclerView field to the view with id rcv_course_introduce and clears it
 * again on unbind, so the fragment holds no view reference after teardown.
 */
package com.mirenor.librarys.course.ui.detail.introduce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
  private IntroduceFragment target;

  @UiThread
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.rcvCourseIntroduce = Utils.findRequiredViewAsType(source, R.id.rcv_course_introduce, "field 'rcvCourseIntroduce'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    // unbind may run only once; a second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvCourseIntroduce = null;
  }
}
