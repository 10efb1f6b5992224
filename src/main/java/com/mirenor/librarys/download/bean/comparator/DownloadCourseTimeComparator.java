/*
 * Orders downloaded courses by createTime, oldest first, with no tie-break and no null handling.
 */
package com.mirenor.librarys.download.bean.comparator;

import com.mirenor.librarys.base.bean.db.DownloadCourse;

import java.util.Comparator;

public class DownloadCourseTimeComparator implements Comparator<DownloadCourse> {

    @Override
    public int compare(DownloadCourse o1, DownloadCourse o2) {
        return Long.compare(o1.getCreateTime(), o2.getCreateTime());
    }
}
