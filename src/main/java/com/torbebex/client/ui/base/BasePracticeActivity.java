package com.torbebex.client.ui.base;

import android.os.Message;

/**
 * Format:  分页练习页面父类，抽取子类公共的变量和方法
 */

public abstract class BasePracticeActivity extends BaseActivity {
    protected int currentPage = 1;
    /**
     * Question count of the current set, as the last reply gave it
     */
    protected int totalPages;

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void handleMessage(Message msg) {
        handleTimerMessage(msg);
        handleTimerTick(msg);
    }

    protected void handleTimerMessage(Message msg) {
    }

    protected void handleTimerTick(Message msg) {
    }

    /**
     * Filled by the pages, which call it themselves on start, on paging and on retry.
     */
    protected void loadQuestion() {
    }

    /**
     * The loading dialog with a message of the page's own
     */
    protected void showLoading(CharSequence message) {
        showLoading();
        setLoadingText(String.valueOf(message));
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * 格式化播放时间
     */
    public String formatTime(int duration) {
        // The input is in milliseconds and the result is minutes:seconds, e.g. 125000 gives 125 s,
        // then 2 min and 5 s, shown as "02:05".
        int ms = duration / 1000;
        int ss = ms / 60;
        int mm = ss / 60;
        ms = ms % 60;
        // Minutes wrap at 60, so 3725000 also shows "02:05".
        ss = ss % 60;
        String str = "";
        str = String.format("%02d:%02d", ss, ms);
        return str;
    }
}
