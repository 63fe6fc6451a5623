/*
 * Turns the welfare time response into a day count on the activity's tvDay. The creator must
 * assign activity before a response arrives.
 */
package com.torbebex.client.ui.me;

import com.torbebex.client.entity.me.WelfareTimeData;
import com.torbebex.client.net.NetCallback;

import okhttp3.Call;

class WelfareTimeCallback extends NetCallback<WelfareTimeData> {
    WelfareActivity activity;

    @Override
    public void onCallResponse(WelfareTimeData welfareTimeData) {
        applyTotalDays(welfareTimeData);
    }

    protected void applyTotalDays(WelfareTimeData welfareTimeData) {
        WelfareTimeData.DataBean info = welfareTimeData.getData();
        if (info != null) {
            int totalTime = info.getTotalTime();
            // Integer division drops any remainder. For example, 50 gives 2 and 23 gives 0, while
            // a negative total rounds toward zero.
            int days = totalTime / 24;
            // The value replaces whatever the stats request wrote into the same view.
            activity.tvDay.setText(String.valueOf(days));
        }
    }

    @Override
    public void onCallError(int code, String message, Call call, Exception e) {

    }

    @Override
    public void onAfter() {

    }

    protected WelfareTimeCallback() {
        super(false);
    }
}
