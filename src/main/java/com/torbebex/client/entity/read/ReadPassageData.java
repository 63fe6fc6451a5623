/*
 * Holds a reading passage as two strings, matter and topic, which stay null until filled from
 * outside.
 */
package com.torbebex.client.entity.read;

public class ReadPassageData {
    private String matter;
    private String topic;

    public String getMatter() {
        return matter;
    }

    public String getTopic() {
        return topic;
    }
}
