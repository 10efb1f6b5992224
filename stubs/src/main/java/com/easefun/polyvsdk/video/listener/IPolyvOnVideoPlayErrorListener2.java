// Stand-in for the Polyv video SDK's IPolyvOnVideoPlayErrorListener2 (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

/**
 * Playback failed; the reason is one of the codes of PolyvPlayErrorReason. True when handled.
 */
public interface IPolyvOnVideoPlayErrorListener2 {

    boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason);
}
