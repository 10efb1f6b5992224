// Stand-in for the Polyv video SDK's IPolyvOnPreparedListener2 (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * The video set with setVid is ready to play.
 */
public interface IPolyvOnPreparedListener2 {

    void onPrepared();
}
