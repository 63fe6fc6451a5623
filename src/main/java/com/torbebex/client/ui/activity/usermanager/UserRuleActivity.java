/*
 * Shows a page of two rows that open the user agreement and the privacy policy in
 * PlayVideoWebActivity, plus a back icon that closes the page. The generated
 * UserRuleActivity_ViewBinding fills the @BindView fields and sends clicks on the three ids to
 * onViewClicked. The base activity loads the layout, and no presenter is used.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;

public class UserRuleActivity extends BaseActivity {


    /**
     * These fields are set, and later cleared, by UserRuleActivity_ViewBinding; they are null
     * before binding and after unbind.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.rl_user_rule)
    LinearLayout rlUserRule;
    @BindView(R.id.rl_yinsi)
    LinearLayout rlYinsi;


    @Override
    public MvpPresenter createPresenter() {
        return null;
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_user_rule;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

        // Blanks the header title, which needs tvTitle to be bound already when initData runs.
        tvTitle.setText("");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler comes from the base activity. Pending messages with this code are removed so
        // none are delivered after the activity is destroyed.
        if (handler != null) {
            handler.removeMessages(81531);
        }
    }

    /**
     * Only these three ids get listeners in the binding, so this switch covers every click it can
     * receive.
     */
    @OnClick({R.id.iv_left, R.id.rl_user_rule, R.id.rl_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_rule:
                // The "url" and "title" extras tell PlayVideoWebActivity which page to load and
                // what header to show; the same values are used by
                // OneLoginActivity.showUserAgreement.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/static/appPage/userAgreement-ielts.html");
                bundle.putString("title", "服务使用协议");
                navigateWithExtras(PlayVideoWebActivity.class, bundle);
                break;
            case R.id.rl_yinsi:
                Bundle bundle_01 = new Bundle();
                // This uses the same privacy policy address and title as
                // OneLoginActivity.showPrivacyPolicy.
                bundle_01.putString("url", "http://app.example/static/appPage/privacyPolicy-ielts.html");
                bundle_01.putString("title", "隐私协议");
                navigateWithExtras(PlayVideoWebActivity.class, bundle_01);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
