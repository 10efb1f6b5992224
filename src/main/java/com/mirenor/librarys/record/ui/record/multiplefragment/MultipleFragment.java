/*
 * A fragment that shows the playback speeds in a three-column grid and applies the chosen speed
 * through its host activity. initInject gets the presenter and initData creates the list and the
 * adapter. initMultipleView then receives the video view and fills the list. The rows read the
 * video view's speed when they bind, so initMultipleView must come after initData and before any
 * row renders. Hosts are checked in order: RecordActivity, then any activity whose class name
 * contains "CourseDetailActivity", then RecordFullScreenActivity. The course-detail host is
 * reached only through bus events.
 */
package com.mirenor.librarys.record.ui.record.multiplefragment;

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
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.rxbus.RxBus;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.record.http.MultipleBean;
import com.mirenor.librarys.record.poly.SpacesItemDecoration;
import com.mirenor.librarys.record.ui.record.RecordActivity;
import com.mirenor.librarys.record.ui.record.recordfullscreen.RecordFullScreenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 倍速
 */
public class MultipleFragment extends BaseFragment<MultiplePresenter> implements MultipleContract.View {
    @BindView(R2.id.rv_record_multiple)
    RecyclerView multipleRcv;


    private MultipleComponent multipleComponent;
    private MultipleAdapter multipleAdapter;
    private List<MultipleBean> datas;
    /**
     * Set only in initMultipleView; both the click handling and the row binding read its speed.
     */
    private PolyvVideoView polyvVideoView;


    @Override
    protected void initInject() {
        // Needs an attached activity, because the app component comes from getActivity().
        multipleComponent = DaggerMultipleComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        multipleComponent.inject(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.record_frag_multiple;
    }

    @OnClick({R2.id.ll_record_multiple_root})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_record_multiple_root) {
            // If the host matches none of the three cases, the tap does nothing.
            if (mActivity instanceof RecordActivity) {
                ((RecordActivity) mActivity).hideAllFragment();
            } else if (mActivity.getClass().getName().contains("CourseDetailActivity")) {
                RxBus.getInstance().post("hideCourseDetailFragment", "");
            } else if (mActivity instanceof RecordFullScreenActivity) {
                ((RecordFullScreenActivity) mActivity).hideAllFragment();
            }
        }
    }
    @Override
    protected void initView() {
        // The three speeds fill one row of the three-column grid, and 15 dp is converted to pixels
        // for the item spacing.
        multipleRcv.setLayoutManager(new GridLayoutManager(mContext, 3));
        multipleRcv.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(mContext, 15)));
    }

    @Override
    protected void initData() {
        // A new list and adapter are made on each call, so initMultipleView has to follow and fill
        // this list.
        datas = new ArrayList<>();
        multipleAdapter = new MultipleAdapter(R.layout.record_item_record_fl, datas);
        multipleRcv.setAdapter(multipleAdapter);
        multipleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultipleBean multipleBean = (MultipleBean) adapter.getData().get(position);
                if (mActivity instanceof RecordActivity) {
                    // Choosing the current speed only hides the panel. Choosing a different speed
                    // first asks the host to play at it: picking 1.5 while the video plays at 1.0
                    // calls multiplePlay(1.5f) and then hideAllFragment().
                    if (multipleBean.getMultiple() != polyvVideoView.getSpeed()) {
                        ((RecordActivity) mActivity).multiplePlay(multipleBean.getMultiple());
                        ((RecordActivity) mActivity).hideAllFragment();
                    } else {
                        ((RecordActivity) mActivity).hideAllFragment();
                    }
                } else if (mActivity.getClass().getName().contains("CourseDetailActivity")) {
                    // This host gets bus events instead: "multiplePlay" with the new speed, or
                    // "hideCourseDetailFragment" when the speed is unchanged. A changed speed does
                    // not hide the panel from here.
                    if (multipleBean.getMultiple() != polyvVideoView.getSpeed()) {
                        RxBus.getInstance().post("multiplePlay", multipleBean.getMultiple());
                    } else {
                        RxBus.getInstance().post("hideCourseDetailFragment", "");
                    }
                } else if (mActivity instanceof RecordFullScreenActivity) {
                    if (multipleBean.getMultiple() != polyvVideoView.getSpeed()) {
                        ((RecordFullScreenActivity) mActivity).multiplePlay(multipleBean.getMultiple());
                        ((RecordFullScreenActivity) mActivity).hideAllFragment();
                    } else {
                        ((RecordFullScreenActivity) mActivity).hideAllFragment();
                    }
                }
                // Rebinds every row so that the highlight follows the speed the video view now
                // reports.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void rxbus() {

    }

    @Override
    public void initMultipleView(PolyvVideoView polyvVideoView) {
        this.polyvVideoView = polyvVideoView;
        // Clearing first keeps repeated calls from duplicating the three entries.
        datas.clear();
        MultipleBean m1 = new MultipleBean("1倍", 1f);
        MultipleBean m2 = new MultipleBean("1.2倍", 1.2f);
        MultipleBean m3 = new MultipleBean("1.5倍", 1.5f);
        datas.add(m1);
        datas.add(m2);
        datas.add(m3);
        multipleAdapter.notifyDataSetChanged();
    }

    class MultipleAdapter extends BaseQuickAdapter<MultipleBean, BaseViewHolder> {

        public MultipleAdapter(@LayoutRes int layoutResId, @Nullable List<MultipleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultipleBean item) {
            helper.setText(R.id.tv_recordflt_item_drawerlayout, item.getName());
            // The row that equals the current speed takes the theme colour and the others turn
            // white; at speed 1.2 only the 1.2 row is highlighted.
            if (polyvVideoView.getSpeed() == item.getMultiple()) {
                helper.setTextColor(R.id.tv_recordflt_item_drawerlayout, ContextCompat.getColor(mContext, R.color.base_theme));
            } else {
                helper.setTextColor(R.id.tv_recordflt_item_drawerlayout, Color.WHITE);
            }
        }
    }
}
