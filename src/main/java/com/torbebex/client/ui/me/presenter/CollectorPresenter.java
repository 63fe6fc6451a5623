/*
 * Loads the user's collection count and answers every outcome through view.onCollectorNumLoaded. A
 * reply whose message equals "success" is passed on. A reply with any other message, or a stream
 * error, is reported as null, so the view must treat null as no count.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.collector.CollectorNumData;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.CollectorContract;

public class CollectorPresenter extends BasePresenter<CollectorContract.View> implements CollectorContract.Presenter{

    public CollectorPresenter(CollectorContract.View view) {
        super(view);
    }

    @Override
    public void loadCollectorNum() {
        addDisposable(MeApiFactory.getCollectNum()
        .subscribe(collectorNumData -> handleCollectorNum(collectorNumData), throwable -> handleCollectorNumError(throwable)));
    }

    public final void handleCollectorNum(CollectorNumData data) {
        if ("success".equals(data.getMsg())) {
            view.onCollectorNumLoaded(data);
        } else {
            view.onCollectorNumLoaded(null);
        }
    }

    public final void handleCollectorNumError(Throwable throwable) {
        view.onCollectorNumLoaded(null);
    }
}
