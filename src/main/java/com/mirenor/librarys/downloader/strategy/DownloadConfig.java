/*
 * Supplies a maximum download count and whether downloading continues automatically.
 */
package com.mirenor.librarys.downloader.strategy;

public interface DownloadConfig {
    int getMaxDownloadCount();

    boolean autoDownloadNext();
}
