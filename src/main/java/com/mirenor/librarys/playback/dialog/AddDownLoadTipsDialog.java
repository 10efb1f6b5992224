/*
 * Shows a centered dialog about adding a download: the constructor stores a flag and a click
 * listener, the layout comes from playback_dlg_add_download, and the view setup step uses the flag
 * to choose which of two views is visible. The only listener attached is on the underlined content
 * text, so the caller handles all clicks.
 */
package com.mirenor.librarys.playback.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseCenterDialog;

/**
 * @Description: 添加下载提示dialog
 */

public class AddDownLoadTipsDialog extends BaseCenterDialog {

    private View.OnClickListener onClickListener;
    @BindView(R2.id.tv_adddownload_dialog_context)
    TextView dialogTvAddDownloadContext;
    @BindView(R2.id.ll_adddownload_dialog_des)
    LinearLayout dialogLlAdddownload;
    @BindView(R2.id.tv_adddownload_dialog_repeat)
    TextView dialogTvAdddownloadRepeat;

    /**
     * When true the repeat text is shown and the description row hidden, and when false the
     * reverse, so exactly one of the two is visible.
     */
    private boolean hasAdd;

    public AddDownLoadTipsDialog(Context context, boolean hasAdd, View.OnClickListener onClickListener) {
        super(context, true);
        this.hasAdd = hasAdd;
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.playback_dlg_add_download);
    }


    @Override
    protected void initView() {
        // setFlags replaces the paint's whole flag set with the underline flag instead of adding
        // to it.
        dialogTvAddDownloadContext.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (hasAdd) {
            dialogLlAdddownload.setVisibility(View.GONE);
            dialogTvAdddownloadRepeat.setVisibility(View.VISIBLE);
        } else {
            dialogLlAdddownload.setVisibility(View.VISIBLE);
            dialogTvAdddownloadRepeat.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        dialogTvAddDownloadContext.setOnClickListener(onClickListener);
    }


    @Override
    public void show() {
        super.show();
    }
}
