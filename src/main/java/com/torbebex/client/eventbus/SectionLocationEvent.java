/*
 * Carries a location string and a section id, both set together in the constructor. Neither value
 * is checked for null.
 */
package com.torbebex.client.eventbus;

public class SectionLocationEvent {

    public String location;

    public String sectionId;

    public String getSectionId() {
        return sectionId;
    }

    public SectionLocationEvent(String location, String sectionId) {
        this.location = location;
        this.sectionId = sectionId;
    }

    public String getLocation() {
        return location;
    }
}
