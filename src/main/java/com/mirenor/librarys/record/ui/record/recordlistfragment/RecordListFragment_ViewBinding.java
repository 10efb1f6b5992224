/*
 * Binds the fragment's RecyclerView field to the view with id rv_record_detaillist in the given
 * root view, and unbind clears that field.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class RecordListFragment_ViewBinding implements Unbinder {
  private RecordListFragment target;

  @UiThread
  public RecordListFragment_ViewBinding(RecordListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a RecyclerView.
    target.recordDetailRcv = Utils.findRequiredViewAsType(source, R.id.rv_record_detaillist, "field 'recordDetailRcv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordDetailRcv = null;
  }
}
