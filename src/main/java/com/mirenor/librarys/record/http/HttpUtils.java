/*
 * Sends GET requests through OkGo to the record endpoints in HttpUrls and hands the decoded data
 * to a caller's IBaseResponse. Every method follows the same path: it adds SSOTOKEN and the id
 * values as query parameters, tags the request with the given context, and executes it with a
 * JsonCallback typed to the expected BaseResponse payload. On success the callback receives the
 * body's data field. On error it receives the throwable that ThrowableUtils.overallThrowable
 * builds from the response and the context. Calls return at once, and results arrive later through
 * the callback.
 */
package com.mirenor.librarys.record.http;

import android.app.Activity;
import android.content.Context;

import com.mirenor.librarys.base.bean.http.RecordOrderByGoodIdBean;
import com.mirenor.librarys.base.http.BaseResponse;
import com.mirenor.librarys.base.http.callback.JsonCallback;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.ThrowableUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HttpUtils{

  /**
   *    播放通知
   */
    public static void sendPlayFlag(Context activityContext, String SSOTOKEN, String id, String recordId,
      final IBaseResponse<String> myResponse){
     // The context is used as the OkGo tag, so requests can be cancelled by that tag, for example
     // when the screen goes away. A null myResponse still sends the request but drops the result.
     OkGo.<BaseResponse<String>>get(HttpUrls.RECORDPLAY_GET)
       .params("SSOTOKEN",SSOTOKEN)
       .params("id",id)
       .params("recordId",recordId)
       .tag(activityContext)
       .execute(new JsonCallback<BaseResponse<String>>(){

         // Unwraps the BaseResponse so the caller gets only data, not the wrapper.
         @Override public void onSuccess(Response<BaseResponse<String>> response){
           if(myResponse != null){
             myResponse.onSuccess(response.body().data);
           }
         }

         @Override public void onError(Response<BaseResponse<String>> response){
           if( myResponse != null ){
             // Passes both the failed response and the context to ThrowableUtils, and only the
             // resulting throwable reaches the caller.
             myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
           }
         }

         // Nothing runs after success or error, so any cleanup, such as hiding a loading view, is
         // left to the caller's callback.
         @Override public void onFinish(){
         }
       });
  }




  /**
   *    获取课程记录
   */
  public static void getCommodityRecord(Context activityContext, String SSOTOKEN, String goodsId,
      final IBaseResponse<RecordCommodityBean> myResponse){
    // Looks up the course info for one goodsId. The result is a RecordCommodityBean wrapping a
    // single CourseEntity.
    OkGo.<BaseResponse<RecordCommodityBean>>get(HttpUrls.COMMODITY_GET)
       .params("SSOTOKEN",SSOTOKEN)
       .params("goodsId",goodsId)
      .tag(activityContext)
      .execute(new JsonCallback<BaseResponse<RecordCommodityBean>>(){

        @Override public void onSuccess(Response<BaseResponse<RecordCommodityBean>> response){
          if(myResponse != null){
            myResponse.onSuccess(response.body().data);
          }
        }

        @Override public void onError(Response<BaseResponse<RecordCommodityBean>> response){
          if( myResponse != null ){
            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
          }
        }

        @Override public void onFinish(){
        }
      });
  }

  /**
   *    获取订单记录
   */
  public static void getCourseRecord(Context activityContext, String SSOTOKEN, String orderId,
      final IBaseResponse<List<RecordSubjectBean>> myResponse){
    // Keyed by orderId rather than goodsId, and returns a list of RecordSubjectBean items.
    OkGo.<BaseResponse<List<RecordSubjectBean>>>get(HttpUrls.COURSERECORD_GET)
       .params("SSOTOKEN",SSOTOKEN)
       .params("orderId",orderId)
      .tag(activityContext)
      .execute(new JsonCallback<BaseResponse<List<RecordSubjectBean>>>(){

        @Override public void onSuccess(Response<BaseResponse<List<RecordSubjectBean>>> response){
          if(myResponse != null){
            myResponse.onSuccess(response.body().data);
          }
        }

        @Override public void onError(Response<BaseResponse<List<RecordSubjectBean>>> response){
          if( myResponse != null ){
            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
          }
        }

        @Override public void onFinish(){
        }
      });
  }


  /**
   *    获取详情记录
   */
  public static void getRecordInfo(Activity activityContext, String SSOTOKEN, String courseId,
      final IBaseResponse<List<RecordListBean>> myResponse){
    // Unlike the other methods, this one requires an Activity, which is also what the request is
    // tagged with.
    OkGo.<BaseResponse<List<RecordListBean>>>get(HttpUrls.RECORDDETAIL_GET)
       .params("SSOTOKEN",SSOTOKEN)
       .params("courseId",courseId)
      .tag(activityContext)
      .execute(new JsonCallback<BaseResponse<List<RecordListBean>>>(){

        @Override public void onSuccess(Response<BaseResponse<List<RecordListBean>>> response){
          if(myResponse != null){
            myResponse.onSuccess(response.body().data);
          }
        }

        @Override public void onError(Response<BaseResponse<List<RecordListBean>>> response){
          if( myResponse != null ){
            myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
          }
        }

        @Override public void onFinish(){
        }
      });
  }


  /**
   *    根据商品及课程获取订单信息
   */
  public static void getOrderByGoodId(Context activityContext, String SSOTOKEN, String goodId, String recordId,
      final IBaseResponse<RecordOrderByGoodIdBean> myResponse){
    // Sends both goodId and recordId, and the result is a single RecordOrderByGoodIdBean.
    OkGo.<BaseResponse<RecordOrderByGoodIdBean>>get(HttpUrls.ORDERBYGOODID_GET)
       .params("SSOTOKEN",SSOTOKEN)
       .params("goodId", goodId)
       .params("recordId", recordId)
       .tag(activityContext)
       .execute(new JsonCallback<BaseResponse<RecordOrderByGoodIdBean>>(){

         @Override public void onSuccess(Response<BaseResponse<RecordOrderByGoodIdBean>> response){
           if(myResponse != null){
             myResponse.onSuccess(response.body().data);
           }
         }

         @Override public void onError(Response<BaseResponse<RecordOrderByGoodIdBean>> response){
           if( myResponse != null ){
             myResponse.onError(ThrowableUtils.overallThrowable(response, activityContext));
           }
         }

         @Override public void onFinish(){
         }
       });
  }


}
