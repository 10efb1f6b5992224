/*
 * A centered dialog that places a LoadingView, with custom text or the default, in the middle of
 * its container. initView creates the LoadingView, and show and dismiss toggle its visibility
 * before handing off to the base dialog. setLoadingText changes the text on that view and needs
 * initView to have run first.
 */
package com.mirenor.librarys.base.ui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseCenterDialog;
import com.mirenor.librarys.base.ui.view.LoadingView;

/**
 * @description 加载弹窗
 */

public class LoadingDialog extends BaseCenterDialog {

    @BindView(R2.id.dialog_loading_rv)
    RelativeLayout dialogLoadingRv;
    private String loadingText;
    private LoadingView loadingView;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, String text) {
        super(context);
        this.loadingText = text;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_loading);
    }

    @Override
    protected void initView() {

        // Null or empty text falls back to the LoadingView constructor that takes no text.
        if (!TextUtils.isEmpty(loadingText)) {
            loadingView = new LoadingView(mContext, loadingText);
        } else {
            loadingView = new LoadingView(mContext);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLoadingRv.addView(loadingView, layoutParams);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void show() {

        // The null check covers a call to show before initView has created the view.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        super.show();
    }

    @Override
    public void dismiss() {

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        super.dismiss();
    }

    public void setLoadingText(String text) {

        if (!TextUtils.isEmpty(text)) {
            // Unlike show and dismiss, this has no null check, so a call before initView throws
            // NullPointerException; empty text is ignored.
            loadingView.setLoadingText(text);
        }
    }
}
