/*
 * Shows a background-play toggle in a portrait form and a landscape form, and stores its on/off
 * state in shared preferences under one key. initInject builds the component and injects the
 * presenter, and initView opens the preference store and restores the portrait button.
 * refreshBtnState swaps the layouts by orientation and restores both buttons. A click either flips
 * a button and writes its new state, or, on the outer frame, asks the host activity to hide its
 * fragments.
 */
package com.mirenor.librarys.record.ui.record.BgPlayFragment;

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

public class RecordBgPlayFragment extends BaseFragment<RecordBgPlayPresenter> implements RecordBgPlayContract.View{

    private RecordBgPlayComponent bgPlayComponent;


    @BindView(R2.id.tv_record_bgplay_control)
    TextView tvRecordBgplayControl;
    @BindView(R2.id.tv_record_bgplay_control_land)
    TextView tvRecordBgplayControlLand;
    @BindView(R2.id.rlt_record_bgplay)
    RelativeLayout rlt_record_bgplay;
    @BindView(R2.id.llt_record_bgplay_land)
    LinearLayout llt_record_bgplay_land;

    /**
     * Opened in initView and again in refreshBtnState; onViewClicked writes through it, so the
     * toggles need initView to have run first.
     */
    private SharepreferenceUtils bgplaySp;

    @Override
    protected void initInject() {
        // Both builder inputs are required and build throws if either is missing. The
        // FragmentModule made from this fragment supplies the Activity binding that the presenter
        // receives.
        bgPlayComponent = DaggerRecordBgPlayComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();

        bgPlayComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.record_frag_bgplay;
    }




    @Override
    protected void rxbus() {

    }

    @OnClick({R2.id.tv_record_bgplay_control, R2.id.tv_record_bgplay_control_land, R2.id.flt_record_bgplay})
    public void onViewClicked(View view) {
        int vId = view.getId();
        if (vId == R.id.tv_record_bgplay_control) {
            // Flips the selection (true becomes false and back) and saves the new value, so a
            // later refreshBtnState shows it on both buttons.
            tvRecordBgplayControl.setSelected(!tvRecordBgplayControl.isSelected());
            bgplaySp.put("bgplayKey",
                    tvRecordBgplayControl.isSelected());

        } else if (vId == R.id.tv_record_bgplay_control_land) {
            // The landscape button writes the same key as the portrait one, so both orientations
            // share one stored state.
            tvRecordBgplayControlLand.setSelected(!tvRecordBgplayControlLand.isSelected());
            bgplaySp.put("bgplayKey",
                    tvRecordBgplayControlLand.isSelected());

        } else if (vId == R.id.flt_record_bgplay) {
            // RecordActivity and RecordFullScreenActivity are called directly. A host whose class
            // name contains CourseDetailActivity is told through an RxBus event instead. Any other
            // host ignores the tap.
            if (mActivity instanceof RecordActivity) {
                ((RecordActivity) getActivity()).hideAllFragment();
            } else if (mActivity.getClass().getName().contains("CourseDetailActivity")) {
                RxBus.getInstance().post("hideCourseDetailFragment", "");
            } else if (mActivity instanceof RecordFullScreenActivity) {
                ((RecordFullScreenActivity) getActivity()).hideAllFragment();
            }

        }
    }

    @Override
    protected void initView() {

        bgplaySp = new SharepreferenceUtils(mContext, "bgplay", Context.MODE_APPEND);
        // The default is false, so with nothing stored the button starts unselected. The cast
        // relies on the stored value being a Boolean.
        boolean bgplayKey = (boolean) bgplaySp.getObject(
                "bgplayKey"
                , false);
        tvRecordBgplayControl.setSelected(bgplayKey);

    }

    public void refreshBtnState(){
        // In landscape the RelativeLayout is hidden and the LinearLayout shown; portrait is the
        // reverse, so exactly one form is visible after each call.
        if(PolyvScreenUtils.isLandscape(mContext)){
            rlt_record_bgplay.setVisibility(View.GONE);
            llt_record_bgplay_land.setVisibility(View.VISIBLE);
        }else {
            rlt_record_bgplay.setVisibility(View.VISIBLE);
            llt_record_bgplay_land.setVisibility(View.GONE);
        }
        // Reads the stored state again so both buttons agree with whatever either toggle wrote
        // last.
        bgplaySp = new SharepreferenceUtils(mContext, "bgplay", Context.MODE_APPEND);
        boolean bgplayKey = (boolean) bgplaySp.getObject(
                "bgplayKey"
                , false);
        tvRecordBgplayControl.setSelected(bgplayKey);
        tvRecordBgplayControlLand.setSelected(bgplayKey);
    }

    @Override
    protected void initData() {

    }


}
