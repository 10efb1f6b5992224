// Stand-in for the Polyv video SDK's IPolyvOnAdvertisementEventListener2 (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;

/**
 * An ad was shown or tapped.
 */
public interface IPolyvOnAdvertisementEventListener2 {

    void onShow(PolyvADMatterVO adMatter);

    void onClick(PolyvADMatterVO adMatter);
}
