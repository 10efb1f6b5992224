/*
 * Defers initData until the fragment is both resumed and not hidden for the first time: onResume
 * and onHiddenChanged each check the other's condition, so whichever comes last triggers the
 * single load, and onViewReady re-arms it.
 */
package com.mirenor.librarys.base.base;

/**
 * <p>文件描述：懒加载Fragment基类，第一次对用户可见(onResume或显示)时才调用initData<p>
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean isDataLoaded;

    @Override
    void onViewReady() {
        isDataLoaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDataLoaded && !isHidden()) {
            isDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isDataLoaded && !hidden && isResumed()) {
            isDataLoaded = true;
            initData();
        }
    }
}
