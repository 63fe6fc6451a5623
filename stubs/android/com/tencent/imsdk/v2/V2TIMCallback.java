// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): the callback of a call that gives back nothing.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
