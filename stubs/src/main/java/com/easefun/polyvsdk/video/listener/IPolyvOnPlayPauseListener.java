// Stand-in for the Polyv video SDK's IPolyvOnPlayPauseListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * Playback started, paused or completed.
 */
public interface IPolyvOnPlayPauseListener {

    void onPause();

    void onPlay();

    void onCompletion();
}
