/*
 * Leaf video row under a VideoExpandableItem, carrying subject, chapter and record ids, selection
 * state and download fields, and reporting item type 1.
 */
package com.mirenor.librarys.download.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirenor.librarys.downloader.DownloadStatus;

import lombok.Data;

@Data
public class VideoBean implements MultiItemEntity, Selectable {

    private String uid;
    private String subjectId;
    private String chapterId;
    private String recordId;//==课次视频
    private int videoType;
    private String videoName;

    //选中
    private boolean selected;

    //下载
    private long duration;
    private long total;
    private long point;
    private DownloadStatus status;
    private String jsonExtension;

    @Override
    public int getItemType() {
        return 1;
    }


}
