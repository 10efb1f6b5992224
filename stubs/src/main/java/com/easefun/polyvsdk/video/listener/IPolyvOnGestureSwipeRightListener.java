// Stand-in for the Polyv video SDK's IPolyvOnGestureSwipeRightListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * A horizontal swipe to the right on the video view (seeking). The app implements it in two
 * forms: callback(start, end) in the record activities and callback(start, distance, end) in the
 * Flutter platform view, so both are default methods and an implementation overrides the one it
 * wants. The player calls the three-argument form, which passes on to the two-argument one.
 */
public interface IPolyvOnGestureSwipeRightListener {

    default void callback(boolean start, boolean end) {
    }

    default void callback(boolean start, int distance, boolean end) {
        callback(start, end);
    }
}
