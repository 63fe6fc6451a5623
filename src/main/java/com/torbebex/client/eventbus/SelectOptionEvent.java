/*
 * Wraps a UserAnswerBean reference passed to the constructor; getAnswer() returns that same
 * object, not a copy.
 */
package com.torbebex.client.eventbus;

import com.torbebex.client.entity.onlinetest.UserAnswerBean;

public class SelectOptionEvent {
   UserAnswerBean answer;

    public SelectOptionEvent(UserAnswerBean answer) {
        this.answer = answer;
    }

    public UserAnswerBean getAnswer() {
        return answer;
    }
}
