/*
 * Turns requests from the H5 page in the web container into native actions. Each process method
 * takes the page's payload, either as a parsed JSONObject or as a raw JSON string. It then does
 * one of three things: builds a JSON reply string for the page, navigates through ARouter routes
 * or Flutter pages opened with MainKjService.jumpToFlutter, or posts RxBus events on the "Maintab"
 * and "homeChannel" topics. The methods are independent, with two exceptions. loadConsultUrl keeps
 * the consult URL in the one field across calls, and processTikuToAsk checks initKuaDaSuccess
 * before it navigates. Where a login is required and the user is logged out, the Flutter login
 * route opens instead of the target.
 */
package com.mirenor.librarys.webview.ui.h5container.container;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.CourseService;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.arouter.provider.StartService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.bean.em.MaintabEnum;
import com.mirenor.librarys.base.bean.em.PrepareFileEnum;
import com.mirenor.librarys.base.bean.em.VideoEnterTypeEnum;
import com.mirenor.librarys.base.bean.em.WebviewTypeEnum;
import com.mirenor.librarys.base.bean.http.ConstantValueBean;
import com.mirenor.librarys.base.bean.http.ShareBean;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.ICacheResponse;
import com.mirenor.librarys.base.http.impl.IDownloadStudyMaterialsResponse;
import com.mirenor.librarys.base.http.impl.IPlayingResponse;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.ui.view.dialog.ShareDialog;
import com.mirenor.librarys.base.utils.ActivityUtils;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DownLoadUtils;
import com.mirenor.librarys.base.utils.FileUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.x5webview.WebViewUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Progress;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p>描述：h5和原生通信路由执行类</p>
 */
public class WebContainerPathProcessor {

    /**
     * Consult page URL taken from the constant list by loadConsultUrl. It stays null until a
     * response containing key 1016 arrives. After that it keeps its last value for the life of
     * this processor, so later jumps can reuse it without a matching entry in the newest list.
     */
    private String consultUrl;

