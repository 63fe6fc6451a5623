// Stand-in for lzy ImagePicker's ImageItem: one chosen picture (or video) file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public int width;
    public int height;
    public String mimeType;
}
