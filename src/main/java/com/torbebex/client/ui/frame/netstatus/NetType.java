/*
 * The kinds that CommonUtil.getNetType returns and NetStateReceiver posts on EventBus.
 */
package com.torbebex.client.ui.frame.netstatus;

/**
 * 网络连接状态
 */

public enum NetType {
    WIFI,
    MOBILE,
    CMNET,
    CMWAP,
    NONE;
}
