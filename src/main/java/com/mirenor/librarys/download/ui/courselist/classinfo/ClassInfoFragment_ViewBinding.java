/*
 * Binds the fragment's tab bar and pager fields to views in the inflated layout, and clears them
 * again in unbind.
 */
package com.mirenor.librarys.download.ui.courselist.classinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.indicator.view.viewpager.SViewPager;

public class ClassInfoFragment_ViewBinding implements Unbinder {
  private ClassInfoFragment target;

  @UiThread
  public ClassInfoFragment_ViewBinding(ClassInfoFragment target, View source) {
    this.target = target;

    // Both lookups throw if the view is missing or of the wrong type, naming the field in the
    // message.
    target.tabClassInfoType = Utils.findRequiredViewAsType(source, R.id.tab_class_info_type, "field 'tabClassInfoType'", TabLayout.class);
    target.vpClassInfo = Utils.findRequiredViewAsType(source, R.id.vp_class_info, "field 'vpClassInfo'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInfoFragment target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabClassInfoType = null;
    target.vpClassInfo = null;
  }
}
