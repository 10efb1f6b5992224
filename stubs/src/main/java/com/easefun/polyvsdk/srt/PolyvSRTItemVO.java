// Stand-in for the Polyv video SDK's subtitle line (com.easefun.polyvsdk.srt), written for this project from its callers.
package com.easefun.polyvsdk.srt;

/**
 * One subtitle line. The stand-in has no subtitle files: a test makes one and hands it to
 * PolyvVideoView.subtitle.
 */
public class PolyvSRTItemVO {

    private final String subTitle;

    public PolyvSRTItemVO(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
