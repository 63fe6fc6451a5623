/*
 * Shows a title and one paragraph in which two agreement names can be tapped, each opening
 * PlayVideoWebActivity with its own address and name. The back icon and the confirm button both
 * close the screen. initData builds the paragraph piece by piece so that each link span covers
 * exactly its name, and initListeners wires the two closing taps.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;

/**
 * The login screen's agreement page: how the app treats the user's information, with the service
 * agreement and privacy policy linked to PlayVideoWebActivity; the button and back close it.
 */
public class UserPrivacyPolicyActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from activity_user_privacy_policy; several of these are never used
     * here.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    public MvpPresenter createPresenter() {
        // Returns no presenter; everything this screen does is local UI.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy_policy;
    }

    @Override
    public void initData() {
        tvTitle.setText("用户协议与隐私政策");
        // Link names are appended after this text, so the first span starts at this text's length.
        SpannableStringBuilder text = new SpannableStringBuilder("我们非常重视对您个人信息的保护，承诺严格按照相关条款保护您的个人信息。请您仔细阅读");
        appendLink(text, "服务使用协议", "http://app.example/static/appPage/userAgreement-ielts.html");
        text.append("和");
        appendLink(text, "隐私政策", "http://app.example/static/appPage/privacyPolicy-ielts.html");
        text.append("，了解我们申请使用相关权限的情况以及对您隐私信息的保护措施。");
        tvContent.setText(text);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would get no taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Appends name and covers exactly those characters with a tap span. For the first call, if the
     * text holds n characters, the six-character name gets the span [n, n+6).
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends, such as the joining character, out of the
     * span.
     */
    private void appendLink(SpannableStringBuilder text, String name, String url) {
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // url and name are captured per call, so each span opens its own page and uses its
                // own name as the title.
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", name);
                navigateWithExtras(PlayVideoWebActivity.class, bundle);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void initListeners() {
        ivLeft.setOnClickListener(view -> finish());
        tvCommit.setOnClickListener(view -> finish());
    }
}
