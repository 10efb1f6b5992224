// Stand-in for the Polyv video SDK's download manager (com.easefun.polyvsdk.download), written for this project from its callers.
package com.easefun.polyvsdk.download;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one PolyvDownloader for each video and definition, so a later call for the same pair
 * reaches the download already running.
 */
public class PolyvDownloaderManager {

    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();

    private PolyvDownloaderManager() {
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate) {
        String key = vid + "_" + bitrate;
        PolyvDownloader downloader = DOWNLOADERS.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            DOWNLOADERS.put(key, downloader);
        }
        return downloader;
    }
}
