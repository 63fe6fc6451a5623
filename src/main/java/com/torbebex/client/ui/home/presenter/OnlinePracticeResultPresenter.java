/*
 * Loads the detail of one practice result by id and shows it when the reply message equals
 * "success". Any other message, or a request failure's message, is passed to onError.
 */
package com.torbebex.client.ui.home.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.onlinetest.TestResultBean;
import com.torbebex.client.ui.home.HomeApiFactory;
import com.torbebex.client.ui.home.contract.OnlinePracticeResultContract;

public class OnlinePracticeResultPresenter extends BasePresenter<OnlinePracticeResultContract.View> implements OnlinePracticeResultContract.Presenter {

    public OnlinePracticeResultPresenter(OnlinePracticeResultContract.View view) {
        super(view);
    }

    public void loadResult(int id) {
        addSubscription(HomeApiFactory.getResult(id).subscribe(this::onResultLoaded, this::onResultError));
    }

    /**
     * The literal-first comparison means a null message does not throw; it reaches onError as
     * null.
     */
    public final void onResultLoaded(TestResultBean data) {
        if ("success".equals(data.getMsg())) {
            view.showResultDetail(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onResultError(Throwable err) {
        view.onError(err.getMessage());
    }
}
