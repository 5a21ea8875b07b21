/*
 * A public mutable global, RELEASE until some code assigns it.
 */
package com.galrono.firstp2p.common;

/**
 * 当前运行环境；测试环境下打开调试监视、测试入口等
 */
public class TesterServerConfig {

    public enum EnvType {
        TEST, RELEASE
    }

    public static EnvType currentEnv = EnvType.RELEASE;
}
