// Stand-in for the Polyv video SDK's IPolyvOnGestureRightDownListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * A downward drag on the right half of the video view (volume).
 */
public interface IPolyvOnGestureRightDownListener {

    void callback(boolean start, boolean end);
}
