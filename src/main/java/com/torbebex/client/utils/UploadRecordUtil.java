/*
 * Uploads speaking or writing scores as JSON POSTs through OkGo, each request tagged with the
 * caller's UUID, and reports the outcome to the caller's handler. The overloads built on
 * NetCallback post a PostScore to addVoiceUrl. On success they write the returned id into the
 * static shareId and the returned energy into HttpUrl.unreadCount, and only then send what 99
 * (written 0x63 in two places) to the caller's handler. The handler can therefore read both values
 * as soon as the message arrives. The addVoiceFileUrl overload parses the raw reply itself and
 * forwards the parsed record to one of two listening fragments.
 */
package com.torbebex.client.utils;

import android.os.Message;
import android.util.Log;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.entity.netbody.VoiceUploadBody;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.entity.scores.GetBack;
import com.torbebex.client.entity.scores.PostScore;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.detaillisten.AllMessageListenFragment;
import com.torbebex.client.ui.activity.detaillisten.SingleListenFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.UUID;

import okhttp3.Call;

public class UploadRecordUtil {
    private static String TAG = "UploadRecordUtil";

    /**
     * Id from the most recent successful addVoiceUrl reply, or -1 until one arrives; every
     * NetCallback overload writes it, so with overlapping uploads the last reply to land wins.
     */
    public static int shareId = -1;

