/*
 * Shows playback questions in one RecyclerView: the user's own entries fill the main adapter, and
 * other users' entries fill a second list inside that adapter's footer view. initInject sets the
 * presenter, initData passes the user id from the arguments so the presenter hands over its two
 * lists through bindData, and later message batches arrive through setQaBean. The presenter then
 * calls notifyData and scrollToPosition, and each notifyData call recomputes header, footer,
 * divider and empty view visibility from the two adapters' sizes.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gensee.entity.QAMsg;
import com.gensee.vod.VodSite;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.playback.bean.http.QaBean;
import com.mirenor.mjchuji.student.R;

import java.util.List;

/**
 * 描述:追问模块
 */
public class PlayBackQaFragment extends BaseFragment<PlayBackQaPresenter>
    implements PlayBackQaContract.View, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.rv_playbackqa)
  RecyclerView playbackQaRcv;
  @BindView(R.id.emptyView_playbackqa)
  EmptyOrErrorView emptyViewPlaybackqa;
  private PlayBackQaComponent qaComponent;

  RecyclerView qaFootRcv;
  private View headView;
  private View footView;
  private View lineView;

  private VodSite vodSite;
  private String vodId;

  private PlayBackQaAdapter qaFootAdapter;
  private PlayBackQaAdapter myAdapter;

  /**
   * Must run before the presenter is used, since mPresenter is only set by the component's inject
   * call.
   */
  @Override protected void initInject() {
    qaComponent = DaggerPlayBackQaComponent.builder()
        .appComponent(AppUtils.getAppComponent(getActivity()))
        .fragmentModule(new FragmentModule(this))
        .build();
    qaComponent.inject(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.playback_frag_qa;
  }

  @Override protected void initView() {
    emptyViewPlaybackqa.setData(R.mipmap.base_empty,
        getString(R.string.playing_chat_empty),
        getString(R.string.playing_chat_emptydes),
        null);
    emptyViewPlaybackqa.setVisibility(View.VISIBLE);
    headView = LayoutInflater.from(getActivity()).inflate(R.layout.playback_qa_headview,null);
    footView = LayoutInflater.from(getActivity()).inflate(R.layout.playback_qa_footview,null);
    headView.setVisibility(View.GONE);
    footView.setVisibility(View.GONE);
  }

  @Override public void onResume() {
    super.onResume();
    // Clears only the presenter's list of other users' entries on each resume; the adapters are
    // not refreshed here.
    mPresenter.resetData();
  }

  @Override protected void rxbus() {
  }

  @Override protected void initData() {
    long userId = getArguments().getLong("genseeUserid");
    mPresenter.gotoBindData(userId);
  }

  /**
   * Both adapters wrap the presenter's own list objects, so later in-place changes appear after
   * notifyData; this must run before notifyData, which reads both adapters and the divider view.
   */
  @Override public void bindData(List<QaBean> mylist, List<QaBean> othetList) {
    playbackQaRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
    myAdapter = new PlayBackQaAdapter(mylist);
    myAdapter.addHeaderView(headView);
    myAdapter.addFooterView(footView);
    playbackQaRcv.setAdapter(myAdapter);
    initFootView(othetList);
  }

  /**
   * The footer layout exists only once addFooterView has been called in bindData, so this lookup
   * depends on that order.
   */
  private void initFootView(List<QaBean> data) {
    LinearLayout footerLayout = myAdapter.getFooterLayout();
    qaFootRcv = footerLayout.findViewById(R.id.rv_playbackqa_foot);
    lineView = footerLayout.findViewById(R.id.view_playbackqa_foot);
    qaFootRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
    qaFootAdapter = new PlayBackQaAdapter(data);
    qaFootRcv.setAdapter(qaFootAdapter);
  }

  @Override
  public void setQaBean(VodSite vodSite, String vodId, List<QAMsg> qaMsgList, boolean enable) {
    // Messages arriving before injection are dropped rather than queued; the site and id are kept
    // for later page requests.
    if (mPresenter != null) {
      this.vodSite = vodSite;
      this.vodId = vodId;
      mPresenter.setQaBean(qaMsgList);
    }
  }

  /**
   * Example: own list empty and others list holding two entries shows the footer, hides the header
   * and divider, and hides the empty view; a type other than "my" or "other" refreshes neither
   * adapter.
   */
  @Override public void notifyData(String type) {
    if (qaFootAdapter.getData().size() > 0) {
      if (footView.getVisibility() == View.GONE) {
        footView.setVisibility(View.VISIBLE);
      }
    } else {
      footView.setVisibility(View.GONE);
    }
    if (myAdapter.getData().size() > 0) {
      if (headView.getVisibility() == View.GONE) {
        headView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);
      }
    } else {
      headView.setVisibility(View.GONE);
      lineView.setVisibility(View.GONE);
    }
    if (type.equals("other")) {
      qaFootAdapter.notifyDataSetChanged();
    } else if (type.equals("my")) {
      myAdapter.notifyDataSetChanged();
    }
    qaFootRcv.setFocusableInTouchMode(false);
    playbackQaRcv.setFocusableInTouchMode(false);
    if (myAdapter.getData().size() == 0 && qaFootAdapter.getData().size() == 0) {
      emptyViewPlaybackqa.setVisibility(View.VISIBLE);
    } else if (emptyViewPlaybackqa.getVisibility() == View.VISIBLE) {
      emptyViewPlaybackqa.setVisibility(View.GONE);
    }
  }

  @Override public void scrollToPosition(int position) {
    playbackQaRcv.scrollToPosition(position);
  }

  @Override public void onLoadMoreRequested() {
    mPresenter.loadMore(vodSite,vodId);
  }

}
