// Stand-in for the Polyv video SDK's IPolyvOnGestureRightUpListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * An upward drag on the right half of the video view (volume).
 */
public interface IPolyvOnGestureRightUpListener {

    void callback(boolean start, boolean end);
}
