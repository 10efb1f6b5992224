// Stand-in for the Polyv video SDK's IPolyvOnAdvertisementCountDownListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * Ad countdown: the seconds left on each tick, then the end of the ad.
 */
public interface IPolyvOnAdvertisementCountDownListener {

    void onCountDown(int second);

    void onEnd();
}
