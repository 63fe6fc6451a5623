package com.client.ytkorean.library_base.module;

/**
 * The channel and seller a user came through.
 */
public class ChannelBean {
    private String channelId;
    private String sellId;

    public String getChannelId() {
        return channelId;
    }

    public String getSellId() {
        return sellId;
    }
}
