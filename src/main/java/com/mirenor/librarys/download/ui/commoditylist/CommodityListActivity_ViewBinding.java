/*
 * Binds the activity's views by id, wires the back container to onBack, and clears all of it in
 * unbind. The two-argument constructor does the work, and the one-argument form searches under the
 * window's decor view. Each lookup fails at once when a required view is missing or has the wrong
 * type, with a message naming the field.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

/**
 * Description : 课件列表
 */
public class CommodityListActivity_ViewBinding implements Unbinder {
  private CommodityListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back container.
   */
  private View view7f0b0335;

  @UiThread
  public CommodityListActivity_ViewBinding(CommodityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityListActivity_ViewBinding(final CommodityListActivity target, View source) {
    this.target = target;

    target.topBarIvBack = Utils.findRequiredViewAsType(source, R.id.top_bar_iv_back, "field 'topBarIvBack'", ImageView.class);
    target.topBarTvBack = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_back, "field 'topBarTvBack'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so its error message names both the
    // field and onBack.
    view = Utils.findRequiredView(source, R.id.top_bar_rv_back, "field 'topBarRvBack' and method 'onBack'");
    target.topBarRvBack = Utils.castView(view, R.id.top_bar_rv_back, "field 'topBarRvBack'", RelativeLayout.class);
    view7f0b0335 = view;
    // The debouncing listener drops clicks that arrive too close together, so rapid taps do not
    // call onBack repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    target.topBarTvTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_tv_title, "field 'topBarTvTitle'", TextView.class);
    target.topBarRootRv = Utils.findRequiredViewAsType(source, R.id.top_bar_root_rv, "field 'topBarRootRv'", RelativeLayout.class);
    target.tvDownloadSizeInStorage = Utils.findRequiredViewAsType(source, R.id.tv_download_size_in_storage, "field 'tvDownloadSizeInStorage'", TextView.class);
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityListActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBarIvBack = null;
    target.topBarTvBack = null;
    target.topBarRvBack = null;
    target.topBarTvTitle = null;
    target.topBarRootRv = null;
    target.tvDownloadSizeInStorage = null;
    target.rvDownload = null;

    // Removing the listener also drops the anonymous class's hold on the activity.
    view7f0b0335.setOnClickListener(null);
    view7f0b0335 = null;
  }
}
