/*
 * Orders requests by their record's update time, oldest first, with null sorting before any
 * request; each non-null request must have a record.
 */
package com.mirenor.librarys.downloader;

import java.util.Comparator;

/**
 * @desc: 排序器
 */

public class DownloadRequestComparator implements Comparator<DownloadRequest> {
    @Override
    public int compare(DownloadRequest oldReq, DownloadRequest newReq) {
        if (oldReq == newReq) {
            return 0;
        }
        if (oldReq == null) {
            return -1;
        }
        if (newReq == null) {
            return 1;
        }
        return Long.compare(oldReq.getRecord().getUpdateTime(), newReq.getRecord().getUpdateTime());
    }
}
