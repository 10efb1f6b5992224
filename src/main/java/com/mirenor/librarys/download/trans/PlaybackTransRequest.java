/*
 * Builds a DownloadRequest for a DownloadPlayback bean, with its vod id as the url and
 * GenseeDownloader as the downloader class. The saved int status becomes a DownloadStatus, with
 * STOP as the default, and the bean is serialized to JSON as the extension. The stored record's
 * length falls back to the bean's total when it is not positive.
 */
package com.mirenor.librarys.download.trans;

import android.content.Context;

import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.downloader.GenseeDownloader;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.librarys.downloader.db.DownloadDBHelper;
import com.mirenor.librarys.downloader.db.TransformToDownloadRequest;

public class PlaybackTransRequest implements TransformToDownloadRequest<DownloadPlayback> {

    private Context context;

    public PlaybackTransRequest(Context context) {
        this.context = context;
    }

    @Override
    public DownloadRequest trans2Request(DownloadPlayback bean) {
        DownloadRequest request = new DownloadRequest.Builder()
                .url(bean.getVodId())
                .downloaderClass(GenseeDownloader.class)
                .downloadStatus(getDownloadStatus(bean.getDownloadStatus()))
                .jsonExtension(JsonUtils.BeanTojson(bean, DownloadPlayback.class))
                .build();

        DownloadDBHelper.getInstance(context).findDownloadRecord(request);
        // For example, a saved length of 0 with a bean total of 5000 leaves the record at 5000; a
        // saved length of 3000 is kept.
        if(request.getRecord().getLength()<=0){
            request.getRecord().setLength(bean.getTotal());
        }
        return request;
    }

    /**
     * Returns the first constant whose getStatus equals status; any code without a match yields
     * STOP.
     */
    private DownloadStatus getDownloadStatus(int status){
        for(DownloadStatus status1:DownloadStatus.values()){
            if(status1.getStatus() == status){
                return status1;
            }
        }
        return DownloadStatus.STOP;
    }
}
