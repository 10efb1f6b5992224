// Stand-in for the Polyv video SDK's IPolyvOnInfoListener2 (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * Player info such as 701 (buffering starts) and 702 (buffering ends); true when handled.
 */
public interface IPolyvOnInfoListener2 {

    boolean onInfo(int what, int extra);
}
