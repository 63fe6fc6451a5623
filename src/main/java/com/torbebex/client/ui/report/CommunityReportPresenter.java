/*
 * Sends one report body to the server and maps the reply onto the view. A "success" message calls
 * onPublishSuccess, and any other message is passed to showError. A request error passes the
 * exception message to showError instead.
 */
package com.torbebex.client.ui.report;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.report.DynamicReportBody;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class CommunityReportPresenter extends BasePresenter<CommunityReportContract.View>
        implements CommunityReportContract.Presenter {
    public CommunityReportPresenter(CommunityReportContract.View view) {
        super(view);
    }

    public void submitReport(DynamicReportBody body) {
        Observable<BaseData> publishDynamic = ReportApiFactory.postReport(body);
        // The subscription is registered through addDisposable, as in the other presenters.
        addDisposable(publishDynamic.subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) {
                if ("success".equals(data.getMsg())) {
                    view.onPublishSuccess();
                } else {
                    view.showError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // getMessage can return null, and in that case showError receives null.
                view.showError(throwable.getMessage());
            }
        }));
    }
}
