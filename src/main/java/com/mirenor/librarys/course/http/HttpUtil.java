/*
 * Wraps course-related server calls in static methods built on OkGo. Each method builds a GET or
 * POST to an HttpUrl endpoint, adds its parameters, tags the request with the caller's Activity or
 * a given tag, and parses the reply as a BaseResponse through JsonCallback. Results go to the
 * caller's IBaseResponse: success passes the body's data field (the coupon claim passes its
 * message instead), and failure passes the single string from ThrowableUtils.overallThrowable.
 * Calls return at once and answer later. Only getCourseTypePattern keeps shared state, a static
 * flag that refuses a new call while one is in flight.
 */
package com.mirenor.librarys.course.http;

import android.app.Activity;
import android.content.Context;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.http.GoodsInfoBean;
import com.mirenor.librarys.base.bean.http.GoodsTypePatternBean;
import com.mirenor.librarys.base.http.BaseResponse;
import com.mirenor.librarys.base.http.callback.JsonCallback;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.ThrowableUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.course.bean.CouponsBean;
import com.mirenor.librarys.course.bean.CourseCatalogBean;
import com.mirenor.librarys.course.bean.CourseRepeatPayBean;
import com.mirenor.librarys.course.bean.CpaGoodsBean;
import com.mirenor.librarys.course.bean.CpaJudgeRepetitionPayBean;
import com.mirenor.librarys.course.bean.IntroduceBean;
import com.mirenor.librarys.course.bean.RelatedCourseBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Has no instance fields; isLoadingCourseTypePattern is its only mutable state, and it is shared
 * by every caller of getCourseTypePattern.
 */
public class HttpUtil {

