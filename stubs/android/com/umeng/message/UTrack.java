// Stand-in for Umeng push's alias callback holder (an outside push service).
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
