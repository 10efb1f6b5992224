/*
 * ButterKnife binding for VideoListFragment: it fills rvContent from rv_content in the source view
 * and nulls it on unbind.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

/**
 * Binds the list of the fragment's layout; the view is required and binding fails if it is
 * missing.
 */
public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, raises an error that names the field rvContent.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding stops referencing the fragment before its field
    // is reset.
    this.target = null;

    target.rvContent = null;
  }
}
