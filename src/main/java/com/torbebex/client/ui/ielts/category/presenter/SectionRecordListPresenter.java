/*
 * Requests the first records of a section through IeltsCategoryApiFactory.getRecordList and shows
 * them on the view. When the reply's msg is not "success", or when the stream errors, it shows an
 * empty state with that message instead.
 */
package com.torbebex.client.ui.ielts.category.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.section.SectionRecordListData;
import com.torbebex.client.ui.ielts.category.IeltsCategoryApiFactory;
import com.torbebex.client.ui.ielts.category.contract.SectionRecordListContract;

/**
 * 章节记录列表Presenter
 */
public class SectionRecordListPresenter extends BasePresenter<SectionRecordListContract.View> implements SectionRecordListContract.Presenter {

    public SectionRecordListPresenter(SectionRecordListContract.View view) {
        super(view);
    }

    private void handleRecordListResult(SectionRecordListData listData) {
        if ("success".equals(listData.getMsg())) {
            view.showRecordList(listData);
        } else {
            view.showEmpty(listData.getMsg());
        }
    }

    private void handleRecordListError(Throwable throwable) {
        view.showEmpty(throwable.getMessage());
    }

    @Override
    public void loadRecordListPage(int sectionId) {
        // Page 1 and page size 3 are fixed, so only the first three records are requested and this
        // presenter cannot load more.
        addSubscription(IeltsCategoryApiFactory.getRecordList(sectionId, 1, 3)
                .subscribe(this::handleRecordListResult, this::handleRecordListError));
    }
}
