/*
 * Holds the app id, contract id and access token of a platform contract. HttpUtils.getContractId
 * hands it to callers as the data of the save-contract reply.
 */
package com.mirenor.librarys.webview.bean.http;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok adds equals, hashCode and toString here, and skips the getters and setters written out
 * below.
 */
@Data
public class ContractBean implements Serializable{

    /**
     * appId
     */
    private String appId;

    /**
     * 合同id
     */
    private String contractId;
    /**
     * 访问token
     */
    private String token;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getContractId() {
        return this.contractId;
    }

    public String getToken() {
        return this.token;
    }
}
