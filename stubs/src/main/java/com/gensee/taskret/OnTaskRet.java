/*
 * Stand-in for the Gensee SDK's OnTaskRet (com.gensee.taskret), written for this project from its
 * callers: the result of a request to the SDK.
 */
package com.gensee.taskret;

public interface OnTaskRet {

    void onTaskRet(boolean success, int id, String desc);
}
