// Stand-in for the lanvatia speech-scoring SDK's build kinds.
package com.lanvatia.cube.util;

public enum Version {
    release, debug
}
