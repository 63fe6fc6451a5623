package com.client.ytkorean.library_base.utils;

import android.content.Context;

import cn.finalteam.galleryfinal.CoreConfig;

/**
 * The GalleryFinal picker setup for the screen that opens it: the avatar picker
 * (initImagePicker) and the post pickers (initPostImagePicker) use the same setup.
 */
public class ImagePickerUtils {

    public CoreConfig initImagePicker(Context context) {
        return new CoreConfig.Builder(context).build();
    }

    public CoreConfig initPostImagePicker(Context context) {
        return initImagePicker(context);
    }
}
