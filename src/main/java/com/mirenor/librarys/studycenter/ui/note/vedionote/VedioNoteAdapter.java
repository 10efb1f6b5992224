/*
 * Binds each VedioNoteBean to one row. convert runs for every bound row, fills the title, time and
 * content, and registers the delete button as a child click, so the fragment's
 * OnItemChildClickListener receives it with the row's position.
 */
package com.mirenor.librarys.studycenter.ui.note.vedionote;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.utils.TimeUtils;
import com.mirenor.librarys.studycenter.bean.http.VedioNoteBean;

import java.util.List;

/**
 * desc: 视频笔记列表：章节名（没有时用笔记标题）、记笔记时间、内容和删除按钮。
 */
public class VedioNoteAdapter extends BaseQuickAdapter<VedioNoteBean, BaseViewHolder> {

    public VedioNoteAdapter(int layoutResId, @Nullable List<VedioNoteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VedioNoteBean item) {
        // TextUtils.isEmpty treats null and "" alike, so a note with no chapter section name falls
        // back to its own title.
        String title = TextUtils.isEmpty(item.getChapterSectionName()) ? item.getTitle() : item.getChapterSectionName();
        helper.setText(R.id.tv_item_vedionote_title, title)
                .setText(R.id.tv_item_vedionote_time, TimeUtils.millisToString(item.getCreateTime(), TimeUtils.NOTELIST_FORMAT))
                .setText(R.id.tv_item_vedionote_content, item.getContent())
                .addOnClickListener(R.id.tv_item_vedionote_delete);
    }
}
