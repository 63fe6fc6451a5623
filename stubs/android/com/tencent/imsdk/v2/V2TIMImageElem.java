// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): the picture of an image message: the file sent, and the addresses the server gives it (type 0 the original, 1 the thumbnail, 2 the large picture).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem {
    /** The local file, sent with the message and not kept by the server */
    transient String path;
    private List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
