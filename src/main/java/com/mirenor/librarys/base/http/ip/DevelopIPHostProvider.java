/*
 * Supplies the develop-environment hosts by returning the matching DEVELOP_ constant from
 * HostConstants for each getter. It holds no state, so IPHostFactory can create a new instance on
 * each call.
 */
package com.mirenor.librarys.base.http.ip;

/**
 * <p>描述：开发地址</p>
 */
public class DevelopIPHostProvider implements IPHostProvider {
    @Override
    public String getStudyHost() {
        return HostConstants.DEVELOP_STUDY;
    }

    @Override
    public String getLoginHost() {
        return HostConstants.DEVELOP_LOGIN;
    }

    @Override
    public String getStudyCenterHost() {
        return HostConstants.DEVELOP_STUDYCENTER;
    }

    @Override
    public String getFTPHost() {
        return HostConstants.DEVELOP_FTP;
    }

    /**
     * Returns a raw IPv4 address with a port, ending in a question mark rather than a slash.
     */
    @Override
    public String getChatHost() {
        return HostConstants.DEVELOP_CHAT;
    }

    @Override
    public String getKuaidaHost() {
        return HostConstants.DEVELOP_KUAIDA;
    }

    /**
     * Returns a bare host with no scheme, unlike the URL getters.
     */
    @Override
    public String getImChatHost() {
        return HostConstants.DEVELOP_IM;
    }

    @Override
    public String getImServiceHost() {
        return HostConstants.DEVELOP_IM_SERVICE;
    }

    @Override
    public String getKnowLedgeHost() {
        return HostConstants.DEVELOP_KNOWLEDGE;
    }

    @Override
    public String getOnlineSchoolHost() {
        return HostConstants.DEVELOP_ONLINESCHOOL;
    }

    @Override
    public String getQiCourseHost() {
        return HostConstants.DEVELOP_QICOURSE;
    }

    /**
     * Also a raw IPv4 address with a port.
     */
    @Override
    public String getOnlineSchoolTianYiHost() {
        return HostConstants.DEVELOP_ONLINESCHOOL_TIANYI;
    }
}
