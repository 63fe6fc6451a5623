// Stand-in for lzy ImagePicker's ImagePicker: the shared picker set-up; its image loader hands on to Glide.
package com.lzy.imagepicker;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final int RESULT_CODE_BACK = 1005;

    private static final ImagePicker INSTANCE = new ImagePicker();

    private final ImageLoader imageLoader = (activity, path, imageView, width, height) ->
            Glide.with(activity).load(path).into(imageView);

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
