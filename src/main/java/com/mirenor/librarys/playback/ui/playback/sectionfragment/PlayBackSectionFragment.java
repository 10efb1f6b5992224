/*
 * Shows a playback's sections in a list and keeps the current one highlighted. initInject builds
 * the component and injects the presenter, and initData creates the adapter over docInfoList,
 * which this fragment owns. setDocInfoList replaces that list's contents and scrollToItem maps a
 * playback time to a row with findIndex. Tapping a row asks the host PlayBackActivity to seek and
 * then highlights the row at once. Both update methods return early while the bound views or the
 * adapter are missing, as happens before initData or after unbinding.
 */
package com.mirenor.librarys.playback.ui.playback.sectionfragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gensee.entity.DocInfo;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.playback.R2;
import com.mirenor.librarys.playback.ui.playback.PlayBackActivity;

import java.util.ArrayList;
import java.util.List;

public class PlayBackSectionFragment extends BaseFragment<PlayBackSectionPresenter> implements PlayBackSectionContract.View {
    @BindView(R2.id.rl_section_tabview)
    RelativeLayout rlSectionTabview;
    @BindView(R2.id.rv_playbacksection)
    RecyclerView rvPlaybackSection;
    /**
     * Mirrors the adapter's currentIndex and starts at 0 like it, so a refresh happens only when
     * the computed index changes.
     */
    private int index;
    private EmptyOrErrorView emptyView;
    private PlayBackSectionComponent playBackChatLogComponent;
    private PlayBackSectionAdapter sectionAdapter;
    /**
     * The adapter keeps a reference to this very list, so updates must change its contents in
     * place rather than assign a new list.
     */
    private ArrayList<DocInfo> docInfoList = new ArrayList<>();

    @Override
    protected void initInject() {
        // Must run before the presenter is used, because inject() is what sets mPresenter and the
        // image loader on the base fragment.
        playBackChatLogComponent = DaggerPlayBackSectionComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        playBackChatLogComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.playback_frag_section;
    }

    @Override
    protected void initView() {
        // Created once and attached to the adapter only when an empty list arrives.
        emptyView = new EmptyOrErrorView(mContext, R.mipmap.base_content_empty, getString(R.string.base_content_empty_hint), "", null);
    }

    @Override
    protected void rxbus() {

    }

    @Override
    protected void initData() {
        rvPlaybackSection.setLayoutManager(new LinearLayoutManager(mContext));
        sectionAdapter = new PlayBackSectionAdapter(R.layout.playback_item_section,docInfoList);
        rvPlaybackSection.setAdapter(sectionAdapter);

        // The cast requires the host to be PlayBackActivity, otherwise a click throws
        // ClassCastException.
        rvPlaybackSection.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转时间轴节点播放
                int timeStamp = ((DocInfo) adapter.getData().get(position)).getPages().get(0).getTimeStamp();
                ((PlayBackActivity)getActivity()).seekTo(timeStamp);
                // Highlights the tapped row right away, using the same timestamp that was sent to
                // seekTo.
                scrollToItem(timeStamp);
            }
        });
    }

    @Override
    public void setDocInfoList(List<DocInfo> docInfoList) {
        // Skips only when all three hold together: not added, detached, and holding rows already.
        if (!this.isAdded() && this.isDetached() && this.docInfoList.size() > 0) {
            return;
        }
        // Returns if any of the three is null, so the calls below never hit null.
        if (rlSectionTabview == null || rvPlaybackSection == null || sectionAdapter == null) {
            return;
        }
        // clear and addAll keep the adapter's list reference valid. A null or empty input leaves
        // the current contents, hides the tab header and sets the empty view.
        if (docInfoList != null && docInfoList.size() > 0) {
            this.docInfoList.clear();
            this.docInfoList.addAll(docInfoList);
            rlSectionTabview.setVisibility(View.VISIBLE);
            sectionAdapter.notifyDataSetChanged();
            rvPlaybackSection.smoothScrollToPosition(0);
        } else {
            rlSectionTabview.setVisibility(View.GONE);
            sectionAdapter.setEmptyView(emptyView);
            sectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollToItem(int time) {
        if (rlSectionTabview == null || rvPlaybackSection == null || sectionAdapter == null) {
            return;
        }
        if (docInfoList != null && docInfoList.size() > 0) {
            int temp = findIndex(time);
            // Redraws only when the section changes, so repeated calls for times inside one
            // section cost nothing.
            if (index != temp) {
                index = temp;
                sectionAdapter.setCurrentIndex(index);
                sectionAdapter.notifyDataSetChanged();
                rvPlaybackSection.scrollToPosition(index);
            }
        }
    }

    // Section whose start time is the last one not after the given time; falls back to the last section
    private int findIndex(int time) {
        // Example with start times 0, 30 and 90: a time of 45 first fits [30, 90) at i=2 and gives
        // 1, a time of 120 fits no interval and gives 2, and a time of 10 gives 0. lastMark starts
        // at 0, so a negative time also falls through to the last index.
        int targetIndex = 0;
        if (docInfoList != null && !docInfoList.isEmpty()) {
            int lastMark = 0;
            targetIndex = docInfoList.size() - 1;
            for (int i = 0; i < docInfoList.size(); i++) {
                int mark=docInfoList.get(i).getPages().get(0).getTimeStamp();
                if (time >= lastMark && time < mark) {
                    targetIndex = i == 0 ? 0 : i - 1;
                    break;
                }
                lastMark=mark;
            }
        }
        return targetIndex;
    }

}
