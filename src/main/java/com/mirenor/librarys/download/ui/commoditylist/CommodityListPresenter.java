/*
 * Loads the signed-in user's downloaded courses from the local database and passes them to the
 * view, newest first. A Callable runs the query keyed by the SSO id, null-guards the list and
 * sorts it. RxUtil hands the result to a Consumer, which picks the content state or the empty
 * state. The returned Disposable is added to rxManage.
 */
package com.mirenor.librarys.download.ui.commoditylist;

import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.rxbus.RxUtil;
import com.mirenor.librarys.download.bean.comparator.DownloadCourseTimeComparator;
import com.mirenor.librarys.download.db.DBHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class CommodityListPresenter extends BaseRxPresenterImpl<CommodityListContract.View> implements CommodityListContract.Presenter {


    /**
     * Set by field injection after the constructor runs, so it is not available inside the
     * constructor.
     */
    @Inject
    Application app;
    private UserInfoHelper infoHelper;

    @Inject
    public CommodityListPresenter(UserInfoHelper infoHelper) {
        this.infoHelper = infoHelper;
    }

    @Override
    public void loadDownloadData() {
        // The loading state is shown before the query starts; the result later switches the view
        // to content or empty.
        mView.showLoading();
        Disposable disposable = RxUtil.getDisposable(new Callable<List<DownloadCourse>>() {
            @Override
            public List<DownloadCourse> call() {
                List<DownloadCourse> list = DBHelper.getInstance(app).queryCommodityList(String.valueOf(infoHelper.getSSO_id()));
                // A null result becomes an empty list, so the sort and the isEmpty check below
                // never see null.
                if (list == null) {
                    list = new ArrayList<>();
                }
                //时间倒叙排序
                Collections.sort(list, Collections.reverseOrder(new DownloadCourseTimeComparator()));
                return list;
            }
        }, new Consumer<List<DownloadCourse>>() {
            @Override
            public void accept(List<DownloadCourse> datas) {

                if (!datas.isEmpty()) {
                    // showContainer comes before the data is handed over, and an empty list goes
                    // to showEmpty instead.
                    mView.showContainer();
                    mView.onDataLoaded(datas);
                } else {//如果没有数据则显示空布局
                    mView.showEmpty();
                }

            }
        });

         // Adding the Disposable to rxManage keeps this subscription with the presenter's other
         // ones.
         rxManage.add(disposable);

    }


}
