/*
 * Retrofit declarations for the onboarding endpoints. GET calls take no parameters, and POST calls
 * send either query parameters or a body.
 */
package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.netBody.WebAppActivateBody;
import com.client.ytkorean.user_welfare.module.ActivateCallBackBean;
import com.client.ytkorean.user_welfare.module.NewQuestionBean;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;
import com.client.ytkorean.user_welfare.module.SubmitBackData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit declarations for onboarding: the questionnaire, the study plan offer and the invitation
 * code. Paths are relative to the base URL.
 */
public interface UserWelfareService {
    @GET("api/userExtend/question")
    Observable<QuestionBean> getQuestion();

    @GET("api/userExtend/questions")
    Observable<NewQuestionBean> getQuestions();

    /**
     * questionId and answer go out as query parameters, even on this POST.
     */
    @POST("api/userExtend/answer")
    Observable<SubmitBackData> submitAnswer(@Query("questionId") int questionId, @Query("answer") String answer);

    /**
     * The activation data is sent as the request body.
     */
    @POST("api/webApp/activate")
    Observable<ActivateCallBackBean> activate(@Body WebAppActivateBody body);

    @GET("api/userExtend/welfare")
    Observable<ReceiveDataBean> getWelfareData();

    /**
     * Sends no parameters; the reply carries only the base fields.
     */
    @POST("api/userExtend/receive")
    Observable<BaseData> receiveWelfare();
}
