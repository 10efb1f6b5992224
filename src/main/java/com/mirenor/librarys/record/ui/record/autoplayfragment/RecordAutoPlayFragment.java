/*
 * Shows an auto-play on/off switch for playback and keeps its state in SharedPreferences under
 * "autoplayKey", defaulting to on. initInject builds the component and receives the presenter, and
 * initView reads the stored flag into the portrait toggle. refreshBtnState picks the portrait or
 * landscape layout by orientation and syncs both toggles. A tap on a toggle flips it and writes it
 * back, and a tap on the outer frame asks the host activity to hide the panel.
 */
package com.mirenor.librarys.record.ui.record.autoplayfragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.record.ui.record.RecordActivity;
import com.mirenor.librarys.record.ui.record.recordfullscreen.RecordFullScreenActivity;
import com.mirenor.librarys.record.utils.PolyvScreenUtils;

/**
 * Fragment-回放自动播放开关界面。
 */
public class RecordAutoPlayFragment extends BaseFragment<RecordAutoPlayPresenter> implements RecordAutoPlayContract.View {

    private RecordAutoPlayComponent autoPlayComponent;

    @BindView(R2.id.tv_record_autoplay_control)
    TextView tvRecordAutoplayControl;

    @BindView(R2.id.tv_record_autoplay_control_land)
    TextView tvRecordAutoplayControlLand;

    @BindView(R2.id.rlt_record_autoplay)
    RelativeLayout rlt_record_autoplay;

    @BindView(R2.id.llt_record_autoplay_land)
    LinearLayout llt_record_autoplay_land;


    /**
     * Set in initView and again in refreshBtnState; onViewClicked writes through it, so clicks
     * rely on one of those having run.
     */
    private SharepreferenceUtils autoPlaySp;

    @Override
    protected int getLayoutId() {
        return R.layout.record_frag_autoplay;
    }

    @Override
    protected void initInject() {

        // build throws if either the app component or the module is left out, so both calls are
        // required before inject.
        autoPlayComponent = DaggerRecordAutoPlayComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        autoPlayComponent.inject(this);
    }

    @Override
    protected void initView() {
        autoPlaySp = new SharepreferenceUtils(mContext,
                "autoplay", Context.MODE_APPEND);
        // With nothing stored the default true applies, so auto-play starts switched on.
        boolean autoPlay = (boolean) autoPlaySp.getObject("autoplayKey",true);
        tvRecordAutoplayControl.setSelected(autoPlay);
    }

    /**
     * 刷新按钮的状态
     */
    public void refreshBtnState() {
        if (PolyvScreenUtils.isLandscape(mContext)) {
            rlt_record_autoplay.setVisibility(View.GONE);
            llt_record_autoplay_land.setVisibility(View.VISIBLE);
        } else {
            rlt_record_autoplay.setVisibility(View.VISIBLE);
            llt_record_autoplay_land.setVisibility(View.GONE);
        }

        // Re-read here because a tap updates only the toggle that was tapped; e.g. switching off
        // in portrait stores false, and after rotation this read sets the landscape toggle to
        // false too.
        autoPlaySp = new SharepreferenceUtils(mContext,
                "autoplay", Context.MODE_APPEND);
        boolean autoPlay = (boolean) autoPlaySp.getObject("autoplayKey",true);
        tvRecordAutoplayControl.setSelected(autoPlay);
        tvRecordAutoplayControlLand.setSelected(autoPlay);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R2.id.tv_record_autoplay_control,R2.id.tv_record_autoplay_control_land,R2.id.flt_record_autoplay})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_record_autoplay_control) {
            // Flip then persist: a selected toggle becomes unselected and false is written under
            // the key.
            tvRecordAutoplayControl.setSelected(!tvRecordAutoplayControl.isSelected());
            autoPlaySp.put("autoplayKey",tvRecordAutoplayControl.isSelected());
        } else if (viewId == R.id.tv_record_autoplay_control_land) {
            tvRecordAutoplayControlLand.setSelected(!tvRecordAutoplayControlLand.isSelected());
            autoPlaySp.put("autoplayKey",tvRecordAutoplayControlLand.isSelected());
        } else if (viewId == R.id.flt_record_autoplay) {//隐藏界面
            // Only hides when the host is one of these three; any other activity ignores the tap.
            if (mActivity instanceof RecordActivity) {//回放详情页
                ((RecordActivity) getActivity()).hideAllFragment();
            } else if (mActivity.getClass().getName().contains("CourseDetailActivity")) {//课程详情页
                RxBus.getInstance().post("hideCourseDetailFragment", "");
            } else if (mActivity instanceof RecordFullScreenActivity) {//全屏
                ((RecordFullScreenActivity) getActivity()).hideAllFragment();
            }
        }
    }

    @Override
    protected void rxbus() {

    }
}
