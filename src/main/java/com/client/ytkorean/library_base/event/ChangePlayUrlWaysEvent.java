/*
 * Carries a way index and a time value in public fields; the constructor sets both and the getters
 * return them.
 */
package com.client.ytkorean.library_base.event;

public class ChangePlayUrlWaysEvent {
    public int wayIndex;
    public long timeMillis;
    public ChangePlayUrlWaysEvent(int index,long time) {
        this.wayIndex=index;
        this.timeMillis=time;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public int getWayIndex() {
        return wayIndex;
    }
}
