// Stand-in for the lanvatia speech-scoring SDK's OnRecordListener: the recorder's buffers, volume, errors and end of file.
package com.lanvatia.media;

import com.lanvatia.cube.util.constant.ErrorCode;

public interface OnRecordListener {
    void onError(int errorCode, ErrorCode.ErrorMsg error);

    void onRealTimeVolume(double volume);

    void callback(byte[] buffer, int offset, int length);

    void onRecordFileEnd();
}
