/*
 * Converts between the two stored download kinds, live playback and recorded course entries, and
 * the shared VideoBean, and from a VideoBean on to a DownloadRequest. The forward methods copy
 * ids, progress and title, tag the bean with a CourseTypeEnum ordinal, and embed the full source
 * entity as JSON in jsonExtension. videoBeanTrans reverses this by reading that JSON back and then
 * overwriting progress and status from the VideoBean. videoBeanTransRequest hands the result to
 * the matching trans class.
 */
package com.mirenor.librarys.download.util;

import android.content.Context;

import com.mirenor.librarys.base.bean.db.DownloadPlayback;
import com.mirenor.librarys.base.bean.db.DownloadRecord;
import com.mirenor.librarys.base.bean.em.CourseTypeEnum;
import com.mirenor.librarys.base.utils.JsonUtils;
import com.mirenor.librarys.download.bean.VideoBean;
import com.mirenor.librarys.download.trans.PlaybackTransRequest;
import com.mirenor.librarys.download.trans.RecordTransRequest;
import com.mirenor.librarys.downloader.DownloadRequest;
import com.mirenor.librarys.downloader.DownloadStatus;

public class VideoBeanTransUtil {


    /**
     * 直播转为VideoBean
     * @param bean playback
     * @return VideoBean
     */
    public static VideoBean downloadPlaybackTrans(DownloadPlayback bean){
        // A null entity yields null rather than an empty bean, so callers must check the result.
        if(bean == null) return null;

        VideoBean videoBean = new VideoBean();
        videoBean.setUid(bean.getVodId());
        videoBean.setSubjectId(bean.getClassPlanId());
        // The type tag is the enum ordinal, so videoBeanTrans can tell the kinds apart only while
        // CourseTypeEnum keeps its constant order.
        videoBean.setVideoType(CourseTypeEnum.直播课.ordinal());
        videoBean.setDuration(bean.getDuration());
        videoBean.setTotal(bean.getTotal());
        videoBean.setPoint(bean.getPoint());
        videoBean.setVideoName(bean.getTitle());
        // Maps the stored integer to its DownloadStatus by code, so 4 gives STOP. A code matching
        // no constant leaves setStatus uncalled, and if the bean's status is then null,
        // videoBeanTrans treats it as STOP.
        for (DownloadStatus statusEnum : DownloadStatus.values()) {
            if (statusEnum.getStatus() == bean.getDownloadStatus()) {
                videoBean.setStatus(statusEnum);
                break;
            }
        }
        // The whole entity is kept as JSON so videoBeanTrans can rebuild it with every field, not
        // just the ones copied onto the bean above.
        videoBean.setJsonExtension(JsonUtils.BeanTojson(bean,DownloadPlayback.class));

        return videoBean;
    }

    /**
     * 录播解析为VideoBean
     * @param downloadRecord
     * @return
     */
    public static VideoBean downloadRecordTrans(DownloadRecord downloadRecord){
        if(downloadRecord == null) return null;

        VideoBean videoBean = new VideoBean();
        videoBean.setUid(downloadRecord.getVid());
        videoBean.setSubjectId(downloadRecord.getCourseId());
        // Unlike the playback path, recorded entries also carry a chapter id and a record id.
        videoBean.setChapterId(downloadRecord.getParentId());
        videoBean.setRecordId(downloadRecord.getRecordId());
        videoBean.setVideoType(CourseTypeEnum.录播课.ordinal());
        videoBean.setDuration(downloadRecord.getDuration());
        videoBean.setTotal(downloadRecord.getTotal());
        videoBean.setPoint(downloadRecord.getPoint());
        videoBean.setVideoName(downloadRecord.getTitle());
        for (DownloadStatus statusEnum : DownloadStatus.values()) {
            if (statusEnum.getStatus() == downloadRecord.getDownloadStatus()) {
                videoBean.setStatus(statusEnum);
                break;
            }
        }
        videoBean.setJsonExtension(JsonUtils.BeanTojson(downloadRecord,DownloadRecord.class));

        return videoBean;
    }



    /**
     * 将videoBean转为对应类型
     * @param videoBean  videoBean
     * @return DownloadRecord or DownloadPlayback
     */
    public static Object videoBeanTrans(VideoBean videoBean){
        // Only the two CourseTypeEnum ordinals set by the methods above produce an object; any
        // other type returns null, just like a null bean.
        if(videoBean == null) return null;

        Object downloadResponse = null;
        if(videoBean.getVideoType() == CourseTypeEnum.直播课.ordinal()){
            // Restores the entity saved in jsonExtension; if that gives null, a minimal entity is
            // built from the bean's id, title and duration.
            DownloadPlayback playback = JsonUtils.jsonToBean(videoBean.getJsonExtension(),DownloadPlayback.class);
            if(playback == null){
                playback = new DownloadPlayback();
                playback.setVodId(videoBean.getUid());
                playback.setTitle(videoBean.getVideoName());
                playback.setDuration(videoBean.getDuration());
            }
            // Progress and status always come from the bean and override the JSON snapshot, which
            // holds the values from when the bean was created.
            playback.setPoint(videoBean.getPoint());
            playback.setTotal(videoBean.getTotal());
            DownloadStatus status = videoBean.getStatus();
            // A missing status defaults to STOP, so the stored code is always one of the enum's
            // values.
            if(status == null) status = DownloadStatus.STOP;
            playback.setDownloadStatus(status.getStatus());

            downloadResponse = playback;
        }else if(videoBean.getVideoType() == CourseTypeEnum.录播课.ordinal()){
            DownloadRecord record = JsonUtils.jsonToBean(videoBean.getJsonExtension(),DownloadRecord.class);
            if(record == null){
                record = new DownloadRecord();
                record.setVid(videoBean.getUid());
                record.setTitle(videoBean.getVideoName());
                record.setDuration(videoBean.getDuration());
            }
            record.setPoint(videoBean.getPoint());
            record.setTotal(videoBean.getTotal());
            DownloadStatus status = videoBean.getStatus();
            if(status == null) status = DownloadStatus.STOP;

            record.setDownloadStatus(status.getStatus());

            downloadResponse = record;
        }

        return downloadResponse;
    }

    /**
     * videoBean 转为download request
     * @param videoBean videoBean
     * @return request
     */
    public static DownloadRequest videoBeanTransRequest(Context context, VideoBean videoBean){
        // A null bean or an unknown type makes responseObj null, which fails both instanceof
        // checks and falls through to return null.
        Object responseObj = videoBeanTrans(videoBean);

        if(responseObj instanceof DownloadPlayback){
            // A trans object is built for each call with the given context, and it turns the
            // entity into a request.
            PlaybackTransRequest playbackTransRequest = new PlaybackTransRequest(context);
            return playbackTransRequest.trans2Request((DownloadPlayback)responseObj);
        }else if(responseObj instanceof DownloadRecord){
            RecordTransRequest recordTransRequest = new RecordTransRequest(context);
            return recordTransRequest.trans2Request((DownloadRecord)responseObj);
        }

        return null;
    }

}
