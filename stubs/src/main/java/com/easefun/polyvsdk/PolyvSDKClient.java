// Stand-in for the Polyv video SDK's client (com.easefun.polyvsdk), written for this project from its callers.
package com.easefun.polyvsdk;

import android.content.Context;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's account settings, kept as set. It also holds what the video service would know, for
 * a test or the start command to fill in: the videos by vid (putVideo) and which vids are
 * downloaded to the device (setDownloaded). PolyvVideoView reads both when it prepares a vid.
 */
public class PolyvSDKClient {

    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private String config;
    private String aesKey;
    private String iv;
    private Context context;
    private boolean httpDnsEnabled;
    private File downloadDir;
    private final Map<String, PolyvVideoVO> videos = new HashMap<>();
    private final Set<String> downloaded = new HashSet<>();

    private PolyvSDKClient() {
    }

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config, String aesKey, String iv, Context context) {
        // The arguments are only stored here, whereas the SDK's setConfig decrypts config with
        // aesKey and iv to set up the account.
        this.config = config;
        this.aesKey = aesKey;
        this.iv = iv;
        this.context = context;
    }

    public void initSetting(Context context) {
        this.context = context;
    }

    public void enableHttpDns(boolean enable) {
        // Only the flag is kept; nothing in this stub resolves hosts differently when it is on.
        this.httpDnsEnabled = enable;
    }

    /** Folder the downloaders write videos to (download.PolyvDownloader). */
    public synchronized void setDownloadDir(File dir) {
        this.downloadDir = dir;
    }

    public synchronized File getDownloadDir() {
        return downloadDir;
    }

    /** Service side: the info the service has for video.getVid(). */
    public synchronized void putVideo(PolyvVideoVO video) {
        videos.put(video.getVid(), video);
    }

    /** The info put for vid, or null. */
    public synchronized PolyvVideoVO findVideo(String vid) {
        return videos.get(vid);
    }

    /** Service side: whether vid is downloaded, so that playing it is local play. */
    public synchronized void setDownloaded(String vid, boolean isDownloaded) {
        if (isDownloaded) {
            downloaded.add(vid);
        } else {
            downloaded.remove(vid);
        }
    }

    public synchronized boolean isDownloaded(String vid) {
        return downloaded.contains(vid);
    }
}
