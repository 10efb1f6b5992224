/*
 * Binds the fragment's RecyclerView and sends clicks on the root layout to onViewClicked through a
 * debouncing listener. unbind may be called only once; it clears the field and detaches the click
 * listener so the view stops calling into the fragment.
 */
package com.mirenor.librarys.record.ui.record.multiplefragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class MultipleFragment_ViewBinding implements Unbinder {
  private MultipleFragment target;

  private View view2131427746;

  @UiThread
  public MultipleFragment_ViewBinding(final MultipleFragment target, View source) {
    this.target = target;

    View view;
    target.multipleRcv = Utils.findRequiredViewAsType(source, R.id.rv_record_multiple, "field 'multipleRcv'", RecyclerView.class);
    // The root view is kept so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ll_record_multiple_root, "method 'onViewClicked'");
    view2131427746 = view;
    // The debouncing listener drops clicks that come too soon after the one before.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleRcv = null;

    view2131427746.setOnClickListener(null);
    view2131427746 = null;
  }
}
