// Stand-in for the Polyv video SDK's ad material (com.easefun.polyvsdk.vo), written for this project from its callers.
package com.easefun.polyvsdk.vo;

/**
 * One ad: where it is shown (before the video or while paused) and the address it links to.
 * A test makes one and hands it to PolyvVideoView.advertisementOut.
 */
public class PolyvADMatterVO {

    /** Shown before the video starts. */
    public static final String LOCATION_FIRST = "1";
    /** Shown while the video is paused. */
    public static final String LOCATION_PAUSE = "2";

    private final String location;
    private final String addrUrl;

    public PolyvADMatterVO(String location, String addrUrl) {
        this.location = location;
        this.addrUrl = addrUrl;
    }

    public String getLocation() {
        return location;
    }

    /** The address a tap on the ad opens; may be empty. */
    public String getAddrUrl() {
        return addrUrl;
    }
}
