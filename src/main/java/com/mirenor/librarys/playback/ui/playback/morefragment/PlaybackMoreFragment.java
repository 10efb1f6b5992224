/*
 * Shows the playback "more" panel. Its rows start a download, open the speed or background-play
 * panels on the host activity, or open a log upload page through a routed service. initInject
 * builds the Dagger component and injects the presenter. initView reads the saved background-play
 * flag and marks two text views selected to match. refreshBtnSate repeats that read to resync the
 * views later.
 */
package com.mirenor.librarys.playback.ui.playback.morefragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 更多
 */
public class PlaybackMoreFragment extends BaseFragment<PlaybackMorePresenter> implements PlaybackMoreContract.View {


    /**
     * R2 ids are used in annotations because a library module's R ids are not compile-time
     * constants.
     */
    @BindView(R2.id.ll_more_download)
    LinearLayout llMoreDownload;
    @BindView(R2.id.ll_more_speed)
    LinearLayout llMoreSpeed;
    @BindView(R2.id.tv_pbmore_inter_icon)
    TextView tvPbmoreInterIcon;
    @BindView(R2.id.tv_pbmore_inter)
    TextView tvPbmoreInter;


    private PlaybackMoreComponent moreComponent;

    @Override
    protected void initInject() {
        // A fresh component is built on each call, so the presenter is not shared with any earlier
        // instance of this fragment.
        moreComponent = DaggerPlaybackMoreComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        moreComponent.inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.playback_frag_more;
    }


    @OnClick({R2.id.ll_more_download, R2.id.ll_more_speed, R2.id.ll_more_bgplay, R2.id.ll_more_logupload})
    public void onViewClicked(View view) {
        // Dispatches on R ids, which must match the R2 ids listed in the annotation. The download
        // and speed rows assume the host is PlayBackActivity and would throw ClassCastException
        // otherwise.
        int i = view.getId();
        if (i == R.id.ll_more_download) {
            ((PlayBackActivity) mActivity).downLoadVod();

        } else if (i == R.id.ll_more_speed) {
            ((PlayBackActivity) mActivity).showSpeedFragment();

        } else if (i == R.id.ll_more_logupload) {
            // The service is looked up by its route path and then asked to open the page with an
            // empty argument map.
            MainKjService mainKjService = (MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation();
            Map<String, Object> map = new HashMap<>();
            String pageName = "flutter://livelogupload";
            ////启动
            mainKjService.jumpToFlutter(pageName, map);

        } else if (i == R.id.ll_more_bgplay) {
            ((PlayBackActivity) getActivity()).showBgPlayFragment();

        }
    }

    private SharepreferenceUtils bgplaySp;

    @Override
    protected void initView() {
        bgplaySp = new SharepreferenceUtils(mContext, "bgplay", Context.MODE_APPEND);
        // Reads the boolean stored under bgplayKey in the bgplay store, defaulting to false when
        // nothing has been saved yet.
        boolean bgplayKey = (boolean) bgplaySp.getObject("bgplayKey", false);
        tvPbmoreInterIcon.setSelected(bgplayKey);
        tvPbmoreInter.setSelected(bgplayKey);
    }

    @Override
    protected void initData() {

    }


    /**
     * Relies on initView having created bgplaySp; if called earlier it would throw
     * NullPointerException.
     */
    public void refreshBtnSate(){
        boolean bgplayKey = (boolean) bgplaySp.getObject("bgplayKey", false);
        tvPbmoreInterIcon.setSelected(bgplayKey);
        tvPbmoreInter.setSelected(bgplayKey);
    }

    @Override
    protected void rxbus() {

    }
}
