/*
 * Sets up a dialog centred on the screen, then hands over to the subclass hooks. The no-title
 * feature is requested before loadViewLayout because Android accepts window features only before
 * content is added, and ButterKnife binds after that content exists. The window is made
 * transparent, full width with wrapped height, so the layout's own background shows.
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
 * <p>文件描述：居中显示的Dialog基类：布局 → 绑定控件 → initView → initData → initEvent<p>
 */
public abstract class BaseCenterDialog extends Dialog {

    protected Context mContext;

    public BaseCenterDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * @param cancelOnTouchOutside 点击对话框外部是否关闭
     */
    public BaseCenterDialog(@NonNull Context context, boolean cancelOnTouchOutside) {
        // Delegates to the one-argument constructor, so mContext is set before the outside-touch
        // flag.
        this(context);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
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
            window.setGravity(Gravity.CENTER);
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
