/*
 * Orders records so a null sorts first, then by owner, course and parent id, and within one parent
 * by ascending order number.
 */
package com.mirenor.librarys.download.bean.comparator;

import com.mirenor.librarys.base.bean.db.DownloadRecord;

import java.util.Comparator;

public class DownloadRecordComparator implements Comparator<DownloadRecord> {

    @Override
    public int compare(DownloadRecord o1, DownloadRecord o2) {
        if (o1 == o2) {
            return 0;
        }

        if (o1 == null) {
            return -1;
        }

        if (o2 == null) {
            return 1;
        }

        if (!o1.getOwnerId().equals(o2.getOwnerId())) {
            return o1.getOwnerId().compareTo(o2.getOwnerId());
        }

        if (!o1.getCourseId().equals(o2.getCourseId())) {
            return o1.getCourseId().compareTo(o2.getCourseId());
        }

        if (!o1.getParentId().equals(o2.getParentId())) {
            return o1.getParentId().compareTo(o2.getParentId());
        }

        // Returns the difference of the order numbers: 3 and 7 give -4, so order 3 comes first.
        return o1.getOrderNum() - o2.getOrderNum();
    }
}
