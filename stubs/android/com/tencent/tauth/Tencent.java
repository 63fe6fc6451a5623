// Stand-in for the QQ SDK's Tencent: QQ is not installed here, so sharing ends at once in an error.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private Tencent() {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ未安装", null));
    }
}
