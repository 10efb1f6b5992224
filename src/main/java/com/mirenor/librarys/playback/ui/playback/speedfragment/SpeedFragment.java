/*
 * Shows a three-column grid of four playback speeds and passes a tapped speed to the hosting
 * PlayBackActivity. initInject builds a SpeedComponent and injects the fragment, and initData then
 * fills the list and attaches the adapter. Each row reads the activity's current speed when it is
 * bound and is tinted with the theme color if it matches, white otherwise; notifyData rebinds the
 * rows so the tint can follow a speed change.
 */
package com.mirenor.librarys.playback.ui.playback.speedfragment;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.playback.bean.http.PlaySpeedBean;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;

import java.util.ArrayList;
import java.util.List;

public class SpeedFragment extends BaseFragment<SpeedPresenter> implements SpeedContract.View{

    @BindView(R2.id.rv_playbackspeed)
    RecyclerView rvPlayBackSpeed;

    private SpeedComponent speedComponent;

    private SpeedAdapter speedAdapter;

    private VODPlayer vodPlayer;

    @Override
    protected void initInject() {
        // A new component, and so a new presenter, is built on each call; the FragmentModule
        // receives this fragment.
        speedComponent = DaggerSpeedComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        speedComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.playback_frag_speed;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // With three columns the four entries lay out as a full row of three and a second row
        // holding only the SPEED_200 entry.
        rvPlayBackSpeed.setLayoutManager(new GridLayoutManager(mContext,3));
        // The add order fixes both the grid order and the positions the click handler reads, from
        // 0 for SPEED_NORMAL to 3 for SPEED_200.
        List<PlaySpeedBean> mPlaySpeedBeans = new ArrayList<>();
        PlaySpeedBean speedNormal = new PlaySpeedBean("正常", PlaySpeed.SPEED_NORMAL);
        PlaySpeedBean speed125 = new PlaySpeedBean("1.25倍", PlaySpeed.SPEED_125);
        PlaySpeedBean speed150 = new PlaySpeedBean("1.5倍", PlaySpeed.SPEED_150);
        PlaySpeedBean speed200 = new PlaySpeedBean("2倍", PlaySpeed.SPEED_200);
        mPlaySpeedBeans.add(speedNormal);
        mPlaySpeedBeans.add(speed125);
        mPlaySpeedBeans.add(speed150);
        mPlaySpeedBeans.add(speed200);
        speedAdapter = new SpeedAdapter(R.layout.playback_item_speed,mPlaySpeedBeans);
        rvPlayBackSpeed.setAdapter(speedAdapter);
        rvPlayBackSpeed.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean back by position, e.g. position 2 gives the SPEED_150 entry; the
                // host must be a PlayBackActivity for the cast to succeed. Rows are not rebound
                // here, so the highlight moves only once notifyData or another refresh runs.
                PlaySpeedBean mSpeedBean = (PlaySpeedBean) adapter.getData().get(position);
                ((PlayBackActivity) mActivity).setSpeed(mSpeedBean.getPs());
            }
        });
    }

    /**
     * Inner rather than static, so convert can reach the fragment's mActivity and mContext.
     */
    class SpeedAdapter extends BaseQuickAdapter<PlaySpeedBean, BaseViewHolder>{
        public SpeedAdapter(@LayoutRes int layoutResId, @Nullable List<PlaySpeedBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlaySpeedBean item) {
            helper.setText(R.id.tv_speed_item,item.getContent());
            // Compares speeds by getValue rather than by reference; 0xffffffff below is opaque
            // white.
            if (((PlayBackActivity) mActivity).getCurrentPs().getValue() == item.getPs().getValue()){
                helper.setTextColor(R.id.tv_speed_item, ContextCompat.getColor(mContext,R.color.base_theme));
            }else {
                helper.setTextColor(R.id.tv_speed_item,0xffffffff);
            }
        }
    }

    @Override
    protected void rxbus() {

    }

    @Override
    public void setVodPlayer(VODPlayer vodPlayer) {
        if (this.vodPlayer != vodPlayer){
            this.vodPlayer = vodPlayer;
        }
    }

    public void notifyData() {
        // Before initData has created the adapter this call does nothing.
        if (speedAdapter != null){
            speedAdapter.notifyDataSetChanged();
        }
    }
}
