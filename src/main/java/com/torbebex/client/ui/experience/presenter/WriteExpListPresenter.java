/*
 * Fetches one filtered page of experience entries and passes it to the view, with a loading
 * indicator for the length of the request. loadExpList shows the indicator and registers the
 * request with addDisposable. Each callback hides the indicator before anything else, so it is
 * cleared on success and on failure alike.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.WriteExpListContract;

public class WriteExpListPresenter extends BasePresenter<WriteExpListContract.View>
        implements WriteExpListContract.Presenter {

    public WriteExpListPresenter(WriteExpListContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadExpList(int categoryId, int currentPager, int pageSize, int year, int classifyId) {
        mView.showLoading();
        addDisposable(ExperienceApiFactory.getAllExperienceList(categoryId, currentPager, pageSize, year, classifyId)
                .subscribe(this::onExpListLoaded, this::onExpListError));
    }

    public final void onExpListLoaded(ReadExpDetailData data) {
        mView.hideLoading();
        // A response counts as successful only when its msg is exactly "success". Any other msg,
        // null included, is handed to onError as the error text, since the constant sits on the
        // left of equals.
        if ("success".equals(data.getMsg())) {
            mView.showExpList(data);
        } else {
            mView.onError(data.getMsg());
        }
    }

    public final void onExpListError(Throwable t) {
        mView.hideLoading();
        mView.onError(t.getMessage());
    }
}
