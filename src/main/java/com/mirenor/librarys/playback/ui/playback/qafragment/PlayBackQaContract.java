package com.mirenor.librarys.playback.ui.playback.qafragment;

import com.gensee.entity.QAMsg;
import com.gensee.vod.VodSite;
import com.mirenor.librarys.base.base.BasePresenter;
import com.mirenor.librarys.base.base.BaseView;
import com.mirenor.librarys.playback.bean.http.QaBean;

import java.util.List;

/**
 * 描述:追问模块
 */
public interface PlayBackQaContract {

  /**
   * Screen side of the playback Q&A feature.
   */
  interface View extends BaseView {

    /**
     * 将问题数据传递给fragment
     * @param vodSite  gensee点播sdk对象
     * @param vodId    点播id
     * @param qaMsgList   从gensee获取的qa聊天数据
     */
    void setQaBean(VodSite vodSite, String vodId, List<QAMsg> qaMsgList, boolean enable);

    /**
     * 绑定数据到界面
     * @param mylist  自己的问题列表
     * @param othetList  其他人的问题列表
     */
    void bindData(List<QaBean> mylist, List<QaBean> othetList);

    /**
     * 刷新界面数据
     * type,情况type处理数据,my表示处理自己的数据,other表示处理别人的数据
     */
    void notifyData(String type);

    /**
     * 回看追问界面滚动到对应问题的位置
     * 当addData，需要查找到My的Question滚动到这个Question位置
     */
    void scrollToPosition(int position);
  }

  /**
   * Turns Q&A messages into QaBeans split between the user's own questions and everyone else's.
   */
  interface Presenter extends BasePresenter<View> {

    /**
     * 记录用户id并绑定数据到界面
     */
    void gotoBindData(long userId);

    /**
     * presenter 中的全局变量需要重置
     */
    void resetData();

    /**
     * 处理从gensee获取到qa聊天数据
     * @param qaHistoryList  问题列表
     */
    void setQaBean(List<QAMsg> qaHistoryList);
  }
}
