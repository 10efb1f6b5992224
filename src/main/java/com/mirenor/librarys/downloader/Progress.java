/*
 * Holds a total size and a downloaded point and reports their ratio.
 */
package com.mirenor.librarys.downloader;

public class Progress {

    private long total;

    private long point;

    public Progress(long total, long point) {
        // A negative total and a point beyond total are rejected; a total of 0 is allowed.
        if (total < 0) {
            throw new IllegalArgumentException("total should be bigger than 0.");
        }
        if (point > total) {
            throw new IllegalArgumentException("point should be less than total.");
        }
        this.total = total;
        this.point = point;
    }

    public Progress(long total) {
        this(total, 0);
    }

    public void copyProgress(Progress progress) {
        this.total = progress.total;
        this.point = progress.point;
    }

    /**
     * Plain division: total 200 with point 50 gives 0.25, and total 0 with point 0 gives NaN.
     */
    public double getProgress() {
        return (double) point / total;
    }
}
