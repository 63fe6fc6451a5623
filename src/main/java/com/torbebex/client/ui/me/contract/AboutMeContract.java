/*
 * Declares a version check and an APK download by URL, with view callbacks for the version data,
 * the file body, a message and an error string.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.CheckVersionData;

import okhttp3.ResponseBody;

public class AboutMeContract {
    public interface View extends IBaseView {
        void onError(String error);

        void onVersionChecked(CheckVersionData data);

        void showMessage(String msg);

        /**
         * The body is a raw okhttp stream; the implementer reads it and has to close it.
         */
        void onFileResponse(ResponseBody body);
    }

    public interface Presenter {
        void checkVersion();

        void downloadApk(String url);
    }
}
