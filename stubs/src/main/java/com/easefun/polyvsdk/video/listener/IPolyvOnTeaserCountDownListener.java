// Stand-in for the Polyv video SDK's IPolyvOnTeaserCountDownListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * The teaser (opening clip) ended.
 */
public interface IPolyvOnTeaserCountDownListener {

    void onEnd();
}
