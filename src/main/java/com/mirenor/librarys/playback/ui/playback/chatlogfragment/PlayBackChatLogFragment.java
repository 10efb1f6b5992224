/*
 * Shows the chat log of a recorded session in a RecyclerView and follows new messages to the
 * bottom unless the user has scrolled away. It builds its injection component, asks the presenter
 * to bind the list, and creates the adapter over the list the presenter passes back. Incoming chat
 * batches go to the presenter, which converts them and calls notifyData. notifyData refreshes the
 * adapter, shows an empty view when needed, and scrolls to the last row while isScrollBottom
 * holds.
 */
package com.mirenor.librarys.playback.ui.playback.chatlogfragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.entity.ChatMsg;
import com.gensee.vod.VodSite;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.bean.em.RefreshDataEnum;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.LogUtils;

import java.util.List;

public class PlayBackChatLogFragment extends BaseFragment<PlayBackChatLogPresenter> implements PlayBackChatLogContract.View {
    @BindView(R2.id.rv_chatlog)
    RecyclerView rvChatlog;

    private PlayBackChatLogComponent playBackChatLogComponent;
    private PlayBackChatLogAdapter chatLogAdapter;
    /**
     * Starts true so the first messages scroll into view; only the scroll listener changes it, and
     * only once scrolling stops.
     */
    private boolean isScrollBottom = true;

    private VodSite vodSite;
    private String vodId;
    private EmptyOrErrorView emptyView;


    @Override
    protected int getLayoutId() {
        return R.layout.playback_frag_chatlog;
    }

    @Override
    protected void rxbus() {
    }

    @Override
    protected void initInject() {
        playBackChatLogComponent = DaggerPlayBackChatLogComponent
                .builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        // Sets the image loader and mPresenter, which initView and the other callbacks use, so
        // this must run before them.
        playBackChatLogComponent.inject(this);
    }

    @Override
    protected void initView() {
        emptyView = new EmptyOrErrorView(mContext, R.mipmap.base_content_empty, getString(R.string.base_content_empty_hint), getString(R.string.playing_chat_emptydes), null);
        // The presenter answers synchronously with goToBindData, which creates the adapter; until
        // then addChatMsg and notifyData ignore their input.
        mPresenter.bindList();
    }

    @Override
    public void goToBindData(List<MultiItemEntity> list) {
        rvChatlog.setLayoutManager(new LinearLayoutManager(mContext));
        chatLogAdapter = new PlayBackChatLogAdapter(mActivity, list);
        rvChatlog.setAdapter(chatLogAdapter);
        initRcvListener();
    }

    private void initRcvListener() {
        rvChatlog.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the direction of the last scroll step, so reaching the last row counts as
            // being at the bottom only when the last step was not upward.
            boolean isSlidingToLast = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy >= 0) {// 向下滑动
                    isSlidingToLast = true;
                } else {// 向上滑动
                    isSlidingToLast = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a fully visible last row counts; with 20 items, for example, the last
                    // completely visible position must be 19.
                    int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    if (lastItemPosition == (itemCount - 1) && isSlidingToLast) {
                        isScrollBottom = true;
                        LogUtils.e("loglog", "滑动到底了");
                    } else {
                        isScrollBottom = false;
                        LogUtils.e("loglog", "没到底部");
                    }
                }
            }
        });
    }


    @Override
    public void addChatMsg(VodSite vodSite, String vodId, List<ChatMsg> msgList, boolean isHistoryMsg) {
        this.vodSite = vodSite;
        this.vodId = vodId;
        // Messages are forwarded only when the batch is non-empty and goToBindData has already
        // created the adapter; vodSite and vodId are stored either way.
        if (msgList != null && msgList.size() > 0 && chatLogAdapter != null) {
            mPresenter.addChatMsg(msgList, this.vodId);
        }
    }

    @Override
    public void clearChatLog() {
        if (mPresenter != null) {
            mPresenter.clearList();
        }
    }

    @Override
    public void delMsgForMsgId(String userType, String msgId, long vodId) {
        mPresenter.delMsgForMsgId(userType, msgId, vodId);
    }

    @Override
    public void delMsgForUserId(String userType, String userId, long vodId) {
        mPresenter.delMsgForUserId(userType, userId, vodId);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void notifyData(int flag) {
        // Skips all work before the adapter exists or after the fragment is detached from its
        // activity.
        if (chatLogAdapter == null || isDetached()) {
            return;
        }
        // The 普通 case needs nothing beyond the refresh below; for 为空页 the empty view is attached
        // before the refresh.
        if (flag == RefreshDataEnum.普通.ordinal()) {
        } else if (flag == RefreshDataEnum.为空页.ordinal()) {
            chatLogAdapter.setEmptyView(emptyView);
        }
        chatLogAdapter.notifyDataSetChanged();
        if (isScrollBottom) {
            rvChatlog.smoothScrollToPosition(chatLogAdapter.getItemCount() - 1);
        }
    }


}
