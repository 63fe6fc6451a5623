/*
 * Fetches a filtered page of experience entries and passes it to the view's sub-list. A classify
 * name is sent along with the category, year and classify id filters. The request is tracked with
 * addDisposable. A msg of "success" shows the data, and any other msg or the throwable's message
 * goes to onError; no loading indicator is toggled.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.WriteExpSubListContract;

public class WriteExpSubListPresenter extends BasePresenter<WriteExpSubListContract.View>
        implements WriteExpSubListContract.Presenter {

    public WriteExpSubListPresenter(WriteExpSubListContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadSubList(int categoryId, int currentPager, int pageSize, int year, int classifyId, String classifyName) {
        addDisposable(ExperienceApiFactory.getExperienceListByFilter(categoryId, currentPager, pageSize, year, classifyId, classifyName)
                .subscribe(this::onSubListLoaded, this::onSubListError));
    }

    public final void onSubListLoaded(ReadExpDetailData data) {
        if ("success".equals(data.getMsg())) {
            mView.showSubList(data);
        } else {
            mView.onError(data.getMsg());
        }
    }

    public final void onSubListError(Throwable t) {
        // Throwable.getMessage can return null, so onError may receive null here.
        mView.onError(t.getMessage());
    }
}
