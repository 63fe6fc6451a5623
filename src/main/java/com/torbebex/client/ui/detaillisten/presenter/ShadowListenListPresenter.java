/*
 * Presenter for the shadow-reading list screen that fetches four things independently: the
 * classification list, the VIP gain information, a daily practice by id, and the user's grade.
 * Each load hands its subscription to addDisposable and checks the reply's message against
 * "success". Failures go to a different view method for each load: onError for the classification
 * and VIP data, showNotice for the daily practice, and showTitle for the grade. Each receives the
 * server message or the thrown error's message.
 */
package com.torbebex.client.ui.detaillisten.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.ielts.DailyPracticeBean;
import com.torbebex.client.entity.ielts.ShadowGainVipBean;
import com.torbebex.client.entity.listening.LeftDetailListenData;
import com.torbebex.client.entity.listening.UserGradeBean;
import com.torbebex.client.ui.detaillisten.DetailListenApiFactory;
import com.torbebex.client.ui.detaillisten.contract.ShadowListenListContract;

public class ShadowListenListPresenter extends BasePresenter<ShadowListenListContract.View> implements ShadowListenListContract.Presenter {
    public ShadowListenListPresenter(ShadowListenListContract.View baseView) {
        super(baseView);
    }


    /**
     * Handles loadShadowLeftList; it uses the same getClassify endpoint and success check as
     * DetailListenListPresenter and likewise reports failures through onError.
     */
    private void onShadowLeftResult(LeftDetailListenData data) {
        if("success".equals(data.getMsg())){
            view.showLeftDetailList(data);
        }else {
            view.onError(data.getMsg());
        }
    }

    private void onShadowLeftError(Throwable th) {
        view.onError(th.getMessage());
    }

    @Override
    public void loadVipBeans() {
        addDisposable(DetailListenApiFactory.getGainVip()
                .subscribe(data -> onVipResult(data), th -> onVipError(th)));
    }

    public final void onVipResult(ShadowGainVipBean data) {
        if ("success".equals(data.getMsg())) {
            view.showVipGain(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void onVipError(Throwable th) {
        view.onError(th.getMessage());
    }

    @Override
    public void loadDailyPractice(int id) {
        // loadDailyPractice itself does not call showLoading, but both onDailyResult and
        // onDailyError call hideLoading before anything else, so hideLoading runs once whichever
        // way the request ends.
        addDisposable(DetailListenApiFactory.getDailyPractice(id)
                .subscribe(data -> onDailyResult(data), th -> onDailyError(th)));
    }

    public final void onDailyResult(DailyPracticeBean data) {
        view.hideLoading();
        if ("success".equals(data.getMsg())) {
            view.showDailyPractice(data);
        } else {
            view.showNotice(data.getMsg());
        }
    }

    public final void onDailyError(Throwable th) {
        view.hideLoading();
        view.showNotice(th.getMessage());
    }

    @Override
    public void loadShadowLeftList() {
        addDisposable(DetailListenApiFactory.getClassify()
                .subscribe(data -> onShadowLeftResult(data), th -> onShadowLeftError(th)));
    }

    @Override
    public void loadUserGrade() {
        addDisposable(DetailListenApiFactory.getUserGradeInfo()
                .subscribe(data -> onGradeResult(data), th -> onGradeError(th)));
    }

    /**
     * A grade failure is not reported through onError. The message, or the thrown error's message
     * in onGradeError, is passed to showTitle instead, and it may be null.
     */
    public final void onGradeResult(UserGradeBean data) {
        if ("success".equals(data.getMsg())) {
            view.showUserGrade(data);
        } else {
            view.showTitle(data.getMsg());
        }
    }

    public final void onGradeError(Throwable th) {
        view.showTitle(th.getMessage());
    }

}
