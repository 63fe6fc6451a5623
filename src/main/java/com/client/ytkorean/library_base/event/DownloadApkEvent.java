/*
 * Has no fields; an instance carries nothing beyond its own type.
 */
package com.client.ytkorean.library_base.event;

public class DownloadApkEvent {
    public DownloadApkEvent() {
    }
}
