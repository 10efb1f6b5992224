/*
 * Lists the file kinds, each carrying the int code returned by getType: POLY 1, GENSEE 2, DOC 3.
 */
package com.mirenor.librarys.downloader.db;

/**
 * <p>定义下载的文件类型 1代表普莱，2代表gensee，3代表文档</p>
 */

public enum FileType {

    POLY(1),
    GENSEE(2),
    DOC(3);

    private int type;//  1代表普莱，2代表gensee，3代表文档

    FileType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
