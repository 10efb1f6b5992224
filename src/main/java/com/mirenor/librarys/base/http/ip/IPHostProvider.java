/*
 * Contract for one environment's set of service hosts. IPHelper also implements it by delegating
 * to whichever environment provider it picked.
 */
package com.mirenor.librarys.base.http.ip;

/**
 * <p>描述：域名接口 </p>
 */

public interface IPHostProvider {

    String getStudyHost();

    String getLoginHost();

    String getStudyCenterHost();

    String getFTPHost();

    String getChatHost();

    String getKuaidaHost();

    String getImChatHost();

    String getImServiceHost();

    String getKnowLedgeHost();

    String getOnlineSchoolHost();

    String getQiCourseHost();

    String getOnlineSchoolTianYiHost();

}
