/*
 * Points every service host at the one local address passed in. The exceptions are the chat and
 * Kuaida hosts, which use the mirenor.imhost system property and fall back to that same address
 * when the property is unset.
 */
package com.mirenor.librarys.base.http.ip;

/**
 * <p>描述：本机地址：系统属性 mirenor.host 指向的本地服务(stubs/ 的 LocalServer)，所有域名都用它；
 * 会答的聊天与快答域名用 mirenor.imhost(stubs/ 的 ImServer)，未设置时同 mirenor.host</p>
 */
public class LocalIPHostProvider implements IPHostProvider {

    private final String host;
    private final String imHost;

    public LocalIPHostProvider(String host) {
        this.host = host;
        // Read once at construction, so changing the property later has no effect on this
        // instance.
        this.imHost = System.getProperty("mirenor.imhost", host);
    }

    @Override
    public String getStudyHost() {
        return host;
    }

    @Override
    public String getLoginHost() {
        return host;
    }

    @Override
    public String getStudyCenterHost() {
        return host;
    }

    @Override
    public String getFTPHost() {
        return host;
    }

    @Override
    public String getChatHost() {
        // the chat host ends with "?": ImService appends the query to it
        return imHost + "?";
    }

    @Override
    public String getKuaidaHost() {
        return imHost;
    }

    /**
     * The IM chat and IM service hosts stay on the main host, not on imHost.
     */
    @Override
    public String getImChatHost() {
        return host;
    }

    @Override
    public String getImServiceHost() {
        return host;
    }

    @Override
    public String getKnowLedgeHost() {
        return host;
    }

    @Override
    public String getOnlineSchoolHost() {
        return host;
    }

    @Override
    public String getQiCourseHost() {
        return host;
    }

    @Override
    public String getOnlineSchoolTianYiHost() {
        return host;
    }
}
