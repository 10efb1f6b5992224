/*
 * Implements the recording module's RecordService, registered with ARouter, mostly by handing each
 * request to HttpUtils with the caller's callback. init stores a Context that initPolyvCilent uses
 * to configure the Polyv player SDK and that goRecordActivity uses for its empty-course toast, so
 * init must come first. goRecordActivity chains getCommodityRecord into a DownloadCourse built
 * from the returned course. It serialises that course to JSON, opens /base/RecordActivity for a
 * result, and then reports success or the error message to the optional listener.
 */
package com.mirenor.librarys.record.arouter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.mirenor.librarys.base.arouter.provider.RecordService;
import com.mirenor.librarys.base.bean.db.DownloadCourse;
import com.mirenor.librarys.base.bean.em.RequestCodeEnum;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.record.http.HttpUtils;
import com.mirenor.librarys.record.http.RecordCommodityBean;

/**
 * Other modules obtain this service from ARouter by this path.
 */
@Route(path = "/record/RecordService",name ="初始化录播模块服务")
public class RecordServiceImpl implements RecordService {

    private Context mContext;
    /**
     * aeskey and iv are passed to PolyvSDKClient.setConfig in initPolyvCilent; because they are
     * protected, subclasses can replace them.
     */
    protected String aeskey = "YOUR_POLYV_AES_KEY";
    protected String iv = "YOUR_POLYV_AES_IV";

    @Override
    public void init(Context context) {
        this.mContext=context;
    }


    @Override
    public void initPolyvCilent() {
        // Both setConfig and initSetting read mContext.getApplicationContext(), so calling this
        // before init throws a NullPointerException.
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // 设置sdk的加密信息（此处网校AppId、网校AppSecret、加密算法AesKey和加密算法向量、Context ）
        client.setConfig("YOUR_POLYV_CONFIG",
                aeskey, iv, mContext.getApplicationContext());
        // 初始化sdk设置
        client.initSetting(mContext.getApplicationContext());
        //初始化HlsLiveSDK httpDns
        client.enableHttpDns(false);
    }

    /**
     * 进入 视频播放界面
     * @param activityContext
     * @param goodsId
     * @param requestCode
     * @param orderId
     * @param currentCourseId 当前已看到
     * @param recordId 当前已看到
     */
    @Override
    public void goRecordActivity(Context activityContext, String goodsId,int requestCode, String orderId,String currentCourseId,String recordId,IBaseResponse onSuccessListener) {

        // Navigation happens only inside this callback, once getCommodityRecord reports back.
        getCommodityRecord(activityContext,goodsId,  orderId, new IBaseResponse<RecordCommodityBean>() {
            @Override
            public void onSuccess(RecordCommodityBean recordCommodityBean) {
                DownloadCourse downloadCourse = new DownloadCourse();
                // The owner is the current user's SSO id, read through the app component reached
                // from activityContext and turned into a string.
                downloadCourse.setOwnerId(String.valueOf(AppUtils.getAppComponent(activityContext).getUserInfoHelper().getSSO_id()));

                // A null response, or one without a course, skips navigation and shows a toast
                // instead, and the listener is not called in that case.
                if(recordCommodityBean!=null && recordCommodityBean.getCourse()!=null){
                    downloadCourse.setCourseType(recordCommodityBean.getCourse().getCourseType());
                    downloadCourse.setCommodityId(recordCommodityBean.getCourse().getCommodityId());
                    downloadCourse.setCourseTitle(recordCommodityBean.getCourse().getCourseTitle());
                    downloadCourse.setOrderId(recordCommodityBean.getCourse().getOrderId());
                    downloadCourse.setPic(recordCommodityBean.getCourse().getPic());
                    // The update time is the current epoch time in milliseconds, taken when the
                    // player is opened.
                    downloadCourse.setUpdateTime(System.currentTimeMillis());
                    // The whole DownloadCourse travels as a JSON string extra. navigation casts
                    // activityContext to Activity, so callers must pass an Activity, and the
                    // result comes back under the ordinal of RequestCodeEnum.视频播放.
                    ARouter.getInstance().build("/base/RecordActivity")
                            .withString("title", recordCommodityBean.getCourse().getCourseTitle())
                            .withString("orderId", recordCommodityBean.getCourse().getOrderId())
                            .withString("record_courseId", currentCourseId)
                            .withString("record_id", recordId)
                            .withString("downloadCourse", JsonUtils.BeanTojson(downloadCourse,DownloadCourse.class))
                            .navigation((Activity) activityContext, RequestCodeEnum.视频播放.ordinal());


                    // Success is signalled with an empty string after navigation is requested, and
                    // only when a listener was given.
                    if (onSuccessListener!=null)
                        onSuccessListener.onSuccess("");

                }else {
                    // The toast uses the Context saved by init, not activityContext.
                    ToastUtils.showToast(mContext,"暂无课程");
                }







            }

            @Override
            public void onError(String msg) {

                // Errors from the request reach the listener unchanged, if one was given.
                if (onSuccessListener!=null)
                    onSuccessListener.onError(msg);
            }
        });


    }

    /**
     * 获取 套餐的录播列表
     * @param activityContext
     * @param commodity_id
     * @param order_id
     * @param iBaseResponse
     */
    @Override
    public void getCommodityRecord(Context activityContext,String commodity_id, String  order_id, IBaseResponse iBaseResponse) {
        // Passes the callback straight to HttpUtils; goRecordActivity relies on it delivering a
        // RecordCommodityBean.
        HttpUtils.getCommodityRecord(activityContext,commodity_id,order_id,iBaseResponse);

    }

    /**
     * 根据商品id获取订单
     * @param activity
     * @param goodsId
     * @param orderId
     * @param course_id
     * @param iBaseResponse
     */
    @Override
    public void getOrderByGoodId(Activity activity, String goodsId, String orderId, String course_id, IBaseResponse iBaseResponse) {
        // Like the other request methods below, this only forwards its arguments and callback to
        // the matching HttpUtils method.
        HttpUtils.getOrderByGoodId(activity, goodsId, orderId,course_id,iBaseResponse);

    }

    /**
     * 上传播放课程flag
     * @param activity
     * @param order_id
     * @param record_id
     * @param course_id
     * @param iBaseResponse
     */
    @Override
    public void sendPlayFlag(Activity activity, String order_id, String record_id, String course_id, IBaseResponse iBaseResponse) {
        HttpUtils.sendPlayFlag(activity, order_id, record_id,course_id,iBaseResponse);

    }

    /**
     * 获取指定 录播module下的课程列表
     * @param activity
     * @param module_id
     * @param commodity_id
     * @param iBaseResponse
     */
    @Override
    public void getCourseRecord(Activity activity, String module_id, String commodity_id, IBaseResponse iBaseResponse) {
        HttpUtils.getCourseRecord(activity, module_id, commodity_id,iBaseResponse);

    }


    /**
     * 获取录播某个课程详情
     * @param activity
     * @param record_id
     * @param course_id
     * @param iBaseResponse
     */
    @Override
    public void getRecordInfo(Activity activity,  String record_id, String course_id, IBaseResponse iBaseResponse) {
        HttpUtils.getRecordInfo(activity, record_id, course_id,iBaseResponse);

    }
}
