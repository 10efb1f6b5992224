/*
 * Shows the live chat list and keeps it pinned to the newest message while the user is at the
 * bottom. Dagger injects the presenter, initData asks it for the list, and goToBindData builds the
 * adapter on that list. After that, incoming message and delete events pass through to the
 * presenter, which calls back refreshData or notifyData. A scroll listener keeps isScrollBottom up
 * to date; if new messages arrive while the user has scrolled up, a jump button appears, and
 * tapping it scrolls to the end and hides it.
 */
package com.mirenor.librarys.live.ui.liveplay.chatfragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gensee.entity.ChatMsg;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.R2;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.base.utils.LogUtils;

import java.util.List;

public class ChatFragment extends BaseFragment<ChatPresenter> implements ChatContract.View {


    @BindView(R2.id.rv_livechat_msg)
    RecyclerView rvLiveChatMsg;
    @BindView(R2.id.btn_livechat_msg_tag)
    Button btnLivechatMsgTag;

    private ChatComponent chatComponent;
    private EmptyOrErrorView emptyView;
    private View footView;
    private ChatAdapter chatAdapter;
    private final String DEFAULT = "default";
    private final String FORBIDDEN = "Forbidden";
    /**
     * True while the list sits at its end, and new messages scroll the list automatically only in
     * this state. It starts true so that the first messages follow the bottom.
     */
    private boolean isScrollBottom = true;

    @Override
    protected void initInject() {
        chatComponent = DaggerChatComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        chatComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveplay_frag_liveplay_chat;
    }


    @Override
    protected void rxbus() {

    }


    @Override
    protected void initView() {
        emptyView = new EmptyOrErrorView(mActivity, R.mipmap.base_content_empty, mContext.getString(R.string.base_content_empty_hint), mActivity.getString(R.string.playing_chat_emptydes), null);

        footView = LayoutInflater.from(getActivity()).inflate(R.layout.liveplay_chat_footview, null);
        // The footer starts hidden and only refreshFootView shows it. Its visibility moves the
        // bottom index in isVisBottom and decides auto-scrolling in refreshData.
        footView.setVisibility(View.GONE);

    }

    @OnClick(R2.id.btn_livechat_msg_tag)
    public void onViewClicked() {
        rvLiveChatMsg.scrollToPosition(chatAdapter.getItemCount() - 1);
        setScrollBottomState();
    }

    @Override
    public void initData() {
        mPresenter.bindList();
    }

    @Override
    public void goToBindData(List<MultiItemEntity> chatMsgList) {

        rvLiveChatMsg.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter wraps the presenter's own list, so later edits by the presenter appear after
        // notifyData without a new list being passed in.
        chatAdapter = new ChatAdapter(chatMsgList);
        chatAdapter.addFooterView(footView);
        rvLiveChatMsg.setAdapter(chatAdapter);
        notifyData();
        initRcvListener();
    }

    private void initRcvListener() {
        rvLiveChatMsg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isSlidingToLast = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of zero or more counts as moving toward the end, so a scroll that stops
                // without moving up still counts as reaching the bottom.
                if (dy >= 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Bottom mode comes back only when scrolling stops on the last fully visible
                    // item after a downward scroll. Any other stop clears it, and the jump button
                    // then appears on the next refreshData.
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1 && isSlidingToLast) {
                        setScrollBottomState();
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
    public boolean isVisBottom(String mode) {
        //判断是否在最后一项
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvLiveChatMsg.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        // Example: in normal mode with the footer GONE, 10 items give realBottom 8, so the method
        // returns true only when the last visible position is 7 and the list is not scrolling. In
        // FORBIDDEN mode with the footer shown, the same list gives 10 and needs position 9. mode
        // must not be null, because equals is called on it.
        int realBottom = 0;
        if (mode.equals(FORBIDDEN)) {//禁言状态
            if (footView.getVisibility() == View.VISIBLE) { //有FootView
                realBottom = layoutManager.getItemCount();
            } else {
                realBottom = layoutManager.getItemCount() - 1;
            }
        } else {
            if (footView.getVisibility() == View.GONE) { //无FootView
                realBottom = layoutManager.getItemCount() - 2;
            } else {
                realBottom = layoutManager.getItemCount() - 1;
            }
        }

        //滑动已停止
        int state = rvLiveChatMsg.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == realBottom - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    @Override
    public void addChatMsg(ChatMsg msg, long selfId) {
        // Events that arrive before the presenter is injected are dropped, not queued.
        if (mPresenter == null) {
            return;
        }
        mPresenter.addChatMsg(msg, selfId);
    }

    @Override
    public void delMsgForMsgId(String key, String msgId, long selfId) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.delMsgForMsgId(key, msgId, selfId);
    }

    @Override
    public void delMsgForUserId(String key, String userId, long selfId) {
        if (mPresenter == null) {
            return;
        }
        mPresenter.delMsgForUserId(key, userId, selfId);

    }

    /**
     * 处理自己发来的动作, 自己发来的要处理滚动问题
     *
     * @param isSelfSender 是否为自己发来的消息
     */
    @Override
    public void refreshData(boolean isSelfSender) {
        notifyData();

        // The jump button is shown whenever the user is away from the bottom; the branch below may
        // hide it again by scrolling.
        if (!isScrollBottom) {
            btnLivechatMsgTag.setVisibility(View.VISIBLE);
        }
        // Example: the user has scrolled up, the footer is hidden and the user's own message
        // arrives, so the list scrolls and the button hides. With the footer shown, an own message
        // scrolls the list only if it is already at the bottom; otherwise the button stays
        // visible.
        if (footView.getVisibility() == View.GONE && (isSelfSender || isScrollBottom)) {//如果FootView没显示,而且自己发言了或者滑动在底部
            rvLiveChatMsg.scrollToPosition(chatAdapter.getItemCount() - 1);
            setScrollBottomState();
        } else {
            if (isScrollBottom) {
                rvLiveChatMsg.scrollToPosition(chatAdapter.getItemCount() - 1);
                setScrollBottomState();
            }
        }
    }

    @Override
    public void refreshFootView(boolean isLookMsg) {
        // Does nothing until goToBindData has created the adapter.
        if (chatAdapter == null) {
            return;
        }
        if (isLookMsg) {
            footView.setVisibility(View.VISIBLE);
            // Scrolls to the newly shown footer only when the list is already at the bottom, so a
            // user reading older messages is not moved.
            if (isScrollBottom) {
                chatAdapter.notifyDataSetChanged();
                rvLiveChatMsg.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
            }
        } else {
            footView.setVisibility(View.GONE);
        }

    }

    private void setScrollBottomState() {
        isScrollBottom = true;
        btnLivechatMsgTag.setVisibility(View.GONE);
    }

    @Override
    public void notifyData() {
        // Needs the adapter created by goToBindData. The empty view is attached only if the list
        // is empty at the moment of this call.
        if (chatAdapter.getData().size() == 0) {
            chatAdapter.setEmptyView(emptyView);
        }
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean changeLookmsgMode() {
        if (mPresenter == null) {
            return false;
        }
        return mPresenter.changeLookmsgMode();
    }
}
