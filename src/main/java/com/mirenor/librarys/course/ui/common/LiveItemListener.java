/*
 * Callbacks for live course rows; the adapter here calls only getLiveInfo, passing goods and
 * live-plan ids.
 */
package com.mirenor.librarys.course.ui.common;

import com.mirenor.librarys.course.bean.CourseBean;

public interface LiveItemListener {
    //获取直播详情
    void getLiveInfo(String goodsId, String livePlanId);

    void getPlayBackInfo(String goodsId, String livePlanId);

    void signLiveCourse(CourseBean courseItem);
}
