/*
 * Connects a DefinitionFragment to its inflated layout. The constructor looks up the grid and root
 * views by id, throwing if either is absent, and sends root clicks to onViewClicked. unbind clears
 * both.
 */
package com.mirenor.librarys.record.ui.record.definitionfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class DefinitionFragment_ViewBinding implements Unbinder {
  private DefinitionFragment target;

  private View view44b8;

  @UiThread
  public DefinitionFragment_ViewBinding(final DefinitionFragment target, View source) {
    this.target = target;

    View view;
    target.recordDefinitionRcv = Utils.findRequiredViewAsType(source, R.id.rv_record_definition, "field 'recordDefinitionRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.record_definition_root, "method 'onViewClicked'");
    view44b8 = view;
    // The debouncing listener ignores further clicks until the re-enable it posts to the main
    // thread runs.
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
    DefinitionFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordDefinitionRcv = null;

    // Dropping the listener and the view reference stops this binding from keeping the fragment's
    // views reachable.
    view44b8.setOnClickListener(null);
    view44b8 = null;
  }
}
