// Stand-in for the Polyv video SDK's IPolyvOnGestureLeftDownListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * A downward drag on the left half of the video view (brightness).
 */
public interface IPolyvOnGestureLeftDownListener {

    void callback(boolean start, boolean end);
}
