/*
 * Stand-in for the Gensee SDK's RewardResult (com.gensee.entity), written for this project from its
 * callers: a pushed red-envelope (hongbao) event of a room: created ("create") or grabbed ("grab").
 */
package com.gensee.entity;

/** A test makes one and hands it to RedEnvelopes.notify. */
public class RewardResult {

    private final String step;
    private final String id;
    private final long userId;
    private final String name;
    private final int hongbaoType;
    private final long amount;
    private final long time;
    private final int duration;
    private final String comment;
    private final long receiverId;
    private final String receiver;

    /**
     * step: "create" or "grab"; id: the hongbao's; userId, name: who created or grabbed it;
     * amount: grabbed money; duration: the time limit; receiverId, receiver: whom it is for.
     */
    public RewardResult(String step, String id, long userId, String name, int hongbaoType, long amount,
                        long time, int duration, String comment, long receiverId, String receiver) {
        this.step = step;
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.hongbaoType = hongbaoType;
        this.amount = amount;
        this.time = time;
        this.duration = duration;
        this.comment = comment;
        this.receiverId = receiverId;
        this.receiver = receiver;
    }

    public String getStep() {
        return step;
    }

    public String getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public int getHongbaoType() {
        return hongbaoType;
    }

    public long getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }

    public int getDuration() {
        return duration;
    }

    public String getComment() {
        return comment;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public String getReceiver() {
        return receiver;
    }
}
