/*
 * Sends an uploaded video's details to ClockApiFactory.postSocialVideo and reports the outcome to
 * the view. publishVideo shows loading, and both outcome handlers hide it first. The local file
 * path travels through the lambdas, so the view receives it whether the post succeeds, returns
 * another message or fails.
 */
package com.torbebex.client.ui.social.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.clock.PostSocialBackData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.social.contract.NewestSocialContract;

public class NewestSocialPresenter extends BasePresenter<NewestSocialContract.View> implements NewestSocialContract.Presenter {
    public NewestSocialPresenter(NewestSocialContract.View focusOn) {
        super(focusOn);
    }

    public final void onPublishDone(String filePath, PostSocialBackData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.onPostSocialSuccess(data, filePath);
        } else {
            view.onMessageResult(data.getMsg(), filePath);
        }
    }

    public final void onPublishError(String filePath, Throwable throwable) {
        view.hideLoading();
        view.onMessageResult(throwable.getMessage(), filePath);
    }

    /**
     * width and height must be decimal integer strings; Integer.parseInt throws
     * NumberFormatException before any request is made.
     */
    public void publishVideo(int groupCode, String videoUrl, String title, String videoPath, String width, String height, long duration) {
        view.showLoading();
        addDisposable(ClockApiFactory.postSocialVideo(groupCode, title, videoUrl, Integer.parseInt(width), Integer.parseInt(height), duration)
                .subscribe(data -> this.onPublishDone(videoPath, data), throwable -> this.onPublishError(videoPath, throwable)));
    }
}
