/*
 * Turns question and answer messages from the playback SDK into list entries, keeps them in one
 * master list and splits that list into the user's own entries and other users' entries after each
 * message. Each message is converted, classified as answered or unanswered, merged or removed by
 * question id, and then the view is told which side changed. gotoBindData must run first: it
 * stores the user id used for the split and gives the view the two list objects, which are later
 * cleared and refilled in place rather than replaced.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import android.app.Activity;
import android.text.TextUtils;

import com.gensee.entity.QAMsg;
import com.gensee.vod.VodSite;
import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.playback.bean.http.QaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 描述:追问模块
 */
@FragmentScope
public class PlayBackQaPresenter extends BaseRxPresenterImpl<PlayBackQaContract.View>
    implements PlayBackQaContract.Presenter {

  private Activity activityContext;
  private List<QaBean> mOtherList;
  private List<QaBean> mMyList;
  private List<QaBean> mData;

  private long userId;
  /**
   * Starts at 1 and is raised before each request, so the first loadMore asks for page 2.
   */
  private int pageIndex = 1;

  @Inject
  public PlayBackQaPresenter(Activity context) {
    activityContext = context;
    mOtherList = new ArrayList<>();
    mMyList = new ArrayList<>();
    mData = new ArrayList<>();
  }

  @Override public void gotoBindData(long userId) {
    this.userId = userId;
    mView.bindData(mMyList, mOtherList);
  }

  @Override public void setQaBean(List<QAMsg> list) {
    for (QAMsg qaMsg : list) {
      QaBean qaBean = new QaBean();
      qaBean.setQuestionId(qaMsg.getQuestId());
      qaBean.setQuestion(qaMsg.getQuestion());
      qaBean.setQuestionTime(qaMsg.getQuestTimgstamp());
      qaBean.setQuestionOwner(qaMsg.getQuestOwnerName());
      qaBean.setAnswerId(qaMsg.getAnswerId());
      qaBean.setAnswer(qaMsg.getAnswer());
      qaBean.setAnswerOwner(qaMsg.getAnswerOwner());
      qaBean.setAnswerTime(qaMsg.getAnswerTimestamp());
      qaBean.setQaOwnerId(qaMsg.getQuestOwnerId());
      qaBean.setCancel(qaMsg.isCancel());
      if (!TextUtils.isEmpty(qaMsg.getAnswer())) {
        //问题带有回答 设置为answer类型
        qaBean.setItemType(PlayBackQaAdapter.ITEM_PLAYBACK_ANSWER);
      } else if (!TextUtils.isEmpty(qaMsg.getQuestion()) && TextUtils.isEmpty(qaMsg.getAnswer())) {
        //问题只带有问题 未回答的问题 设置为question类型
        qaBean.setItemType(PlayBackQaAdapter.ITEM_PLAYBACK_QUESTION);
      }
      addQaMsg(qaBean);
    }
  }

  private void addQaMsg(QaBean qaBean) {
    if (!qaBean.isCancel()) {
      if (qaBean.getItemType() == PlayBackQaAdapter.ITEM_PLAYBACK_ANSWER) {
        addAnswer(qaBean);
      } else {
        mData.add(qaBean);
      }
    } else {
      removeForMsgId(qaBean);
    }

    // Cleared in place, not reassigned, because the fragment's adapters hold these very list
    // objects.
    mMyList.clear();
    mOtherList.clear();

    // 自己的问题的ownerId为userId加上1000000000
    for (QaBean qa : mData) {
      // Example: with userId 42, an entry whose owner id is 1000000042 goes to the own list; any
      // other id goes to the others list.
      if (qa.getQaOwnerId() == userId + 1000000000) {
        mMyList.add(qa);
      } else {
        mOtherList.add(qa);
      }
    }

    if (qaBean.getQaOwnerId() == userId + 1000000000) {
      if (qaBean.getItemType() == PlayBackQaAdapter.ITEM_PLAYBACK_QUESTION) {
        //自己提问的时候滚动到相应的位置
        mView.scrollToPosition(mMyList.indexOf(qaBean));
      }
      //qa消息 有自己的数据进行处理
      mView.notifyData("my");
    } else {
      mView.notifyData("other");
    }
  }

  /**
   * qabean.msgId没变，用户取消提问，
   * 去除list中的对应msgId的qa数据
   */
  private void removeForMsgId(QaBean qaBean) {
    // Removes every master entry sharing the question id, but only when the cancelled message's
    // owner is not the current user; for the user's own cancellations nothing is removed.
    Iterator<QaBean> it = mData.iterator();
    while (it.hasNext()) {
      QaBean x = it.next();
      if (x.getQuestionId().equals(qaBean.getQuestionId()) &&
          qaBean.getQaOwnerId() != userId + 1000000000) {
        it.remove();
      }
    }
  }

  /**
   * 一个qabean的msgId对应一个answerlist
   * 将同一个问题的多个对象合并为一个并添加到answerlist中
   */
  private void addAnswer(QaBean qaBean) {
    // Merges by question id: the first matching entry gets this message appended to its answers
    // and becomes an answered entry; with no match, a copy holding only the answer text and time
    // goes into the message's own answer list and the message itself joins the master list.
    for (QaBean item : mData) {
      if (item.getQuestionId().equals(qaBean.getQuestionId())) {
        List<QaBean> answerList = item.getAnswerList();
        answerList.add(qaBean);
        item.setAnswerList(answerList);
        item.setItemType(PlayBackQaAdapter.ITEM_PLAYBACK_ANSWER);
        return;
      }
    }
    List<QaBean> answerList = qaBean.getAnswerList();
    QaBean bean = new QaBean();
    bean.setAnswer(qaBean.getAnswer());
    bean.setAnswerTime(qaBean.getAnswerTime());
    answerList.add(bean);
    qaBean.setAnswerList(answerList);
    mData.add(qaBean);
  }

  @Override
  public void resetData() {
    if (mOtherList != null && mOtherList.size() > 0) {
      mOtherList.clear();
    }
  }

  public void loadMore(VodSite vodSite, String vodId) {
    pageIndex++;
    vodSite.getQaHistory(vodId, pageIndex);
  }
}
