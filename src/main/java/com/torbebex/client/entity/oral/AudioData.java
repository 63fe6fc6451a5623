/*
 * Describes one audio clip: a local path or download address, a length in seconds with a display
 * string derived from it, a play flag, and record name, duration and voice id fields. Only the
 * path-and-length constructor fills the display string, through changeTimeToStr.
 */
package com.torbebex.client.entity.oral;

import java.io.Serializable;

public class AudioData implements Serializable {
    

    private String path;
    private int audioLength;
    private String audioLengthStr;
    private String downLoadUrl;
    private boolean isPlay;

    private String recordName;
    private float audioDuration;
    private int voiceId;

    public int getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public float getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(float audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    /**
     * audioLengthStr is computed once here; a later setAudioLength call does not refresh it.
     */
    public AudioData(String path, int audioLength) {
        this.path = path;
        this.audioLength = audioLength;
        this.audioLengthStr = changeTimeToStr(audioLength);
    }

    public AudioData() {
    }

    /**
     * Audio played from its address.
     */
    public AudioData(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAudioLengthStr() {
        return audioLengthStr;
    }

    public void setAudioLengthStr(String audioLengthStr) {
        this.audioLengthStr = audioLengthStr;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }


    /**
     * Splits seconds into whole minutes and a remainder, writing minutes with one quote mark and
     * seconds with two, and leaving out a zero part: 125 gives "2'5''", 60 gives "1'", 45 gives
     * "45''", and 0 gives an empty string.
     */
    private String changeTimeToStr(int secondNum) {

        int min = secondNum / 60;
        int second = secondNum % 60;
        String minStr = "";
        if (min > 0) {
            minStr = min + "'";
        }
        if (second != 0) {
            minStr += second + "''";
        }
        return minStr;
    }
}
