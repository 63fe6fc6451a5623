/*
 * Deferred task that sends a multi-select answer for the current question, using the comma-joined
 * option texts it was given.
 */
package com.client.ytkorean.user_welfare.ui.welfare.old;

import java.lang.StringBuffer;

class MultiAnswerRunnable implements Runnable {
    private final QuestionActivity activity;
    private final StringBuffer buffer;
    public MultiAnswerRunnable(QuestionActivity activity, StringBuffer buffer){
        this.activity = activity;
        this.buffer = buffer;
    }
    @Override
    public void run() {
        // The buffer ends with a comma, e.g. "A,C," is sent as "A,C"; submitAnswer posts this task
        // only when the buffer is non-empty.
        if(QuestionActivity.getPresenter(activity)!=null) ((QuestionPresenter) QuestionActivity.getPresenterForAnswer(activity)).requestAnswer(QuestionActivity.getQuestionBean(activity).getData().getId(),buffer.substring(0, buffer.length() - 1));
    }
}
