/*
 * Renders the downloaded-video list as two row types, collapsible group headers
 * (VideoExpandableItem) and video rows (VideoBean), and handles taps on them. convert binds each
 * row and tags the row view and its edit icon with the entity. onClick reads that tag back to
 * expand or collapse a group, to toggle selection, or to pass a video to OnVideoItemClickListener.
 * Selection changes redraw the whole list and report the selected and total video counts to
 * OnSelectNumChangeListener. The inEdit flag decides whether edit icons show and whether tapping a
 * video selects it or opens it.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.base.R;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.utils.StorageUtils;
import com.mirenor.librarys.base.utils.TimeUtils;
import com.mirenor.librarys.download.bean.VideoBean;
import com.mirenor.librarys.download.bean.VideoExpandableItem;
import com.mirenor.librarys.download.ui.courselist.basecourse.OnSelectNumChangeListener;
import com.mirenor.librarys.downloader.DownloadStatus;

import java.text.MessageFormat;
import java.util.List;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements View.OnClickListener {
    /**
     * The format and status strings are read once from the Context in the constructor.
     */
    private String durationFormat;
    private String sizeFormat;

    private String errorStatusTip;
    private String waitStatusTip;
    private String stopStatusTip;
    private String finishStatusTip;

    private OnVideoItemClickListener onVideoItemClickListener;
    private OnSelectNumChangeListener onSelectNumChangeListener;

    private boolean inEdit;

    /**
     * Only stores the flag; rows pick it up when next bound, so the list must be redrawn to show
     * the change.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
    }

    public boolean isInEdit() {
        return inEdit;
    }

    public VideoListAdapter(Context context, List<MultiItemEntity> data) {
        super(data);

        durationFormat = context.getString(R.string.download_video_duration_format);
        sizeFormat = context.getString(R.string.download_size_format);
        errorStatusTip = context.getString(R.string.download_status_error);
        waitStatusTip = context.getString(R.string.download_status_wait);
        stopStatusTip = context.getString(R.string.download_status_stop);
        finishStatusTip = context.getString(R.string.download_status_finish);

        // 0: group title, 1: video item
        addItemType(0, R.layout.download_item_course_first);
        // These ints must match each entity's getItemType, which convert switches on.
        addItemType(1, R.layout.download_item_course_video);
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener onVideoItemClickListener) {
        this.onVideoItemClickListener = onVideoItemClickListener;
    }

    public void setOnSelectNumChangeListener(OnSelectNumChangeListener onSelectNumChangeListener) {
        this.onSelectNumChangeListener = onSelectNumChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        ImageView ivEdit = helper.getView(R.id.iv_item_edit);
        if (inEdit) {
            ivEdit.setOnClickListener(this);
            ivEdit.setVisibility(View.VISIBLE);
        } else {
            ivEdit.setOnClickListener(null);
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between modes.
            ivEdit.setVisibility(View.INVISIBLE);
        }

        // onClick recovers the entity from these tags, since both the row view and the edit icon
        // carry it.
        helper.itemView.setTag(item);
        helper.setTag(R.id.iv_item_edit, item);
        helper.itemView.setOnClickListener(this);
        switch (item.getItemType()) {
            case 0:
                VideoExpandableItem videoExpandableItem = (VideoExpandableItem) item;
                helper.setText(R.id.tv_item_name, videoExpandableItem.getName());
                helper.setTag(R.id.tv_item_name, videoExpandableItem);
                helper.itemView.setTag(R.id.cb_item_tag, helper.getAdapterPosition());

                helper.setVisible(R.id.iv_item_edit, inEdit);
                ivEdit.setSelected(videoExpandableItem.isSelected());
                if (videoExpandableItem.isExpanded()) {
                    helper.setImageResource(R.id.iv_item_indicator, R.mipmap.download_item_expand);
                } else {
                    helper.setImageResource(R.id.iv_item_indicator, R.mipmap.download_item_close);
                }
                break;
            case 1:
                VideoBean videoBean = (VideoBean) item;
                ivEdit.setSelected(videoBean.isSelected());
                helper.setText(R.id.tv_item_name, videoBean.getVideoName());
                helper.setText(R.id.tv_item_duration, MessageFormat.format(durationFormat, TimeUtils.getNKM(videoBean.getDuration() / 1000)));

                ProgressBar pb = helper.getView(R.id.pb_item_download);
                // A finished download hides the bar; its status text is the finish tip and does
                // not use the progress.
                if (videoBean.getStatus() == DownloadStatus.SUCCESS) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    // For the 直播课 and 录播课 types, point already holds a percentage and is used as
                    // is.
                    if(videoBean.getVideoType() == CourseTypeEnum.直播课.ordinal() || videoBean.getVideoType() == CourseTypeEnum.录播课.ordinal()){
                        pb.setProgress((int)(videoBean.getPoint()));
                    }else{
                        // For other types, point is the bytes done and total is the full size. For
                        // example, 512000 of 2048000 gives 0.25 × 100 = 25. The double cast stops
                        // integer division from truncating the ratio to 0.
                        pb.setProgress((int) ((double) videoBean.getPoint() / videoBean.getTotal() * 100));
                    }
                }

                helper.setText(R.id.tv_item_size, getSize(videoBean));
                // The progress is read back from the bar, so the status percentage matches the
                // bar, including its clamping to the bar's range.
                helper.setText(R.id.tv_item_status, getStatus(pb.getContext(), videoBean, pb.getProgress()));
                break;
        }
    }

    /**
     * Builds the "downloaded of total" text. For the 直播课 and 录播課 types, point is a percentage, so
     * the downloaded size is total × point / 100; total 2000 at point 30 gives 600, and at exactly
     * 100 the total is used for both values. For other types, point is already the byte count.
     */
    private String getSize(VideoBean videoBean) {
        if(videoBean.getVideoType() == CourseTypeEnum.直播课.ordinal() || videoBean.getVideoType() == CourseTypeEnum.录播课.ordinal()){
            if(videoBean.getPoint() == 100){
                return MessageFormat.format(sizeFormat, StorageUtils.getSizeFormat(videoBean.getTotal()), StorageUtils.getSizeFormat(videoBean.getTotal()));
            }
            return MessageFormat.format(sizeFormat, StorageUtils.getSizeFormat(videoBean.getTotal()*videoBean.getPoint()/100), StorageUtils.getSizeFormat(videoBean.getTotal()));
        }else{
            return MessageFormat.format(sizeFormat, StorageUtils.getSizeFormat(videoBean.getPoint()), StorageUtils.getSizeFormat(videoBean.getTotal()));
        }
    }

    /**
     * Chooses the text and color by download state; WAITING and READY share the waiting tip. A
     * null or unlisted state returns null, which leaves the status view empty.
     */
    private SpannableStringBuilder getStatus(Context context, VideoBean videoBean, int progress) {
        DownloadStatus status = videoBean.getStatus();
        if (status == null) {
            return null;
        }
        switch (status) {
            case ERROR:
                return buildSpannable(errorStatusTip, context.getResources().getColor(R.color.download_text_3));
            case ING:
                return buildSpannable(MessageFormat.format(context.getString(R.string.download_progress_format), progress), context.getResources().getColor(R.color.download_text_1));
            case STOP:
                return buildSpannable(stopStatusTip, context.getResources().getColor(R.color.download_text_2));
            case SUCCESS:
                return buildSpannable(finishStatusTip, context.getResources().getColor(R.color.base_text_3));
            case WAITING:
            case READY:
                return buildSpannable(waitStatusTip, context.getResources().getColor(R.color.download_text_1));
            default:
                return null;
        }
    }

    private SpannableStringBuilder buildSpannable(String text, int color) {
        if (text == null) {
            return null;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Colors the whole text; with INCLUSIVE_EXCLUSIVE, text inserted at the start would take
        // the color but text appended at the end would not.
        builder.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void onClick(View v) {
        // The tag is the entity set in convert; a view without one is ignored.
        MultiItemEntity multiItemEntity = (MultiItemEntity) v.getTag();
        if (multiItemEntity == null) {
            return;
        }
        if (v.getId() == R.id.iv_item_edit) {
            // The icon's selected state was copied from the entity in convert, so negating it
            // toggles the entity.
            onItemCheckStatusChanged(multiItemEntity, !v.isSelected());
            return;
        }

        if (multiItemEntity instanceof VideoExpandableItem) {
            VideoExpandableItem videoExpandableItem = (VideoExpandableItem) multiItemEntity;
            // The position is looked up in the current data because positions shift as groups
            // expand and collapse.
            int position = getData().indexOf(videoExpandableItem);
            if (videoExpandableItem.isExpanded()) {
                collapse(position);
            } else {
                expand(position);
            }

        } else if (multiItemEntity instanceof VideoBean) {
            VideoBean videoBean = (VideoBean) multiItemEntity;
            if (inEdit) {
                onItemCheckStatusChanged(videoBean, !videoBean.isSelected());
            }else if (onVideoItemClickListener != null) {
                onVideoItemClickListener.onItemClick(videoBean);
            }
        }
    }

    /**
     * Counts videos, not rows. A collapsed group adds its children's count, since they are not in
     * the data. An expanded group adds nothing, because its children are already listed. For
     * example, [collapsed G with 3 children, expanded H, h1, h2] gives 3 + 0 + 1 + 1 = 5.
     */
    public int getTotalNum() {
        int total = 0;
        for (MultiItemEntity bean : getData()) {
            if (bean instanceof VideoExpandableItem) {
                VideoExpandableItem parent = (VideoExpandableItem) bean;
                if (parent.isExpanded()) {
                    continue;
                }
                total = total + parent.getSubItems().size();
            } else {
                total++;
            }
        }
        return total;
    }

    /**
     * Same walk as getTotalNum, but counting selected videos; every entry that is not a group must
     * be a VideoBean, or the cast throws.
     */
    public int getSelectedNum() {
        int selectedNum = 0;
        for (MultiItemEntity bean : getData()) {
            if (bean instanceof VideoExpandableItem) {
                VideoExpandableItem parent = (VideoExpandableItem) bean;
                if (parent.isExpanded()) {
                    continue;
                }
                for (VideoBean child : parent.getSubItems()) {
                    if (child.isSelected()) {
                        selectedNum++;
                    }
                }
            } else {
                VideoBean child = (VideoBean) bean;
                if (child.isSelected()) {
                    selectedNum++;
                }
            }
        }

        return selectedNum;
    }

    /**
     * Applies the new selection, redraws all rows, then reports the new counts. Selecting a single
     * video leaves its group's own flag unchanged.
     */
    private void onItemCheckStatusChanged(MultiItemEntity multiItemEntity, boolean newIsSelected){
        if(multiItemEntity instanceof VideoBean){
            VideoBean videoBean = (VideoBean)multiItemEntity;
            videoBean.setSelected(newIsSelected);
        }else if(multiItemEntity instanceof VideoExpandableItem){
            VideoExpandableItem expandableItem = (VideoExpandableItem)multiItemEntity;
            // The group's own flag and all of its children are set together.
            expandableItem.setSelected(newIsSelected);
            for (VideoBean child : expandableItem.getSubItems()) {
                child.setSelected(newIsSelected);
            }
        }

        // Every row is redrawn because changing a group also changes the selection icons of its
        // child rows.
        notifyDataSetChanged();

        if(onSelectNumChangeListener != null){
            onSelectNumChangeListener.onSelectNumChanged(getSelectedNum(), getTotalNum());
        }
    }
}
