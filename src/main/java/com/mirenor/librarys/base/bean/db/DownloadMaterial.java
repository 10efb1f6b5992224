package com.mirenor.librarys.base.bean.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Generated;

@Entity(nameInDb = "DownloadMaterialTable")
public class DownloadMaterial {

    @Id
    private String id;
    private String subjectId;
    private String parentId;
    private String parentName;
    private String relativeId;
    private String relativeName;
    private String materialName;
    private String url;
    private int type;
    private int materialType;
    private int downloadStatus;
    private String ownerId;
    private long total;
    private String localPath;

    /** Not a column: attached by the caller before download, like DownloadRecord/DownloadPlayback. */
    @Transient
    private DownloadCourse course;

    @Generated(hash = 2105106199)
    public DownloadMaterial(String id, String subjectId, String parentId, String parentName, String relativeId,
            String relativeName, String materialName, String url, int type, int materialType, int downloadStatus,
            String ownerId, long total, String localPath) {
        this.id = id;
        this.subjectId = subjectId;
        this.parentId = parentId;
        this.parentName = parentName;
        this.relativeId = relativeId;
        this.relativeName = relativeName;
        this.materialName = materialName;
        this.url = url;
        this.type = type;
        this.materialType = materialType;
        this.downloadStatus = downloadStatus;
        this.ownerId = ownerId;
        this.total = total;
        this.localPath = localPath;
    }
    @Generated(hash = 1651637905)
    public DownloadMaterial() {
    }
    public String getId() {
        return this.id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSubjectId() {
        return this.subjectId;
    }
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
    public String getParentId() {
        return this.parentId;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public String getParentName() {
        return this.parentName;
    }
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
    public String getRelativeId() {
        return this.relativeId;
    }
    public void setRelativeId(String relativeId) {
        this.relativeId = relativeId;
    }
    public String getRelativeName() {
        return this.relativeName;
    }
    public void setRelativeName(String relativeName) {
        this.relativeName = relativeName;
    }
    public String getMaterialName() {
        return this.materialName;
    }
    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getMaterialType() {
        return this.materialType;
    }
    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }
    public int getDownloadStatus() {
        return this.downloadStatus;
    }
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
    public String getOwnerId() {
        return this.ownerId;
    }
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
    public long getTotal() {
        return this.total;
    }
    public void setTotal(long total) {
        this.total = total;
    }
    public String getLocalPath() {
        return this.localPath;
    }
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    public DownloadCourse getCourse() {
        return this.course;
    }
    public void setCourse(DownloadCourse course) {
        this.course = course;
    }
}
