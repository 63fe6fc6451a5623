/*
 * Carries a content string and an optional extra string. Both start empty, so extra stays empty
 * when only content is given.
 */
package com.client.ytkorean.library_base.event;

public class SaveUserOperationEvent {
    private String content="",extra="";

    public SaveUserOperationEvent(String content) {
        this.content = content;
    }

    public SaveUserOperationEvent(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public String getContent() {
        return content;
    }
}
