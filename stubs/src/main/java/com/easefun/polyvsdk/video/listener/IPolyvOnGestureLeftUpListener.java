// Stand-in for the Polyv video SDK's IPolyvOnGestureLeftUpListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * An upward drag on the left half of the video view (brightness).
 */
public interface IPolyvOnGestureLeftUpListener {

    void callback(boolean start, boolean end);
}
