/*
 * Orders courses so a null sorts first, then by commodity id, then course type, then oldest
 * createTime first; DBHelper.queryCommodityList relies on this to bring each commodity and type
 * pair together.
 */
package com.mirenor.librarys.download.bean.comparator;

import com.mirenor.librarys.base.bean.db.DownloadCourse;

import java.util.Comparator;

public class DownloadCourseComparator implements Comparator<DownloadCourse> {

    @Override
    public int compare(DownloadCourse o1, DownloadCourse o2) {
        if (o1 == o2) {
            return 0;
        }

        if (o1 == null) {
            return -1;
        }

        if (o2 == null) {
            return 1;
        }

        if (!o1.getCommodityId().equals(o2.getCommodityId())) {
            return o1.getCommodityId().compareTo(o2.getCommodityId());
        }

        if (o1.getCourseType() != o2.getCourseType()) {
            // The type difference is returned directly; for example types 2 and 0 give 2, so type
            // 2 sorts later.
            return o1.getCourseType() - o2.getCourseType();
        }

        return Long.compare(o1.getCreateTime(), o2.getCreateTime());
    }
}
