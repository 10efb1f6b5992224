// Stand-in for the Polyv video SDK's IPolyvOnQuestionOutListener2 (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.vo.PolyvQuestionVO;

/**
 * A question is due to be shown.
 */
public interface IPolyvOnQuestionOutListener2 {

    void onOut(PolyvQuestionVO question);
}
