/*
 * Binds each answer of one question to a single layout, showing the answer text and its time
 * formatted to the minute.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.utils.TimeUtils;
import com.mirenor.librarys.live.bean.QaBean;

import java.util.Date;
import java.util.List;

public class QaAnswerAdapter extends BaseQuickAdapter<QaBean, BaseViewHolder> {
    public QaAnswerAdapter(int layoutResId, @Nullable List<QaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QaBean item) {
        helper.setText(R.id.tv_liveplay_answerA, item.getAnswer());
        // Uses the same seconds-to-milliseconds conversion and pattern as the question rows, so
        // both lists print matching times.
        String time = TimeUtils.dateFormatToString(new Date(item.getAnswerTime()*1000L), "yyyy-MM-dd  HH:mm");
        helper.setText(R.id.tv_liveplay_answerTimeA, time);
    }
}
