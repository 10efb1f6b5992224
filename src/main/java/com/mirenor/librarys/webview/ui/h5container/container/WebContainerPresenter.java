/*
 * Bridges a web page's JavaScript requests to native actions and sends results back to the page.
 * processJson parses a request, dispatches on its "path" to WebContainerPathProcessor, and returns
 * either a string a handler built or a JsBean serialised as JSON with code 200 or 500. Location
 * replies are asynchronous: getLocation starts LocationHelper, a "DINGWEI" event later delivers
 * the result, resultProcessor formats it, and callWebViewJS pushes it to the view. The constructor
 * runs ARouter injection for the two services; activity, fragment and userInfoHelper are set only
 * after the constructor returns, so they are null inside it.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mirenor.librarys.baidulocation.BDLocationBean;
import com.mirenor.librarys.baidulocation.LocationHelper;
import com.mirenor.librarys.base.arouter.provider.CourseService;
import com.mirenor.librarys.base.arouter.provider.StartService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.http.ShareBean;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.ui.view.dialog.ShareDialog;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.webview.webviewrule.JsBean;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : WebContainer的P层
 * </pre>
 */
public class WebContainerPresenter extends BaseRxPresenterImpl<WebContainerContract.View>
      implements WebContainerContract.Presenter {

  //解析webview的回调
  WebContainerPathProcessor pathProcessor;
  /**
   * Stateless formatter for the replies pushed to the page; all three location outcomes go through
   * it.
   */
  WebContainerResultProcessor resultProcessor;
  //分享对话框
  ShareDialog shareDialog;
  //分享数据
  ShareBean shareBean;

  /**
   * Set by WebContainerPresenter_Factory or WebContainerPresenter_MembersInjector after
   * construction; isGPSServiceEnabled needs it, and so do many path handlers.
   */
  @Inject
  Activity activity;

  @Inject
  Fragment fragment;

  @Inject
  UserInfoHelper userInfoHelper;

  /**
   * Filled in the constructor by the ARouter syringe, which looks up this same path.
   */
  @Autowired(name = "/course/CourseService")
  CourseService courseService;

  @Autowired(name = "/start/StartService")
  StartService startService;

  @Inject
  public WebContainerPresenter() {
    // Runs before the @Inject fields exist, so only the ARouter services are available here.
    ARouter.getInstance().inject(this);
    pathProcessor = new WebContainerPathProcessor();
    resultProcessor = new WebContainerResultProcessor();
  }

  @Override
  public void rxManageOn() {
    // A "refresh" event reloads the page; its Boolean payload is ignored.
    rxManage.on("refresh", new Consumer<Boolean>() {
      @Override
      public void accept(Boolean aBoolean) throws Exception {
        mView.reLoad();
      }
    });

    rxManage.on("DINGWEI", new Consumer<BDLocationBean>() {
      @Override
      public void accept(BDLocationBean bdLocationBean) throws Exception {
        // Locating is stopped on every delivered result, success or not, before the page is
        // answered.
        LocationHelper.getInstance().stopLocation();

        // Code 200 carries parsed coordinates, and 202 reports a failed fix with zeros. A
        // coordinate string such as "116.4" becomes 116.4 through Double.valueOf, while a
        // non-numeric string throws inside accept.
        if (bdLocationBean.isLocationState()) {
          String locationStr = resultProcessor.location(200,
                isGPSServiceEnabled(), Double.valueOf(bdLocationBean.getLongitude()),
                Double.valueOf(bdLocationBean.getLatitude()));
          callWebViewJS(locationStr);
        } else {
          String locationStr = resultProcessor.location(202,
                isGPSServiceEnabled(), 0, 0);
          callWebViewJS(locationStr);
        }
      }
    });
  }

  /**
   * 方法说明：处理JS接口数据,唯一入口
   */
  public String processJson(String json, WebView webView) {
    // Stays null unless the branch returns a string directly (info/user, info/app,
    // webview/checkX5Ver); otherwise the finally block serialises data.
    String result = null;
    JsBean data = new JsBean();
    try {
      LogUtils.e("processJson=" + json);
      // Malformed input throws JSONException, which the first catch turns into code 500 with the
      // parser's message.
      JSONObject jsonObject = new JSONObject(json);
      String path = jsonObject.optString("path");
      String message = jsonObject.optString("message");
      int code = jsonObject.optInt("code");
      // May be a JSONObject, another JSON value or null. Branches that cast it throw
      // ClassCastException on a non-object, and branches that call toString throw
      // NullPointerException on null; both end up as code 500.
      final Object object = jsonObject.opt("data");
      data.setPath(path);
      // A path that matches no case does nothing and is still answered with code 200.
      switch (path) {
        case "info/user":
          result = pathProcessor.processUserInfo(userInfoHelper);
          break;
        case "info/app":
          result = pathProcessor.processAppInfo(activity);
          break;
        case "webview/action/setTitle":
          pathProcessor.processSetTitle(mView.getTopBarTitle(), (JSONObject) object);
          break;
        case "webview/enableRefresh":
          //TODO 暂时未知的代码逻辑
          break;
        case "webview/action/finish":
          pathProcessor.processActionFinish(activity);
          break;
        case "webview/action/refresh":
          pathProcessor.processActionRefresh(mView);
          break;
        case "webview/action/login":
          pathProcessor.processActionLogin(activity);
          break;
        case "home/channel":
          // optInt yields 0 when a key is absent, so a missing websiteId or from reaches the
          // handler as 0.
          int destWeb = ((JSONObject) object).optInt("websiteId");
          int from = ((JSONObject) object).optInt("from");
          pathProcessor.processChooseHomeChannel(destWeb, from);
          break;
        case "share/config":
          // Only stores the parsed share data; showShareDialog below parses its own data again and
          // replaces the stored value before showing.
          shareBean = pathProcessor.processShareConfig((JSONObject) object);
          break;
        case "share/showShareDialog":
          shareBean = pathProcessor.processShareConfig((JSONObject) object);
          pathProcessor.processShareShow(activity, shareDialog, shareBean, false, null);
          break;
        case "share/showRightShareIcon":
          //TODO 分享的右上角按钮
          break;
        case "navigation/needHide":
          pathProcessor.processNavigationHide(fragment, (JSONObject) object);
          break;
        case "jump/search/course":
          pathProcessor.processJumpSearchCourse();
          break;
        case "home/banner":
          pathProcessor.processHomeBanner(object.toString(), courseService);
          break;
        case "home/jump/tiku":
          pathProcessor.processHomeJumpTiKu(userInfoHelper);
          break;
        case "jump/tiku":
          pathProcessor.processJumpTiKu((JSONObject) object, userInfoHelper);
          break;
        case "jump/tikuLevel2Page":
          pathProcessor.processJumpTiKuLevel2Page((JSONObject) object, userInfoHelper);
          break;
        case "home/jump/shixi":
          //TODO 实习相关的，暂用不到
          break;
        case "home/jump/schoolzone":
          pathProcessor.processHomeJumpSchoolZone(activity);
          break;
        case "jump/webview":
          pathProcessor.processJumpWebview(object.toString());
          break;
        case "jump/oldwebview":
          pathProcessor.processJumpOldWebview(object.toString());
          break;
        case "home/jump/live":
          pathProcessor.processJumpLive(courseService, object.toString());
          break;
        case "home/jump/courseInfo":
          pathProcessor.processJumpCourseDetail(courseService, object.toString());
          break;
        case "home/jump/courseCenter":
          pathProcessor.processJumpCourseCenter(object.toString());
          break;
        case "jump/consult":
          pathProcessor.processJumpConsult(startService, activity, userInfoHelper);
          break;
        case "jump/studyCenter":
          pathProcessor.processJumpStudyCenter(activity);
          break;
        case "jump/myCourse":
          pathProcessor.processJumpMyCourse();
          break;
        case "goods/genOrder":
          pathProcessor.processJumpGoodsGenOrder(activity, (JSONObject) object);
          break;
        case "action/location":
          pathProcessor.processActionLocation(fragment);
          break;
        case "jump/newLive":
          pathProcessor.processJumpNewLiveRoom(activity, (JSONObject) object);
          break;
        case "jump/genseeLive":
          pathProcessor.processJumpGenseeLive(activity, object.toString());
          break;
        case "jump/genseeBack":
          pathProcessor.processJumpGenseeBack(activity, object.toString());
          break;
        case "jump/toRecord":
          pathProcessor.processJumpPolyvFull(activity, (JSONObject) object);
          break;
        case "webview/clearCache":
          pathProcessor.processWebviewClearcache(activity);
          break;
        case "webview/action/download":
          pathProcessor.processWebviewActionDownload(activity, (JSONObject) object);
          break;
        case "webview/checkX5Ver":
          result = pathProcessor.processWebviewCheckX5Ver(activity, webView);
          break;
        case "tiku/ask":
          pathProcessor.processTikuToAsk(activity, (JSONObject) object, webView);
          break;
      }
      data.setCode(200);
    } catch (JSONException e) {
      e.printStackTrace();
      data.setCode(500);
      data.setMessage(e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      data.setCode(500);
      data.setMessage(e.getMessage());
    } finally {
      // Runs on both success and failure. If a direct-result branch threw before assigning, result
      // is still null, so the page receives the JsBean error JSON instead.
      if (result == null) {
        Gson gson = new Gson();
        result = gson.toJson(data);
      }
    }

    return result;
  }

  /**
   * 方法说明：由webview请求定位的时候触发，先检查并请求权限
   */
  @Override
  public void getLocation() {
    // Nothing is returned here; the fix arrives later through the "DINGWEI" event registered in
    // rxManageOn.
    LocationHelper.getInstance().startLocation(activity);
    LocationHelper.getInstance().requestLocation();
  }

  /**
   * 方法说明：通知权限请求失败
   */
  @Override
  public void requestLocationPermissionFailed() {
    // Code 201 marks a permission failure, with zero coordinates and the current GPS state.
    String locationStr = resultProcessor.location(201,
          isGPSServiceEnabled(), 0, 0);
    callWebViewJS(locationStr);
  }

  /**
   * Checks only the GPS provider, and reports false when no LocationManager is available.
   */
  public boolean isGPSServiceEnabled() {
    LocationManager locationManager = (LocationManager) activity.getSystemService(Context
          .LOCATION_SERVICE);
    if (locationManager != null) {
      return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    return false;
  }

  @Override
  public void callWebViewJS(String result) {
    // Every reply to the page goes through the view, both location results and anything else
    // passed in.
    mView.callWebViewJS(result);
  }
}
