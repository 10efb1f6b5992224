/*
 * Binds VedioNoteFragment's views from the given root. The list is looked up and cast. The back
 * and add text views are each looked up once, stored on the fragment and also kept here, and both
 * send their debounced clicks to the same onViewClicked, which has to tell them apart by the view
 * it receives. unbind nulls the fragment fields, removes both listeners and may run only once.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

/**
 * ButterKnife binding for VedioNoteFragment: sets the list and the two bottom buttons, which send
 * their clicks to onViewClicked; unbind clears them.
 */
public class VedioNoteFragment_ViewBinding implements Unbinder {
  private VedioNoteFragment target;

  /**
   * Kept apart from the fragment field so unbind can still remove the listener after that field is
   * nulled.
   */
  private View tvVedionoteBackView;

  private View tvVedionoteAddView;

  @UiThread
  public VedioNoteFragment_ViewBinding(final VedioNoteFragment target, View source) {
    this.target = target;

    View view;
    target.rvVedioNote = Utils.findRequiredViewAsType(source, R.id.rv_vedionote, "field 'rvVedioNote'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_vedionote_back, "field 'tvVedioNoteBack' and method 'onViewClicked'");
    target.tvVedioNoteBack = Utils.castView(view, R.id.tv_vedionote_back, "field 'tvVedioNoteBack'", TextView.class);
    tvVedionoteBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vedionote_add, "field 'tvVedioNoteAdd' and method 'onViewClicked'");
    target.tvVedioNoteAdd = Utils.castView(view, R.id.tv_vedionote_add, "field 'tvVedioNoteAdd'", TextView.class);
    tvVedionoteAddView = view;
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
    VedioNoteFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVedioNote = null;
    target.tvVedioNoteBack = null;
    target.tvVedioNoteAdd = null;

    // The listeners capture target, so removing them keeps a view that outlives the binding from
    // holding the fragment.
    tvVedionoteBackView.setOnClickListener(null);
    tvVedionoteBackView = null;
    tvVedionoteAddView.setOnClickListener(null);
    tvVedionoteAddView = null;
  }
}
