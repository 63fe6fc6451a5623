/*
 * Holds a line type and a line index; the index stays zero unless the two-argument constructor
 * sets it, and enabled starts true.
 */
package com.client.ytkorean.library_base.event;

public class UsePLEvent {
    public UsePLEvent(int type) {
        this.lineType=type;
    }

    public int getLineType() {
        return lineType;
    }

    public UsePLEvent(int type,int index) {
        this.lineType=type;
        lineIndex=index;
    }

    public int lineType;
    public int lineIndex;
    public boolean enabled=true;

    public UsePLEvent() {

    }
}
