/*
 * Pairs a homework file's numeric id with its name; the constructor sets both and the getters
 * return them unchanged.
 */
package com.client.ytkorean.netschool.event;

public class RefreshDoHomeworkFileEvent {

    public long fileId;
    public String fileName;

    public RefreshDoHomeworkFileEvent(long fileId, String fileName) {
        this.fileId = fileId;
        this.fileName = fileName;
    }

    public long getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }
}
