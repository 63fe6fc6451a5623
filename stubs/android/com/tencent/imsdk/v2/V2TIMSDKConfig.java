// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): the SDK's settings.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
