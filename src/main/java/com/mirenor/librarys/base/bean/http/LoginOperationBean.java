/*
 * Carries login input: either a name and password, or the WeChat code, union id, nickname and head
 * image URL. It is a plain Lombok @Data holder with explicit setters.
 */
package com.mirenor.librarys.base.bean.http;

import lombok.Data;

/**
 * Describe : User Push the login data
 */
@Data
public class LoginOperationBean {

    private String name;
    private String password;
    private String wXCode;
    private String wXunionId;
    private String wXNickname;
    private String wXHeadimgurl;

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The name setWXCode matches the setter Lombok would derive from the field wXCode, so Lombok
     * generates no second one.
     */
    public void setWXCode(String wXCode) {
        this.wXCode = wXCode;
    }

    public void setWXHeadimgurl(String wXHeadimgurl) {
        this.wXHeadimgurl = wXHeadimgurl;
    }

    public void setWXNickname(String wXNickname) {
        this.wXNickname = wXNickname;
    }

    public void setWXunionId(String wXunionId) {
        this.wXunionId = wXunionId;
    }
}
