/*
 * Holds a mode string, a text string and an audio File together under the Gson names mode, text
 * and voice; all three are set by the one constructor and can be replaced through the setters.
 */
package com.torbebex.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public class AudioBean {

    @SerializedName("mode")
    private String mode;
    @SerializedName("text")
    private String text;
    /**
     * The JSON key is voice, although the field and its accessors say audio.
     */
    @SerializedName("voice")
    private File audio;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public File getAudio() {
        return audio;
    }

    public void setAudio(File audio) {
        this.audio = audio;
    }

    public AudioBean(String mode, String text, File audio) {
        this.mode = mode;
        this.text = text;
        this.audio = audio;
    }
}
