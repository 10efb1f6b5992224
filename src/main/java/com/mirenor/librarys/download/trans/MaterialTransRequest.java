/*
 * Turns a stored DownloadMaterial bean into a DownloadRequest that OkGoDownloader will run, using
 * the bean's URL as the request url. The bean's saved int status is mapped to a DownloadStatus,
 * and the whole bean is kept as a JSON extension. After the build, the request is matched against
 * the download database. If the record it then carries has a length of zero or less, the bean's
 * total is used instead.
 */
package com.mirenor.librarys.download.trans;

import android.content.Context;

import com.mirenor.librarys.base.bean.db.DownloadMaterial;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.downloader.OkGoDownloader;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.librarys.downloader.db.DownloadDBHelper;
import com.mirenor.librarys.downloader.db.TransformToDownloadRequest;

public class MaterialTransRequest implements TransformToDownloadRequest<DownloadMaterial> {

    private Context context;

    public MaterialTransRequest(Context context) {
        this.context = context;
    }

    @Override
    public DownloadRequest trans2Request(DownloadMaterial bean) {
        DownloadRequest request = new DownloadRequest.Builder()
                .url(bean.getUrl())
                .downloaderClass(OkGoDownloader.class)
                .downloadStatus(getDownloadStatus(bean.getDownloadStatus()))
                .jsonExtension(JsonUtils.BeanTojson(bean,DownloadMaterial.class))
                .build();
        // Looks up the saved download record for this request before the length check below reads
        // getRecord, so the check sees whatever this step placed on the request.
        DownloadDBHelper.getInstance(context).findDownloadRecord(request);
        // A length of zero or below, for example 0 for an entry never sized, is treated as unknown
        // and replaced by the bean's total.
        if(request.getRecord().getLength()<=0){
            request.getRecord().setLength(bean.getTotal());
        }
        return request;
    }

    /**
     * 根据SDK下载状态转化为业务下载状态
     * @param status
     * @return
     */
    private DownloadStatus getDownloadStatus(int status){
        // Scans every enum constant and returns the first whose getStatus equals the int; a code
        // that no constant carries falls through to STOP.
        for(DownloadStatus status1:DownloadStatus.values()){
            if(status1.getStatus() == status){
                return status1;
            }
        }
        return DownloadStatus.STOP;
    }
}
