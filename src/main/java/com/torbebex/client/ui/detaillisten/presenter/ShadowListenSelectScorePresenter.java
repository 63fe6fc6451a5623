/*
 * Presenter for choosing a target score: loadScoreMatches fetches the list of score options, and
 * submitSelectScore saves the option the user picked. The load reports failures through
 * showScoreError. The save shows loading, clears it in both handlers and reports failures through
 * showScoreTip. A null selection is rejected locally with a tip text from the app resources, so no
 * request is made and no loading is shown for it.
 */
package com.torbebex.client.ui.detaillisten.presenter;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.ScoreMatchBean;
import com.torbebex.client.ui.detaillisten.DetailListenApiFactory;
import com.torbebex.client.ui.detaillisten.contract.ShadowListenSelectScoreContract;

public class ShadowListenSelectScorePresenter extends BasePresenter<ShadowListenSelectScoreContract.View> implements ShadowListenSelectScoreContract.Presenter {
    public ShadowListenSelectScorePresenter(ShadowListenSelectScoreContract.View baseView) {
        super(baseView);
    }

    @Override
    public void loadScoreMatches() {
        // This fetch uses no loading indicator; a null or non-"success" message goes to
        // showScoreError unchanged.
        addDisposable(DetailListenApiFactory.getGradeDictList()
                .subscribe(data -> onScoreMatchResult(data), th -> onScoreMatchError(th)));
    }

    public final void onScoreMatchResult(ScoreMatchBean data) {
        if ("success".equals(data.getMsg())) {
            view.showScoreMatch(data);
        } else {
            view.showScoreError(data.getMsg());
        }
    }

    public final void onScoreMatchError(Throwable th) {
        view.showScoreError(th.getMessage());
    }

    /**
     * hideLoading runs before the message check, so it balances the showLoading in
     * submitSelectScore on success and failure alike. On success the view is told to
     * showScoreLoading, and the rest of the reply body is not used.
     */
    public final void onSelectScoreResult(BaseData data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showScoreLoading();
        } else {
            view.showScoreTip(data.getMsg());
        }
    }

    public final void onSelectScoreError(Throwable th) {
        view.hideLoading();
        view.showScoreTip(th.getMessage());
    }

    @Override
    public void submitSelectScore(ScoreMatchBean.DataBean dataBean) {
        // The null check comes before showLoading, so a missing selection returns with only the
        // tip shown and never leaves a loading indicator to clear. The tip text is read from a
        // string resource through BaseApplication.getInstance().
        if (dataBean == null) {
            view.showScoreTip(BaseApplication.getInstance().getString(R.string.shadow_reading_select_score_toast_1));
            return;
        }
        view.showLoading();
        addDisposable(DetailListenApiFactory.saveUserGrade(dataBean)
                .subscribe(data -> onSelectScoreResult(data), th -> onSelectScoreError(th)));
    }

}
