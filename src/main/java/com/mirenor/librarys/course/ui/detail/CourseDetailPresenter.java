/*
 * Presenter for a course detail screen with video playback. It fetches goods data over HTTP,
 * attaches that goods' coupons, shows the result and then records a scan. It keeps playback
 * settings in four separate preference stores. rxManageOn subscribes to bus events from other
 * screens and forwards each one to the view, while goStudy and postPlayFinish post events the
 * other way. The ARouter service fields are filled at the end of the constructor, before any
 * method can reach saveScannedLog.
 */
package com.mirenor.librarys.course.ui.detail;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.ContractService;
import com.mirenor.librarys.base.arouter.provider.WebviewService;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.bean.em.MaintabEnum;
import com.mirenor.librarys.base.bean.em.NoteListBtnEunm;
import com.mirenor.librarys.base.bean.http.GoodsInfoBean;
import com.mirenor.librarys.base.di.ActivityScope;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.http.impl.IBaseResponse;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.course.bean.CouponsBean;
import com.mirenor.librarys.course.http.HttpUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class CourseDetailPresenter extends BaseRxPresenterImpl<CourseDetailContract.View> implements CourseDetailContract.Presenter {

    private Application app;
    private Activity activityContext;
    private UserInfoHelper userInfoHelper;
    /**
     * Holds last playback positions under keys of the form "goodsId_videoId"; see
     * putCurrentPosition.
     */
    private SharepreferenceUtils positonSp;
    private SharepreferenceUtils bitrateSp;
    private SharepreferenceUtils bgplaySp;
    private SharepreferenceUtils autoPlaySp;
    /**
     * Cache for the saved bitrate. -2 means the store has not been read yet, which keeps it
     * distinct from the stored default of -1 for "nothing saved".
     */
    private int myBitrate = -2;

    @Autowired(name = "/webview/WebviewService")
    WebviewService webviewService;
    @Autowired(name = "/studyCenter/ContractService")
    ContractService contractService;

    /**
     * Code type sent with each scan record from getFreeCouponsByGoodsId; it stays 1 because
     * nothing in this class changes it.
     */
    private int scannedType = 1;

    @Inject
    public CourseDetailPresenter(Application app, Activity activity, UserInfoHelper userInfoHelper) {
        this.app = app;
        this.activityContext = activity;
        this.userInfoHelper = userInfoHelper;
        this.positonSp = new SharepreferenceUtils(activity, "polyv_lastPosition", 32768);
        this.bitrateSp = new SharepreferenceUtils(activity, "RecordBitrate", 32768);
        this.bgplaySp = new SharepreferenceUtils(activity, "bgplay", 32768);
        this.autoPlaySp = new SharepreferenceUtils(activity, "autoplay", 32768);
        // Must come after the fields above are set. It runs
        // CourseDetailPresenter$$ARouter$$Autowired, which fills webviewService and
        // contractService; both are null until then.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void rxManageOn() {
        // Each subscription only forwards to the view; where the view call takes no argument, the
        // payload is ignored.
        rxManage.on("showCourseDetailFragment", new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                mView.showFragment(str);
            }
        });

        rxManage.on("hideCourseDetailFragment", new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                mView.hideAllFragment();
            }
        });

        //清晰度选择
        rxManage.on("definitionPlay", new Consumer<Integer>() {
            @Override
            public void accept(Integer definition) throws Exception {
                mView.definitionPlay(definition);
                // Also hides the open panels, so choosing a definition closes the chooser.
                mView.hideAllFragment();
            }
        });

        //播放速度
        rxManage.on("multiplePlay", new Consumer<Float>() {
            @Override
            public void accept(Float speed) throws Exception {
                mView.multiplePlay(speed);
            }
        });

        //快进
        rxManage.on("forWardPlay", new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                mView.forWardPlay();
            }
        });

        //后退
        rxManage.on("backWardPlay", new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                mView.backWardPlay();
            }
        });

        //bus接收 点击返回按钮 隐藏笔记列表
        rxManage.on("noteList", new Consumer<Integer>() {
            @Override
            public void accept(Integer num) throws Exception {
                // Only the 返回 button's ordinal hides the note list; any other value does nothing.
                if (num == NoteListBtnEunm.返回.ordinal()) {
                    mView.hideNoteList();
                }
            }
        });

        rxManage.on("showDefinitionDialog", new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                mView.showDefinitionDialog();
            }
        });

        rxManage.on("cancelDefinitionDialog", new Consumer<String>() {
            @Override
            public void accept(String str) throws Exception {
                mView.cancelDefinitionDialog();
            }
        });

        rxManage.on("record_port_vorg", new Consumer<Integer>() {
            @Override
            public void accept(Integer num) throws Exception {
                // The same value drives both share-icon calls.
                mView.isShowIvShare(num);
                mView.isBackIvShare(num);
            }
        });

        rxManage.on("member_gostudy", new Consumer<Integer>() {
            @Override
            public void accept(Integer num) throws Exception {
                // goStudy posts this same ordinal under this key, so calling it on this screen
                // finishes the activity once the bus delivers the event back.
                if (num == MaintabEnum.学习.ordinal()) {
                    activityContext.finish();
                }
            }
        });
    }

    /**
     * 判断是否登录
     */
    @Override
    public boolean isLogin() {
        return userInfoHelper.isLogin();
    }

    /**
     * 获取视频播放详细信息
     */
    @Override
    public void getGoodsInfo(final String goodsId) {
        // Chains two requests: goods info first, then its coupons. The view gets nothing until
        // both succeed, and a failure at either step only shows a toast.
        HttpUtil.getGoodsInfoData(activityContext, userInfoHelper.getAccess_token(), goodsId, new IBaseResponse<GoodsInfoBean>() {
            @Override
            public void onSuccess(GoodsInfoBean goodsInfoBean) {
                getFreeCouponsByGoodsId(goodsId, goodsInfoBean);
            }

            @Override
            public void onError(String msg) {
                mView.showToast(msg);
            }
        });
    }

    /**
     * 获取优惠券
     */
    @Override
    public void getFreeCouponsByGoodsId(final String goodsId, final GoodsInfoBean goodsInfoBean) {
        HttpUtil.getFreeCouponsByGoodsId(activityContext, userInfoHelper.getAccess_token(), goodsId, new IBaseResponse<List<CouponsBean>>() {
            @Override
            public void onSuccess(List<CouponsBean> couponsBeans) {
                // Coupons are set on the same bean before it is shown. The scan record then uses
                // the bean's id rather than the goodsId argument; for example, id 42 is sent as
                // "42" with code type "1".
                goodsInfoBean.setCouponsList(couponsBeans);
                mView.showCourseDetailData(goodsInfoBean);
                saveScannedLog(goodsInfoBean.getId() + "", scannedType + "");
            }

            @Override
            public void onError(String msg) {
                mView.showToast(msg);
            }
        });
    }

    /**
     * 更改商品收藏状态
     */
    @Override
    public void postCollection(String goodsId, final Integer status) {
        HttpUtil.postCollection(activityContext, userInfoHelper.getAccess_token(), goodsId, status, new IBaseResponse<String>() {
            @Override
            public void onSuccess(String s) {
                // The view gets the requested status only after the server accepts it. The error
                // callback does nothing, so the view keeps its previous state.
                mView.refreshCollectionState(status);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }


    /**
     * 保存seekto值
     */
    @Override
    public void putCurrentPosition(int goodId, PolyvVideoView videoView) {
        // The key joins the goods id and the current video id; goods 12 playing video "abc" gives
        // "12_abc".
        positonSp.put(goodId + "_" + videoView.getCurrentVideoId(), videoView.getCurrentPosition()).commit();
    }

    /**
     * 获取seekto值
     */
    @Override
    public int getLastPosition(int goodId, PolyvVideoView videoView) {
        // Reads the same key that putCurrentPosition writes, and returns 0 when nothing is stored.
        return (Integer) positonSp.getObject(goodId + "_" + videoView.getCurrentVideoId(), 0);
    }

    /**
     * 获取视频码率
     */
    @Override
    public int getBitrate() {
        // Only the first call reads the store. If nothing is saved, -1 is cached, so later calls
        // return the field without rereading.
        if (myBitrate == -2) {
            myBitrate = (Integer) bitrateSp.getObject("RecordBitrate", -1);
        }
        return myBitrate;
    }

    /**
     * 保存视频码率
     */
    @Override
    public void setBitrate(int myBitrate) {
        // Updates the cache and the store together, so getBitrate returns the new value without
        // reading the store again.
        this.myBitrate = myBitrate;
        bitrateSp.put("RecordBitrate", myBitrate).commit();
    }

    /**
     * 获取当前播放模式
     */
    @Override
    public boolean getBgPlaySate() {
        // Returns false when no value has been saved.
        return (Boolean) bgplaySp.getObject("bgplayKey", false);
    }

    /**
     * 跳转到通用webview
     */
    @Override
    public void goCommonWebview(String url, int title) {
        // Opens the shared web container route with the url as its "url" extra.
        ARouter.getInstance().build("/base/WebContainerActivity")
                .withString("url", url)
                .navigation();

    }


    /**
     * 上传扫码记录
     */
    @Override
    public void saveScannedLog(String goodsId, String codeType) {
        // Nothing is sent for logged-out users, and both the success and error results are
        // ignored.
        if (userInfoHelper.isLogin()) {
            contractService.saveScannedLog(activityContext, userInfoHelper.getAccess_token(), goodsId, codeType, new IBaseResponse<Object>() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String msg) {
                }
            });
        }

    }

    /**
     * 0元课提交订单
     */
    @Override
    public void payZero(final String goodsId) {
        HttpUtil.payZeroPost(activityContext, userInfoHelper.getAccess_token(), goodsId
                , new IBaseResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // After enrolling, this reloads goods info, which runs the coupon request
                        // again and sends another scan record, and then asks the view to refresh
                        // the catalog.
                        mView.showToast(activityContext.getString(R.string.course_enroll_succese));

                        getGoodsInfo(goodsId);

                        mView.refresCatalog();
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showToast(msg);
                    }
                });
    }

    /**
     * 0元课预约
     */
    @Override
    public void subscribeGoods() {
        // The nickname and mobile number come from the stored user info; the remark comes from a
        // string resource.
        HttpUtil.getSubscribeGoods(activityContext, userInfoHelper.getAccess_token(), userInfoHelper.getUserInfo().getNickName(),
                userInfoHelper.getUserInfo().getMobileNo(),
                activityContext.getResources().getString(R.string.course_appoint_remark), new IBaseResponse<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mView.showToast(activityContext.getString(R.string.course_subcribe_succese));
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showToast(msg);
                    }
                });
    }

    @Override
    public void goStudy() {
        // Posts two events. "Maintab" carries the study tab ordinal, and "member_gostudy" is
        // turned by this presenter's own listener into finishing the activity.
        rxManage.post("Maintab", MaintabEnum.学习.ordinal());
        rxManage.post("member_gostudy", MaintabEnum.学习.ordinal());
    }

    public boolean getAutoPlaySate() {
        return (Boolean) autoPlaySp.getObject("autoplayKey", true);
    }

    /**
     * 播放结束标识
     */
    public void postPlayFinish(String liveId) {
        // Listeners registered on record_play_finish receive the live id.
        rxManage.post("record_play_finish", liveId);
    }

    @Override
    public void bindData() {


    }

}