    /**
     * 获取课程信息
     *
     * @param activityContext
     * @param token
     * @param goodsId
     * @param myResponse
     */
    public static void getGoodsInfoData(final Activity activityContext, String token, String goodsId, final IBaseResponse<GoodsInfoBean> myResponse){
        // Sends the login token under the key token together with goodsId. Tagging with the
        // Activity lets OkGo cancel this request along with that screen's other tagged requests.
        OkGo.<BaseResponse<GoodsInfoBean>>get(HttpUrl.GOODSINFO_GET)
                .params("token",token)
                .params("goodsId",goodsId)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<GoodsInfoBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<GoodsInfoBean>> response) {
                        // A null callback does not stop the request from being sent; the parsed
                        // reply is simply dropped.
                        if(myResponse!=null){
                            // Only the data field goes to the caller; the rest of the BaseResponse
                            // wrapper is discarded here.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<GoodsInfoBean>> response) {
                        if(myResponse!=null){
                            // overallThrowable turns the failed response into one message, using
                            // the Activity for its strings, so callers handle a single error type.
                            String throwable = ThrowableUtils.overallThrowable(response,activityContext);
                            // The caller sees only this message string; the Response object and
                            // its status go no further.
                            myResponse.onError(throwable);
                        }
                    }

                    // Left empty because neither outcome leaves anything to clean up; the other
                    // methods follow the same pattern except getCourseTypePattern.
                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 获取单科课程目录
     * @param activityContext
     * @param token
     * @param goodsId
     * @param myResponse
     */
    public static void getCourseCatalog(final Activity activityContext, String token, String goodsId, final IBaseResponse<List<CourseCatalogBean>> myResponse) {
        // Unlike the other token-bearing calls here, the token is sent under the key SSOTOKEN
        // rather than token, so renaming the key changes what the server receives.
        OkGo.<BaseResponse<List<CourseCatalogBean>>>get(HttpUrl.SINGLE_CATALOG_GET)
                .params("SSOTOKEN",token)
                .params("goodsId",goodsId)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<List<CourseCatalogBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<CourseCatalogBean>>> response) {
                        if(myResponse!=null){
                            // The list is passed through unchanged, so an empty catalog reaches
                            // the caller exactly as the server sent it.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<CourseCatalogBean>>> response) {
                        if(myResponse!=null){
                            String throwable = ThrowableUtils.overallThrowable(response,activityContext);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取课程 可使用优惠券
     *
     * @param activityContext
     * @param token
     * @param goodsId
     * @param myResponse
     */
    public static void getFreeCouponsByGoodsId(final Activity activityContext, String token, String
            goodsId, final IBaseResponse<List<CouponsBean>> myResponse) {
        // Fetches the coupons offered for one goods, using the same token and goodsId pair as
        // getGoodsInfoData; the order in which the two parameters are added does not matter.
        OkGo.<BaseResponse<List<CouponsBean>>>get(HttpUrl.FREECOUPONSBYGOODSID_GET)
                .params("goodsId", goodsId)
                .params("token", token)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<List<CouponsBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<CouponsBean>>> response) {
                        if (myResponse != null) {
                            // No filtering or sorting happens here; the caller gets the coupon
                            // list in the order it arrived.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<CouponsBean>>> response) {
                        if (myResponse != null) {
                            String throwable = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取优惠券
     *
     * @param activityContext
     * @param token
     * @param couponId
     * @param myResponse
     */
    public static void getReceiveCouponFree(final Activity activityContext, String token, String
            couponId, final IBaseResponse<String> myResponse) {
        // Sent as a POST, so OkGo puts couponId and token in the form body instead of the query
        // string.
        OkGo.<BaseResponse<String>>post(HttpUrl.RECEIVECOUPONFREE_POST)
                .params("couponId", couponId)
                .params("token", token)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            // Forwards message, not data: the caller gets the wrapper's text
                            // field, and any data the server returns for the claim is ignored.
                            myResponse.onSuccess(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            String throwable = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取课程介绍
     *
     * @param activityContext
     * @param goodsId
     * @param myResponse
     */
    public static void getIntroduceData(final Activity activityContext, String goodsId, final IBaseResponse<List<IntroduceBean>> myResponse) {
        // Sends only goodsId and no token, so callers need no login token to use it.
        OkGo.<BaseResponse<List<IntroduceBean>>>get(HttpUrl.GOODSDETAIL_GET)
                .params("goodsId", goodsId)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<List<IntroduceBean>>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<IntroduceBean>>> response) {
                        if (myResponse != null) {
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<List<IntroduceBean>>> response) {
                        if (myResponse != null) {
                            String throwable = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取相关类型课程
     *
     * @param activityContext
     * @param categoryId
     * @param goodsId
     * @param goodsType
     * @param myResponse
     */
    public static void getRelatedCourseData(final Activity activityContext, Integer categoryId, String
            goodsId, Integer goodsType, final IBaseResponse<RelatedCourseBean> myResponse) {
        // categoryId and goodsType are unboxed with intValue(), so passing null for either throws
        // NullPointerException on the caller's thread before any request is built.
        OkGo.<BaseResponse<RelatedCourseBean>>get(HttpUrl.GOODSLIST_GET)
                .params("categoryId", categoryId.intValue())
                .params("goodsId", goodsId)
                .params("goodsType", goodsType.intValue())
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<RelatedCourseBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<RelatedCourseBean>> response) {
                        if (myResponse != null) {
                            // Here data is a single RelatedCourseBean rather than a list.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<RelatedCourseBean>> response) {
                        if (myResponse != null) {
                            String throwable = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 收藏
     *
     * @param activityContext
     * @param token
     * @param collectionId
     * @param status
     * @param myResponse
     */
    public static void postCollection(final Activity activityContext, String token, String
            collectionId, Integer status, final IBaseResponse<String> myResponse) {
        // Despite the method name this issues a GET. status is unboxed, so it must not be null,
        // and type is always sent as 1 whatever the caller wants.
        OkGo.<BaseResponse<String>>get(HttpUrl.COLLECTION_GET)
                .params("token", token)
                .params("collectionId", collectionId)
                .params("status", status.intValue())
                .params("type", 1)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            // The caller receives data as a String, whereas getReceiveCouponFree
                            // hands over message instead.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            String throwable = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 购买课程，0元购
     *
     * @param activityContext
     * @param token
     * @param commodityIdListStr 购买的商品id
     * @param myResponse
     */
    public static void payZeroPost(final Activity activityContext, String token, String
            commodityIdListStr, final IBaseResponse<String> myResponse) {
        // platformType and schoolId are fixed at 2 on every call; only token and
        // commodityIdListStr come from the caller, with all ids passed in one string.
        OkGo.<BaseResponse<String>>post(HttpUrl.PAYZERO_COURSE_POST)
                .params("token", token)
                .params("commodityIdListStr", commodityIdListStr)
                .params("platformType", 2)
                .params("schoolId", 2)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            // data, not message, is forwarded, so any text the server puts in
                            // message is dropped.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (myResponse != null) {
                            String throwable = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取CPA课程详情
     *
     * @param activityContext
     * @param token
     * @param goodsId
     * @param myResponse
     */
    public static void getCpaDetail(final Activity activityContext, String token, String goodsId, final IBaseResponse<CpaGoodsBean> myResponse) {
        // Same request shape as getGoodsInfoData but against the CPA detail endpoint, parsed into
        // a CpaGoodsBean.
        OkGo.<BaseResponse<CpaGoodsBean>>get(HttpUrl.CPA_DETAIL_GET)
                .params("token", token)
                .params("goodsId", goodsId)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<CpaGoodsBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<CpaGoodsBean>> response) {
                        if (myResponse != null) {
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CpaGoodsBean>> response) {
                        if (myResponse != null) {
                            String throwable = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 判断CPA课程是否重复购买
     *
     * @param activityContext
     * @param token
     * @param commodityIdListStr 购买的商品id
     * @param myResponse
     */
    public static void getJudgeRepetitionPay(final Activity activityContext, String token, String commodityIdListStr, final IBaseResponse<CpaJudgeRepetitionPayBean> myResponse) {
        // Uses the same commodityIdListStr key as payZeroPost and checkGoodsRepeatPay, but against
        // the CPA-specific endpoint and with the token passed in by the caller.
        OkGo.<BaseResponse<CpaJudgeRepetitionPayBean>>get(HttpUrl.CPA_JUDGE_PAY_GET)
                .params("token", token)
                .params("commodityIdListStr", commodityIdListStr)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<CpaJudgeRepetitionPayBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<CpaJudgeRepetitionPayBean>> response) {
                        if (myResponse != null) {
                            // The CpaJudgeRepetitionPayBean is forwarded as received; acting on
                            // its result is left to the caller.
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CpaJudgeRepetitionPayBean>> response) {
                        if (myResponse != null) {
                            String throwable = ThrowableUtils.overallThrowable(response, activityContext);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //获取课程类型请求标记
    public static boolean isLoadingCourseTypePattern;

    /**
     * 获取课程购买的类型
     *
     * @param mContext
     * @param tag
     * @param commodityType 商品来源
     * @param accessToken   身份票据
     * @param goodsId       商品id
     * @param myResponse
     */
    public static void getCourseTypePattern(final Context mContext, Object tag, int commodityType, String accessToken, String goodsId, final IBaseResponse<GoodsTypePatternBean> myResponse) {
        // The flag is static, so a request still in flight from any screen blocks this call. The
        // caller then gets a toast and neither onSuccess nor onError, so it must not wait for a
        // callback.
        if (isLoadingCourseTypePattern) {
            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.course_pattern_isLoading));
            return;
        }
        // Set before the request is queued, so a second call made before any reply arrives is
        // caught by the check above.
        isLoadingCourseTypePattern = true;
        // Uses the separate host behind COURSE_TYPE_PATTERN_GET and the caller's own tag rather
        // than an Activity, so a plain Context is enough. commodityType travels as goodsOrigin.
        OkGo.<BaseResponse<GoodsTypePatternBean>>get(HttpUrl.COURSE_TYPE_PATTERN_GET)
                .params("token", accessToken)
                .params("goodsId", goodsId)
                .params("goodsOrigin", commodityType)
                .tag(tag)
                .execute(new JsonCallback<BaseResponse<GoodsTypePatternBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<GoodsTypePatternBean>> response) {
                        // The flag is cleared only after the caller's onSuccess returns, so
                        // calling getCourseTypePattern again from inside that callback is rejected
                        // with the toast.
                        if (myResponse != null)
                            myResponse.onSuccess(response.body().data);
                        isLoadingCourseTypePattern = false;
                    }

                    @Override
                    public void onError(Response<BaseResponse<GoodsTypePatternBean>> response) {
                        if (myResponse != null)
                            myResponse.onError(ThrowableUtils.overallThrowable(response, mContext));
                        // Same order on failure: the flag is still true while the caller's onError
                        // runs.
                        isLoadingCourseTypePattern = false;
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the flag here as well means it is reset whichever of onSuccess
                        // or onError ran; setting false a second time has no effect.
                        isLoadingCourseTypePattern = false;
                    }
                });
    }

    /**
     * 关注课程
     *
     * @param activityContext
     * @param accessToken     身份票据
     * @param name            名称
     * @param tel             手机号
     * @param remark          备注
     * @param myResponse
     */
    public static void getSubscribeGoods(final Activity activityContext, String accessToken, String name, String tel, String remark, final IBaseResponse<String> myResponse) {
        // Sends the contact name, tel and remark along with the token; no goods id is part of this
        // request.
        OkGo.<BaseResponse<String>>get(HttpUrl.COURSE_SUBSCRIBEGOODS_GET)
                .params("token", accessToken)
                .params("name", name)
                .params("tel", tel)
                .params("remark", remark)
                .tag(activityContext)
                .execute(new JsonCallback<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (myResponse != null)
                            myResponse.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<BaseResponse<String>> response) {
                        if (myResponse != null)
                            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 课程是否重复支付
     *
     * @param context
     * @param tag
     * @param commodityIdListStr 课程id集合
     * @param myResponse
     */
    public static void checkGoodsRepeatPay(final Context context, Object tag, String commodityIdListStr, final IBaseResponse<CourseRepeatPayBean> myResponse) {
        // Reads the token from the app component's user info when the call is made instead of
        // taking it as a parameter, so it is whatever getAccess_token returns at that moment. Like
        // getCourseTypePattern, it takes a plain Context and a caller-chosen tag.
        OkGo.<BaseResponse<CourseRepeatPayBean>>get(HttpUrl.GOODS_REPEAT_PAY_GET)
                .params("token", AppUtils.getAppComponent(context).getUserInfoHelper().getAccess_token())
                .params("commodityIdListStr", commodityIdListStr)
                .tag(tag)
                .execute(new JsonCallback<BaseResponse<CourseRepeatPayBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<CourseRepeatPayBean>> response) {
                        if (myResponse != null) {
                            myResponse.onSuccess(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CourseRepeatPayBean>> response) {
                        if (myResponse != null) {
                            // Error text is produced with the given Context rather than an
                            // Activity, so this works from any caller holding a Context.
                            String throwable = ThrowableUtils.overallThrowable(response, context);
                            myResponse.onError(throwable);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //分页参数 请求页
    public static final String PARAM_PAGE = "page";
    //分页参数每页显示数量
    public static final String PARAM_PAGE_NUM = "pageNum";

}
