/*
 * Runs a fixed setup for presenter-driven fragments each time the view is created and reverses it
 * when the view is destroyed. A fragment whose view is rebuilt is therefore injected, attached and
 * bound again. onAttach stores the host Activity, and onCreateView inflates getLayoutId.
 * onViewCreated injects, attaches the presenter, binds views, then calls initView, onViewReady and
 * rxbus. onViewReady loads data at once unless a subclass in this package overrides it.
 */
package com.mirenor.librarys.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mirenor.librarys.base.integration.imageloader.ImageLoader;
import com.mirenor.librarys.base.utils.ToastUtils;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <p>文件描述：Fragment基类：注入 → 绑定Presenter → 布局 → 绑定控件 → initView → initData → rxbus<p>
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    @Inject
    protected P mPresenter;
    @Inject
    protected ImageLoader imageLoader;

    protected Activity mContext;
    protected Activity mActivity;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
        mContext = mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        onViewReady();
        rxbus();
    }

    /**
     * 控件就绪后加载数据
     */
    void onViewReady() {
        initData();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // Detached with the view rather than the fragment, matching the re-attach that each
            // new view performs.
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    protected abstract void initInject();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void rxbus();
}
