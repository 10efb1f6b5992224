/*
 * Each constant carries the bucket name string the upload call takes; getName returns it, e.g.
 * MULTI_MODE gives "multi-mode".
 */
package com.mirenor.librarys.oss;

/**
 * The OSS buckets the app uploads to, each with its bucket name (passed to
 * OSSHelper.asyncUploadFile). MULTI_MODE holds the IM (快答) attachments: images and voice.
 */
public enum BucketPair {
    /**
     * 快答图片、语音
     */
    MULTI_MODE("multi-mode");

    private final String name;

    BucketPair(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
