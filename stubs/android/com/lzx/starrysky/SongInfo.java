// Stand-in for StarrySky's SongInfo: the audio being played, by id and url.
package com.lzx.starrysky;

public class SongInfo {
    private final String songId;
    private final String songUrl;

    SongInfo(String songId, String songUrl) {
        this.songId = songId;
        this.songUrl = songUrl;
    }

    public String getSongId() {
        return songId;
    }

    public String getSongUrl() {
        return songUrl;
    }
}
