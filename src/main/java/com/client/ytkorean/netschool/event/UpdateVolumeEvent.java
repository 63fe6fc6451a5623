/*
 * Holds one integer volume; nothing here checks its range.
 */
package com.client.ytkorean.netschool.event;

public class UpdateVolumeEvent {

    public int volume;

    public UpdateVolumeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
