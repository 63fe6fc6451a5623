/*
 * Declares the about screen's presenter calls, a version check and an APK download by URL, and
 * view callbacks for version data, a raw okhttp ResponseBody and two kinds of message.
 */
package com.torbebex.client.ui.me.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.CheckVersionData;

import okhttp3.ResponseBody;

/**
 * View callbacks for the about screen.
 */
public class AboutContract {
    public interface View extends IBaseView {
        void onVersionChecked(CheckVersionData data);

        void showMessage(String msg);

        void showSuccessMessage(String msg);

        void onFileResponse(ResponseBody body);
    }

    public interface Presenter {
        void checkVersion();

        void downloadApk(String url);
    }
}
