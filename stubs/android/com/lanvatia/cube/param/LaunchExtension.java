// Stand-in for the lanvatia speech-scoring SDK's LaunchExtension: an existing audio file to score, or the name for the recording.
package com.lanvatia.cube.param;

public class LaunchExtension {
    private String audioSource;
    private String audioName;

    public String getAudioSource() {
        return audioSource;
    }

    public String getAudioName() {
        return audioName;
    }
}
