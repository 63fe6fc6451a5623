/*
 * Handles the welfare config response. When the data bean is present and requestTeam is set, it
 * asks the activity to request a welfare team. On error it dismisses the activity's loading
 * dialog. The creator must set activity before the callback fires, since both paths can
 * dereference it.
 */
package com.torbebex.client.ui.me;

import com.torbebex.client.entity.me.WelfareConfigData;
import com.torbebex.client.net.NetCallback;

import okhttp3.Call;

class WelfareConfigCallback extends NetCallback<WelfareConfigData> {
    boolean requestTeam;
    WelfareActivity activity;

    @Override
    public void onCallResponse(WelfareConfigData welfareConfigInfo) {
        applyWelfareConfig(welfareConfigInfo);
    }

    protected void applyWelfareConfig(WelfareConfigData welfareConfigInfo) {
        WelfareConfigData.DataBean info = welfareConfigInfo.getData();
        if (info != null) {
            info.getWelfarePic();
            // requestTeam lets the same callback load the config without starting a team request.
            if (requestTeam) {
                activity.requestWelfareTeam();
            }
        }
    }


    @Override
    public void onCallError(int code, String message, Call call, Exception e) {
        // Runs on every error, so activity must be non-null here.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onAfter() {

    }

    protected WelfareConfigCallback() {
        super(false);
    }
}
