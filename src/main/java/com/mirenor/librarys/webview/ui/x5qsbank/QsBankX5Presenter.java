/*
 * Presenter for a web screen that carries out the actions the screen requests and reports back
 * through the view. Items saved by androidToSave go into the "tiKuSave" preferences;
 * androidGetData reads every entry back as one JSON string, and androidToRemove empties the store.
 * Signals to other screens go out as events on rxManage and RxBus, and rxManageOn listens for the
 * "SCREEN" event. ARouter fills the three services inside the constructor, before any other method
 * can use them.
 */
package com.mirenor.librarys.webview.ui.x5qsbank;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.arouter.provider.PlayBackService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.em.LoginStateEnum;
import com.mirenor.librarys.base.bean.em.PrepareFileEnum;
import com.mirenor.librarys.base.bean.em.VideoEnterTypeEnum;
import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IDownloadStudyMaterialsResponse;
import com.mirenor.librarys.base.http.impl.IPlayingResponse;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.utils.DownLoadUtils;
import com.mirenor.librarys.base.utils.NotifyUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.webview.bean.http.TiKuSaveBean;
import com.lzy.okgo.model.Progress;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class QsBankX5Presenter extends BaseRxPresenterImpl<QsBankX5Contract.View> implements QsBankX5Contract.Presenter {
    @Autowired(name = "/webview/WebviewService")
    WebviewService webviewService;
    @Autowired(name = "/playback/PlayBackService")
    PlayBackService playBackService;
    @Autowired(name = "/maintab/MainKjService")
    MainKjService mainKjService;


    //缓存本地试题数据
    private SharepreferenceUtils spTiKuSave;

    private Application app;
    private UserInfoHelper userInfoHelper;
    private Activity activityContext;
    private NotifyUtils notifyUtils;

    @Inject
    public QsBankX5Presenter(Application app, UserInfoHelper userInfoHelper, Activity activityContext, NotifyUtils notifyUtils) {
        this.app = app;
        this.userInfoHelper = userInfoHelper;
        this.activityContext = activityContext;
        this.notifyUtils = notifyUtils;
        // inject runs the ARouter injector for this presenter, which sets webviewService,
        // playBackService and mainKjService.
        ARouter.getInstance().inject(this);
        spTiKuSave = new SharepreferenceUtils(app, "tiKuSave",
                Context.MODE_APPEND);
    }

    @Override
    public void rxManageOn() {
        // Each integer posted under "SCREEN" is passed straight to the view's setScreen.
        rxManage.on("SCREEN", new Consumer<Integer>() {
            @Override
            public void accept(Integer screen) throws Exception {
                mView.setScreen(screen);
            }
        });
    }

    @Override
    public void androidToRemove() {
        spTiKuSave.clear();
        spTiKuSave.commit();
    }

    @Override
    public void androidToSave(String item) {
        // item must contain a colon and a comma, or indexOf returns -1 and substring throws. For
        // {"key":"abc","detail":{"a":1}}, the first colon is at 6 and the first comma at 12, so
        // the key is substring(8, 11) = abc, which skips the quote after the colon and the quote
        // before the comma.
        String key = item.substring(item.indexOf(":") + 2, item.indexOf(",")-1);
        // The detail runs from just past "detail": to the second-to-last character, which drops
        // the closing brace, so the example stores {"a":1}.
        String detail = item.substring(item.indexOf("\"detail\":") + 9, item.length() - 1);
        spTiKuSave.put(key, detail);
        spTiKuSave.commit();
    }

    @Override
    public String androidGetData() {
        Map<String, ?> all = spTiKuSave.getAll();
        TiKuSaveBean tiKuSaveBean = new TiKuSaveBean();
        List<TiKuSaveBean.DataEntity> list = new ArrayList<>();
        String json;
        // Entries are listed in the map's iteration order, and each value is cast to String,
        // matching what androidToSave stores.
        if (all.size() > 0) {
            tiKuSaveBean.setCount(all.size());
            for (String key : all.keySet()) {
                TiKuSaveBean.DataEntity detailBean = new TiKuSaveBean.DataEntity();
                detailBean.setKey(key);
                detailBean.setDetail((String) all.get(key));
                list.add(detailBean);
            }
            tiKuSaveBean.setData(list);
            Gson gson = new Gson();
            json = gson.toJson(tiKuSaveBean);
        } else {
            // The empty case is built by hand with the same shape as the Gson branch.
            json = "{\"count\":" + 0 + ",\"data\":[]}";
        }
        return json;
    }

    /**
     * The offline state is sent as its enum ordinal, so listeners have to compare against
     * LoginStateEnum ordinals.
     */
    @Override
    public void toLogin() {
        //发广播改变登录状态
        rxManage.post("LoginState", LoginStateEnum.掉线.ordinal());
        //通知去登录页
        RxBus.getInstance().post("goLoginPage", 1);
    }

    @Override
    public void downloadStudyMaterials(String url) {
        // The preview mode is passed as an enum ordinal; errors reach the user as a toast, and
        // progress reports are ignored.
        DownLoadUtils.downloadStudyMaterials(activityContext, webviewService, url, PrepareFileEnum.默认预览页.ordinal(), new IDownloadStudyMaterialsResponse<File>() {
            @Override
            public void onError(String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onProgress(Progress progress) {

            }
        });
    }

    @Override
    public void toPlayBack(String playBackJSON) {
        // The service reports one of three outcomes: a playback JSON opens PlayBackActivity marked
        // as entered from a web view, a URL is loaded in this screen, or an error is shown as a
        // toast.
        playBackService.goPlayBackFromWebview(activityContext, playBackJSON, new IPlayingResponse<String>() {
            @Override
            public void onSuccess(String playBackJson) {
                ARouter.getInstance().build("/base/PlayBackActivity")
                        .withString("PlayBackJSON", playBackJson)
                        .withInt("video_enter_type", VideoEnterTypeEnum.WebView.ordinal())
                        .navigation();
            }

            @Override
            public void onWebview(String videoAuth) {
                mView.loadUrl(videoAuth);
            }

            @Override
            public void onError(String errMsg) {
                mView.showToast(errMsg);
            }
        });

    }

    @Override
    public void goQsBank() {
        rxManage.post("Maintab", 2);
    }

    @Override
    public boolean initKuaDaSuccess() {
        // A flag of 0 starts initialisation through mainKjService, shows the kuaida_need_init
        // message and returns false without waiting for the call to finish; any other value
        // returns true, so callers proceed only in that case.
        if (userInfoHelper.getUserInfo().getInitKuaida() == 0) {
            mainKjService.initKuaiDaInfo(userInfoHelper.getAccess_token(),userInfoHelper.getUserInfo().getAvatar(),userInfoHelper.getUserInfo().getNickName(),
                    userInfoHelper.getUserInfo().getGender(),userInfoHelper.getUserInfo().getEmail(),notifyUtils);
            mView.showToast(app.getString(R.string.kuaida_need_init));
            return false;
        } else {
            return true;
        }
    }
}
