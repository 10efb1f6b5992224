/*
 * Callback the video list adapter invokes with the tapped video when not in edit mode.
 */
package com.mirenor.librarys.download.ui.courselist.video;

import com.mirenor.librarys.download.bean.VideoBean;

public interface OnVideoItemClickListener {
    void onItemClick(VideoBean videoBean);
}
