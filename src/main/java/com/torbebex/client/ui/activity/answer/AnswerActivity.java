/*
 * Screen showing one text answer passed in the intent extra "answer". start builds that intent,
 * and initViews reads the extra before initData puts it under a fixed "Answer" title. The back
 * icon and the hide text both close the screen; the right icon does nothing.
 */
package com.torbebex.client.ui.activity.answer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;

/**
 * 范例Activity
 */
public class AnswerActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String answer;

    @Override
    public void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();
        if(null != extras){
            // A missing key gives an empty string, while an intent with no extras leaves answer
            // null.
            answer = extras.getString("answer",  "");
        }
    }

    /**
     * Opens the model answer of a question as text.
     */
    public static void start(Context context, String answer) {
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("answer", answer);
        context.startActivity(intent);
    }

    public static void start(Fragment fragment, String answer) {
        // The fragment must be attached, since its context is what starts the activity.
        start(fragment.getContext(), answer);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        tvTitle.setText("Answer");
        tvContent.setText(answer);
    }



    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    /**
     * The right icon is bound for clicks so it is consumed, but the case ignores it.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:break;
            case R.id.tv_hide:
                finish();
                break;
        }
    }
}
