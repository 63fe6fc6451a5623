package com.client.ytkorean.library_base.event;

/**
 * Has no fields, so receiving this event type is itself the whole signal.
 */
public class UploadPicturesSuccessEvent {
    public UploadPicturesSuccessEvent() {
    }
}
