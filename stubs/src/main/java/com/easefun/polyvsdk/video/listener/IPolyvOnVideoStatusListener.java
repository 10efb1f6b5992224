// Stand-in for the Polyv video SDK's IPolyvOnVideoStatusListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * The status code of the video; the app treats codes below 60 as errors.
 */
public interface IPolyvOnVideoStatusListener {

    void onStatus(int status);
}
