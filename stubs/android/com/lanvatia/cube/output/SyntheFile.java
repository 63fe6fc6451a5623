// Stand-in for the lanvatia speech-scoring SDK's SyntheFile: the audio file a synthesis wrote.
package com.lanvatia.cube.output;

import java.io.File;

public class SyntheFile {
    private final File syntheFile;

    public SyntheFile(File syntheFile) {
        this.syntheFile = syntheFile;
    }

    public File getSyntheFile() {
        return syntheFile;
    }
}
