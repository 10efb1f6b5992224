/*
 * Shows questions and answers in one scrolling list. The user's own items sit in the main adapter
 * behind a header, and everyone else's sit in a second list nested in that adapter's footer.
 * initData asks the presenter to bind, which calls back into bindData. Each later QaBean goes
 * through the presenter, which calls notifyData to refresh the matching list and toggle the
 * header, footer, separator and empty view.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.base.BaseFragment;
import com.mirenor.librarys.base.di.module.FragmentModule;
import com.mirenor.librarys.base.ui.view.EmptyOrErrorView;
import com.mirenor.librarys.base.utils.AppUtils;
import com.mirenor.librarys.live.bean.QaBean;

import java.util.List;

public class QaFragment extends BaseFragment<QaPresenter> implements QaContract.View {
    @BindView(2131428015)RecyclerView rvLiveQa;
    /**
     * Not bound from the layout; it is looked up inside the footer in initFootView, so it stays
     * null until bindData has run.
     */
    RecyclerView qaFootRcv;
    @BindView(R.id.emptyView_liveqa)EmptyOrErrorView emptyViewLiveqa;
    private QaComponent qaComponent;
    private QaAdapter myAdapter;
    private QaAdapter qaFootAdapter;
    private View headView;
    private View footView;
    private View lineView;

    @Override
    protected void initInject() {
        qaComponent = DaggerQaComponent.builder()
                .appComponent(AppUtils.getAppComponent(getActivity()))
                .fragmentModule(new FragmentModule(this))
                .build();
        qaComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.liveplay_frag_qa;
    }

    @Override
    protected void initView() {
        emptyViewLiveqa.setData(R.mipmap.base_empty,
                getString(R.string.playing_chat_empty),
                getString(R.string.playing_chat_emptydes), null);
        emptyViewLiveqa.setVisibility(View.VISIBLE);

        // Inflated without a parent because they are added to the adapter later as header and
        // footer. Both start hidden until their list has items.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.liveplay_qa_headview, null);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.liveplay_qa_footview, null);
        headView.setVisibility(View.GONE);
        footView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The fragment must be created with arguments; if the key is missing, Bundle.getLong
        // yields 0.
        long userId = getArguments().getLong("genseeUserid");
        mPresenter.gotoBindData(userId);
    }

    @Override
    public void bindData(List<QaBean> myList, List<QaBean> otherList) {
        rvLiveQa.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new QaAdapter(myList);
        myAdapter.addHeaderView(headView);//我的提问始终在最前面
        myAdapter.addFooterView(footView);
        rvLiveQa.setAdapter(myAdapter);
        initFootView(otherList);
    }

    private void initFootView(List<QaBean> otherList) {
        // The footer layout exists only after addFooterView in bindData, so this must run after
        // it.
        LinearLayout footerViewLayout = myAdapter.getFooterLayout();
        qaFootRcv = (RecyclerView)footerViewLayout.findViewById(R.id.rv_liveqa_foot);
        lineView = footerViewLayout.findViewById(R.id.view_liveqa_foot);
        qaFootRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        qaFootAdapter = new QaAdapter(otherList);
        qaFootRcv.setAdapter(qaFootAdapter);
    }

    @Override
    public void setQaBean(QaBean qaBean) {
        mPresenter.setQaBean(qaBean);
    }

    @Override
    public void notifyData(String qaType) {
        // Relies on bindData having created both adapters. The presenter's lists were given to
        // them by reference, so these sizes reflect its latest split.
        if(qaFootAdapter.getData().size() > 0) {
            if(footView.getVisibility() == View.GONE){
                footView.setVisibility(View.VISIBLE);
            }
        }else {
            footView.setVisibility(View.GONE);
        }
        if(myAdapter.getData().size() > 0){
            if(headView.getVisibility() == View.GONE){
                headView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            }
        }else {
            headView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // Only "other" or "my" triggers a refresh. Any other string updates visibility but
        // refreshes neither list.
        if(qaType.equals("other")){
            qaFootAdapter.notifyDataSetChanged();
        }else if(qaType.equals("my")){
            myAdapter.notifyDataSetChanged();
        }

        qaFootRcv.setFocusableInTouchMode(false);
        rvLiveQa.setFocusableInTouchMode(false);
        // The empty view comes back only when both lists are empty, for example after a cancel
        // removes the last item.
        if(myAdapter.getData().size() == 0 && qaFootAdapter.getData().size() == 0){
            emptyViewLiveqa.setVisibility(View.VISIBLE);
        }else {
            if(emptyViewLiveqa.getVisibility() == View.VISIBLE){
                emptyViewLiveqa.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        rvLiveQa.scrollToPosition(position);
    }

    @Override
    protected void rxbus() {
    }

}
