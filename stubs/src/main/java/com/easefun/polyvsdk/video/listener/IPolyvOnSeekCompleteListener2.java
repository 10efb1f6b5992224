// Stand-in for the Polyv video SDK's IPolyvOnSeekCompleteListener2 (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * A seekTo has finished.
 */
public interface IPolyvOnSeekCompleteListener2 {

    void onSeekComplete();
}
