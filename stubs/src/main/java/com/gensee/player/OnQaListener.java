/*
 * Stand-in for the Gensee SDK's OnQaListener (com.gensee.player), written for this project from its
 * callers: the questions and answers of a live room.
 */
package com.gensee.player;

public interface OnQaListener {

    /**
     * A question, an answer to it (answer fields set) or its withdrawal (isCancel). Times are in
     * seconds since the epoch; qaOwnerId is the id of the user who asked.
     */
    void onQa(String questionId, String question, String questionOwner, String answerId, String answer,
              String answerOwner, int questionTime, int answerTime, long qaOwnerId, boolean isCancel);

    /** The user's own questions are muted or not. */
    void onQaMute(boolean isMute);

    /** The room's questions are muted or not. */
    void onRoomMute(boolean isMute);
}
