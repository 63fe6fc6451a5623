/*
 * Fetches one page of practice records and passes it to the view, or reports the msg or error text
 * through showFailure.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.PracticeRecordContract;

public class PracticeRecordPresenter   extends BasePresenter<PracticeRecordContract.View> implements PracticeRecordContract.Presenter {

    public PracticeRecordPresenter(PracticeRecordContract.View view) {
        super(view);
    }

    @Override
    public void loadPracticeRecords(int limit, int offset) {
        // limit and offset are forwarded unchanged. The whole response goes to onRecordLoaded only
        // when msg is exactly "success", and a null msg takes the failure branch.
        addSubscribe(MeApiFactory.getPracticeRecords(limit, offset).subscribe(practiceRecordData -> {
            if ("success".equals(practiceRecordData.getMsg())) {
                mView.onRecordLoaded(practiceRecordData);
            } else {
                mView.showFailure(practiceRecordData.getMsg());
            }
         }, throwable -> mView.showFailure(throwable.getMessage())));
    }
}