    /**
     * Activity variant: the UUID is set as the request tag, so requests can be grouped or
     * cancelled by it, and the reply is delivered to context.handler.
     */
    public static void postVoiceTest(String questionName, int overallScore, int fluency, int grammar, int expression, int restraint,
                                     String secretId, String objectKey, UUID id, MvpBaseActivity context) {
        ((PostRequest) OkGo.post(HttpUrl.addVoiceUrl).tag(id)
                .upJson(GsonUtil.toJson(new PostScore(questionName,
                        overallScore, grammar, fluency, expression, restraint, secretId, objectKey)))).execute(new NetCallback<GetBack>(context) {
            @Override
            protected void onCallResponse(GetBack responseBody) {
                // Both static fields are written before the message is sent, so the handler never
                // sees values from an earlier upload for this reply.
                shareId = responseBody.getData().getId();
                HttpUrl.unreadCount = responseBody.getData().getEnergy();
                // 0x63 is 99, the same message code the later overloads send as a decimal literal.
                Message.obtain(context.handler, 0x63).sendToTarget();
            }

            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {
                // Failures are only logged: the caller gets no message and shareId keeps its
                // previous value.
                Log.i("", "onCallError: " + code + msg);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Builds a VoiceUploadBody from the fields and posts it to addVoiceFileUrl. A plain
     * StringCallback is used, so the JSON reply is parsed by hand below rather than by
     * NetCallback.
     */
    public static void postVoiceTest(String title, int score,  String voiceUrl, int type, int fluency, int grammar, int expression, int restraint, int
            act, String secretId, String objectKey, UUID id, MvpBaseFragment context, int gradeId) {
        VoiceUploadBody voiceUploadBody = new VoiceUploadBody(restraint, type, expression, fluency, grammar, score, voiceUrl, secretId, objectKey, title,
                act, gradeId);
        ((PostRequest) OkGo.post(HttpUrl.addVoiceFileUrl).tag(id)
                .upJson(GsonUtil.toJson(voiceUploadBody))).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DetailListenRecordData bean = GsonUtil.fromJson(response.body(), DetailListenRecordData.class);
                // Success is decided by the reply's msg being exactly "success", not by the HTTP
                // status.
                if (bean.getMsg().equals("success")){
                    // Chooses the handler by fragment type: any fragment that is not an
                    // AllMessageListenFragment is cast to SingleListenFragment, so callers must
                    // pass one of these two types.
                    if (context instanceof AllMessageListenFragment) {
                        AllMessageListenFragment allMessageListenFragment = (AllMessageListenFragment) context;
                        // If the fragment's handler is not set yet, the parsed record is dropped
                        // without a message.
                        if (allMessageListenFragment != null && allMessageListenFragment.handler != null) {
                            // The parsed DetailListenRecordData rides along as the message's obj,
                            // so the handler receives the whole server record.
                            Message.obtain(allMessageListenFragment.handler, 0x2ea6, bean).sendToTarget();
                        }
                    } else {
                        SingleListenFragment singleListenFragment = (SingleListenFragment) context;
                        if (singleListenFragment != null && singleListenFragment.handler != null) {
                            Message.obtain(singleListenFragment.handler, 0x2ea6, bean).sendToTarget();
                        }
                    }
                }else {
                    // Any other msg is shown to the user as a toast, and no handler message is
                    // sent.
                    context.showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * Fragment variant for writing scores: the same NetCallback flow as the activity version, with
     * an extra type field sent in the PostScore.
     */
    public static void postVoiceTest(String questionName, int expression, int grammar, int object, int ideas, int writing,
                                     String bucketName, String secretId, UUID mTotal, MvpBaseFragment context, int type) {
        ((PostRequest) OkGo.post(HttpUrl.addVoiceUrl).tag(mTotal)
                .upJson(GsonUtil.toJson(new PostScore(questionName, expression, object, grammar, ideas, writing,
                        bucketName, secretId, type)))).execute(new NetCallback<GetBack>(context) {
            @Override
            protected void onCallResponse(GetBack responseBody) {
                shareId = responseBody.getData().getId();
                HttpUrl.unreadCount = responseBody.getData().getEnergy();
                Message.obtain(context.handler, 0x63).sendToTarget();
            }

            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {
                Log.i("", "onCallError: " + code + msg);
            }

            @Override
            public void onAfter() {
            }
        });
    }
    /**
     * Fragment variant with no type field; the reply handling matches the others and sends what
     * 99.
     */
    public static void postVoiceTest(String questionName, int overallScore, int grammar, int taskCompletion, int content, String secretId, String bucketName, UUID mTotal, BaseFragment context) {
        ((PostRequest) OkGo.post(HttpUrl.addVoiceUrl).tag(mTotal)
                .upJson(GsonUtil.toJson(new PostScore(questionName, overallScore, grammar, taskCompletion, content, secretId, bucketName)))).execute(new NetCallback<GetBack>(context) {
            @Override
            protected void onCallResponse(GetBack responseBody) {
                shareId = responseBody.getData().getId();
                HttpUrl.unreadCount = responseBody.getData().getEnergy();
                Message.obtain(context.handler, 99).sendToTarget();
            }

            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {
                Log.i("", "onCallError: " + code + msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }
    /**
     * Activity variant of the overload above: the same body, endpoint and what 99.
     */
    public static void postVoiceTest(String questionName, int overallScore, int grammar, int taskCompletion, int content, String
            secretId, String bucketName, UUID mTotal, MvpBaseActivity context) {
        ((PostRequest) OkGo.post(HttpUrl.addVoiceUrl).tag(mTotal)
                .upJson(GsonUtil.toJson(new PostScore(questionName, overallScore, grammar, taskCompletion, content, secretId, bucketName)))).execute(new NetCallback<GetBack>(context) {
            @Override
            protected void onCallResponse(GetBack responseBody) {
                shareId = responseBody.getData().getId();
                HttpUrl.unreadCount = responseBody.getData().getEnergy();
                Message.obtain(context.handler, 99).sendToTarget();
            }

            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {
                Log.i("", "onCallError: " + code + msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }
    /**
     * Like the BaseFragment overload above, but it also sends type in the PostScore.
     */
    public static void postVoiceTest(String questionName, int overallScore, int grammar, int taskCompletion, int content, String
            secretId, String bucketName, UUID mTotal, BaseFragment context, int type) {
        ((PostRequest) OkGo.post(HttpUrl.addVoiceUrl).tag(mTotal)
                .upJson(GsonUtil.toJson(new PostScore(questionName, overallScore, grammar, taskCompletion, content, secretId, bucketName, type)))).execute(new NetCallback<GetBack>(context) {
            @Override
            protected void onCallResponse(GetBack responseBody) {
                shareId = responseBody.getData().getId();
                HttpUrl.unreadCount = responseBody.getData().getEnergy();
                // The caller's handler must handle what 99 to pick up the new shareId and
                // unreadCount.
                Message.obtain(context.handler, 99).sendToTarget();
            }

            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {
                Log.i("", "onCallError: " + code + msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }
}
