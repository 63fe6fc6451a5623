// Stand-in for the lanvatia speech-scoring SDK's OnReplayListener: the steps of playing a recording back.
package com.lanvatia.media;

import com.lanvatia.cube.util.constant.ErrorCode;

public interface OnReplayListener {
    void onBeforeReplay(long duration);

    void onAfterReplay(int status);

    void onError(int errorCode, ErrorCode.ErrorMsg errorMsg);
}
