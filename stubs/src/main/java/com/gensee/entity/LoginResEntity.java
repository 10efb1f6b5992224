/*
 * Stand-in for the Gensee SDK's LoginResEntity (com.gensee.entity), written for this project from
 * its callers: what the SDK knows of the room and the user after joining, as the red-envelope
 * service (RedEnvelopes) reads it.
 */
package com.gensee.entity;

/** A test makes one and hands it to RedEnvelopes.init. */
public class LoginResEntity {

    private final String redPacketApi;
    private final long siteId;
    private final String servicetype;
    private final String albServer;
    private final long userId;
    private final String nickName;
    private final boolean masterRoom;
    private final String masterRoomId;
    private final String webcastId;

    /** redPacketApi: the base url of the red-envelope service. */
    public LoginResEntity(String redPacketApi, long siteId, String servicetype, String albServer,
                          long userId, String nickName, boolean masterRoom, String masterRoomId,
                          String webcastId) {
        this.redPacketApi = redPacketApi;
        this.siteId = siteId;
        this.servicetype = servicetype;
        this.albServer = albServer;
        this.userId = userId;
        this.nickName = nickName;
        this.masterRoom = masterRoom;
        this.masterRoomId = masterRoomId;
        this.webcastId = webcastId;
    }

    public String getRedPacketApi() {
        return redPacketApi;
    }

    public long getSiteId() {
        return siteId;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getAlbServer() {
        return albServer;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isMasterRoom() {
        return masterRoom;
    }

    public String getMasterRoomId() {
        return masterRoomId;
    }

    public String getWebcastId() {
        return webcastId;
    }
}
