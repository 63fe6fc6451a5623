/*
 * Asks the server for the latest app version and downloads an installer file by URL, handing each
 * outcome to the view. A version reply counts as good only when its message equals "success"; any
 * other message, and any stream error, goes to view.onError. Downloads are tracked under one key,
 * so a new download replaces an unfinished one. The raw response body is given to the view to
 * save.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.CheckVersionData;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.AboutMeContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class AboutMePresenter extends BasePresenter<AboutMeContract.View> implements AboutMeContract.Presenter {

    public AboutMePresenter(AboutMeContract.View view) {
        super(view);
    }

    @Override
    public void checkVersion() {
        addDisposable(MeApiFactory.checkAppVersion().subscribe(new Consumer<CheckVersionData>() {
            @Override
            public void accept(CheckVersionData checkVersionData) {
                // Comparing with the literal first means a null message is treated as a failure
                // instead of throwing.
                if ("success".equals(checkVersionData.getMsg())) {
                    view.onVersionChecked(checkVersionData);
                } else {
                    view.onError(checkVersionData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.onError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void downloadApk(String url) {
        // Drop any download still running before starting a new one
        removeDisposable("downloadApk");
        putDisposable("downloadApk", MeApiFactory.downloadResource(url)
                .subscribe(responseBody -> onDownloadSuccess(responseBody),
                        throwable -> onDownloadError(throwable)));
    }

    public final void onDownloadSuccess(ResponseBody responseBody) {
        view.onFileResponse(responseBody);
    }

    public final void onDownloadError(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }
}
