// Stand-in for the lanvatia speech-scoring SDK's OnSyntheProcessListener: the end of a speech synthesis.
package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.SyntheFile;
import com.lanvatia.cube.util.constant.ErrorCode;

public interface OnSyntheProcessListener {
    void onAfterSynthe(int code, JsonResult result, SyntheFile syntheFile);

    void onError(int errorCode, ErrorCode.ErrorMsg errorMsg);
}
