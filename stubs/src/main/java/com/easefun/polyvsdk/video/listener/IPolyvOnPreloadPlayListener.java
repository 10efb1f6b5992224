// Stand-in for the Polyv video SDK's IPolyvOnPreloadPlayListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * Playback of a preloaded video starts.
 */
public interface IPolyvOnPreloadPlayListener {

    void onPlay();
}
