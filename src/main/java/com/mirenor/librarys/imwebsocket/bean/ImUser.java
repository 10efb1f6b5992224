/*
 * Plain Lombok data holder: @Data generates the accessors, equals, hashCode and toString, and the
 * fixed serialVersionUID keeps Java-serialized copies readable while the class changes compatibly.
 */
package com.mirenor.librarys.imwebsocket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The IM (快答) user. The app fills the profile fields from its own login; the IM server's synUser
 * reply fills _id, nick_name and priv, and initKuaida is set to 1 once that reply is accepted.
 * Gson writes it to the shared preferences "im_user_sp"/"im_user" and reads it back, so the field
 * names are the JSON keys.
 */
@Data
public class ImUser implements Serializable {

    private static final long serialVersionUID = 5170385467322781204L;

    private String access_token;
    private int gender;
    private String avatar;
    private String nickName;
    private String email;

    /**
     * IM user id; 0 until the IM server has accepted the token.
     */
    private int _id;
    private String nick_name;
    private int priv;
    /**
     * 1: 已初始化快答
     */
    private int initKuaida;

    /**
     * Used by Gson when reading the stored JSON back.
     */
    public ImUser() {
    }

    /**
     * Fills only the app-side profile; _id, priv and initKuaida stay 0 and nick_name null until
     * the server reply sets them.
     */
    public ImUser(String access_token, int gender, String avatar, String nickName, String email) {
        this.access_token = access_token;
        this.gender = gender;
        this.avatar = avatar;
        this.nickName = nickName;
        this.email = email;
    }
}
