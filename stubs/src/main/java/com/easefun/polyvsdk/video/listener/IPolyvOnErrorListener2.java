// Stand-in for the Polyv video SDK's IPolyvOnErrorListener2 (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * A general player error; true when handled.
 */
public interface IPolyvOnErrorListener2 {

    boolean onError();
}
