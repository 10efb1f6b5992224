/*
 * Holds one downloadable playback record as a mutable bean. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString over all fields, and @NoArgsConstructor adds an empty
 * constructor beside the full one below.
 */
package com.mirenor.librarys.base.bean.db;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class DownloadPlayback {

    private String id;

    private String vodId;

    private String domain;

    private String serviceType;

    private String serialNum;

    private String vodPassword;

    private String nickname;

    private String account;

    private String password;

    private String kValue;

    private String sortUid;

    /**
     * With the no-args constructor this starts at 0, as do the three long fields.
     */
    private int downloadStatus;

    private String ownerId;

    private long total;

    private long point;

    private long duration;

    private String localPath;

    private String teacherName;

    private String title;

    private String classPlanId;

    private String classPlanName;

    private String classPlanLiveId;

    private String classPlanLiveName;

    /**
     * The only field the full constructor leaves unset, so it stays null until its setter runs;
     * the generated equals and hashCode still include it.
     */
    private DownloadCourse course;

    /**
     * Arguments follow field declaration order, so swapping two adjacent String arguments still
     * compiles but fills the wrong fields.
     */
    public DownloadPlayback(String id, String vodId, String domain, String serviceType, String serialNum,
            String vodPassword, String nickname, String account, String password, String kValue, String sortUid,
            int downloadStatus, String ownerId, long total, long point, long duration, String localPath,
            String teacherName, String title, String classPlanId, String classPlanName, String classPlanLiveId,
            String classPlanLiveName) {
        this.id = id;
        this.vodId = vodId;
        this.domain = domain;
        this.serviceType = serviceType;
        this.serialNum = serialNum;
        this.vodPassword = vodPassword;
        this.nickname = nickname;
        this.account = account;
        this.password = password;
        this.kValue = kValue;
        this.sortUid = sortUid;
        this.downloadStatus = downloadStatus;
        this.ownerId = ownerId;
        this.total = total;
        this.point = point;
        this.duration = duration;
        this.localPath = localPath;
        this.teacherName = teacherName;
        this.title = title;
        this.classPlanId = classPlanId;
        this.classPlanName = classPlanName;
        this.classPlanLiveId = classPlanLiveId;
        this.classPlanLiveName = classPlanLiveName;
    }

}
