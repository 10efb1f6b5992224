/*
 * Shows one toggle for background playback. The toggle's selected state is loaded from a
 * preferences store named "bgplay" under the key "bgplayKey", flipped and written back on each
 * tap. A tap on the surrounding layout asks the hosting PlayBackActivity to hide this fragment.
 * Injection happens in initInject.
 */
package com.mirenor.librarys.playback.ui.playback.bgplayfragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;

public class PbBgPlayFragment extends BaseFragment<PbBgPlayPresenter> implements PbBgPlayContract.View {

    @BindView(2131428256)
    TextView tvPbBgplayControl;
    private PbBgPlayComponent pbBgPlayComponent;
    private SharepreferenceUtils bgplaySp;



    @Override
    protected void initInject() {
        // Each call builds a new component, so the scoped presenter is shared only within this one
        // component.
        pbBgPlayComponent = DaggerPbBgPlayComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        pbBgPlayComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.playback_frag_bgplay;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void rxbus() {

    }

    @OnClick({2131428256, 2131427583})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_pb_bgplay_control) {
            // Flip first, then persist, so the stored value is the state the toggle now shows.
            tvPbBgplayControl.setSelected(!(tvPbBgplayControl.isSelected()));
            bgplaySp.put("bgplayKey", tvPbBgplayControl.isSelected());
        } else if (i == R.id.flt_pb_bgplay) {

            ((PlayBackActivity) getActivity()).hideBgPlayFragment();
        }
    }

    @Override
    protected void initView() {
        bgplaySp = new SharepreferenceUtils(mContext, "bgplay", Context.MODE_APPEND);
        // A missing key defaults to false, so the toggle starts unselected on first run.
        boolean b = (Boolean) bgplaySp.getObject("bgplayKey", false);
        tvPbBgplayControl.setSelected(b);
    }

    /**
     * Re-reads the stored flag through a new store so that a value written elsewhere appears on
     * the toggle; it needs the bound view from initView to exist.
     */
    public void refreshBtnState() {
        bgplaySp = new SharepreferenceUtils(mContext, "bgplay", Context.MODE_APPEND);
        boolean b = (Boolean) bgplaySp.getObject("bgplayKey", false);
        tvPbBgplayControl.setSelected(b);
    }

}
