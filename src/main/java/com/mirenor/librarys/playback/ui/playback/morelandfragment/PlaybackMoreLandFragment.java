/*
 * Shows a landscape "more" panel for playback. It holds a four-column grid of speed choices, a
 * background-play toggle, and entries for download and log upload. initInject builds the component
 * and injects the fragment. initView opens the preferences store held in bgplaySp, which
 * onViewClicked and notifyData later read or write. Speed taps and downloads are forwarded to the
 * host, and the adapter highlights the host's current speed. Every such path casts mActivity to
 * PlayBackActivity, so any other host throws ClassCastException. notifyData resyncs the toggle and
 * the list after outside changes.
 */
package com.mirenor.librarys.playback.ui.playback.morelandfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gensee.media.PlaySpeed;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.arouter.provider.MainKjService;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.playback.R2;
import com.mirenor.librarys.playback.bean.http.PlaySpeedBean;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaybackMoreLandFragment extends BaseFragment<PlaybackMoreLandPresenter> implements PlaybackMoreLandContract.View {

    /**
     * Component kept for the fragment's lifetime; the presenter it provides is scoped to it.
     */
    private PlaybackMoreLandComponent moreLandComponent;
    private SharepreferenceUtils bgplaySp;

    @Override
    protected void initInject() {
        moreLandComponent = DaggerPlaybackMoreLandComponent.builder().appComponent(AppUtils.getAppComponent(getActivity())).fragmentModule(new FragmentModule(this)).build();
        moreLandComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.playback_frag_more_land;
    }

    @OnClick({R2.id.ll_more_download_land, R2.id.ll_more_log, R2.id.tv_bgplay_control_land})
    @SuppressLint("SourceLockedOrientationActivity")
    public void onViewClicked(View view) {

        // The ids differ, so at most one branch below does anything on a click.
        int i = view.getId();
        if (i ==R.id.ll_more_download_land){
            ((PlayBackActivity) mActivity).downLoadVod();
        }
        if (i==R.id.ll_more_log){
            // Only a locked landscape orientation is switched to portrait before opening the log
            // upload page; any other requested orientation is left as it is.
            if (mActivity.getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            ((MainKjService) ARouter.getInstance().build("/maintab/MainKjService").navigation())
                    .jumpToFlutter("flutter://livelogupload", new HashMap<>());
        }
        else if (i == R.id.tv_bgplay_control_land) {
            // Flips the toggle, then stores the new state under "bgplayKey", the same key initView
            // and notifyData read back.
            tvBgplayControl.setSelected(!tvBgplayControl.isSelected());
            bgplaySp.put("bgplayKey", tvBgplayControl.isSelected());
        }
    }

    @BindView(R2.id.rv_more_speed_land)
    RecyclerView rvMoreSpeedLand;
    @BindView(R2.id.tv_bgplay_control_land)
    TextView tvBgplayControl;

    @Override
    protected void initView() {
        // bgplaySp stays null until this runs, so notifyData or a toggle click before initView
        // would throw NullPointerException.
        bgplaySp = new SharepreferenceUtils(mContext, "bgplay", Context.MODE_APPEND);
        // Absent key yields the default false; the cast unboxes the stored Boolean.
        boolean bgplay = (boolean) bgplaySp.getObject("bgplayKey", false);
        tvBgplayControl.setSelected(bgplay);
    }

    /**
     * Rereads the stored flag and rebinds every speed row, so the highlight follows the host's
     * current speed. The null check covers calls made before initData has created the adapter.
     */
    public void notifyData(){
        boolean bgplay = (boolean) bgplaySp.getObject("bgplayKey", false);
        tvBgplayControl.setSelected(bgplay);
        if (speedLandAdapter!=null){
            speedLandAdapter.notifyDataSetChanged();
        }
    }
    private SpeedLandAdapter speedLandAdapter;
    @Override
    protected void initData() {
        // Four columns, so the four speed options fill exactly one row.
        rvMoreSpeedLand.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<PlaySpeedBean> loadbackCenterBeans = new ArrayList<>();
        // Insertion order sets grid order left to right: normal, 1.25x, 1.5x, 2x, each label
        // paired with its PlaySpeed value.
        PlaySpeedBean speedOne = new PlaySpeedBean("正常", PlaySpeed.SPEED_NORMAL);
        PlaySpeedBean speedTwo = new PlaySpeedBean("1.25倍", PlaySpeed.SPEED_125);
        PlaySpeedBean speedThree = new PlaySpeedBean("1.5倍", PlaySpeed.SPEED_150);
        PlaySpeedBean speedFour = new PlaySpeedBean("2倍", PlaySpeed.SPEED_200);
        loadbackCenterBeans.add(speedOne);
        loadbackCenterBeans.add(speedTwo);
        loadbackCenterBeans.add(speedThree);
        loadbackCenterBeans.add(speedFour);
        speedLandAdapter = new SpeedLandAdapter(R.layout.playback_item_speed_land, loadbackCenterBeans);
        rvMoreSpeedLand.setAdapter(speedLandAdapter);
        rvMoreSpeedLand.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's list; for example, tapping the third cell gives
                // position 2, so SPEED_150 is sent to setSpeed.
                PlaySpeedBean data = (PlaySpeedBean) adapter.getData().get(position);
                ((PlayBackActivity) mActivity).setSpeed(data.getPs());
            }
        });

    }



    /**
     * No bus subscriptions are needed for this panel.
     */
    @Override
    protected void rxbus() {

    }

    /**
     * Inner class rather than static, so convert can reach the fragment's mActivity and mContext.
     */
    class SpeedLandAdapter extends BaseQuickAdapter<PlaySpeedBean, BaseViewHolder> {
        public SpeedLandAdapter(@LayoutRes int layoutResId, @Nullable List<PlaySpeedBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlaySpeedBean item) {
            helper.setText(R.id.tv_speed_item_land, item.getContent());
            // Matches on getValue. With the host at SPEED_125, only the "1.25倍" row gets the theme
            // colour and the others are white, so rows must be rebound after a speed change.
            if (((PlayBackActivity) mActivity).getCurrentPs().getValue()==item.getPs().getValue()) {
                helper.setTextColor(R.id.tv_speed_item_land, ContextCompat.getColor(mContext, R.color.base_theme));
            }else{
                helper.setTextColor(R.id.tv_speed_item_land, Color.WHITE);
            }
        }
    }

}
