/*
 * Loads one page of writing knowledge points for a level and shows it with the same
 * loading-indicator handling as the detail page. The caller's position travels with the request
 * and is handed back to the view alongside the data.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.writepoint.WritePointIndexBean;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.WritePointIndexContract;

/**
 * 写作知识点列表Presenter
 */
public class WritePointIndexPresenter extends BasePresenter<WritePointIndexContract.View>
        implements WritePointIndexContract.Presenter {

    public WritePointIndexPresenter(WritePointIndexContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadPointIndex(int levelId, int currentPager, int pageSize, int position) {
        mView.showLoading();
        // position is captured by the lambda rather than kept in a field, so each response carries
        // the position of its own request even when several loads overlap. It is not sent to the
        // server, only echoed back to showPointIndex.
        addDisposable(ExperienceApiFactory.getViewPointList(levelId, currentPager, pageSize)
                .subscribe(data -> onPointIndexLoaded(position, data), this::onPointIndexError));
    }

    public final void onPointIndexLoaded(int position, WritePointIndexBean data) {
        mView.hideLoading();
        if ("success".equals(data.getMsg())) {
            mView.showPointIndex(data, position);
        } else {
            mView.onError(data.getMsg());
        }
    }

    public final void onPointIndexError(Throwable t) {
        mView.hideLoading();
        mView.onError(t.getMessage());
    }
}
