/*
 * Maps a stored environment ordinal to a new host provider. The develop, test and pre-release
 * ordinals get their own providers, and any other value, including the unset default, falls
 * through to production.
 */
package com.mirenor.librarys.base.http.ip;

import com.mirenor.librarys.base.bean.em.EnvironmentEnum;

/**
 * <p>描述：按环境创建域名提供者，未匹配时使用生产地址</p>
 */
public class IPHostFactory {

    public static IPHostProvider factory(int envirnment) {
        if (envirnment == EnvironmentEnum.开发线.ordinal()) {
            return new DevelopIPHostProvider();
        } else if (envirnment == EnvironmentEnum.测试线.ordinal()) {
            return new TestIPHostProvider();
        } else if (envirnment == EnvironmentEnum.预发布线.ordinal()) {
            return new PreReleaseIPHostProvider();
        } else {
            return new ProductionIPHostProvider();
        }
    }
}
