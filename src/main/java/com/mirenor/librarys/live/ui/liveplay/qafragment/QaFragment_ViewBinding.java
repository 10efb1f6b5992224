/*
 * Looks up the fragment's main list and empty view in the inflated layout and assigns them to its
 * fields, then clears them again on unbind.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;

public class QaFragment_ViewBinding implements Unbinder {
  private QaFragment target;

  @UiThread
  public QaFragment_ViewBinding(QaFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, so the layout must
    // contain both ids.
    target.rvLiveQa = Utils.findRequiredViewAsType(source, R.id.rv_liveqa, "field 'rvLiveQa'", RecyclerView.class);
    target.emptyViewLiveqa = Utils.findRequiredViewAsType(source, R.id.emptyView_liveqa, "field 'emptyViewLiveqa'", EmptyOrErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveQa = null;
    target.emptyViewLiveqa = null;
  }
}
