/*
 * Shows a three-second countdown for one practice part, then opens OnlinePracticeActivity with the
 * same type. initData reads the type and the suggested-time text from the intent, sets the part
 * title and queues the first tick on the handler inherited from BaseActivity; onHandleMessage
 * counts down and requeues itself once a second until it navigates. Overriding finish removes any
 * queued tick, so closing early cannot still open the practice screen.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;

public class PracticePrepareActivity extends BaseActivity {
    @BindView(R.id.mClose)
    ImageView mClose;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.mSuggest)
    TextView mSuggest;
    @BindView(R.id.mTitle)
    TextView mTitle;
    private int type = 0;
    private String timeContent;
    /**
     * The message code that marks countdown ticks on the shared handler.
     */
    public final int countdownMessage = 198;
    /**
     * Shown first; ticks at one, two and three seconds show 2, then 1, then navigate, since the
     * last tick finds countdown no longer above 1.
     */
    private int countdown = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_prapare;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == countdownMessage) {
            if (countdown > 1) {
                countdown = countdown - 1;
                if (mNum != null) {
                    mNum.setText("" + countdown);
                }
                handler.sendEmptyMessageDelayed(countdownMessage, 1000);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                // Passes on only the type; the time text is not forwarded.
                navigateWithExtrasAndFinish(OnlinePracticeActivity.class, bundle);
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Missing type defaults to 0; values outside 0 to 3 leave the layout's own title text.
        type = getIntent().getIntExtra("type", 0);
        timeContent = getIntent().getStringExtra("TimeContent");
        switch (type) {
            case 0:
                mTitle.setText("Part1 词汇部分");
                break;
            case 1:
                mTitle.setText("Part2 语法部分");
                break;
            case 2:
                mTitle.setText("Part3 听力部分");
                break;
            case 3:
                mTitle.setText("Part4 阅读部分");
                break;
        }
        // An empty or missing time text keeps the layout's default suggestion.
        if (!TextUtils.isEmpty(timeContent)) {
            mSuggest.setText(timeContent);
        }
        // The close button is hidden here; its listener finishes the activity if the button is
        // shown.
        mClose.setVisibility(View.GONE);
        mClose.setOnClickListener(this::onOrderDialogClick);
        mNum.setText("" + countdown);
        handler.sendEmptyMessageDelayed(countdownMessage, 1000);
    }

    public void onViewCreated() {

    }

    private void onOrderDialogClick(View view) {
        finish();
    }

    @Override
    public void finish() {
        // Removing the queued tick stops a countdown message from navigating after the activity
        // has been closed.
        if (handler != null && handler.hasMessages(countdownMessage)) {
            handler.removeMessages(countdownMessage);
        }
        super.finish();
    }
}
