/*
 * Supplies the test-environment hosts by returning the TEST_ constant for each getter;
 * IPHostFactory picks it for the 测试线 ordinal. Its TianYi value equals the develop group's, and all
 * its other values equal the pre-release group's.
 */
package com.mirenor.librarys.base.http.ip;

/**
 * <p>描述：测试地址</p>
 */
public class TestIPHostProvider implements IPHostProvider {
    @Override
    public String getStudyHost() {
        return HostConstants.TEST_STUDY;
    }

    @Override
    public String getLoginHost() {
        return HostConstants.TEST_LOGIN;
    }

    @Override
    public String getStudyCenterHost() {
        return HostConstants.TEST_STUDYCENTER;
    }

    @Override
    public String getFTPHost() {
        return HostConstants.TEST_FTP;
    }

    /**
     * Ends in a question mark rather than a slash.
     */
    @Override
    public String getChatHost() {
        return HostConstants.TEST_CHAT;
    }

    @Override
    public String getKuaidaHost() {
        return HostConstants.TEST_KUAIDA;
    }

    @Override
    public String getImChatHost() {
        return HostConstants.TEST_IM;
    }

    @Override
    public String getImServiceHost() {
        return HostConstants.TEST_IM_SERVICE;
    }

    @Override
    public String getKnowLedgeHost() {
        return HostConstants.TEST_KNOWLEDGE;
    }

    @Override
    public String getOnlineSchoolHost() {
        return HostConstants.TEST_ONLINESCHOOL;
    }

    @Override
    public String getQiCourseHost() {
        return HostConstants.TEST_QICOURSE;
    }

    /**
     * Raw IPv4 address with a port, the same as the develop provider's.
     */
    @Override
    public String getOnlineSchoolTianYiHost() {
        return HostConstants.TEST_ONLINESCHOOL_TIANYI;
    }
}
