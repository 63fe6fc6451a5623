package com.torbebex.client.ui.activity.hearing.clockfragment;

import android.annotation.SuppressLint;

/**
 * Clock-in page of a write-from-dictation item: the summarize page's flow (fetch by id, prepare,
 * play, answer, the last page submits the set) on the dictation items, as WFDActivity repeats
 * SSTActivity.
 */
@SuppressLint("ValidFragment")
public class WFDFragment extends SSTFragment {

    public WFDFragment(int questionId, int allQuestionCount, int position, boolean autoLoad) {
        super(questionId, allQuestionCount, position, autoLoad);
    }

    @Override
    protected String questionType() {
        return "writeFromDictation";
    }
}
