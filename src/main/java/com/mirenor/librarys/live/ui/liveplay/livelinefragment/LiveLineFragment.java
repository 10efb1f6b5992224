/*
 * Shows the live player's available lines in a three-column grid and switches the player to the
 * line the user taps. The host activity passes in the player and the line list through
 * setIdcList(), which records the current line code and refills the list that the adapter shares.
 * Tapping a different line shows the activity's loading dialog and asks the player to switch, and
 * the callback updates currentCode only on success. The adapter highlights the row whose code
 * equals currentCode.
 */
package com.mirenor.librarys.live.ui.liveplay.livelinefragment;

import android.graphics.Color;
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
import com.gensee.entity.PingEntity;
import com.gensee.player.Player;
import com.gensee.taskret.OnTaskRet;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.live.ui.liveplay.LivePlayActivity;
import com.mirenor.librarys.record.poly.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 选择线路弹出fragment
 */
public class LiveLineFragment extends BaseFragment<LiveLinePresenter> implements LiveLineContract.View {

    //RecyclerView
    @BindView(R2.id.rv_liveline_line)
    RecyclerView rvLiveLine;
    //数据源
    private List<PingEntity> mIdcList;
    /**
     * Set only by setIdcList(), and the click handler calls it, so line switching depends on that
     * call having happened first.
     */
    private Player mPlayer;
    /**
     * Code of the line the player is on. Each row's code is compared with it to choose the
     * highlight and to skip needless switch requests.
     */
    private String currentCode;
    private LiveLineAdapter liveLineAdapter;
    private LiveLineComponent liveLineComponent;

    @Override
    protected void initInject() {
        liveLineComponent = DaggerLiveLineComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        liveLineComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveplay_frag_line;
    }

    @Override
    protected void initView() {
        //数据源
        mIdcList = new ArrayList<>();
        rvLiveLine.setLayoutManager(new GridLayoutManager(mContext, 3));
        liveLineAdapter = new LiveLineAdapter(R.layout.liveplay_item_choose_liveline, mIdcList);
        rvLiveLine.setAdapter(liveLineAdapter);
        // 10 dp converted to pixels for the current screen density, used as the gap between grid
        // cells.
        int space = DensityUtils.dp2px(mContext, 10);
        rvLiveLine.addItemDecoration(new SpacesItemDecoration(space));

        rvLiveLine.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final android.view.View view, int position) {
                final PingEntity bean = (PingEntity) adapter.getData().get(position);
                // Tapping the line that is already active sends no request, and the fragment is
                // hidden in either case.
                if (!bean.getCode().equals(currentCode)) {
                    ((LivePlayActivity) getActivity()).loadingDialog.show();
                    mPlayer.setIdcId(bean.getCode(), new OnTaskRet() {
                        @Override
                        public void onTaskRet(boolean b, int i, String s) {

                            // On failure currentCode keeps its old value, so the highlight stays
                            // on the previous line.
                            if (b)
                                currentCode = bean.getCode();
                            else
                                showToast("切换线路失败");
                        }
                    });
                }
                ((LivePlayActivity) getActivity()).hideLineFramgment();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void rxbus() {

    }

    private class LiveLineAdapter extends BaseQuickAdapter<PingEntity, BaseViewHolder> {

        public LiveLineAdapter(@LayoutRes int layoutResId, @Nullable List<PingEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PingEntity bean) {
            String description = bean.getDescription();
            int bracketIndex = description.indexOf("（");
            // Only cut off the bracketed suffix when there is one
            if (bracketIndex >= 0) {
                description = description.substring(0, bracketIndex);
            }
            baseViewHolder.setText(R.id.tv_liveline_item, description);
            // The current line gets the theme color and every other line is shown in white.
            if (bean.getCode().equals(currentCode)) {
                baseViewHolder.setTextColor(R.id.tv_liveline_item, ContextCompat.getColor(mContext, R.color.base_theme));
            } else {
                baseViewHolder.setTextColor(R.id.tv_liveline_item, Color.parseColor("#FFFFFF"));
            }
        }
    }

    /**
     * 设置线路
     */
    public void setIdcList(Player player, List<PingEntity> idcList) {
        // A detached fragment ignores the update.
        if (isDetached()) {
            return;
        }
        currentCode = player.getCurIdc();
        mPlayer = player;
        // mIdcList is created in initView(), so this call relies on the view having been set up.
        // The same list object is reused because the adapter holds a reference to it, and
        // notifyDataSetChanged then redraws the rows, including the new highlight.
        mIdcList.clear();
        mIdcList.addAll(idcList);
        if (null != liveLineAdapter) {
            liveLineAdapter.notifyDataSetChanged();
        }
    }

}
