/*
 * Looks up the dialog's three view fields by id, either in a given view or in the window's decor
 * view, and sets them back to null on unbind. Each lookup throws if the id is missing or the view
 * has the wrong type, so the content view must be set first. unbind may be called only once, and
 * afterwards any use of the dialog's fields fails on null.
 */
package com.mirenor.librarys.record.ui.record.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

public class RecordAddDownLoadTipsDialog_ViewBinding implements Unbinder {
  private RecordAddDownLoadTipsDialog target;

  @UiThread
  public RecordAddDownLoadTipsDialog_ViewBinding(RecordAddDownLoadTipsDialog target) {
    // The decor view is the root of the dialog window, so it holds the content set in
    // loadViewLayout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAddDownLoadTipsDialog_ViewBinding(RecordAddDownLoadTipsDialog target, View source) {
    this.target = target;

    target.dialogTvAddDownloadContext = Utils.findRequiredViewAsType(source, R.id.tv_record_dialog_adddownload_context, "field 'dialogTvAddDownloadContext'", TextView.class);
    target.dialogLlAdddownload = Utils.findRequiredViewAsType(source, R.id.ll_record_dialog_adddownload, "field 'dialogLlAdddownload'", LinearLayout.class);
    target.dialogTvAdddownloadRepeat = Utils.findRequiredViewAsType(source, R.id.tv_record_dialog_adddownload_repeat, "field 'dialogTvAdddownloadRepeat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAddDownLoadTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTvAddDownloadContext = null;
    target.dialogLlAdddownload = null;
    target.dialogTvAdddownloadRepeat = null;
  }
}
