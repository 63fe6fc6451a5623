/*
 * Deferred task that sends the text of the single chosen option together with the current
 * question's id.
 */
package com.client.ytkorean.user_welfare.ui.welfare.old;

class SingleAnswerRunnable implements Runnable {
    private final QuestionActivity activity;
    public SingleAnswerRunnable(QuestionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // selectedPosition is read when the task runs, 800 ms after the tap on mNext, not at the
        // moment of the tap.
        if(QuestionActivity.getPresenterForQuestion(activity)!=null) ((QuestionPresenter) QuestionActivity.getPresenterForSubmit(activity)).requestAnswer(QuestionActivity.getQuestionBean(activity).getData().getId(),QuestionActivity.getOptionAdapter(activity).getItem(QuestionActivity.getOptionAdapter(activity).selectedPosition));
    }
}
