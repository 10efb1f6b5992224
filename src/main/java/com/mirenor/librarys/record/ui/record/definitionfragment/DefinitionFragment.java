/*
 * Shows a three-column grid of playback quality choices for a video view and switches bitrate when
 * one is tapped. initData creates the list and adapter; after that the host calls
 * initDefinitionView with the player, which refills the shared list from the video's supported
 * count. The adapter highlights the entry that matches the player's current bitrate. Taps and root
 * clicks are routed by host type: RecordActivity and RecordFullScreenActivity get direct method
 * calls, while a host whose class name contains CourseDetailActivity is reached through RxBus
 * events.
 */
package com.mirenor.librarys.record.ui.record.definitionfragment;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.LogUtils;
import com.mirenor.librarys.record.http.DefinitionBean;
import com.mirenor.librarys.record.poly.SpacesItemDecoration;
import com.mirenor.librarys.record.ui.record.RecordActivity;
import com.mirenor.librarys.record.ui.record.recordfullscreen.RecordFullScreenActivity;

import java.util.ArrayList;
import java.util.List;

public class DefinitionFragment extends BaseFragment<DefinitionPresenter> implements DefinitionContract.View {

    @BindView(R2.id.rv_record_definition)
    RecyclerView recordDefinitionRcv;
    private DefinitionAdapter definitionAdapter;
    /**
     * The adapter holds this same list object, so clearing and refilling it, then calling
     * notifyDataSetChanged, updates the grid without a new adapter.
     */
    private List<DefinitionBean> datas;
    private DefinitionComponent definitionComponent;
    /**
     * Only initDefinitionView sets this field. The item click handler and the adapter's convert
     * both read it, so that call must come first.
     */
    private PolyvVideoView polyvVideoView;

    @Override
    protected void initInject() {
        // Built from the activity's AppComponent and a module that wraps this fragment. inject
        // then sets the presenter and the image loader.
        definitionComponent = DaggerDefinitionComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        definitionComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.record_frag_definition;
    }

    @OnClick(R2.id.record_definition_root)
    public void onViewClicked(View view) {
        // A click on the background root closes the picker through whichever host holds it.
        if (view.getId() == R.id.record_definition_root) {
            if (mActivity instanceof RecordActivity) {
                ((RecordActivity) mActivity).hideAllFragment();
            } else if (mActivity.getClass().getName().contains("CourseDetailActivity")) {
                RxBus.getInstance().post("hideCourseDetailFragment","");
            } else if (mActivity instanceof RecordFullScreenActivity) {
                ((RecordFullScreenActivity) mActivity).hideAllFragment();
            }
        }
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected void initView() {
        // Three spans let up to three quality entries sit in one row.
        recordDefinitionRcv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The 15 dp gap is converted to pixels for this device's density.
        recordDefinitionRcv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 15f)));
    }

    @Override
    protected void initData() {
        // This must run before initDefinitionView, which clears this list and notifies this
        // adapter.
        datas = new ArrayList<>();
        definitionAdapter = new DefinitionAdapter(R.layout.record_item_record_fl, datas);
        recordDefinitionRcv.setAdapter(definitionAdapter);
        recordDefinitionRcv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is the datas list, so position indexes the same entries shown
                // on screen.
                DefinitionBean definitionBean = (DefinitionBean) adapter.getData().get(position);
                if (mActivity instanceof RecordActivity) {
                    // Only a different bitrate triggers a replay; choosing the current bitrate
                    // just hides the panel. For example, if the player is at 2 and entry 1 is
                    // tapped, definitionPlay(1) runs and then the panel hides.
                    if (definitionBean.getBitrate() != polyvVideoView.getBitRate()) {
                        ((RecordActivity) mActivity).definitionPlay(definitionBean.getBitrate());//播放视频
                        ((RecordActivity) getActivity()).hideAllFragment();
                    } else {
                        ((RecordActivity) getActivity()).hideAllFragment();
                    }
                } else if (mActivity.getClass().getName().contains("CourseDetailActivity")) {
                    // This branch posts "definitionPlay" with the new bitrate and no hide event.
                    // The hide event is posted only when the bitrate is unchanged.
                    if (definitionBean.getBitrate() != polyvVideoView.getBitRate()) {
                        RxBus.getInstance().post("definitionPlay", definitionBean.getBitrate());//播放视频
                    } else {
                        RxBus.getInstance().post("hideCourseDetailFragment","");
                    }
                } else if (mActivity instanceof RecordFullScreenActivity) {
                    if (definitionBean.getBitrate() != polyvVideoView.getBitRate()) {
                        ((RecordFullScreenActivity) mActivity).definitionPlay(definitionBean.getBitrate());//播放视频
                        ((RecordFullScreenActivity) getActivity()).hideAllFragment();
                    } else {
                        ((RecordFullScreenActivity) getActivity()).hideAllFragment();
                    }
                }
                // Redraws the items so convert recolours the highlight against the player's
                // bitrate.
                definitionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initDefinitionView(PolyvVideoView polyvVideoView) {
        this.polyvVideoView = polyvVideoView;
        // Clearing first keeps repeated calls from appending duplicate entries.
        datas.clear();
        DefinitionBean record1 = new DefinitionBean("标清", 1);
        DefinitionBean record2 = new DefinitionBean("高清", 2);
        DefinitionBean record3 = new DefinitionBean("超清", 3);

        LogUtils.e("loglog", "支持的码率数:======" + polyvVideoView.getVideo().getDfNum());
        // A dfNum of 1 gives only bitrate 1, 2 gives bitrates 1 and 2, and 3 gives all three. Any
        // other count leaves the list empty.
        if (polyvVideoView.getVideo().getDfNum() == 1) {
            datas.add(record1);
        } else if (polyvVideoView.getVideo().getDfNum() == 2) {
            datas.add(record1);
            datas.add(record2);
        } else if (polyvVideoView.getVideo().getDfNum() == 3) {
            datas.add(record1);
            datas.add(record2);
            datas.add(record3);
        }
        definitionAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each entry's name into the item layout's text view.
     */
    class DefinitionAdapter extends BaseQuickAdapter<DefinitionBean, BaseViewHolder> {

        public DefinitionAdapter(@LayoutRes int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DefinitionBean item) {
            helper.setText(R.id.tv_recordflt_item_drawerlayout, item.getName());
            // The entry whose bitrate equals the player's current bitrate gets the base theme
            // colour; every other entry is white.
            if (polyvVideoView.getBitRate() == item.getBitrate()) {
                helper.setTextColor(R.id.tv_recordflt_item_drawerlayout, ContextCompat.getColor(mContext, R.color.base_theme));
            } else {
                helper.setTextColor(R.id.tv_recordflt_item_drawerlayout, Color.WHITE);
            }
        }
    }
}
