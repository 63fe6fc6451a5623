/*
 * Runs the main screen's server requests and passes good results to the view. Each public method
 * subscribes to the matching MainApiFactory observable and registers the subscription with
 * addDisposable. The handlers that reach the MainContract.View do so only when getMsg equals
 * "success", and every error handler is empty. A response with any other msg, including null, and
 * any failure therefore leave the view untouched.
 */
package com.torbebex.client.ui.activity.main;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.ChannelBaseBean;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.entity.ActionTypeBody;
import com.torbebex.client.entity.homepage.FirstPopwinowBean;
import com.torbebex.client.entity.homepage.PopwinowBean;
import com.torbebex.client.entity.netbody.WxTemplateBody;
import com.torbebex.client.entity.social.SocialCountData;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    public MainPresenter(MainContract.View view) {
        super(view);
    }

    public void loadChannelInfo(String sign) {
        // A method reference to the static empty handler is used for errors, so a failed request
        // ends with no callback to the view.
        addDisposable(MainApiFactory.getChannelInfo(sign).subscribe(this::onChannelInfo, MainPresenter::onChannelInfoError));
    }

    private void onChannelInfo(ChannelBaseBean channelBaseBean) {
        // Comparing from the literal side keeps a null msg from throwing; such a response is
        // simply dropped.
        if ("success".equals(channelBaseBean.getMsg())) {
            view.showChannelInfo(channelBaseBean);
        }
    }

    private static void onChannelInfoError(Throwable throwable) {
    }

    public void loadSaveWebApp(String channelId, String sellId) {
        addDisposable(MainApiFactory.saveWebApp(channelId, sellId).subscribe(this::onSaveWebApp, MainPresenter::onSaveWebAppError));
    }

    private void onSaveWebApp(BaseData channelBaseBean) {
        if ("success".equals(channelBaseBean.getMsg())) {
            view.showBaseData(channelBaseBean);
        }
    }

    private static void onSaveWebAppError(Throwable throwable) {
    }

    /**
     * Each call adds a new subscription, so calling it twice sends two requests and may show the
     * view twice.
     */
    public void loadPopupWindow(int userType) {
        addDisposable(MainApiFactory.getPopupWindow(userType).subscribe(this::onPopupWindow, MainPresenter::onPopupWindowError));
    }

    private void onPopupWindow(PopwinowBean popwinowBean) {
        if ("success".equals(popwinowBean.getMsg())) {
            view.showPopupWindow(popwinowBean);
        }
    }

    private static void onPopupWindowError(Throwable throwable) {
    }

    public void loadFirstPopupWindow(int userType) {
        // The lambda captures userType so the view is told which type this response belongs to,
        // even if several requests overlap.
        addDisposable(MainApiFactory.getFirstPopupWindow(userType).subscribe(popwinowBean -> onFirstPopupWindow(userType,popwinowBean), MainPresenter::onFirstPopupWindowError));
    }

    private void onFirstPopupWindow(int userType,FirstPopwinowBean popwinowBean) {
        if ("success".equals(popwinowBean.getMsg())) {
            view.showFirstPopupWindow(userType,popwinowBean);
        }
    }

    private static void onFirstPopupWindowError(Throwable throwable) {
    }

    public void postWxTemplate(WxTemplateBody wxTemplateBody) {
        addDisposable(MainApiFactory.postWxTemplate(wxTemplateBody).subscribe(this::onWxTemplate, MainPresenter::onWxTemplateError));
    }

    private void onWxTemplate(BaseData baseData) {
        if ("success".equals(baseData.getMsg())) {
            view.showWxTemplateResult(baseData);
        }
    }

    private static void onWxTemplateError(Throwable throwable) {
    }

    public void saveActionType(ActionTypeBody actionTypeBody) {
        // Both handlers are static: the result touches only shared preferences, never the view.
        addDisposable(MainApiFactory.saveActionType(actionTypeBody).subscribe(MainPresenter::onActionType, MainPresenter::onActionTypeError));
    }

    private static void onActionType(BaseData baseData) {
        if ("success".equals(baseData.getMsg())) {
            // Stores 1 under the actionType key, and only after the server reports success.
            SharedPreferenceUtil.put("actionType", 1);
        }
    }

    private static void onActionTypeError(Throwable throwable) {
    }

    /**
     * The response and any error are both ignored.
     */
    public void saveUserOperation(SaveUserOperationEvent event) {
        addDisposable(MainApiFactory.saveUserOperation(event).subscribe(MainPresenter::onSaveUserOperation, MainPresenter::onSaveUserOperationError));
    }

    private static void onSaveUserOperation(BaseData baseData) {
    }

    private static void onSaveUserOperationError(Throwable throwable) {
    }

    public void loadSocialCount(boolean success, long prevTime) {
        // success plays no part in the request; it is carried through the lambda and handed back
        // to showSocialCount unchanged.
        addDisposable(MainApiFactory.getNewSocialCount(prevTime).subscribe(body -> onSocialCount(success, body), MainPresenter::onSocialCountError));
    }

    private void onSocialCount(boolean success, SocialCountData body) {
        if ("success".equals(body.getMsg())) {
            view.showSocialCount(success, body);
        }
    }

    private static void onSocialCountError(Throwable throwable) {
    }
}
