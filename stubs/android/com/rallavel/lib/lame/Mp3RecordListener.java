// Stand-in for the SDK's lame Mp3RecordListener: volume, progress and end of an MP3 recording.
package com.rallavel.lib.lame;

public interface Mp3RecordListener {

    void onRecordProgress(int duration, String mp3FilePath);

    void onVolumeChange(int volumeLevel);

    void onRecordEnd(int duration, String mp3FilePath);
}
