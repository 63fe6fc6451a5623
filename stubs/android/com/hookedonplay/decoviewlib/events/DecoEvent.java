// Stand-in for DecoView's DecoEvent: after a delay, show the series or move one to a position over a duration.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    public enum EventType {
        EVENT_MOVE, EVENT_SHOW, EVENT_HIDE
    }

    private final EventType type;
    private final float position;
    private final int index;
    private final long delay;
    private final long duration;

    private DecoEvent(Builder builder) {
        type = builder.type;
        position = builder.position;
        index = builder.index;
        delay = builder.delay;
        duration = builder.duration;
    }

    public EventType getEventType() {
        return type;
    }

    public float getEndPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }

    public static class Builder {
        private final EventType type;
        private float position;
        private int index = -1;
        private long delay;
        private long duration = 1000;

        public Builder(EventType type, boolean show) {
            this.type = show ? EventType.EVENT_SHOW : EventType.EVENT_HIDE;
        }

        public Builder(float position) {
            this.type = EventType.EVENT_MOVE;
            this.position = position;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
