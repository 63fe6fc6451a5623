/*
 * Wraps the caller's list of UserAnswerBean answers in a single field, storing the reference
 * itself rather than a copy.
 */
package com.torbebex.client.entity.netbody;

import com.torbebex.client.entity.onlinetest.UserAnswerBean;

import java.util.List;

public class SubmitExamBody {

    private List<UserAnswerBean> list;

    public SubmitExamBody(List<UserAnswerBean> list) {
        this.list = list;
    }
}
