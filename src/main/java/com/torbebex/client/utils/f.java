package com.torbebex.client.utils;

import android.app.PictureInPictureParams;

/**
 * The picture-in-picture parameters' builder, kept apart from its caller (ytTrtcPipManager's
 * TRTCPIPManager), which calls it only on API 26 and later.
 */
public class f {
    public static PictureInPictureParams.Builder a() {
        return new PictureInPictureParams.Builder();
    }
}
