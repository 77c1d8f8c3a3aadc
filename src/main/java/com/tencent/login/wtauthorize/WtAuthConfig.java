/*
 * Immutable holder of four QQ login settings, all set in the constructor; they follow the same
 * order as the parameters of WtAuthHelper.configure.
 */
package com.tencent.login.wtauthorize;

/**
 * QQ 登录（wtlogin）的配置：appId、子 appId（scene）、票据类型（flags）和版本渠道号。
 */
public class WtAuthConfig {
    private final long appId;
    private final long scene;
    private final int flags;
    private final String channel;

    public WtAuthConfig(long appId, long scene, int flags, String channel) {
        this.appId = appId;
        this.scene = scene;
        this.flags = flags;
        this.channel = channel;
    }

    public long getAppId() {
        return appId;
    }

    public long getScene() {
        return scene;
    }

    public int getFlags() {
        return flags;
    }

    public String getChannel() {
        return channel;
    }
}
