// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): the callback of a message send, with its progress.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
