/*
 * Error row for the AI chat list: it keeps only the text, through the base constructor, and
 * reports AiTalkContentData.TYPE_ERROR (5).
 */
package com.torbebex.client.entity.aitalk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AiErrorMessage extends AiMessageBaseData implements MultiItemEntity {

    public AiErrorMessage(String content) {
        super(content);
    }

    @Override
    public int getItemType() {
        return AiTalkContentData.TYPE_ERROR;
    }
}
