/*
 * Loads the content of one writing knowledge point by id and shows it. A loading indicator is
 * shown before the request starts and hidden first in both callbacks. A msg of exactly "success"
 * passes the bean to showPointDetail, while any other msg or a throwable's message goes to
 * onError.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.writepoint.WritePointContentBean;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.WritePointDetailContract;

/**
 * 写作知识点内容页Presenter
 */
public class WritePointDetailPresenter extends BasePresenter<WritePointDetailContract.View>
        implements WritePointDetailContract.Presenter {

    public WritePointDetailPresenter(WritePointDetailContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadPointDetail(int pointId) {
        mView.showLoading();
        addDisposable(ExperienceApiFactory.getViewPointInfo(pointId)
                .subscribe(this::onPointDetailLoaded, this::onPointDetailError));
    }

    public final void onPointDetailLoaded(WritePointContentBean data) {
        mView.hideLoading();
        if ("success".equals(data.getMsg())) {
            mView.showPointDetail(data);
        } else {
            mView.onError(data.getMsg());
        }
    }

    public final void onPointDetailError(Throwable t) {
        mView.hideLoading();
        mView.onError(t.getMessage());
    }
}
