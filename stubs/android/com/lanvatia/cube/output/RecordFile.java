// Stand-in for the lanvatia speech-scoring SDK's RecordFile: the audio file an evaluation recorded.
package com.lanvatia.cube.output;

import java.io.File;

public class RecordFile {
    private final File recordFile;

    public RecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    public File getRecordFile() {
        return recordFile;
    }
}
