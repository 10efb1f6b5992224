/*
 * Base presenter that holds the bound view and an RxManage of subscriptions, and finishes an
 * Activity view when a login-state event reports a drop or a logout. attachView stores the view,
 * builds a new RxManage and registers the listener; detachView clears both. The logger arrives by
 * field injection.
 */
package com.mirenor.librarys.base.base;

import android.app.Activity;

import com.mirenor.librarys.base.bean.em.LoginStateEnum;
import com.mirenor.librarys.base.rxbus.RxManage;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.slf4j.Logger;

public abstract class BaseRxPresenterImpl<T extends BaseView> implements BasePresenter<T> {
    protected T mView;
    protected RxManage rxManage;

    @Inject
    Logger logger;

    @Override
    public void attachView(T view) {
        this.mView = view;
        logger.debug("{}\t{}\t{}", "BaseRxPresenterImpl", "attachView", mView.getClass().getName() + "");
        rxManage = new RxManage();
        // This must run after rxManage is created, because the listener is registered on it.
        loginStateManage();
    }

    @Override
    public void detachView() {
        logger.debug("{}\t{}\t{}", "BaseRxPresenterImpl", "detachView", mView.getClass().getName() + "");
        mView = null;
        // The subscriptions are released so that later login events no longer reach this
        // presenter.
        rxManage.clear();
    }

    @Override
    public void loginStateManage() {
        rxManage.on("LoginState", new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // The check matches by ordinal, so reordering the LoginStateEnum constants changes
                // which values close the view.
                if (integer == LoginStateEnum.掉线.ordinal() || integer == LoginStateEnum.退出登录.ordinal()) {
                    if (mView instanceof Activity) {
                        ((Activity) mView).finish();
                    }
                }
            }
        });
    }

}
