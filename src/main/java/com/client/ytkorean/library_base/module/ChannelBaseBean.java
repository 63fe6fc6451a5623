package com.client.ytkorean.library_base.module;

/**
 * The reply of the channel lookup.
 */
public class ChannelBaseBean extends BaseData {
    private ChannelBean data;

    public ChannelBean getData() {
        return data;
    }
}
