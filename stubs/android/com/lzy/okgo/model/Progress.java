// Stand-in for OkGo 3.x Progress: how far a download has got.
package com.lzy.okgo.model;

public class Progress {

    /** 0 to 1 */
    public float fraction;
    public long currentSize;
    public long totalSize;
}
