/*
 * AI reply row: it stores the text and a simple flag, sets the role to assistant and reports
 * TYPE_AI (0), the same value AiMessageBaseData returns by default.
 */
package com.torbebex.client.entity.aitalk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AiMessage extends AiMessageBaseData implements MultiItemEntity {


    private boolean isSimple;

    public AiMessage(String content, boolean isSimple) {
        this.content = content;
        this.isSimple = isSimple;
        setRole("assistant");
    }

    @Override
    public int getItemType() {
        return AiTalkContentData.TYPE_AI;
    }

    public boolean isSimple() {
        return isSimple;
    }

    public void setSimple(boolean simple) {
        isSimple = simple;
    }
}
