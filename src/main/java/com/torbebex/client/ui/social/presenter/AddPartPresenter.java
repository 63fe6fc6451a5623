/*
 * Fetches tag groups for a type through ExperienceApiFactory.getTagGroups and registers the
 * subscription with addDisposable. A response whose message equals "success" goes to
 * view.onExpTagsLoaded. Any other message, null included, and any stream error reach view.onError
 * as text.
 */
package com.torbebex.client.ui.social.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.social.PostExpConnectTagData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.social.contract.AddPartContract;

public class AddPartPresenter extends BasePresenter<AddPartContract.View> implements AddPartContract.Presenter {
    public AddPartPresenter(AddPartContract.View focusOn) {
        super(focusOn);
    }

    public void loadConnectTags(int type) {
        addDisposable(ExperienceApiFactory.getTagGroups(type).subscribe(this::onConnectTagsLoaded, this::onConnectTagsError));
    }

    public final void onConnectTagsLoaded(PostExpConnectTagData data) {
        if ("success".equals(data.getMsg())) {
            view.onExpTagsLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onConnectTagsError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
