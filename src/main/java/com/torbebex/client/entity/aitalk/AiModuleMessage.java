/*
 * Module row of type TYPE_MODULE (3) whose text lives in its own private content field, which
 * hides the inherited protected one.
 */
package com.torbebex.client.entity.aitalk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AiModuleMessage extends AiMessageBaseData implements MultiItemEntity {


    /**
     * getContent and setContent are overridden to use this field, so the inherited protected
     * content stays null, and code reading that field directly sees null.
     */
    private String content;

    public AiModuleMessage(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return AiTalkContentData.TYPE_MODULE;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }
}
