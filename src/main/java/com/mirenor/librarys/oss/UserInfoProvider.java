/*
 * Mutable holder behind OSSUserInfo: id and token start null and the getters return exactly what
 * was last set, so both must be set before OSSHelper reads them.
 */
package com.mirenor.librarys.oss;

/**
 * The logged-in user's id and token, handed to OSSHelper for the STS request.
 */
public class UserInfoProvider implements OSSUserInfo {
    private String id;
    private String token;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
