/*
 * Orders materials by subject id, then parent id, then relative id, and finally url, each in
 * natural string order.
 */
package com.mirenor.librarys.download.bean.comparator;

import android.text.TextUtils;

import com.mirenor.librarys.base.bean.db.DownloadMaterial;

import java.util.Comparator;

public class DownloadMaterialComparator implements Comparator<DownloadMaterial> {

    @Override
    public int compare(DownloadMaterial o1, DownloadMaterial o2) {

        // TextUtils.equals lets two null ids count as equal, so the comparison moves on to the
        // next field.
        if (!TextUtils.equals(o1.getSubjectId(), o2.getSubjectId())) {
            return o1.getSubjectId().compareTo(o2.getSubjectId());
        }

        if (!TextUtils.equals(o1.getParentId(), o2.getParentId())) {
            return o1.getParentId().compareTo(o2.getParentId());
        }

        if (!TextUtils.equals(o1.getRelativeId(), o2.getRelativeId())) {
            return o1.getRelativeId().compareTo(o2.getRelativeId());
        }

        return o1.getUrl().compareTo(o2.getUrl());
    }
}
