/*
 * Sets up a dialog docked to the bottom of the screen, then hands over to the subclass hooks. The
 * no-title feature is requested before loadViewLayout because Android accepts window features only
 * before content is added. ButterKnife binds once that content exists. The window gets a
 * transparent background, full width and wrapped height.
 */
package com.mirenor.librarys.base.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

/**
 * <p>文件描述：底部显示的Dialog基类：布局 → 绑定控件 → initView → initData → initEvent<p>
 */
public abstract class BaseBottomDialog extends Dialog {

    protected Context mContext;

    public BaseBottomDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadViewLayout();
        ButterKnife.bind(this);
        Window window = getWindow();
        // Without a window the styling is skipped, but the hooks still run.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
        initData();
        initEvent();
    }

    protected abstract void loadViewLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();
}
