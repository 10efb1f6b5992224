/*
 * Runs a fixed setup for presenter-driven activities and reverses it on destroy. The subclass must
 * inject in initInject, because mPresenter is attached only if injection filled it. It must also
 * set the content view in loadViewLayout, because ButterKnife binds right afterwards. onDestroy
 * detaches the presenter and unbinds views before the platform teardown, and showToast serves
 * BaseView messages through ToastUtils.
 */
package com.mirenor.librarys.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.base.utils.ToastUtils;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <p>文件描述：Activity基类：注入 → 绑定Presenter → 布局 → 绑定控件 → initView → initData → rxbus<p>
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    @Inject
    protected P mPresenter;
    @Inject
    protected ImageLoader imageLoader;

    protected Activity mContext;

    private Unbinder mUnbinder;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initInject();
        // A null presenter, as in a subclass that injects nothing, skips both attach and detach
        // instead of failing.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        loadViewLayout();
        // The unbinder is kept so onDestroy can release the bound view references.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData();
        rxbus();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Dagger注入
     */
    protected abstract void initInject();

    /**
     * 设置布局
     */
    protected abstract void loadViewLayout();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 注册RxBus事件
     */
    protected abstract void rxbus();

    protected Context getActivityContext() {
        return this;
    }
}
