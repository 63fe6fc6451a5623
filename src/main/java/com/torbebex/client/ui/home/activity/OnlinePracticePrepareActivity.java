/*
 * Shows a three-second countdown before a test part, then opens the practice screen for that part
 * and closes. initData reads the part number and time text from the intent, fills the title and
 * suggestion, and posts the first tick; handleMessage counts down once per second. Leaving is
 * blocked: the close button is hidden and the back key does nothing.
 */
package com.torbebex.client.ui.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.torbebex.client.R;

@SuppressLint("NonConstantResourceId")
public class OnlinePracticePrepareActivity extends BaseActivity {

    public final int MSG_COUNTDOWN = 198;
    /**
     * Starts at 3 and is shown as a number on screen; handleMessage lowers it once per tick.
     */
    public int countdown = 3;
    public ImageView closeButton;
    public TextView numText;
    public TextView suggestText;
    public TextView titleText;
    public int partType = 0;
    public String timeContent;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    public void onRetry() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_prapare;
    }

    @Override
    public void initData() {
        partType = getIntent().getIntExtra("type", 0);
        timeContent = getIntent().getStringExtra("TimeContent");
        // Part numbers outside 0 to 3 leave the title as laid out.
        switch (partType){
            case 0:
                titleText.setText("Part1 词汇部分");
                break;
            case 1:
                titleText.setText("Part2 语法部分");
                break;
            case 2:
                titleText.setText("Part3 听力部分");
                break;
            case 3:
                titleText.setText("Part4 阅读部分");
                break;
        }
        // An empty or missing time text keeps the layout's suggestion text.
        if(!TextUtils.isEmpty(timeContent)){
            suggestText.setText(timeContent);
        }
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(this::onCloseClick);
        numText.setText(countdown + "");
        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN,1000);
    }

    @Override
    public void initViews() {
        closeButton=findViewById(R.id.mClose);
        numText=findViewById(R.id.mNum);
        suggestText=findViewById(R.id.mSuggest);
        titleText=findViewById(R.id.mTitle);
    }

    private void onCloseClick(View view){
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case MSG_COUNTDOWN:
                // From 3 the screen shows 2 after one second and 1 after two; the third tick finds
                // 1 and opens the practice screen with the same part type.
                if (countdown > 1){
                    --countdown;
                    if (numText != null) {
                        numText.setText(countdown + "");
                    }
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN,1000);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",partType);
                    navigateWithExtrasAndFinish(OnlinePracticeActivity.class,bundle);
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Drops the pending tick first, so a finished screen cannot still open the practice
        // screen.
        if (handler!=null&&handler.hasMessages(MSG_COUNTDOWN)){
            handler.removeMessages(MSG_COUNTDOWN);
        }
        super.finish();
    }

    @Override
    public void onBackKeyPressed() {

    }
}
