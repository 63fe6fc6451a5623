/*
 * Holds a list of DataBean entries. Each entry pairs an id and an audio location with an AudioData
 * object that stays null unless the data or setAudioData fills it.
 */
package com.torbebex.client.entity.frequency;

import com.torbebex.client.entity.oral.AudioData;
import java.util.List;

public class FrequencyUserAudioData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private AudioData audioData;
        private String audioUrl;
        private int id;

        public AudioData getAudioData() {
            return audioData;
        }

        /**
         * The only setter here; id and audioUrl stay as loaded.
         */
        public void setAudioData(AudioData audioData) {
            this.audioData = audioData;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public int getId() {
            return id;
        }
    }
}
