/*
 * Fetches a paged section list and a section-type list through IeltsCategoryApiFactory and passes
 * each response to the view. Both loads register their subscription through addSubscription and
 * send results to a handler pair. A reply counts as successful only when its msg equals "success".
 */
package com.torbebex.client.ui.ielts.category.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.ielts.NewSectionListData;
import com.torbebex.client.entity.ielts.NewSectionTypeListData;
import com.torbebex.client.ui.ielts.category.IeltsCategoryApiFactory;
import com.torbebex.client.ui.ielts.category.contract.IeltsMainListContract;

/**
 * Ielts主列表Presenter
 */
public class IeltsMainListPresenter extends BasePresenter<IeltsMainListContract.View> implements IeltsMainListContract.Presenter {

    public IeltsMainListPresenter(IeltsMainListContract.View view) {
        super(view);
    }

    @Override
    public void loadMainList(int lexiconId, int type, int page) {
        addSubscription(IeltsCategoryApiFactory.getSectionList(lexiconId, type, page)
                .subscribe(this::handleMainList, this::handleMainListError));
    }

    @Override
    public void loadTypeList(int lexiconId, int type) {
        // Both handleTypeList and handleTypeListError call hideLoading, so the indicator clears on
        // success, on a non-success reply and on a stream error. The section-list load shows no
        // indicator at all.
        view.showLoading();
        addSubscription(IeltsCategoryApiFactory.getSectionTypes(lexiconId, type)
                .subscribe(this::handleTypeList, this::handleTypeListError));
    }

    public final void handleMainList(NewSectionListData listData) {
        // A null msg fails this check without throwing, and showToast then receives null.
        if ("success".equals(listData.getMsg())) {
            view.showSectionList(listData);
        } else {
            view.showToast(listData.getMsg());
        }
    }

    public final void handleMainListError(Throwable throwable) {
        view.showToast(throwable.getMessage());
    }

    public final void handleTypeList(NewSectionTypeListData typeListData) {
        view.hideLoading();
        if ("success".equals(typeListData.getMsg())) {
            view.showTypeList(typeListData);
        } else {
            view.onError(typeListData.getMsg());
        }
    }

    public final void handleTypeListError(Throwable throwable) {
        view.hideLoading();
        view.onError(throwable.getMessage());
    }
}
