// Stand-in for the Polyv video SDK's IPolyvOnVideoSRTListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.srt.PolyvSRTItemVO;

/**
 * The subtitle line to show now; null when none.
 */
public interface IPolyvOnVideoSRTListener {

    void onVideoSRT(PolyvSRTItemVO item);
}
