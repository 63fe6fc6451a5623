/*
 * Starts the requests a start-up screen needs: version check, installer download, app config,
 * WxConfig, a flag check, user detail and a web token, plus click reporting whose reply is
 * ignored. Each method starts its own request independently of the others and passes the reply to
 * a public final handler. A reply counts as good only when its message equals "success", so a null
 * message is a failure. The class keeps no fields; its only state is the subscriptions handed to
 * the base presenter.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.module.WxConfig;
import com.client.ytkorean.library_base.net.BaseApiFactory;
import com.torbebex.client.entity.BaseBooleanData;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.entity.InterWebToken;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.InitContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class InitPresenter extends BasePresenter<InitContract.View> implements InitContract.Presenter {



    public InitPresenter(InitContract.View view) {
        super(view);
    }

    @Override
    public void checkVersion() {
        addDisposable(MeApiFactory.checkAppVersion()
                .subscribe(data -> handleInitVersion(data), throwable -> handleInitVersionError(throwable)));
    }

    @Override
    public void downloadApk(String url) {
        // Drop any download still running before starting a new one
        removeDisposable("downloadApk");
        // The body is never read here; it goes to view.onFileResponse as received, and a failed
        // download reaches view.showFailure.
        putDisposable("downloadApk", MeApiFactory.downloadResource(url)
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) {
                                   view.onFileResponse(responseBody);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   view.showFailure(throwable.getMessage());
                               }
                           }
                ));
    }

    @Override
    public void loadAppConfig() {
        addDisposable(MeApiFactory.getAppConfig().subscribe(data -> handleAppConfig(data), throwable -> handleAppConfigError(throwable)));
    }

    @Override
    public void loadWxConfig() {
        addDisposable(MeApiFactory.getWxConfig()
        .subscribe(data -> handleWxConfig(data), throwable -> handleWxConfigError(throwable)));
    }

    @Override
    public void checkUserFlag(long flag) {
        // The flag is sent unchanged; only a "success" reply reaches view.onBooleanResult with its
        // boolean result.
        addDisposable(MeApiFactory.getInformationResult(flag)
        .subscribe(data -> handleUserFlag(data), throwable -> handleUserFlagError(throwable)));
    }

    @Override
    public void loadUserDetail() {
        addDisposable(MeApiFactory.getUserDetail()
        .subscribe(data -> handleUserDetail(data), throwable -> handleUserDetailError(throwable)));
    }

    public final void handleInitVersion(CheckVersionData data) {
        if ("success".equals(data.getMsg())) {
            view.onVersionChecked(data);
        } else {
            // Version failures use showMessage, while app config, WxConfig, flag and web token
            // failures go to onError.
            view.showMessage(data.getMsg());
        }
    }

    public final void handleInitVersionError(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }

    public final void handleAppConfig(AppConfig data) {
        if ("success".equals(data.getMsg())) {
            view.onAppConfigLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleAppConfigError(Throwable throwable) {
        // Throwable.getMessage may return null, and that null is passed to onError as is.
        view.onError(throwable.getMessage());
    }

    public final void handleWxConfig(WxConfig data) {
        if ("success".equals(data.getMsg())) {
            view.onWxConfigLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleWxConfigError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleUserFlag(BaseBooleanData data) {
        if ("success".equals(data.getMsg())) {
            view.onBooleanResult(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleUserFlagError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    public final void handleUserDetail(UserDetailData data) {
        if ("success".equals(data.getMsg())) {
            view.onUserDetailLoaded(data);
        } else {
            // User-detail failures, from the reply or from the stream, are shown as a warning, not
            // as an error.
            view.showWarning(data.getMsg());
        }
    }

    public final void handleUserDetailError(Throwable throwable) {
        view.showWarning(throwable.getMessage());
    }

    /**
     * Handles the reply of loadWebToken, which is declared below its handlers.
     */
    public final void handleWebToken(InterWebToken data) {
        if ("success".equals(data.getMsg())) {
            view.onTokenLoaded(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    public final void handleWebTokenError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

    @Override
    public void loadWebToken() {
        addDisposable(MeApiFactory.getZoomToken()
        .subscribe(data -> handleWebToken(data), throwable -> handleWebTokenError(throwable)));
    }

    /**
     * Posts the click to the event statistics; the reply is not shown.
     */
    public void reportClickEvent(AlpacaClickEvent event) {
        // A stream error here goes to the same view.onError the config requests use, so the view
        // cannot tell a failed report from a failed load.
        addDisposable(BaseApiFactory.postClickEvent(event)
        .subscribe(data -> { }, throwable -> view.onError(throwable.getMessage())));
    }

    /**
     * An ad without a page or mini program counts as a click on the ad of this id.
     */
    public void reportAdClick(String clickName, int id) {
        // For example, reportAdClick("banner", 7) posts an event whose click name is "banner" and
        // whose id is 7; nothing else is set on the builder.
        reportClickEvent(new AlpacaClickEvent.Builder().setClickName(clickName).setId(id).build());
    }
}
