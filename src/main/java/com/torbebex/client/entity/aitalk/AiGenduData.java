/*
 * Holds one item's sentence, translation and sound path as a list row of type
 * AiTalkDialogData.TYPE_GENDU (2). That type belongs to the dialog constant set, not the
 * AiTalkContentData set used by chat rows. Unlike the chat messages, it does not extend
 * AiMessageBaseData.
 */
package com.torbebex.client.entity.aitalk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * AI跟读数据类型
 *
 */
public class AiGenduData implements MultiItemEntity {

    private String content;

    private String translate;

    private String soundPath;

    public AiGenduData(String content, String translate, String soundPath) {
        this.content = content;
        this.translate = translate;
        this.soundPath = soundPath;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        // The row type is fixed, so changing any of the three fields through the setters never
        // moves the item to another layout.
        return AiTalkDialogData.TYPE_GENDU;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public String getTranslate() {
        return translate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}
