/*
 * Has no constructor that sets filePath, so the path stays null unless it is assigned to the
 * public field directly.
 */
package com.torbebex.client.eventbus;

public class UploadLogFileEvent {
    public String filePath;

    public String getFilePath() {
        return filePath;
    }
}
