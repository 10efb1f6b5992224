/*
 * A centred tips dialog whose layout switches on a flag given at construction. When hasAdd is true
 * it shows the repeat notice and hides the add-download block; when it is false it does the
 * reverse. The only interaction is the underlined context text, which passes clicks to the
 * caller's listener; the dialog does not dismiss itself.
 */
package com.mirenor.librarys.record.ui.record.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseCenterDialog;

public class RecordAddDownLoadTipsDialog extends BaseCenterDialog {

    @BindView(R2.id.tv_record_dialog_adddownload_context)
    TextView dialogTvAddDownloadContext;
    @BindView(R2.id.ll_record_dialog_adddownload)
    LinearLayout dialogLlAdddownload;
    @BindView(R2.id.tv_record_dialog_adddownload_repeat)
    TextView dialogTvAdddownloadRepeat;

    private boolean hasAdd;
    private View.OnClickListener onClickListener;

    public RecordAddDownLoadTipsDialog(Context context, boolean hasAdd, View.OnClickListener onClickListener) {
        super(context, true);
        this.hasAdd = hasAdd;
        this.onClickListener = onClickListener;
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.record_dlg_add_download);
    }

    @Override
    protected void initView() {
        // setFlags replaces every paint flag with only the underline flag; it does not add the
        // underline to the existing flags.
        dialogTvAddDownloadContext.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Exactly one of the two views is visible, and GONE also removes the hidden one from
        // layout space.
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
        // The caller's listener receives this text view as its argument.
        dialogTvAddDownloadContext.setOnClickListener(onClickListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void show() {
        super.show();
    }

}
