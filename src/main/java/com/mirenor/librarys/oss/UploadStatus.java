/*
 * Upload states; uploads set ING, SUCCESS or ERROR, and queues start only DEFAULT files.
 */
package com.mirenor.librarys.oss;

public enum UploadStatus {
    DEFAULT(0), ING(1), STOP(2), SUCCESS(3), ERROR(4);

    private int status;

    UploadStatus(int status) {
        this.status = status;
    }
}
