/*
 * Holds the status and temporary credential fields (key id, secret, security token, expiration) as
 * serializable strings. Lombok @Data supplies the getters, equals, hashCode and toString, and it
 * skips the setters because they are written by hand.
 */
package com.mirenor.librarys.oss.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class STSResult implements Serializable {

    private String status;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
