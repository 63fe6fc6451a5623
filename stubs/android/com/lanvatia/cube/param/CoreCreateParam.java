// Stand-in for the lanvatia speech-scoring SDK's CoreCreateParam: how an engine is created (online, or with local resource packages).
package com.lanvatia.cube.param;

import com.lanvatia.cube.NativeResource;

import java.util.ArrayList;
import java.util.List;

public class CoreCreateParam {
    private boolean online;
    private final List<NativeResource> nativeResources = new ArrayList<>();

    public boolean isOnline() {
        return online;
    }

    public List<NativeResource> getNativeResources() {
        return nativeResources;
    }
}
