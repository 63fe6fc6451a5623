package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.netBody.WebAppActivateBody;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.user_welfare.module.ActivateCallBackBean;
import com.client.ytkorean.user_welfare.module.NewQuestionBean;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;
import com.client.ytkorean.user_welfare.module.SubmitBackData;

import io.reactivex.Observable;

/**
 * Onboarding requests, delivered on the main thread.
 */
public class UserWelfareFactory {

    private static UserWelfareService service() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(UserWelfareService.class);
    }

    /** The user's next unanswered question; a msg other than "success" when none is left. */
    public static Observable<QuestionBean> getQuestion() {
        return service().getQuestion().compose(RxSchedulers.ioMain());
    }

    /** Every question of the study-plan questionnaire. */
    public static Observable<NewQuestionBean> getQuestions() {
        return service().getQuestions().compose(RxSchedulers.ioMain());
    }

    /** Keeps the answer; the reply carries the next question and the user's level. */
    public static Observable<SubmitBackData> submitAnswer(int questionId, String answer) {
        return service().submitAnswer(questionId, answer).compose(RxSchedulers.ioMain());
    }

    public static Observable<ActivateCallBackBean> activate(WebAppActivateBody body) {
        return service().activate(body).compose(RxSchedulers.ioMain());
    }

    /** The study plan offered from the user's answers. */
    public static Observable<ReceiveDataBean> getWelfareData() {
        return service().getWelfareData().compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> receiveWelfare() {
        return service().receiveWelfare().compose(RxSchedulers.ioMain());
    }
}
