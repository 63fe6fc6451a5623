/*
 * Shows one of two guide pages in a WebView, chosen by the "type" extra, with a back arrow that
 * closes the screen.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;

public class ClockHelpActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.help_wb)
    WebView helpWb;
    @Override
    public int getLayoutId() {
        return R.layout.activity_clockhelp;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // Only the exact string "clock" selects the check-in guide; any other value shows the
        // speech-evaluation guide. The "type" extra must be present and non-null for equals to be
        // called.
        if(getIntent().getExtras().getString("type").equals("clock")){
            tvTitle.setText(getString(R.string.clock_in_guiding));
            helpWb.loadUrl(HttpUrl.clockGuideUrl);
        } else {
            tvTitle.setText("语音评测指导");
            helpWb.loadUrl(HttpUrl.studyGuideUrl);
        }
        // Settings are applied after loadUrl, and each later setter replaces an earlier one. So
        // cache mode ends as LOAD_NO_CACHE, the last call, not LOAD_DEFAULT.
        WebSettings settings = helpWb.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    public void initListeners() {

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        // The check keeps finish() tied to the back arrow even though only that id is wired to
        // this method.
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}
