/*
 * Runs the same version check and installer download as the about-me screen, but sends every
 * failure, from the server or from the stream, to view.showMessage instead of onError. Each
 * subscription's handlers are public final methods, so the reply logic can be called directly
 * without a network stream. Only a reply whose message equals "success" reaches onVersionChecked;
 * a null message falls to the else branch.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.AboutContract;

import okhttp3.ResponseBody;

public class AboutPresenter extends BasePresenter<AboutContract.View> implements AboutContract.Presenter {

    public AboutPresenter(AboutContract.View view) {
        super(view);
    }

    @Override
    public void checkVersion() {
        addDisposable(MeApiFactory.checkAppVersion()
                .subscribe(checkVersionData -> handleVersion(checkVersionData), throwable -> handleVersionError(throwable)));
    }

    @Override
    public void downloadApk(String url) {
        // Drop any download still running before starting a new one
        removeDisposable("downloadApk");
        // Download failures use the same showMessage path as version failures, so the view cannot
        // tell the two apart.
        putDisposable("downloadApk", MeApiFactory.downloadResource(url)
                .subscribe(responseBody -> handleDownloadSuccess(responseBody),
                        throwable -> handleDownloadError(throwable)));
    }

    public final void handleVersion(CheckVersionData data) {
        if ("success".equals(data.getMsg())) {
            view.onVersionChecked(data);
        } else {
            view.showMessage(data.getMsg());
        }
    }

    public final void handleVersionError(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }

    public final void handleDownloadSuccess(ResponseBody responseBody) {
        view.onFileResponse(responseBody);
    }

    public final void handleDownloadError(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }
}
