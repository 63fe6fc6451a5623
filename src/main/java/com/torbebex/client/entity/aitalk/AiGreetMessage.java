/*
 * Opening greeting row in the AI chat: it stores the English and Chinese text, sets the role to
 * assistant and reports TYPE_GREET (4).
 */
package com.torbebex.client.entity.aitalk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AiGreetMessage extends AiMessageBaseData implements MultiItemEntity {


    public AiGreetMessage(String content, String contentChinese) {
        this.content = content;
        this.contentChinese = contentChinese;
        setRole("assistant");
    }

    @Override
    public int getItemType() {
        return AiTalkContentData.TYPE_GREET;
    }
}
