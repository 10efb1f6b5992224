// Stand-in for the Polyv video SDK's IPolyvOnGestureClickListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * A tap on the video view.
 */
public interface IPolyvOnGestureClickListener {

    void callback(boolean start, boolean end);
}
