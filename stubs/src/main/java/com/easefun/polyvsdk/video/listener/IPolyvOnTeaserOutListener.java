// Stand-in for the Polyv video SDK's IPolyvOnTeaserOutListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * A teaser (opening clip) is due to be shown; the argument is its content.
 */
public interface IPolyvOnTeaserOutListener {

    void onOut(String teaser);
}
