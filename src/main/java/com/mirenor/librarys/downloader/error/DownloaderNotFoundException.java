/*
 * Checked exception type whose constructors only forward message, cause and flags to Exception;
 * because it is checked, any method that throws it must declare it and callers must catch or
 * rethrow it.
 */
package com.mirenor.librarys.downloader.error;

import android.annotation.TargetApi;
import android.os.Build;

public class DownloaderNotFoundException extends Exception {

    public DownloaderNotFoundException() {
    }

    public DownloaderNotFoundException(String message) {
        super(message);
    }

    public DownloaderNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public DownloaderNotFoundException(Throwable cause) {
        super(cause);
    }

    /**
     * The four-argument Exception constructor lets a subclass turn off suppressed exceptions and
     * stack trace capture, so it is kept protected for subclasses only.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    protected DownloaderNotFoundException(String message, Throwable cause,
                                          boolean enableSuppression,
                                          boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
