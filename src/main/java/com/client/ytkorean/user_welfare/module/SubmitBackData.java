package com.client.ytkorean.user_welfare.module;

/**
 * The reply to a submitted answer: the next question, and the user's level in its data.
 */
public class SubmitBackData extends QuestionBean {
}
