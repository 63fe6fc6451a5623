/*
 * Carries the photos picked in the gallery to whoever receives the event; both getters return the
 * same list reference the constructor was given.
 */
package com.client.ytkorean.library_base.event;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * The photos the user picked in the gallery.
 */
public class EditUserIconEvent {
    private final List<PhotoInfo> photoList;

    public EditUserIconEvent(List<PhotoInfo> photoList) {
        this.photoList = photoList;
    }

    public List<PhotoInfo> getPhotoList() {
        return photoList;
    }

    public List<PhotoInfo> getPhotoInfos() {
        return photoList;
    }
}
