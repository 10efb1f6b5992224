/*
 * Renders playback question entries in two layouts chosen by each item's type: unanswered
 * questions show their time and text, answered ones show the question plus a nested list of
 * answers built on every bind. Timestamps come in seconds and are multiplied by 1000 to form a
 * Date, and the divider line under an item is hidden when its question id matches that of the last
 * entry in the list.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.utils.TimeUtils;
import com.mirenor.librarys.playback.bean.http.QaBean;

import java.util.Date;
import java.util.List;

public class PlayBackQaAdapter extends BaseMultiItemQuickAdapter<QaBean, BaseViewHolder> {

  public static final int ITEM_PLAYBACK_QUESTION = 0;
  public static final int ITEM_PLAYBACK_ANSWER = 1;
  /**
   * The same list object passed to the base adapter, kept here so convert can look up the last
   * entry; changes the caller makes to that list show up here too.
   */
  private List<QaBean> data;

  public PlayBackQaAdapter(List<QaBean> data) {
    super(data);
    this.data = data;
    addItemType(ITEM_PLAYBACK_QUESTION, R.layout.playback_item_qa_question_type);
    addItemType(ITEM_PLAYBACK_ANSWER, R.layout.playback_item_qa_answer_type);
  }

  @Override
  protected void convert(BaseViewHolder helper, QaBean item) {
    switch (item.getItemType()) {
      case ITEM_PLAYBACK_QUESTION:
        String questionTime = TimeUtils.dateFormatToString(new Date(item.getQuestionTime() * 1000L), "yyyy-MM-dd  HH:mm");
        helper.setText(R.id.tv_playback_qTime, questionTime);
        helper.setText(R.id.tv_playback_qQuestion, item.getQuestion());
        // Hides the divider for the entry matching the final entry's question id, so the bottom
        // row has no line beneath it; every other row shows it.
        if (data.get(data.size()-1).getQuestionId() == item.getQuestionId()) {
          helper.setVisible(R.id.tv_playback_questionline, false);
        } else {
          helper.setVisible(R.id.tv_playback_questionline, true);
        }
        break;
      case ITEM_PLAYBACK_ANSWER:
        helper.setText(R.id.tv_qa_item_questionA, item.getQuestion());
        String questionTimeA = TimeUtils.dateFormatToString(new Date(item.getQuestionTime() * 1000L), "yyyy-MM-dd  HH:mm");
        helper.setText(R.id.tv_qa_item_questionTimeA, questionTimeA);

        RecyclerView anserRcv = helper.getView(R.id.rv_qa_item_answer);
        // A fresh layout manager and answer adapter are created on each bind because the row view
        // may be recycled from another question.
        anserRcv.setLayoutManager(new LinearLayoutManager(mContext));

        PlayBackQaAnswerAdapter answerAdapter = new PlayBackQaAnswerAdapter(R.layout.playback_item_qa_answer, item.getAnswerList());
        anserRcv.setAdapter(answerAdapter);
        answerAdapter.notifyDataSetChanged();
        if (data.get(data.size()-1).getQuestionId() == item.getQuestionId()) {
          helper.setVisible(R.id.tv_qa_item_answerline, false);
        } else {
          helper.setVisible(R.id.tv_qa_item_answerline, true);
        }
        break;
    }
  }
}
