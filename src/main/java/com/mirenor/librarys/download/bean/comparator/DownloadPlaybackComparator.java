/*
 * Orders playbacks so a null sorts first, then by owner id, class plan id and title, which keeps
 * one owner's playbacks of a class plan together.
 */
package com.mirenor.librarys.download.bean.comparator;

import com.mirenor.librarys.base.bean.db.DownloadPlayback;

import java.util.Comparator;

public class DownloadPlaybackComparator implements Comparator<DownloadPlayback> {

    @Override
    public int compare(DownloadPlayback o1, DownloadPlayback o2) {
        // The same reference, including two nulls, compares equal.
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

        if (!o1.getClassPlanId().equals(o2.getClassPlanId())) {
            return o1.getClassPlanId().compareTo(o2.getClassPlanId());
        }

        return o1.getTitle().compareTo(o2.getTitle());
    }
}
