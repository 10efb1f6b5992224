/*
 * Maps a DownloadRecord bean to a DownloadRequest run by PolyDownloader, using the bean's vid as
 * the url. It takes the same steps as the other transformers. The status is converted with STOP as
 * the default, and a JSON copy of the bean becomes the extension. A database lookup attaches the
 * saved record, and the bean's total becomes the length when the saved length is zero or negative.
 */
package com.mirenor.librarys.download.trans;

import android.content.Context;

import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.downloader.PolyDownloader;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;
import com.mirenor.librarys.downloader.db.DownloadDBHelper;
import com.mirenor.librarys.downloader.db.TransformToDownloadRequest;

public class RecordTransRequest implements TransformToDownloadRequest<DownloadRecord> {
    private Context context;

    public RecordTransRequest(Context context) {
        this.context = context;

    }

    @Override
    public DownloadRequest trans2Request(DownloadRecord bean) {

        DownloadRequest request = new DownloadRequest.Builder()
                .url(bean.getVid())
                 .downloaderClass(PolyDownloader.class)
                .downloadStatus(getDownloadStatus(bean.getDownloadStatus()))
                .jsonExtension(JsonUtils.BeanTojson(bean,DownloadRecord.class))
                .build();
        // The lookup must come before the length check, which reads the record on the request
        // right after it.
        DownloadDBHelper.getInstance(context).findDownloadRecord(request);
        if(request.getRecord().getLength()<=0){
            request.getRecord().setLength(bean.getTotal());
        }
            return request;

    }

    /**
     * Unknown status codes map to STOP, so a bean with an unmatched code shows as stopped rather
     * than failing the conversion.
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
