// Stand-in for the SDK's lame PCMFormat: the sample format the recorder reads.
package com.rallavel.lib.lame;

public enum PCMFormat {
    PCM_16BIT
}
