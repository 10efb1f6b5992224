/*
 * Shows one row per answer in a question's answer list, setting the answer text and its time,
 * where the stored time in seconds is multiplied by 1000 before formatting, so 60 becomes 60000
 * milliseconds.
 */
package com.mirenor.librarys.playback.ui.playback.qafragment;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.utils.TimeUtils;
import com.mirenor.librarys.playback.bean.http.QaBean;

import java.util.Date;
import java.util.List;

public class PlayBackQaAnswerAdapter extends BaseQuickAdapter<QaBean, BaseViewHolder> {

  public PlayBackQaAnswerAdapter(int layoutResId, @Nullable List<QaBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, QaBean item) {
    helper.setText(R.id.tv_qa_item_answerA, item.getAnswer());
    String aTime = TimeUtils.dateFormatToString(new Date(item.getAnswerTime()*1000L), "yyyy-MM-dd  HH:mm");
    helper.setText(R.id.tv_qa_item_answerTimeA, aTime);
  }
}
