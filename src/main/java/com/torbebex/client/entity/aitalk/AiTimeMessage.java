/*
 * A list row with item type 2 that carries only a content string, kept in this class's own field
 * by the getContent and setContent overrides.
 */
package com.torbebex.client.entity.aitalk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AiTimeMessage extends AiMessageBaseData implements MultiItemEntity {
    private String content;
    
    public AiTimeMessage(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }
}
