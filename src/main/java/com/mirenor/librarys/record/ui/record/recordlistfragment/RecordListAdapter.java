/*
 * Renders a two-level, expandable course outline in a RecyclerView: level-0 rows are group headers
 * that expand or collapse their children on tap, and level-1 rows are lessons showing title,
 * duration, date and playback progress. Tapping a lesson converts its RecordListBean into a
 * DownloadRecord via getDownloadRecord and, if the lesson is unlocked, hands it to the host
 * RecordActivity's checkNetWork. The playing lesson is tracked by uniqueId and the save flag by
 * isSave; setCurrentPos and notifyData change them and rebind every row, so refreshView redraws
 * the highlights.
 */
package com.mirenor.librarys.record.ui.record.recordlistfragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.PolyvBitRate;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.helper.UserInfoHelper;
import com.mirenor.librarys.base.utils.DensityUtils;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.base.utils.ToastUtils;
import com.mirenor.librarys.record.http.RecordListBean;
import com.mirenor.librarys.record.ui.record.RecordActivity;

import java.util.List;

public class RecordListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item type values registered in the constructor, each mapped to its own layout; convert
     * switches on them.
     */
    public static final int RECORD_TYPE_LEVEL_0 = 0;
    public static final int RECORD_TYPE_LEVEL_1 = 1;

    private String uniqueId = "";// 当前播放的章节id

    private boolean isSave;

    private String courseId;

    private UserInfoHelper userInfoHelper;

    /**
     * Always this same instance, set at the end of the constructor; it is what checkNetWork
     * receives and what getDownloadRecord scans.
     */
    private final RecordListAdapter recordListAdapter;

    public RecordListAdapter(UserInfoHelper userInfoHelper, List<MultiItemEntity> data, String courseId) {
        super(data);
        this.userInfoHelper = userInfoHelper;
        this.courseId = courseId;
        addItemType(RECORD_TYPE_LEVEL_0, R.layout.record_item_list_lv0);
        addItemType(RECORD_TYPE_LEVEL_1, R.layout.record_item_list_lv1);
        recordListAdapter = this;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case RECORD_TYPE_LEVEL_0:
                final RecordListBean lv0 = (RecordListBean) item;
                helper.setText(R.id.tv_recordlist_item_title_lv0, lv0.getName());
                helper.setImageResource(R.id.iv_recordlist_item_icon_lv0, lv0.isExpanded() ? R.mipmap.base_arrow_up : R.mipmap.base_arrow_down);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time rather than captured at bind, so rows
                        // inserted or removed by earlier expansions do not leave it stale.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case RECORD_TYPE_LEVEL_1:
                // Registers the doc and note buttons for the child-click listener that the
                // fragment sets; a tap on the row itself goes to gotoPlayVideo instead.
                helper.addOnClickListener(R.id.rl_recordlist_item_doc_lv1);
                helper.addOnClickListener(R.id.rl_recordlist_item_note_lv1);
                final RecordListBean lv1 = (RecordListBean) item;

                helper.setText(R.id.tv_recordlist_item_title_lv1, lv1.getName());
                helper.setText(R.id.tv_recordlist_item_duration_lv1, lv1.getDuration());
                // Date row visibility follows whether the date is empty, but the label prefix is
                // set regardless.
                helper.setGone(R.id.tv_recordlist_item_date_lv1, !TextUtils.isEmpty(lv1.getDateAdded()));
                helper.setText(R.id.tv_recordlist_item_date_lv1, "日期：" + lv1.getDateAdded());

                if (TextUtils.isEmpty(lv1.getVid())) {
                    helper.setTextColor(R.id.tv_recordlist_item_title_lv1, ContextCompat.getColor(mContext, R.color.base_text_3));
                } else {
                    helper.setTextColor(R.id.tv_recordlist_item_title_lv1, ContextCompat.getColor(mContext, R.color.base_text_1));
                }
                // Level-1 rows are indented 42dp, converted to pixels for the current screen
                // density.
                helper.itemView.setPadding(DensityUtils.dp2px(mContext, 42f), 0, 0, 0);
                refreshView(helper, lv1);

                //item点击监听
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gotoPlayVideo(lv1);
                    }
                });

                break;
        }
    }

    /**
     * Only unlock status 1 proceeds to playback; any other value shows a not-started toast. The
     * context must be a RecordActivity, otherwise the cast throws ClassCastException.
     */
    private void gotoPlayVideo(RecordListBean bean) {
        DownloadRecord downloadRecord = getDownloadRecord(bean);
        if (bean.getUnLockStatus() == 1) {
            ((RecordActivity) mContext).checkNetWork(recordListAdapter, courseId, downloadRecord, isSave);
        } else {
            ToastUtils.showToast(mContext, mContext.getString(R.string.record_course_unstart));
        }
    }

    /**
     * Builds a fresh DownloadRecord from the lesson bean on each call; the group name comes from
     * the first level-0 item whose recordId equals the lesson's parentId, and stays unset when
     * none matches.
     */
    public DownloadRecord getDownloadRecord(RecordListBean bean) {
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.setRecordId(bean.getRecordId());
        downloadRecord.setParentId(bean.getParentId());
        List<MultiItemEntity> data = recordListAdapter.getData();
        for (MultiItemEntity item : data) {
            if (item.getItemType() != RECORD_TYPE_LEVEL_0) {
                continue;
            }
            RecordListBean lv0 = (RecordListBean) item;
            if (lv0.getRecordId().equals(downloadRecord.getParentId())) {
                downloadRecord.setName(lv0.getName());
                break;
            }
        }
        downloadRecord.setVid(bean.getVid());
        downloadRecord.setPolyvBitrate(PolyvBitRate.liuChang.getNum());
        downloadRecord.setFirstImage(bean.getFirstImage());
        // A non-numeric or missing order number, such as "3a", throws inside valueOf; the
        // exception is printed and orderNum keeps its default.
        try {
            downloadRecord.setOrderNum(Integer.valueOf(bean.getOrderNum()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadRecord.setUniqueId(bean.getUniqueId());
        downloadRecord.setCcId(bean.getCcId());
        downloadRecord.setParam1(bean.getParam1());
        downloadRecord.setParam2(bean.getParam2());
        downloadRecord.setParam3(bean.getParam3());
        downloadRecord.setParam4(bean.getParam4());
        downloadRecord.setParam5(bean.getParam5());

        // Keeps every bean field as JSON alongside the record, including fields without a setter
        // above.
        downloadRecord.setJsonExtension(JsonUtils.BeanTojson(bean, RecordListBean.class));
        downloadRecord.setOwnerId(String.valueOf(userInfoHelper.getSSO_id()));
        downloadRecord.setTeacherName(bean.getTeacherName());
        // The title falls back to the Polyv name when the bean's name is empty.
        downloadRecord.setTitle(TextUtils.isEmpty(bean.getName()) ? bean.getPolyvName() : bean.getName());
        return downloadRecord;
    }

    /**
     * 刷新
     */
    private void refreshView(BaseViewHolder helper, RecordListBean bean) {
        // A matching row is highlighted, shows the note button and is disabled, so tapping it
        // again does not reach gotoPlayVideo.
        if (bean.getUniqueId().equals(uniqueId)) {
            helper.setVisible(R.id.tv_recordlist_item_pos_lv1, true);
            helper.setTextColor(R.id.tv_recordlist_item_pos_lv1, ContextCompat.getColor(mContext, R.color.base_text_theme));
            helper.setText(R.id.tv_recordlist_item_pos_lv1, "观看中");
            helper.setImageResource(R.id.iv_recordlist_item_icon_lv1, R.mipmap.record_item_playing);
            helper.itemView.setBackgroundResource(R.color.base_bg_act_2);
            helper.itemView.setEnabled(false);
            helper.setVisible(R.id.rl_recordlist_item_note_lv1, true);//设置当前课程笔记可见
        } else {
            // Progress is hidden at exactly zero; otherwise the fraction is scaled and truncated,
            // so 0.456 shows as 45%.
            helper.setVisible(R.id.tv_recordlist_item_pos_lv1, bean.getAttentPer() != 0d);
            helper.setTextColor(R.id.tv_recordlist_item_pos_lv1, ContextCompat.getColor(mContext, R.color.base_text_3));
            helper.setText(R.id.tv_recordlist_item_pos_lv1, "进度 " + ((int) (bean.getAttentPer() * 100)) + "%");
            helper.setImageResource(R.id.iv_recordlist_item_icon_lv1, R.mipmap.record_item_unplay);
            helper.itemView.setBackgroundColor(Color.WHITE);
            helper.itemView.setEnabled(true);
            helper.setVisible(R.id.rl_recordlist_item_note_lv1, false);//设置其他课程笔记不可见
        }
    }

    /**
     * 设置当前播放的uniqueId
     *
     * @param uniqueId
     */
    public void setCurrentPos(String uniqueId) {
        // Rebinds every row so both the old and the new playing rows redraw through refreshView.
        this.uniqueId = uniqueId;
        notifyDataSetChanged();
    }

    public void notifyData(boolean isSave) {
        // Only stored here; it is read when the next lesson tap or playNext passes it to
        // checkNetWork.
        this.isSave = isSave;
        notifyDataSetChanged();
    }

    /**
     * Goes through the same unlock check and checkNetWork path as a tap on the row.
     */
    public void playNext(RecordListBean bean) {
        gotoPlayVideo(bean);
    }
}
