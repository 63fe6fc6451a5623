// Stand-in for the lanvatia speech-scoring SDK's SDKControl: which build of the SDK this is.
package com.lanvatia.core;

import com.lanvatia.cube.util.Version;

public class SDKControl {
    public static Version sdkVersion = Version.release;
}
