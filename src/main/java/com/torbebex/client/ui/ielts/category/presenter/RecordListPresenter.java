/*
 * Fetches a page of records for a section, or a single record by history id, through
 * IeltsCategoryApiFactory and shows the result on the view. Both loads register their subscription
 * via addSubscription. A reply whose msg equals "success" is displayed, and any other msg or a
 * stream error goes to view.onError.
 */
package com.torbebex.client.ui.ielts.category.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.section.SectionRecordData;
import com.torbebex.client.entity.section.SectionRecordListData;
import com.torbebex.client.ui.ielts.category.IeltsCategoryApiFactory;
import com.torbebex.client.ui.ielts.category.contract.RecordListContract;

/**
 * 记录列表Presenter
 */
public class RecordListPresenter extends BasePresenter<RecordListContract.View> implements RecordListContract.Presenter {

    public RecordListPresenter(RecordListContract.View view) {
        super(view);
    }

    @Override
    public void loadRecordList(int sectionId, int page, int pageSize) {
        // page and pageSize pass straight through, so the caller owns paging.
        // SectionRecordListPresenter uses the same call with page fixed at 1 and size fixed at 3.
        addSubscription(IeltsCategoryApiFactory.getRecordList(sectionId, page, pageSize)
                .subscribe(this::handleRecordList, this::handleRecordListError));
    }

    @Override
    public void loadRecord(int historyId) {
        addSubscription(IeltsCategoryApiFactory.getRecordInfo(historyId)
                .subscribe(this::handleRecord, this::handleRecordError));
    }

    public final void handleRecordList(SectionRecordListData listData) {
        if ("success".equals(listData.getMsg())) {
            view.showRecordList(listData);
        } else {
            view.onError(listData.getMsg());
        }
    }

    public final void handleRecordListError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleRecord(SectionRecordData recordData) {
        // A null msg fails the equals check without throwing and ends up as a null message in
        // onError.
        if ("success".equals(recordData.getMsg())) {
            view.showRecord(recordData);
        } else {
            view.onError(recordData.getMsg());
        }
    }

    public final void handleRecordError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }
}
