/*
 * Supplies the pre-release hosts by returning the PRERELEASE_ constant for each getter. Apart from
 * the TianYi school host, every value equals the matching test-group string, so the two providers
 * differ only in that one getter.
 */
package com.mirenor.librarys.base.http.ip;

/**
 * <p>描述：预发布地址</p>
 */
public class PreReleaseIPHostProvider implements IPHostProvider {
    @Override
    public String getStudyHost() {
        return HostConstants.PRERELEASE_STUDY;
    }

    @Override
    public String getLoginHost() {
        return HostConstants.PRERELEASE_LOGIN;
    }

    @Override
    public String getStudyCenterHost() {
        return HostConstants.PRERELEASE_STUDYCENTER;
    }

    @Override
    public String getFTPHost() {
        return HostConstants.PRERELEASE_FTP;
    }

    /**
     * The chat value ends in a question mark rather than a slash.
     */
    @Override
    public String getChatHost() {
        return HostConstants.PRERELEASE_CHAT;
    }

    @Override
    public String getKuaidaHost() {
        return HostConstants.PRERELEASE_KUAIDA;
    }

    /**
     * Bare host without a scheme, as in every environment.
     */
    @Override
    public String getImChatHost() {
        return HostConstants.PRERELEASE_IM;
    }

    @Override
    public String getImServiceHost() {
        return HostConstants.PRERELEASE_IM_SERVICE;
    }

    @Override
    public String getKnowLedgeHost() {
        return HostConstants.PRERELEASE_KNOWLEDGE;
    }

    @Override
    public String getOnlineSchoolHost() {
        return HostConstants.PRERELEASE_ONLINESCHOOL;
    }

    @Override
    public String getQiCourseHost() {
        return HostConstants.PRERELEASE_QICOURSE;
    }

    @Override
    public String getOnlineSchoolTianYiHost() {
        return HostConstants.PRERELEASE_ONLINESCHOOL_TIANYI;
    }
}
