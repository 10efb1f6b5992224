/*
 * Keeps every question and answer received in one list and splits it into the current user's items
 * and everyone else's. gotoBindData records the user id and hands the view both split lists once.
 * Each later setQaBean adds, merges or removes an item, refills those two lists in place, and
 * tells the view which one changed. gotoBindData must run first, because the split compares
 * against the stored id.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import android.app.Activity;
import android.app.Application;

import com.mirenor.librarys.base.base.BaseRxPresenterImpl;
import com.mirenor.librarys.base.di.FragmentScope;
import com.mirenor.librarys.live.bean.QaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class QaPresenter extends BaseRxPresenterImpl<QaContract.View> implements QaContract.Presenter {

    private Application app;
    private Activity activityContext;

    @Inject
    public QaPresenter(Application app, Activity activityContext){
        this.app = app;
        this.activityContext = activityContext;
        mOtherList = new ArrayList<>();
        mMyList = new ArrayList<>();
        mData = new ArrayList<>();
    }

    private List<QaBean> mData;//提问和回答数据
    private List<QaBean> mMyList;//我的数据
    private List<QaBean> mOtherList;//别人的
    private long userId;

    @Override
    public void gotoBindData(long userId) {
        this.userId = userId;
        mView.bindData(mMyList,mOtherList);
    }

    @Override
    public void setQaBean(QaBean qaBean) {
        if(!qaBean.isCancel()){
            if(qaBean.getItemType() == QaAdapter.ITEM_LIVEPLAY_ANSWER){
                addAnswer(qaBean);
            }else {
                mData.add(qaBean);
            }
        }else {
            removeForMsgId(qaBean);
        }
        // Cleared and refilled rather than replaced, because the adapters hold these exact list
        // objects from bindData.
        mMyList.clear();
        mOtherList.clear();
        for(QaBean qaBeanList: mData){
            // An item counts as the user's when its owner id equals userId plus 1000000000. With
            // userId 42, that is 1000000042.
            if(qaBeanList.getQaOwnerId() == userId + 1000000000){
                mMyList.add(qaBeanList);
            }else {
                mOtherList.add(qaBeanList);
            }
        }

        if(qaBean.getQaOwnerId() == userId + 1000000000){
            if(qaBean.getItemType() == QaAdapter.ITEM_LIVEPLAY_QUESTION){
                mView.scrollToPosition(mMyList.indexOf(qaBean));
            }
            mView.notifyData("my");
        }else {
            mView.notifyData("other");
        }
    }

    private void removeForMsgId(QaBean qaBean) {
        for(Iterator<QaBean> iterator = mData.iterator(); iterator.hasNext();){
            QaBean item = iterator.next();
            if(item.getQuestionId().equals(qaBean.getQuestionId())){
                // Matches are removed only when the cancelling bean's owner is not the current
                // user. A cancel that carries the user's own offset id leaves the data as it is.
                if(qaBean.getQaOwnerId() != (userId + 1000000000)){
                    iterator.remove();
                }
            }
        }
    }

    private void addAnswer(QaBean qaBean) {
        for(QaBean qaBeanList: mData){
            // An answer to a known question is appended to that question's list and turns it into
            // an answered row. The first match wins.
            if(qaBeanList.getQuestionId().equals(qaBean.getQuestionId())){
                List<QaBean> answerList = qaBeanList.getAnswerList();
                answerList.add(qaBean);
                qaBeanList.setAnswerList(answerList);
                qaBeanList.setItemType(QaAdapter.ITEM_LIVEPLAY_ANSWER);
                return;
            }
        }
        // With no matching question, the incoming bean becomes a new answered row holding a copy
        // of its own answer and time. Its answer list must not be null.
        List<QaBean> answerList = qaBean.getAnswerList();
        QaBean answerBean = new QaBean();
        answerBean.setAnswer(qaBean.getAnswer());
        answerBean.setAnswerTime(qaBean.getAnswerTime());
        answerList.add(answerBean);
        qaBean.setAnswerList(answerList);
        mData.add(qaBean);
    }
}
