/*
 * Presenter contract: bind a view, release it, and handle login-state changes.
 */
package com.mirenor.librarys.base.base;

public interface BasePresenter< T extends BaseView> {
    /**
     * [绑定View]
     */
    public void attachView(T view);

    /**
     * [解绑View]
     */
    public void detachView();

    public void loginStateManage();


}
