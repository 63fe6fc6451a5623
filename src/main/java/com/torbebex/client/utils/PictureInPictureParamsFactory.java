package com.torbebex.client.utils;

import android.app.PictureInPictureParams;

/**
 * The picture-in-picture parameters' builder, kept apart from its caller (ytTrtcPipManager's
 * TRTCPIPManager), which calls it only on API 26 and later.
 */
public class PictureInPictureParamsFactory {
    public static PictureInPictureParams.Builder newBuilder() {
        return new PictureInPictureParams.Builder();
    }
}
