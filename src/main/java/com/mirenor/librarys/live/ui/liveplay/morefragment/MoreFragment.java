/*
 * Shows the live-play more panel, whose rows toggle the camera, open the line chooser, open the
 * log upload page and open the background-play panel. initInject builds a DaggerMoreComponent and
 * injects the presenter. initView then reads the saved background-play flag to set the selected
 * state of the two bgplay views. Click handling mostly calls back into the host, which must be a
 * LivePlayActivity for the casts to succeed. The host can also call refreshBtnState and
 * setIsSwitch to update this panel.
 */
package com.mirenor.librarys.live.ui.liveplay.morefragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.live.R2;
import com.mirenor.librarys.live.ui.liveplay.LivePlayActivity;

import java.util.HashMap;

/**
 * describe ：更多页面
 */
public class MoreFragment extends BaseFragment<MorePresenter> implements MoreContract.View {
    @BindView(R2.id.ll_livemore_network)
    LinearLayout llLiveMoreNetwork;
    @BindView(R2.id.ll_livemore_cancelcamera)
    LinearLayout llLiveMoreCancelcamera;
    @BindView(R2.id.iv_livemore_cancelcamera)
    ImageView ivLiveMoreCancelcamera;
    @BindView(R2.id.tv_livemore_cancelcamera)
    TextView tvLiveMoreCancelcamera;
    @BindView(R2.id.ll_livemore_log)
    LinearLayout llLivemoreLog;
    @BindView(R2.id.tv_livemore_bgplay_icon)
    TextView tvLivemoreBgplayIcon;
    @BindView(R2.id.tv_livemore_bgplay)
    TextView tvLivemoreBgplay;

    /**
     * Starts false, so the first camera click closes the video. It flips after every camera click.
     */
    private boolean closeVideo = false;//是否关闭摄像头

    private MoreComponent moreComponent;
    private SharepreferenceUtils bgplaySp;

    @Override
    protected void initInject() {
        moreComponent = DaggerMoreComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        moreComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveplay_frag_more;
    }


    @Override
    protected void initView() {
        // The flag is stored in the preferences named bgplay under bgplayKey and reads false when
        // nothing is stored. refreshBtnState reads the same key.
        bgplaySp = new SharepreferenceUtils(mContext, "bgplay", Context.MODE_APPEND);
        boolean state = (boolean) bgplaySp.getObject("bgplayKey", false);
        tvLivemoreBgplayIcon.setSelected(state);
        tvLivemoreBgplay.setSelected(state);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void rxbus() {

    }

    /**
     * Rereads the saved flag so both bgplay views match a change made elsewhere. Returns early
     * once the fragment is detached.
     */
    public void refreshBtnState() {
        if (isDetached()) {
            return;
        }

        boolean state = (boolean) bgplaySp.getObject("bgplayKey", false);
        tvLivemoreBgplayIcon.setSelected(state);
        tvLivemoreBgplay.setSelected(state);
    }

    @OnClick({R2.id.ll_livemore_network, R2.id.ll_livemore_cancelcamera, R2.id.ll_livemore_log, R2.id.ll_livemore_bgplay})
    public void onViewClicked(View view) {
        int id = view.getId();
        // When closeVideo is false, the code closes the video and switches the icon, label and
        // colour to the closed look. Otherwise it reopens the video and restores the
        // theme-coloured look. The flag flips only after the branch has used its old value.
        if (id == R.id.ll_livemore_cancelcamera) {
            //取消摄像头
            if (!closeVideo) {
                ((LivePlayActivity) getActivity()).closeVideo();
                ivLiveMoreCancelcamera.setImageResource(R.mipmap.liveplay_cancel_camera_h);
                tvLiveMoreCancelcamera.setText("显示摄像头");
                tvLiveMoreCancelcamera.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
            } else {
                ((LivePlayActivity) getActivity()).openVideo();
                ivLiveMoreCancelcamera.setImageResource(R.mipmap.liveplay_cancel_camera);
                tvLiveMoreCancelcamera.setText("取消摄像头");
                tvLiveMoreCancelcamera.setTextColor(ContextCompat.getColor(mContext, R.color.base_theme));
            }
            closeVideo = !closeVideo;
        } else if (id == R.id.ll_livemore_network) {
            ((LivePlayActivity) getActivity()).showChooseLine();
        } else if (id == R.id.ll_livemore_log) {
            //链接到日志界面
            if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Looks up the main-tab service by route and opens the log upload page with an empty
            // argument map.
            MainKjService mainServiceProvider = (MainKjService) ARouter.getInstance()
                    .build("/maintab/MainKjService").navigation();
            mainServiceProvider.jumpToFlutter("flutter://livelogupload", new HashMap<>());
        } else if (id == R.id.ll_livemore_bgplay) {
            ((LivePlayActivity) getActivity()).showBgPlayFragment();
        }
    }

    /**
     * Hides the camera row while isSwitch is true and shows it otherwise. Does nothing once the
     * fragment is detached.
     */
    public void setIsSwitch(boolean isSwitch) {
        if (isDetached()) {
            return;
        }
        if (isSwitch) {
            llLiveMoreCancelcamera.setVisibility(View.GONE);
        } else {
            llLiveMoreCancelcamera.setVisibility(View.VISIBLE);
        }
    }
}
