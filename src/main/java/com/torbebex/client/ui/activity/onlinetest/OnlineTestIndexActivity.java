/*
 * Entry screen for the online test section: it turns on immersive status-bar mode, then wires
 * three views. The close icon finishes the screen, the results text opens the history list, and
 * the start text opens practice preparation. It has no presenter and registers nothing in
 * initListeners.
 */
package com.torbebex.client.ui.activity.onlinetest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.ui.activity.onlinetest.historylist.HistortListActivity;
import com.torbebex.client.ui.activity.onlinetest.practice.PracticePrepareActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;

public class OnlineTestIndexActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_my_result)
    TextView tvMyResult;

    @BindView(R.id.tv_start)
    TextView tvStart;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_index;
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        // The click handlers are attached here in initData, which is why the initListeners
        // override is left empty.
        ivClose.setOnClickListener(view-> onCloseClick(view));
        tvMyResult.setOnClickListener(view-> onHistoryClick(view));
        tvStart.setOnClickListener(view-> onOrderDialogClick(view));

    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onHistoryClick(View view) {
        navigateTo(HistortListActivity.class);
    }

    private void onOrderDialogClick(View view) {
        // If AppContext.checkLogin returns false, this method does nothing more, so a user who is
        // not logged in stays on this screen.
        if(AppContext.checkLogin(getActivity())){
            navigateTo(PracticePrepareActivity.class);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


}
