/*
 * Stand-in for the Gensee SDK's VodObject (com.gensee.entity), written for this project from its
 * callers: the detail of one vod (recorded class).
 */
package com.gensee.entity;

/** A test makes one and hands it to VodSite.putVod. */
public class VodObject {

    private final String vodId;
    private final long duration;
    private final long storage;
    private final long startTime;

    /**
     * duration in ms; storage: the size of its file in bytes; startTime: when it was recorded, in
     * ms since the epoch.
     */
    public VodObject(String vodId, long duration, long storage, long startTime) {
        this.vodId = vodId;
        this.duration = duration;
        this.storage = storage;
        this.startTime = startTime;
    }

    public String getVodId() {
        return vodId;
    }

    public long getDuration() {
        return duration;
    }

    public long getStorage() {
        return storage;
    }

    public long getStartTime() {
        return startTime;
    }
}
