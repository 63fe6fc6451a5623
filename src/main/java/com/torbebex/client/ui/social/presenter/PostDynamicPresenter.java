/*
 * Backs a post-composing screen with two independent requests. loadGambitTypes fetches topic types
 * with no loading indicator; a "success" result goes to onGambitTypesLoaded and anything else to
 * onError. postDynamic sends the group code, text and image files and shows loading. Both of its
 * handlers hide loading before reporting success or the error message.
 */
package com.torbebex.client.ui.social.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.PostSocialBackData;
import com.torbebex.client.ui.clock.ClockApiFactory;
import com.torbebex.client.ui.social.contract.PostDynamicContract;

import java.io.File;
import java.util.List;

public class PostDynamicPresenter extends BasePresenter<PostDynamicContract.View> implements PostDynamicContract.Presenter {
    public PostDynamicPresenter(PostDynamicContract.View view) {
        super(view);
    }

    public void loadGambitTypes() {
        addDisposable(ClockApiFactory.getGambitTypes()
                .subscribe(this::onGambitTypesLoaded, this::onGambitTypesError));
    }

    /**
     * Does not hide loading, because loadGambitTypes never shows it.
     */
    public final void onGambitTypesLoaded(GambitTypeData data) {
        if ("success".equals(data.getMsg())) {
            view.onGambitTypesLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onGambitTypesError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    /**
     * The image list is passed on as given; onPostDynamicDone and onPostDynamicError each close
     * the showLoading made here.
     */
    public void postDynamic(int groupCode, String desc, List<File> images) {
        view.showLoading();
        addDisposable(ClockApiFactory.postSocialDynamic(groupCode, desc, images)
                .subscribe(this::onPostDynamicDone, this::onPostDynamicError));
    }

    public final void onPostDynamicDone(PostSocialBackData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.onPostDynamicSuccess(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onPostDynamicError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }
}
