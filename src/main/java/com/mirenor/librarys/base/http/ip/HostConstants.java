/*
 * Fixed host strings for four environments (develop, pre-release, test, production), each with the
 * same twelve entries that the matching provider class returns one for one. As interface fields
 * they are implicitly public static final and are inlined into callers at compile time, so
 * changing one requires recompiling its users. Many entries repeat the same string across the
 * non-production groups, so a change may need to be made in several places.
 */
package com.mirenor.librarys.base.http.ip;

/**
 * <p>描述：域名配置</p>
 */


public interface HostConstants {
    /*------------------------------------------开发地址--------------------------------------------------*/
    /**
     * 学习平台
     */
    String DEVELOP_STUDY = "http://study.beta.example/";

    /**
     * 登录注册地址
     */
    String DEVELOP_LOGIN = "http://login.beta.example/";

    /**
     * 学习中心地址
     */
    String DEVELOP_STUDYCENTER = "http://center.beta.example/";


    /**
     * 文件服务器与聊天服务器
     */
    String DEVELOP_FTP = "http://storage.example/" ;

    /**
     * Unlike the other chat entries, this one is a raw IPv4 address with a port. All chat entries
     * end in a question mark rather than a slash.
     */
    String DEVELOP_CHAT = "http://10.0.98.30:7000/?";

    /**
     * A slash-terminated URL like most entries, so callers append relative paths directly.
     */
    String DEVELOP_KUAIDA = "http://kuaida.dev.example/";

    /**
     * The IM client entries hold a bare host with no scheme and no trailing slash, unlike the
     * URL-style entries around them.
     */
    String DEVELOP_IM = "10.0.99.7";    //im-client

    /**
     * The IM service entries have no trailing slash, so joining a path needs an explicit
     * separator.
     */
    String DEVELOP_IM_SERVICE = "http://im.beta.example"; //im-service
    /**
     *  知识库地址
     */

    String DEVELOP_KNOWLEDGE = "http://knowledge.test.example/";
    /*-----------------------------------------------------------------------------------------------*/

    /**
     * 在线学院
     */

    String DEVELOP_ONLINESCHOOL = "http://school.beta.example/";

    /**
     * 在线学院 TianYi 接口地址
     */
    String DEVELOP_ONLINESCHOOL_TIANYI = "http://10.0.98.146:81/";



    /**
     * 齐课接口服务地址
     */
    String DEVELOP_QICOURSE = "http://course.beta.example/";

    /*预发布*/

    /**
     * 学习平台
     */
    String PRERELEASE_STUDY = "http://study.beta.example/";

    /**
     * 登录注册地址
     */
    String PRERELEASE_LOGIN = "http://login.beta.example/";

    /**
     * 学习中心地址
     */
    String PRERELEASE_STUDYCENTER = "http://center.beta.example/";

    /**
     * 文件服务器与聊天服务器
     */
    String PRERELEASE_FTP = "http://storage.example/" ;

    /**
     * Same string as the test chat entry; only the develop chat entry differs among the
     * non-production groups.
     */
    String PRERELEASE_CHAT = "http://chat.beta.example/?";
    /**
     * 快答相关
     */
    String PRERELEASE_KUAIDA = "http://kuaida.beta.example/";

    /**
     * Same bare host as the develop and test IM entries.
     */
    String PRERELEASE_IM = "10.0.99.7";    //im-client

    /**
     * Identical to the develop and test IM service strings.
     */
    String PRERELEASE_IM_SERVICE = "http://im.beta.example";  //im-service

    /**
     *  知识库地址
     */
    String PRERELEASE_KNOWLEDGE = "http://knowledge.test.example/";

    /**
     * 在线学院
     */
    String PRERELEASE_ONLINESCHOOL = "http://school.beta.example/";

    /**
     * 在线学院 TianYi 接口地址
     */
    String PRERELEASE_ONLINESCHOOL_TIANYI = "http://10.0.100.13:81/";



    /**
     * 齐课接口服务地址
     */
    String PRERELEASE_QICOURSE = "http://course.beta.example/";

    /*测试*/

    /**
     * 学习平台
     */
    String TEST_STUDY = "http://study.beta.example/";

    /**
     * 登录注册地址
     */
    String TEST_LOGIN = "http://login.beta.example/";

    /**
     * 学习中心地址
     */
    String TEST_STUDYCENTER = "http://center.beta.example/";


    /**
     * 文件服务器与聊天服务器
     */
    String TEST_FTP = "http://storage.example/" ;

    /**
     * Ends in a question mark, like every chat entry.
     */
    String TEST_CHAT = "http://chat.beta.example/?";
    /**
     * 快答相关
     */
    String TEST_KUAIDA = "http://kuaida.beta.example/";

    /**
     * Bare host with no scheme, matching the other non-production IM entries.
     */
    String TEST_IM = "10.0.99.7";    //im-client

    /**
     * No trailing slash, as in every IM service entry.
     */
    String TEST_IM_SERVICE = "http://im.beta.example"; //im-service

    /**
     *  知识库地址
     */
    String TEST_KNOWLEDGE = "http://knowledge.test.example/";


    /**
     * 在线学院
     */
    String TEST_ONLINESCHOOL = "http://school.beta.example/";
    /**
     * 在线学院 TianYi 接口地址
     */
    String TEST_ONLINESCHOOL_TIANYI = "http://10.0.98.146:81/";




    /**
     * 齐课接口服务地址
     */
    String TEST_QICOURSE = "http://course.beta.example/";



    /*生产*/

    /**
     * 学习平台
     */
    String PRODUCTION_STUDY = "https://study.example/";

    /**
     * 登录注册地址
     */
    String PRODUCTION_LOGIN = "https://login.example/";

    /**
     * 学习中心地址
     */
    String PRODUCTION_STUDYCENTER = "https://center.example/";

    /**
     * 文件服务器与聊天服务器
     */
    String PRODUCTION_FTP = "https://storage.example/" ;

    /**
     * Production chat keeps the trailing question mark but uses https, like all scheme-qualified
     * production entries.
     */
    String PRODUCTION_CHAT = "https://chat.example/?";

    /**
     * 快答相关
     */
    String PRODUCTION_KUAIDA = "https://kuaida.example/";

    /**
     * In production the IM client is a named host rather than a raw address, still with no scheme.
     */
    String PRODUCTION_IM = "im.example";    //im-client

    /**
     * Still no trailing slash, so path joining works the same as in the other groups.
     */
    String PRODUCTION_IM_SERVICE = "https://im-service.example"; //im-service

    /**
     *  知识库地址
     */
    String PRODUCTION_KNOWLEDGE = "https://knowledge.example/";

    /**
     * 在线学院
     */
    String PRODUCTION_ONLINESCHOOL = "https://school.example/";
    /**
     * 在线学院 TianYi 接口地址
     */
    String PRODUCTION_ONLINESCHOOL_TIANYI = "https://platform.example/";




    /**
     * 齐课接口服务地址
     */
    String PRODUCTION_QICOURSE = "https://course.example/";

}
