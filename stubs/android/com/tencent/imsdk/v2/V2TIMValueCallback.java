// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): the callback of a call that gives back a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
