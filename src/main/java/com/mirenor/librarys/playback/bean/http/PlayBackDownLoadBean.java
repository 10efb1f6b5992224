/*
 * Holds the state of one downloadable or downloaded playback video for display: identifiers,
 * title, time, progress, status, size text and local file path. It is filled either through the
 * seven-argument constructor or through setters after the empty constructor.
 */
package com.mirenor.librarys.playback.bean.http;

public class PlayBackDownLoadBean {

    private String vodId;
    private String vodTitle;
    private String vodTime;
    /**
     * Stored exactly as given; no range such as 0..100 is enforced here.
     */
    private int percent;
    /**
     * Kept as a raw int; this class does not check or interpret its value.
     */
    private int status;
    private String sizeScale;
    private String localPath;
    private long vodTimeStamp;
    private String vodSize;

    /**
     * vodTimeStamp and vodSize are not taken here. They stay 0 and null until their setters run.
     */
    public PlayBackDownLoadBean(String vodId, String vodTitle, String vodTime, int percent, int status, String sizeScale,String localPath) {
        this.vodId = vodId;
        this.vodTitle = vodTitle;
        this.vodTime = vodTime;
        this.percent = percent;
        this.status = status;
        this.sizeScale = sizeScale;
        this.localPath = localPath;
    }

    /**
     * Leaves every field at its Java default: null strings, 0 numbers.
     */
    public PlayBackDownLoadBean() {
    }

    public long getVodTimeStamp() {
        return vodTimeStamp;
    }

    public void setVodTimeStamp(long vodTimeStamp) {
        this.vodTimeStamp = vodTimeStamp;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getVodTime() {
        return vodTime;
    }

    public void setVodTime(String vodTime) {
        this.vodTime = vodTime;
    }

    public String getSizeScale() {
        return sizeScale;
    }

    public void setSizeScale(String sizeScale) {
        this.sizeScale = sizeScale;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getVodTitle() {
        return vodTitle;
    }

    public void setVodTitle(String vodTitle) {
        this.vodTitle = vodTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVodSize(String vodSize) {
        this.vodSize = vodSize;
    }

    public String getVodSize() {
        return vodSize;
    }

}
