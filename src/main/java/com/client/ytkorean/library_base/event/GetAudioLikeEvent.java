/*
 * Holds one int like value, set by the constructor and returned by its getter.
 */
package com.client.ytkorean.library_base.event;

public class GetAudioLikeEvent {
    public int getLikeValue() {
        return likeValue;
    }

    public int likeValue;
    public GetAudioLikeEvent(int likeValue) {
        this.likeValue=likeValue;
    }
}
