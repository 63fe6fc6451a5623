/*
 * Submits an experience post through ClockApiFactory.postRecallDynamic with user, topic,
 * classification, source, link, date and image fields. publishExp shows loading and each handler
 * hides it. A "success" message reaches onPostExpSuccess with the response, while any other
 * message or a stream error reaches onPostExpMessage as text.
 */
package com.torbebex.client.ui.social.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.social.contract.PostExpContract;

import java.io.File;
import java.util.List;

public class PostExpPresenter extends BasePresenter<PostExpContract.View> implements PostExpContract.Presenter {
    public PostExpPresenter(PostExpContract.View focusOn) {
        super(focusOn);
    }

    /**
     * Any message other than "success", null included, counts as a failure and is shown as text.
     */
    public final void onPostExpDone(BaseData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.onPostExpSuccess(data);
        } else {
            view.onPostExpMessage(data.getMsg());
        }
    }

    public final void onPostExpError(Throwable throwable) {
        view.hideLoading();
        view.onPostExpMessage(throwable.getMessage());
    }

    /**
     * Arguments go to postRecallDynamic in the same order; groupCode is a String here, unlike the int
     * used by the other posting calls.
     */
    public void publishExp(long userId, String topic, String groupCode, String type, String category, String subject, String source, String link, String date, List<File> imgs) {
        view.showLoading();
        addDisposable(ClockApiFactory.postRecallDynamic(userId, topic, groupCode, type, category, subject, source, link, date, imgs)
                .subscribe(this::onPostExpDone, this::onPostExpError));
    }
}
