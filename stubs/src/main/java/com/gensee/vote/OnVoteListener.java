/*
 * Stand-in for the Gensee SDK's OnVoteListener (com.gensee.vote), written for this project from its
 * callers: the votes of a live room. The stand-in's room holds no votes, so it is never called.
 */
package com.gensee.vote;

public interface OnVoteListener {

    void onVotePublish(VotePlayerGroup group);

    void onVotePublishResult(VotePlayerGroup group);

    void onVotePostUrl(String url, long voteId);

    void onVoteSubmitRet(int code);
}
