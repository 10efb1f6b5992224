/*
 * Stand-in for the Gensee SDK's PingEntity (com.gensee.entity), written for this project from its
 * callers: one line (server station) of a live room.
 */
package com.gensee.entity;

/** A test makes the room's lines and hands them to Player.setLiveLines. */
public class PingEntity {

    private final String code;
    private final String description;

    public PingEntity(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "PingEntity{code=" + code + ", description=" + description + "}";
    }
}
