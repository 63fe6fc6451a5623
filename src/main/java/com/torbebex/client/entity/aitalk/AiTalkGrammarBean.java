/*
 * Wraps a list of grammar findings as one list row with item type 0, apart from the user (1) and
 * time (2) message types.
 */
package com.torbebex.client.entity.aitalk;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AiTalkGrammarBean implements MultiItemEntity {
    /**
     * The constructor and setter replace this starting empty list with whatever they are given,
     * null included.
     */
    private List<TalkGrammarData> errorCorrectBeans = new ArrayList<>();


    public AiTalkGrammarBean(List<TalkGrammarData> errorCorrectBeans) {
        this.errorCorrectBeans = errorCorrectBeans;
    }

    public List<TalkGrammarData> getErrorCorrectBeans() {
        return errorCorrectBeans;
    }

    @Override
    public int getItemType() {
        return 0;
    }


    public void setErrorCorrectBeans(List<TalkGrammarData> errorCorrectBeans) {
        this.errorCorrectBeans = errorCorrectBeans;
    }
}
