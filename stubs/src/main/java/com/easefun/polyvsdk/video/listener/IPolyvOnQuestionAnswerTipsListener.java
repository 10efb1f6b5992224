// Stand-in for the Polyv video SDK's IPolyvOnQuestionAnswerTipsListener (com.easefun.polyvsdk.video.listener), written for this project from its callers.
package com.easefun.polyvsdk.video.listener;

/**
 * Tips after a question was answered.
 */
public interface IPolyvOnQuestionAnswerTipsListener {

    void onTips(String tips);

    void onTips(String tips, int value);
}
