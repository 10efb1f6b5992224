// Stand-in for the Polyv video SDK's IPolyvVideoView (com.easefun.polyvsdk.video), written for this project from its callers.
package com.easefun.polyvsdk.video;

/**
 * The player as a media controller gets it (PolyvBaseMediaController.setMediaPlayer); the app's
 * controller casts it to PolyvVideoView, so nothing is called through this type.
 */
public interface IPolyvVideoView {
}
