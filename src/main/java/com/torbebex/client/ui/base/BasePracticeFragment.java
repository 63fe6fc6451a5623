/*
 * Base for paged practice fragments: it keeps the page and page count, makes no presenter and
 * formats millisecond times. A page-jump dialog, shown once totalPages is known, sends the chosen
 * page as message 234 to the host activity's handler, which does the paging.
 */
package com.torbebex.client.ui.base;

import android.os.Message;
import android.view.View;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.widgets.dialog.PageEditDialog;

public abstract class BasePracticeFragment extends BaseFragment {

    protected int totalPages;
    public String tag = "BasePracticeFragment";
    protected int currentPage = 1;
    private PageEditDialog pageEditDialog;

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Filled by the pages, which call it themselves on start, on paging and on retry.
     */
    protected void loadQuestion() {
    }

    /**
     * Milliseconds as minutes:seconds, e.g. 125000 gives "02:05", as BasePracticeActivity shows
     * them.
     */
    public String formatTime(int duration) {
        int seconds = duration / 1000;
        // Hours are dropped because minutes wrap at 60: 3725000 ms is 3725 s, 62 % 60 = 2 minutes
        // and 5 seconds, so "02:05".
        return String.format("%02d:%02d", (seconds / 60) % 60, seconds % 60);
    }

    protected void showPageEditDialog() {
        if (totalPages != 0) {
            // Built once, with the page count of its first showing.
            if (pageEditDialog == null) {
                pageEditDialog = new PageEditDialog(getContext(), totalPages, new PageEditDialog.PageNumCallback() {
                    @Override
                    public void onPageNum(int page) {
                        // The page goes in both arg1 and arg2.
                        Message.obtain(mvpActivity.handler, 234, page, page).sendToTarget();
                    }
                });
            }
            pageEditDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending message 12 so it isn't handled after destruction.
        if (handler != null) {
            handler.removeMessages(12);
        }
    }
}
