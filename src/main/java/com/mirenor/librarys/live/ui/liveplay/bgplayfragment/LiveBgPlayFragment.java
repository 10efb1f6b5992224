/*
 * Fragment with a toggle for background playback: initInject builds its Dagger component, initView
 * and refreshBtnState copy the stored flag into the TextView's selected state, and each tap writes
 * the flag back. The flag is "bgplayKey" in the "bgplay" preferences, the entry
 * LivePlayPresenter.getBgPlaySate reads. A tap on the outer layout asks LivePlayActivity to hide
 * this fragment.
 */
package com.mirenor.librarys.live.ui.liveplay.bgplayfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.SharepreferenceUtils;
import com.mirenor.librarys.live.ui.liveplay.LivePlayActivity;

public class LiveBgPlayFragment extends BaseFragment<LiveBgPlayPresenter> implements LiveBgPlayContract.View {

    private LiveBgPlayComponent liveBgPlayComponent;
    private SharepreferenceUtils bgplaySp;

    @BindView(R2.id.tv_live_bgplay_control)
    TextView tvLiveBgplayControl;

    @Override
    protected void initInject() {
        liveBgPlayComponent = DaggerLiveBgPlayComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        liveBgPlayComponent.inject(this);
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveplay_frag_bgplay;
    }

    @OnClick({R2.id.tv_live_bgplay_control, R2.id.flt_live_bgplay})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_live_bgplay_control) {
            tvLiveBgplayControl.setSelected(!tvLiveBgplayControl.isSelected());
            // The flag is stored after the toggle, so the saved value equals the new selection;
            // bgplaySp is set by initView.
            bgplaySp.put("bgplayKey", tvLiveBgplayControl.isSelected());
        } else if (view.getId() == R.id.flt_live_bgplay) {
            ((LivePlayActivity) getActivity()).hideBgPlayFragment();
        }
    }

    @Override
    protected void initView() {
        bgplaySp = new SharepreferenceUtils(mContext, "bgplay", 32768);
        boolean bgplayKey = (Boolean) (bgplaySp.getObject("bgplayKey", false));
        tvLiveBgplayControl.setSelected(bgplayKey);
    }

    @Override
    protected void initData() {

    }

    public void refreshBtnState() {
        // A detached fragment returns without touching the view.
        if (isDetached()) {
            return;
        }
        // The flag is read again so the toggle shows values written after initView.
        bgplaySp = new SharepreferenceUtils(mContext, "bgplay", 32768);
        boolean bgplayKey = (Boolean) (bgplaySp.getObject("bgplayKey", false));
        tvLiveBgplayControl.setSelected(bgplayKey);
    }
}
