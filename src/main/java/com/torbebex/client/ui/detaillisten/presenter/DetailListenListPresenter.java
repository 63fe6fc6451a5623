/*
 * Presenter that fetches the classification list from DetailListenApiFactory.getClassify and
 * passes it to the view, reporting a non-"success" message or a thrown error's message through
 * view.onError.
 */
package com.torbebex.client.ui.detaillisten.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.listening.LeftDetailListenData;
import com.torbebex.client.ui.detaillisten.DetailListenApiFactory;
import com.torbebex.client.ui.detaillisten.contract.DetailListenListContract;

public class DetailListenListPresenter extends BasePresenter<DetailListenListContract.View> implements DetailListenListContract.Presenter {
    public DetailListenListPresenter(DetailListenListContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadLeftList() {
        // ShadowListenListPresenter.loadShadowLeftList uses the same getClassify call and the same
        // success check; this request neither shows nor hides a loading indicator.
        addDisposable(DetailListenApiFactory.getClassify()
                .subscribe(data -> onLeftListResult(data), th -> onLeftListError(th)));
    }

    public final void onLeftListResult(LeftDetailListenData data) {
        if("success".equals(data.getMsg())){
            view.showLeftDetailList(data);
        }else {
            view.onError(data.getMsg());
        }
    }

    public final void onLeftListError(Throwable th) {
        view.onError(th.getMessage());
    }
}
