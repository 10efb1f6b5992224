/*
 * Declares recorded-course operations reached as an IProvider. Every call except initPolyvCilent
 * takes a context or Activity plus ids and reports through an IBaseResponse instead of returning a
 * value.
 */
package com.mirenor.librarys.base.arouter.provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.mirenor.librarys.base.http.impl.IBaseResponse;

/**
 * description：录播模块对外提供的服务，path: /record/RecordService
 */
public interface RecordService extends IProvider {

    void initPolyvCilent();

    /**
     * The only method here taking both a request code and a callback, alongside goods, order,
     * course and record ids.
     */
    void goRecordActivity(Context activityContext, String goodsId, int requestCode, String orderId, String currentCourseId, String recordId, IBaseResponse onSuccessListener);

    void getCommodityRecord(Context activityContext, String commodity_id, String order_id, IBaseResponse iBaseResponse);

    void getOrderByGoodId(Activity activity, String goodsId, String orderId, String course_id, IBaseResponse iBaseResponse);

    void sendPlayFlag(Activity activity, String order_id, String record_id, String course_id, IBaseResponse iBaseResponse);

    void getCourseRecord(Activity activity, String module_id, String commodity_id, IBaseResponse iBaseResponse);

    void getRecordInfo(Activity activity, String record_id, String course_id, IBaseResponse iBaseResponse);
}
