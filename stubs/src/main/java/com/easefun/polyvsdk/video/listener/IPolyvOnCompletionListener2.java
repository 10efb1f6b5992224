// Stand-in for the Polyv video SDK's IPolyvOnCompletionListener2 (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * Playback reached the end of the video.
 */
public interface IPolyvOnCompletionListener2 {

    void onCompletion();
}
