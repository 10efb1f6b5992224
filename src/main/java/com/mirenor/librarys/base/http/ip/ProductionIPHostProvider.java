/*
 * Supplies the production hosts by returning the PRODUCTION_ constant for each getter.
 * IPHostFactory falls back to this class for any environment value it does not recognise,
 * including the unset default. All of its scheme-qualified values use https.
 */
package com.mirenor.librarys.base.http.ip;

/**
 * <p>描述：正式地址</p>
 */
public class ProductionIPHostProvider implements IPHostProvider {

    @Override
    public String getStudyHost() {
        return HostConstants.PRODUCTION_STUDY;
    }

    @Override
    public String getLoginHost() {
        return HostConstants.PRODUCTION_LOGIN;
    }

    @Override
    public String getStudyCenterHost() {
        return HostConstants.PRODUCTION_STUDYCENTER;
    }

    @Override
    public String getFTPHost() {
        return HostConstants.PRODUCTION_FTP;
    }

    @Override
    public String getChatHost() {
        return HostConstants.PRODUCTION_CHAT;
    }

    @Override
    public String getKuaidaHost() {
        return HostConstants.PRODUCTION_KUAIDA;
    }

    /**
     * Unlike the other groups, this is a named host rather than a raw address, though it still has
     * no scheme.
     */
    @Override
    public String getImChatHost() {
        return HostConstants.PRODUCTION_IM;
    }

    @Override
    public String getImServiceHost() {
        return HostConstants.PRODUCTION_IM_SERVICE;
    }

    @Override
    public String getKnowLedgeHost() {
        return HostConstants.PRODUCTION_KNOWLEDGE;
    }

    @Override
    public String getOnlineSchoolHost() {
        return HostConstants.PRODUCTION_ONLINESCHOOL;
    }

    @Override
    public String getQiCourseHost() {
        return HostConstants.PRODUCTION_QICOURSE;
    }

    @Override
    public String getOnlineSchoolTianYiHost() {
        return HostConstants.PRODUCTION_ONLINESCHOOL_TIANYI;
    }
}
