// Stand-in for the Polyv video SDK's video info (com.easefun.polyvsdk.vo), written for this project from its callers.
package com.easefun.polyvsdk.vo;

/**
 * What the service knows of one video: its id, title, length in milliseconds and number of
 * definitions (1 to 3). A test registers it with PolyvSDKClient.putVideo before the app plays
 * that vid; the player hands it out through PolyvVideoView.getVideo once prepared.
 */
public class PolyvVideoVO {

    private final String vid;
    private final String title;
    private final int duration;
    private final int dfNum;

    public PolyvVideoVO(String vid, String title, int duration, int dfNum) {
        this.vid = vid;
        this.title = title;
        this.duration = duration;
        this.dfNum = dfNum;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    /** Length in milliseconds; 0 when unknown. */
    public int getDuration() {
        return duration;
    }

    /** Number of definitions the video has. */
    public int getDfNum() {
        return dfNum;
    }
}
