/*
 * Stand-in for the Gensee SDK's PlaySpeed (com.gensee.media), written for this project from its
 * callers: the speeds a vod plays at.
 */
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL(100),
    SPEED_125(125),
    SPEED_150(150),
    SPEED_200(200);

    private final int value;

    PlaySpeed(int value) {
        this.value = value;
    }

    /** The speed in percent of normal. */
    public int getValue() {
        return value;
    }
}
