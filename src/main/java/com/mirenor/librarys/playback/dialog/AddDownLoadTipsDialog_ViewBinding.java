/*
 * Fills the dialog's three view fields by looking up their ids under a root view, and clears them
 * again on unbind. It holds a reference to the dialog only between those two calls.
 */
package com.mirenor.librarys.playback.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirenor.librarys.base.R;

/**
 * @Description: 添加下载提示dialog
 */

public class AddDownLoadTipsDialog_ViewBinding implements Unbinder {
    private AddDownLoadTipsDialog target;

    @UiThread
    public AddDownLoadTipsDialog_ViewBinding(AddDownLoadTipsDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the window and its content
        // view must already exist when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDownLoadTipsDialog_ViewBinding(AddDownLoadTipsDialog target, View source) {
        this.target = target;

        target.dialogTvAddDownloadContext = Utils.findRequiredViewAsType(source, R.id.tv_adddownload_dialog_context, "field 'dialogTvAddDownloadContext'", TextView.class);
        target.dialogLlAdddownload = Utils.findRequiredViewAsType(source, R.id.ll_adddownload_dialog_des, "field 'dialogLlAdddownload'", LinearLayout.class);
        target.dialogTvAdddownloadRepeat = Utils.findRequiredViewAsType(source, R.id.tv_adddownload_dialog_repeat, "field 'dialogTvAdddownloadRepeat'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDownLoadTipsDialog target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogTvAddDownloadContext = null;
        target.dialogLlAdddownload = null;
        target.dialogTvAdddownloadRepeat = null;
    }
}
