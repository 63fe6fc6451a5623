// Stand-in for the lanvatia speech-scoring SDK's NativeResource: one engine resource package (type, folder, file, address, size).
package com.lanvatia.cube;

import com.lanvatia.core.CoreType;

public class NativeResource {
    private final CoreType coreType;
    private String resDir;
    private String resName;
    private String url;
    private long size;

    public NativeResource(CoreType coreType) {
        this.coreType = coreType;
    }

    public NativeResource(CoreType coreType, String resDir, String resName, String url, long size) {
        this.coreType = coreType;
        this.resDir = resDir;
        this.resName = resName;
        this.url = url;
        this.size = size;
    }

    public CoreType getCoreType() {
        return coreType;
    }

    public String getResDir() {
        return resDir;
    }

    public String getResName() {
        return resName;
    }

    public String getUrl() {
        return url;
    }
}
