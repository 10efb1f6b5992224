/*
 * Binds PlaybackMoreFragment's views from an inflated layout, routes four clickable rows to
 * onViewClicked, and undoes all of it in unbind. The download and speed rows are stored in
 * fragment fields and get listeners. The two TextViews are only stored, and the log-upload and
 * background-play rows only get listeners. The View fields keep each clickable row so that unbind
 * can detach its listener after the fragment's references are cleared.
 */
package com.mirenor.librarys.playback.ui.playback.morefragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class PlaybackMoreFragment_ViewBinding implements Unbinder {
  private PlaybackMoreFragment target;

  private View llMoreDownloadView;

  private View llMoreSpeedView;

  private View llMoreLogUploadView;

  private View llMoreBgPlayView;

  @UiThread
  public PlaybackMoreFragment_ViewBinding(final PlaybackMoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.ll_more_download, "field 'llMoreDownload' and method 'onViewClicked'");
    target.llMoreDownload = Utils.castView(view, R.id.ll_more_download, "field 'llMoreDownload'", LinearLayout.class);
    llMoreDownloadView = view;
    // After one click, DebouncingOnClickListener drops clicks on any debounced view until the main
    // thread has run the re-enable step posted after that first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_speed, "field 'llMoreSpeed' and method 'onViewClicked'");
    target.llMoreSpeed = Utils.castView(view, R.id.ll_more_speed, "field 'llMoreSpeed'", LinearLayout.class);
    llMoreSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPbmoreInterIcon = Utils.findRequiredViewAsType(source, R.id.tv_pbmore_inter_icon, "field 'tvPbmoreInterIcon'", TextView.class);
    target.tvPbmoreInter = Utils.findRequiredViewAsType(source, R.id.tv_pbmore_inter, "field 'tvPbmoreInter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_logupload, "method 'onViewClicked'");
    llMoreLogUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_bgplay, "method 'onViewClicked'");
    llMoreBgPlayView = view;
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
    PlaybackMoreFragment target = this.target;
    // Calling unbind twice throws IllegalStateException. The target is cleared first so that this
    // check catches repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMoreDownload = null;
    target.llMoreSpeed = null;
    target.tvPbmoreInterIcon = null;
    target.tvPbmoreInter = null;

    // The listeners are removed so that the row views no longer reference the fragment through
    // their click callbacks.
    llMoreDownloadView.setOnClickListener(null);
    llMoreDownloadView = null;
    llMoreSpeedView.setOnClickListener(null);
    llMoreSpeedView = null;
    llMoreLogUploadView.setOnClickListener(null);
    llMoreLogUploadView = null;
    llMoreBgPlayView.setOnClickListener(null);
    llMoreBgPlayView = null;
  }
}
