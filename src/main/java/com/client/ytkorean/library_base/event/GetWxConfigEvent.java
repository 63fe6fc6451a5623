/*
 * Wraps one WxConfigBean.DataBean exactly as passed in, with no null check, and its getter returns
 * that same reference.
 */
package com.client.ytkorean.library_base.event;

import com.client.ytkorean.library_base.module.WxConfigBean;

public class GetWxConfigEvent {
    public WxConfigBean.DataBean wxConfig;

    public GetWxConfigEvent(WxConfigBean.DataBean dataBean) {
        wxConfig = dataBean;
    }

    public WxConfigBean.DataBean getWxConfig() {
        return wxConfig;
    }
}
