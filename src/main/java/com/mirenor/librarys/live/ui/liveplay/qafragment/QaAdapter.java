/*
 * Renders a list of QaBean items in two layouts chosen by item type. A question row shows its time
 * and text; an answered row shows the question and nests a QaAnswerAdapter list for its answers.
 * The fragment uses one instance for the user's own items and one for everyone else's, both backed
 * by lists the presenter keeps refilling in place.
 */
package com.mirenor.librarys.live.ui.liveplay.qafragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.utils.TimeUtils;
import com.mirenor.librarys.live.bean.QaBean;

import java.util.Date;
import java.util.List;

public class QaAdapter extends BaseMultiItemQuickAdapter<QaBean, BaseViewHolder> {
    public final static int ITEM_LIVEPLAY_QUESTION  = 0;
    public final static int ITEM_LIVEPLAY_ANSWER    = 1;

    /**
     * Same list object passed to the superclass, kept so convert can look up the last item.
     */
    private List<QaBean> data;
    public QaAdapter(List<QaBean> data) {
        super(data);
        this.data = data;
        addItemType(ITEM_LIVEPLAY_QUESTION, R.layout.liveplay_item_liveplay_qa_question);
        addItemType(ITEM_LIVEPLAY_ANSWER, R.layout.liveplay_item_liveplay_qa_answer);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, QaBean qaBean) {
        switch (qaBean.getItemType()){
            case ITEM_LIVEPLAY_QUESTION:
                // The timestamp is multiplied by 1000 to turn seconds into the milliseconds Date
                // expects, so 90 becomes 90000.
                String timeQ = TimeUtils.dateFormatToString(new Date(qaBean.getQuestionTime()*1000L), "yyyy-MM-dd  HH:mm");
                baseViewHolder.setText(R.id.tv_liveqa_qTime, timeQ);
                baseViewHolder.setText(R.id.tv_liveqa_qQuestion, qaBean.getQuestion());
                // convert only runs for an existing item, so the list has at least one entry here.
                // The divider is hidden on the row whose question id matches the last entry's and
                // shown on all others. It is set both ways because rows are recycled.
                if(data.get(data.size()-1).getQuestionId() == qaBean.getQuestionId()){
                    baseViewHolder.setVisible(R.id.view_liveqa_questionline, false);
                }else {
                    baseViewHolder.setVisible(R.id.view_liveqa_questionline, true);
                }
                break;
            case ITEM_LIVEPLAY_ANSWER:
                baseViewHolder.setText(R.id.tv_liveqa_item_questionA, qaBean.getQuestion());
                String time = TimeUtils.dateFormatToString(new Date(qaBean.getQuestionTime()*1000L), "yyyy-MM-dd  HH:mm");
                baseViewHolder.setText(R.id.tv_liveqa_item_questionTimeA, time);
                RecyclerView rvAnswer = (RecyclerView)baseViewHolder.getView(R.id.rv_liveqa_item_answer);
                // A fresh layout manager and answer adapter are set on every bind, so a recycled
                // row shows only the current question's answers.
                rvAnswer.setLayoutManager(new LinearLayoutManager(mContext));
                QaAnswerAdapter adapter = new QaAnswerAdapter(R.layout.liveplay_item_qa_anwser, qaBean.getAnswerList());
                rvAnswer.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                if(data.get(data.size()-1).getQuestionId() == qaBean.getQuestionId()){
                    baseViewHolder.setVisible(R.id.view_liveqa_item_answerline, false);
                }else {
                    baseViewHolder.setVisible(R.id.view_liveqa_item_answerline, true);
                }
                break;
        }
    }
}