    /**
     * A logged-out user gets only {"code":401}, with no path or data. Otherwise the reply is code
     * 200, path "info/user" and a data object with the token and four profile fields. If any step
     * throws, both catch blocks only log it, and the keys already put are still returned, for
     * example {"code":200,"path":"info/user"} without data.
     */
    public String processUserInfo(UserInfoHelper userInfoHelper) {
        JSONObject json = new JSONObject();
        try {
            if (!userInfoHelper.isLogin()) {
                json.put("code", 401);
                return json.toString();
            }

            json.put("code", 200);
            json.put("path", "info/user");
            JSONObject data = new JSONObject();
            data.put("token", userInfoHelper.getAccess_token());
            data.put("userId", userInfoHelper.getUserInfo().getUid());
            data.put("mobileNo", userInfoHelper.getUserInfo().getMobileNo());
            data.put("name", userInfoHelper.getUserInfo().getName());
            data.put("nickName", userInfoHelper.getUserInfo().getNickName());
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * Always replies with code 200 and path "info/app". The platform is fixed to "android", and
     * the version name and code come from AppUtils for the given context.
     */
    public String processAppInfo(Context context) {
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            json.put("code", 200);
            json.put("path", "info/app");
            data.put("platform", "android");
            data.put("versionName", AppUtils.getVersionName(context));
            data.put("versionCode", AppUtils.getVersionCode(context));
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public void processActionFinish(Activity activity) {
        activity.finish();
    }

    /**
     * Only a WebContainerFragment host can request location permission. For any other fragment
     * type, or null, the instanceof check fails and nothing happens.
     */
    public void processActionLocation(Fragment fragment) {
        if (fragment instanceof WebContainerFragment) {
            WebContainerFragment containerFragment = (WebContainerFragment) fragment;
            containerFragment.getLocationPermission();
        }
    }

    /**
     * A null view or null payload is ignored. A payload without "title" gives optString's empty
     * string, which clears the current title text.
     */
    public void processSetTitle(TextView txt_title, JSONObject data) {
        if (data == null || txt_title == null) {
            return;
        }

        txt_title.setText(data.optString("title"));
    }

    /**
     * Resolves MainKjService through ARouter on every call and opens the Flutter login route with
     * an empty parameter map. The same three steps appear wherever a login is required further
     * down.
     */
    public void processActionLogin(Activity activity) {
        MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                .build("/maintab/MainKjService").navigation();
        Map<String, Object> params = new HashMap<>();
        mainKjService.jumpToFlutter("flutter://SINGLE_login", params);
    }

    public void processActionRefresh(WebContainerContract.View fragmentBase) {
        fragmentBase.onRefresh();
    }

    /**
     * The passed ImageView is turned into the share button. Its icon is replaced and its click
     * listener is set to the one given.
     */
    public void processShowShareIcon(ImageView imgbtn_back, JSONObject data, View.OnClickListener onClickListener) {
        if (data == null) {
            return;
        }

        // A "visibility" of 0 shows the icon, and any other number hides it. optInt returns 0 for
        // a missing key, so a payload without "visibility" also shows it.
        imgbtn_back.setVisibility(data.optInt("visibility") == 0 ? View.VISIBLE : View.GONE);
        imgbtn_back.setImageResource(com.mirenor.librarys.base.R.mipmap.webview_btn_share_black);
        imgbtn_back.setOnClickListener(onClickListener);
    }

    /**
     * Copies the share fields one to one. A missing key becomes an empty string, or type 0. Unlike
     * the neighbouring methods there is no null check, so data must be non-null.
     */
    public ShareBean processShareConfig(JSONObject data) {
        ShareBean shareBean = new ShareBean();
        shareBean.setImgUrl(data.optString("imgUrl"));
        shareBean.setDescription(data.optString("description"));
        shareBean.setTitle(data.optString("title"));
        shareBean.setType(data.optInt("type"));
        shareBean.setMusicUrl(data.optString("musicUrl"));
        shareBean.setVidioUrl(data.optString("videoUrl"));
        shareBean.setShareUrl(data.optString("shareUrl"));
        return shareBean;
    }

    /**
     * When shareDialog is null, a new ShareDialog is built for this call only; the reassignment
     * changes the local parameter, not the caller's variable.
     */
    public void processShareShow(Activity activity, ShareDialog shareDialog, ShareBean shareBean, boolean showCopyLink, View.OnClickListener listener) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
        }

        // The bean and listener are applied even to a dialog that is already showing, so its
        // content is refreshed in place.
        shareDialog.setShareBean(shareBean);
        if (listener != null) {
            shareDialog.setViewItemClickListener(listener);
        }

        // show and showCopyLink run only when the dialog was hidden. A repeated request while it
        // is open does not re-show it or add the copy-link option.
        if (shareDialog.isShowing()) {
            return;
        }
        shareDialog.show();
        if (showCopyLink) {
            shareDialog.showCopyLink();
        }
    }

    /**
     * A "needHide" of 0, or a missing key, keeps the navigation bar visible, and any other value
     * hides it. Hosts other than WebContainerFragment are ignored.
     */
    public void processNavigationHide(Fragment fragment, JSONObject data) {
        if (data == null) {
            return;
        }

        int needHide = data.optInt("needHide");
        if (fragment instanceof WebContainerFragment) {
            WebContainerFragment containerFragment = (WebContainerFragment) fragment;
            containerFragment.setVisible(needHide == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Logged-in users open the "/base/base" route with no url extra. Everyone else is sent to
     * Flutter login.
     */
    public void processHomeJumpTiKu(UserInfoHelper userInfoHelper) {
        if (userInfoHelper.isLogin()) {
            ARouter.getInstance().build("/base/base").navigation();
        } else {
            MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                    .build("/maintab/MainKjService").navigation();
            Map<String, Object> params = new HashMap<>();
            mainKjService.jumpToFlutter("flutter://SINGLE_login", params);
        }
    }

    /**
     * With null data, url stays null and needLogin stays true. A logged-out user then gets login,
     * and a logged-in one opens "/base/base" with a null url. With data present, optBoolean
     * defaults needLogin to false. So {"url":"x"} opens "/base/base" even for a logged-out user.
     */
    public void processJumpTiKu(JSONObject data, UserInfoHelper userInfoHelper) {
        String url = null;
        boolean needLogin = true;
        if (data != null) {
            url = data.optString("url");
            needLogin = data.optBoolean("needLogin");
        }

        if (needLogin && !userInfoHelper.isLogin()) {
            MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                    .build("/maintab/MainKjService").navigation();
            Map<String, Object> params = new HashMap<>();
            mainKjService.jumpToFlutter("flutter://SINGLE_login", params);
        } else {
            ARouter.getInstance().build("/base/base").withString("url", url).navigation();
        }
    }

    /**
     * Uses the same login gating and defaults as processJumpTiKu. The target is the WebviewService
     * question-bank page, with the ordinal of WebviewTypeEnum.题库类型 as the page type.
     */
    public void processJumpTiKuLevel2Page(JSONObject data, UserInfoHelper userInfoHelper) {
        String url = null;
        boolean needLogin = true;
        if (data != null) {
            url = data.optString("url");
            needLogin = data.optBoolean("needLogin");
        }

        if (needLogin && !userInfoHelper.isLogin()) {
            MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                    .build("/maintab/MainKjService").navigation();
            Map<String, Object> params = new HashMap<>();
            mainKjService.jumpToFlutter("flutter://SINGLE_login", params);
            return;
        }

        WebviewService webviewService = (WebviewService) ARouter.getInstance()
                .build("/webview/WebviewService").navigation();
        webviewService.goToWebviewQsBank(url, WebviewTypeEnum.题库类型.ordinal());
    }

    /**
     * Opens the Flutter school-zone route with an empty parameter map.
     */
    public void processHomeJumpSchoolZone(Context context) {
        MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                .build("/maintab/MainKjService").navigation();
        Map<String, Object> params = new HashMap<>();
        mainKjService.jumpToFlutter("flutter://home_school_zone", params);
    }

    /**
     * Parses the raw payload string. "navigation" defaults to true when absent, and "url" defaults
     * to an empty string. Both are passed as extras to WebContainerActivity. Malformed JSON is
     * only logged, so nothing opens.
     */
    public void processJumpWebview(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            String url = jsonObj.optString("url");
            boolean navigation = jsonObj.optBoolean("navigation", true);
            ARouter.getInstance().build("/base/WebContainerActivity")
                    .withString("url", url)
                    .withBoolean("navigation", navigation)
                    .navigation();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing, defaults, route and extras as processJumpWebview.
     */
    public void processJumpOldWebview(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            String url = jsonObj.optString("url");
            boolean navigation = jsonObj.optBoolean("navigation", true);
            ARouter.getInstance().build("/base/WebContainerActivity")
                    .withString("url", url)
                    .withBoolean("navigation", navigation)
                    .navigation();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "courseId" and opens course detail through CourseService with the fixed arguments 1,
     * null and null.
     */
    public void processJumpLive(CourseService courseService, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            String courseId = jsonObj.optString("courseId");
            courseService.jump2CourseDetailByGoodsId(courseId, 1, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same CourseService call as processJumpLive, but the id is read from the "id" key.
     */
    public void processJumpCourseDetail(CourseService courseService, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            String courseId = jsonObj.optString("id");
            courseService.jump2CourseDetailByGoodsId(courseId, 1, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void processHomeBanner(String data, CourseService courseService) {

    }

    /**
     * Posts the ordinal of MaintabEnum.选课 on the "Maintab" topic. The payload is still parsed
     * first, so a malformed string stops the post.
     */
    public void processJumpCourseCenter(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            long categoryId = jsonObj.optLong("categoryId");
            RxBus.getInstance().post("Maintab", MaintabEnum.选课.ordinal());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A negative websiteId drops the request. Zero and above are posted as a map on "homeChannel".
     * For example, (3, 1) posts {websiteId=3, from=1}.
     */
    public void processChooseHomeChannel(int websiteId, int from) {
        if (websiteId < 0) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("websiteId", websiteId);
        map.put("from", from);
        RxBus.getInstance().post("homeChannel", map);
    }

    /**
     * Posts the tab switch to MaintabEnum.学习 first, then finishes the given activity.
     */
    public void processJumpStudyCenter(Activity activity) {
        RxBus.getInstance().post("Maintab", MaintabEnum.学习.ordinal());
        activity.finish();
    }

    /**
     * Opens the Flutter "my course" route with an empty parameter map; processJumpSearchCourse
     * below does the same for the search route.
     */
    public void processJumpMyCourse() {
        MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                .build("/maintab/MainKjService").navigation();
        Map<String, Object> params = new HashMap<>();
        mainKjService.jumpToFlutter("flutter://study_my_course", params);
    }

    public void processJumpSearchCourse() {
        MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                .build("/maintab/MainKjService").navigation();
        Map<String, Object> params = new HashMap<>();
        mainKjService.jumpToFlutter("flutter://search_course", params);
    }

    /**
     * A null payload does nothing. Missing ids are sent as empty strings, and "soft_input" is
     * always 16. The activity is added to ActivityUtils before the order page opens.
     */
    public void processJumpGoodsGenOrder(Activity activity, JSONObject data) {
        if (data == null) {
            return;
        }
        String goodsId = data.optString("goodsId");
        String orderId = data.optString("orderId");
        String orderNo = data.optString("orderNo");
        ActivityUtils.getInstance().addActivity(activity);
        MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                .build("/maintab/MainKjService").navigation();
        Map<String, Object> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("order_id", orderId);
        params.put("order_no", orderNo);
        params.put("soft_input", 16);
        mainKjService.jumpToFlutter("flutter://order_confirmOrder", params);
    }

    /**
     * "type" defaults to 1 when absent, and the four string fields default to empty strings. As
     * with the order jump, the activity is registered with ActivityUtils before navigating.
     */
    public void processJumpNewLiveRoom(Activity activity, JSONObject data) {
        if (data == null) {
            return;
        }
        String shortId = data.optString("shortId");
        String recordCode = data.optString("recordCode");
        String verificationCode = data.optString("verificationCode");
        String thirdSysUid = data.optString("thirdSysUid");
        long type = data.optLong("type", 1L);
        ActivityUtils.getInstance().addActivity(activity);
        MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                .build("/maintab/MainKjService").navigation();
        Map<String, Object> params = new HashMap<>();
        params.put("shortId", shortId);
        params.put("thirdSysUid", thirdSysUid);
        params.put("type", type);
        params.put("recordCode", recordCode);
        params.put("verificationCode", verificationCode);
        params.put("soft_input", 16);
        mainKjService.jumpToFlutter("flutter://live_room", params);
    }

    /**
     * The raw string goes through unparsed as "LiveInfoJSON", so its format is not checked here.
     * The entry type is the ordinal of VideoEnterTypeEnum.WebView.
     */
    public void processJumpGenseeLive(Activity activity, String data) {
        try {
            ARouter.getInstance().build("/base/LivePlayActivity")
                    .withString("LiveInfoJSON", data)
                    .withInt("video_enter_type", VideoEnterTypeEnum.WebView.ordinal())
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PlayBackService decides how the payload is shown. onSuccess opens native playback with the
     * returned JSON. onWebview opens the returned string as a URL in the web container. onError
     * toasts the message on the given activity.
     */
    public void processJumpGenseeBack(Activity activity, String data) {
        try {
            PlayBackService service = (PlayBackService) ARouter.getInstance().build("/playback/PlayBackService").navigation();
            service.goPlayBackFromWebview(activity, data, new IPlayingResponse<String>() {
                @Override
                public void onSuccess(String onPlayingData) {
                    ARouter.getInstance().build("/base/PlayBackActivity")
                            .withString("PlayBackJSON", onPlayingData)
                            .withInt("video_enter_type", VideoEnterTypeEnum.WebView.ordinal())
                            .navigation();
                }

                @Override
                public void onWebview(String onPlayingData) {
                    ARouter.getInstance().build("/base/WebContainerActivity")
                            .withString("url", onPlayingData)
                            .withBoolean("navigation", true)
                            .navigation();
                }

                @Override
                public void onError(String errorMsg) {
                    ToastUtils.showToast(activity, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null payload throws inside the try when optString is called. The general catch swallows
     * it, so nothing opens.
     */
    public void processJumpPolyvFull(Activity activity, JSONObject data) {
        try {
            ARouter.getInstance().build("/base/RecordFullScreenActivity")
                    .withString("record_vid", data.optString("record_vid"))
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from clearing the X5 cache is logged and swallowed.
     */
    public void processWebviewClearcache(Activity activity) {
        try {
            WebViewUtil.clearCache(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only type "material" starts a download, and any other type is silently ignored. equals is
     * called on type directly because optString never returns null. Progress callbacks are
     * ignored, and errors are toasted.
     */
    public void processWebviewActionDownload(Activity activity, JSONObject data) {
        try {
            String url = data.optString("url");
            String type = data.optString("type");
            if (type.equals("material")) {
                WebviewService webviewService = (WebviewService) ARouter.getInstance().build("/webview/WebviewService").navigation();
                DownLoadUtils.downloadStudyMaterials(activity, webviewService, url, PrepareFileEnum.默认预览页.ordinal(), new IDownloadStudyMaterialsResponse<File>() {
                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showToast(activity, errorMsg);
                    }

                    @Override
                    public void onProgress(Progress progress) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always runs loadConsultUrl in jump mode, so a found URL is opened.
     */
    public void processJumpConsult(final StartService startService, final Activity activity, UserInfoHelper userInfoHelper) {
        loadConsultUrl(true, startService, activity, userInfoHelper);
    }

    /**
     * In jump mode the request uses IF_NONE_CACHE_REQUEST; in refresh mode it uses NO_CACHE. Both
     * callbacks store the URL first through process. Only jump mode navigates. Errors are ignored,
     * and a null StartService does nothing.
     */
    public void loadConsultUrl(boolean isJump, final StartService startService, final Activity activity, UserInfoHelper userInfoHelper) {
        if (startService == null) {
            return;
        }

        startService.getConstantValueData(activity, userInfoHelper.getAccess_token(), isJump ? CacheMode.IF_NONE_CACHE_REQUEST : CacheMode.NO_CACHE,
                new ICacheResponse<List<ConstantValueBean>>() {
                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onCache(List<ConstantValueBean> data) {
                        process(data);
                        if (!isJump) {
                            return;
                        }

                        // If the cached list gave no URL, and no earlier call stored one, a
                        // refresh call runs from the network. It runs with isJump false, so it
                        // stores the value but does not open the page. The user has to request the
                        // consult page again.
                        if (TextUtils.isEmpty(consultUrl)) {
                            loadConsultUrl(false, startService, activity, userInfoHelper);
                        } else {
                            ARouter.getInstance().build("/base/WebContainerActivity")
                                    .withString("url", consultUrl).navigation();
                        }
                    }

                    @Override
                    public void onSuccess(List<ConstantValueBean> data) {
                        process(data);
                        if (!isJump) {
                            return;
                        }

                        if (!TextUtils.isEmpty(consultUrl)) {
                            ARouter.getInstance().build("/base/WebContainerActivity")
                                    .withString("url", consultUrl).navigation();
                        }
                    }

                    // The first entry whose key is 1016 wins. A list without that key leaves
                    // consultUrl unchanged rather than clearing it.
                    private void process(List<ConstantValueBean> data) {
                        for (ConstantValueBean valueBean : data) {
                            if (valueBean.getCkey() == 1016) {
                                consultUrl = valueBean.getCvalue();
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * The reply carries the result under data.loadX5Success with path "webview/checkX5Ver". 1
     * means the X5 extension is present. 2 means it is missing and storage permissions were just
     * requested with request code 0. 3 means it is missing, the permissions are already granted,
     * and a restart hint was toasted.
     */
    public String processWebviewCheckX5Ver(Activity activity, WebView mWebView) {
        int loadX5Result = 0;
        if (mWebView.getX5WebViewExtension() == null) {
            LogUtils.e("X5浏览器加载失败");
            String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (!EasyPermissions.hasPermissions(activity, perms)) {
                // 没有手机读写权限，申请权限
                EasyPermissions.requestPermissions(activity, "需要获手机读写权限升级浏览器内核", 0, perms);
                loadX5Result = 2;
            } else {
                // 有权限了，提示用户尝试重启APP获得全屏播放功能
                ToastUtils.showToast(activity, "如需全屏播放，请尝试重启APP");
                loadX5Result = 3;
            }
        } else {
            LogUtils.e("X5浏览器加载成功" + mWebView.getX5WebViewExtension());
            // 加载成功
            loadX5Result = 1;
        }
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            json.put("code", 200);
            json.put("path", "webview/checkX5Ver");
            data.put("loadX5Success", loadX5Result);
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * All the work is posted to the WebView's message queue, so the screenshot and the navigation
     * happen from that queue rather than in the caller's frame.
     */
    public void processTikuToAsk(Activity activity, final JSONObject data, final WebView mWebView) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                final String id = data.optString("tk_id");
                String content = data.optString("content");
                String tk_comId = data.optString("tk_comId");
                String tk_kindId = data.optString("tk_kindId");
                String tk_chapterId = data.optString("tk_chapterId");
                String tk_remark = data.optString("remark");
                final String tk_course_no = data.optString("tk_course_no");
                // The page is captured and saved as a JPEG with a random UUID name, so repeated
                // requests never overwrite each other.
                File viewFile = FileUtils.saveBitmapFile(FileUtils.captureWebView(mWebView), FileUtils.getSendPicPath() + "/share_" + UUID.randomUUID().toString() + ".jpg");

                // If saving returns null, "tk_pic" is an empty string rather than a missing key.
                String pic_url = viewFile != null ? viewFile.getAbsolutePath() : "";

                final Bundle bundle = new Bundle();
                bundle.putInt("showtype", 0);
                bundle.putInt("channel_type", 1);
                bundle.putString("tk_content", content);
                bundle.putString("tk_pic", pic_url);
                bundle.putString("tk_id", id);
                bundle.putString("tk_com_id", tk_comId);
                bundle.putString("tk_kind_id", tk_kindId);
                bundle.putString("tk_chapter_id", tk_chapterId);
                bundle.putString("tk_remark", tk_remark);
                // "tk_course_no" is added only when non-empty, so the Flutter side sees no key at
                // all instead of an empty string.
                if (!TextUtils.isEmpty(tk_course_no)) {
                    bundle.putString("tk_course_no", tk_course_no);
                }
                bundle.putLong("tk_timestamp", System.currentTimeMillis());
                // The Bundle entries are copied into a plain map, because jumpToFlutter takes a
                // map of parameters. Nothing opens when initKuaDaSuccess returns false.
                if (initKuaDaSuccess(activity)) {
                    Map<String, Object> map = new HashMap<>();
                    for (String key : bundle.keySet()) {
                        map.put(key, bundle.get(key));
                    }
                    MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                            .build("/maintab/MainKjService").navigation();
                    Map<String, Object> params = new HashMap<>();
                    params.put("tkMap", map);
                    mainKjService.jumpToFlutter("flutter://topic_similar_list", params);
                }
            }
        });
    }

    /**
     * An init flag of 0 starts initialization through MainKjService with the token and profile
     * fields. It then toasts a message and returns false. That is why the first question attempt
     * for such a user never navigates. Any nonzero flag returns true immediately.
     */
    public boolean initKuaDaSuccess(Activity activity) {
        UserInfoHelper userInfoHelper = AppUtils.getAppComponent(activity).getUserInfoHelper();

        if (userInfoHelper.getUserInfo().getInitKuaida() == 0) {
            MainKjService mainKjService = (MainKjService) ARouter.getInstance()
                    .build("/maintab/MainKjService").navigation();
            mainKjService.initKuaiDaInfo(userInfoHelper.getAccess_token(),
                    userInfoHelper.getUserInfo().getAvatar(), userInfoHelper.getUserInfo().getNickName(),
                    userInfoHelper.getUserInfo().getGender(), userInfoHelper.getUserInfo().getEmail(),
                    AppUtils.getAppComponent(activity).notifyUtils());

            ToastUtils.showToast(activity, activity.getString(R.string.kuaida_need_init));
            return false;
        }

        return true;
    }
}
