// Stand-in for the lanvatia speech-scoring SDK's OnLaunchProcessListener: the steps of one recorded evaluation.
package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.util.constant.ErrorCode;

public interface OnLaunchProcessListener {
    /**
     * Recording has started and will run for at most this many milliseconds.
     */
    void onBeforeLaunch(long maxRecordTime);

    void onRealTimeVolume(double volume);

    /**
     * The evaluation ended: code 3 with a score, 1 when the engine reported an error in the result.
     */
    void onAfterLaunch(int code, JsonResult result, RecordFile recordFile);

    void onError(int errorCode, ErrorCode.ErrorMsg errorMsg);
}
