// Stand-in for the Polyv video SDK's IPolyvOnAdvertisementOutListener2 (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/**
 * An ad is due to be shown.
 */
public interface IPolyvOnAdvertisementOutListener2 {

    void onOut(PolyvADMatterVO adMatter);
}
