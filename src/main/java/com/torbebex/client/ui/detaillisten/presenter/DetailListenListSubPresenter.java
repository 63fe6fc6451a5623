/*
 * Presenter with two independent loads: loadContent fetches one content item by id, level and
 * itemId, and loadRightList fetches a page of items for a genre. The two report failures through
 * different view methods, showMessage for content and showErrorMessage for the list. Only the list
 * request drives the loading indicator. A reply counts as successful only when its message equals
 * "success"; otherwise the message text, possibly null, is passed on.
 */
package com.torbebex.client.ui.detaillisten.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.listening.DetailListenContentBean;
import com.torbebex.client.entity.listening.RightDetailListenData;
import com.torbebex.client.ui.detaillisten.DetailListenApiFactory;
import com.torbebex.client.ui.detaillisten.contract.DetailListenListSubContract;

public class DetailListenListSubPresenter extends BasePresenter<DetailListenListSubContract.View> implements DetailListenListSubContract.Presenter {
    public DetailListenListSubPresenter(DetailListenListSubContract.View baseView) {
        super(baseView);
    }


    @Override
    public void loadContent(int id, int level, int itemId) {
        // Unlike loadRightList, this request neither shows nor hides loading.
        addDisposable(DetailListenApiFactory.getListenCover(id, level, itemId)
                .subscribe(data -> onContentResult(data), th -> onContentError(th)));
    }

    public final void onContentResult(DetailListenContentBean data) {
        if("success".equals(data.getMsg())){
            view.showContentList(data);
        }else {
            view.showMessage(data.getMsg());
        }
    }

    public final void onContentError(Throwable th) {
        view.showMessage(th.getMessage());
    }


    @Override
    public void loadRightList(String id, int page, int size, int recommend) {
        // showLoading is called before the request, and both onRightResult and onRightError call
        // hideLoading first, so each exit path of this request must keep that call or the
        // indicator stays up. id, page, size and recommend are passed to getListByGenre without
        // checks.
        view.showLoading();
        addDisposable(DetailListenApiFactory.getListByGenre(id, page, size, recommend)
                .subscribe(data -> onRightResult(data), th -> onRightError(th)));
    }

    public final void onRightResult(RightDetailListenData data) {
        view.hideLoading();
        if("success".equals(data.getMsg())){
            view.showThemeList(data);
        }else {
            view.showErrorMessage(data.getMsg());
        }
    }

    public final void onRightError(Throwable th) {
        view.hideLoading();
        view.showErrorMessage(th.getMessage());
    }
}
