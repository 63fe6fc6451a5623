package com.client.ytkorean.library_base.event;

import java.util.List;

/**
 * All pictures of a batch are uploaded; imageUrls holds their addresses.
 */
public class UploadPicturesSuccessEvent {
    public final List<String> imageUrls;

    public UploadPicturesSuccessEvent(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
