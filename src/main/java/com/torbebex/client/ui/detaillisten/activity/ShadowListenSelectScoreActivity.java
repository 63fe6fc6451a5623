/*
 * Lets the user pick a target grade on a tick seek bar and shows the matching scores for four
 * other tests. initData asks the presenter for the grade table. showScoreMatch stores it in mData,
 * labels one tick per grade and preselects the grade saved in Constants.User.scoreBackValue, so
 * the seek position mProgress serves as an index into mData. Moving the bar redraws the tip and
 * scores through showScore, and the commit button hands the selected grade to the presenter.
 * showScoreLoading saves the choice into Constants.User and relaunches ShadowListenListActivity
 * with an animation flag.
 */
package com.torbebex.client.ui.detaillisten.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.indicatorseekbar.IndicatorSeekBar;
import com.client.ytkorean.library_base.widgets.indicatorseekbar.OnSeekChangeListener;
import com.client.ytkorean.library_base.widgets.indicatorseekbar.SeekParams;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.ScoreMatchBean;
import com.torbebex.client.ui.detaillisten.contract.ShadowListenSelectScoreContract;
import com.torbebex.client.ui.detaillisten.presenter.ShadowListenSelectScorePresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class ShadowListenSelectScoreActivity extends BaseActivity<ShadowListenSelectScorePresenter> implements ShadowListenSelectScoreContract.View {

    public CustomActionbar mCustomActionbar;
    public IndicatorSeekBar mSeekBar;
    public TextView mTvScoreTip2;
    public TextView mTvEn4Score;
    public TextView mTvEn6Score;
    public TextView mTvToeflScore;
    public TextView mTvPTEScore;
    public TextView mBtCommit;

    public final List<ScoreMatchBean.DataBean> mData = new ArrayList<>();
    /**
     * Index of the selected grade in mData, set by the seek bar and by showScoreMatch.
     */
    public int mProgress;

    @Override
    public void initViews() {
        mCustomActionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(ShadowListenSelectScoreActivity.this, true, 0);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCustomActionbar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        mCustomActionbar.setLayoutParams(layoutParams);

        HuaWeiBottomUtils.hasBar(getActivity(), this::updateBottomMargin);

        mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                // The seek progress is used directly as the list index, because the bar's max is
                // the entry count minus one with one tick per entry.
                mProgress = seekParams.progress;
                showScore();
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }
        });
    }

    @Override
    public void initListeners() {
        mBtCommit.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initData() {
        if (presenter != null) {
            presenter.loadScoreMatches();
        }
    }

    @Override
    public ShadowListenSelectScorePresenter createPresenter() {
        return new ShadowListenSelectScorePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shadow_listen_select_score;
    }

    @Override
    public void bindViews() {
        mCustomActionbar = findViewById(R.id.mCustomActionbar);
        mSeekBar = findViewById(R.id.mSeekBar);
        mTvScoreTip2 = findViewById(R.id.mTvScoreTip2);
        mTvEn4Score = findViewById(R.id.mTvEn4Score);
        mTvEn6Score = findViewById(R.id.mTvEn6Score);
        mTvToeflScore = findViewById(R.id.mTvToeflScore);
        mTvPTEScore = findViewById(R.id.mTvPTEScore);
        mBtCommit = findViewById(R.id.mBtCommit);
    }

    /**
     * The selected item may be null, as getSelectedItem explains.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mBtCommit) {
            if (presenter != null) {
                presenter.submitSelectScore(getSelectedItem());
            }
        }
    }

    /**
     * Returns null when the list is empty or the index is out of range. submitSelectScore then receives
     * null.
     */
    public final ScoreMatchBean.DataBean getSelectedItem() {
        if (mProgress < mData.size()) {
            return mData.get(mProgress);
        }
        return null;
    }

    @Override
    public void showScoreMatch(ScoreMatchBean bean) {
        // A null or empty table shows an error and closes the screen through showScoreError.
        if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
            showScoreError(getString(R.string.shadow_reading_select_score_toast_1));
        } else {
            mData.clear();
            mData.addAll(bean.getData());

            // Defaults to the first grade; if the saved value matches several entries, the last
            // match wins.
            mProgress = 0;
            String[] texts = new String[mData.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = mData.get(i).getGrade();
                // 反显
                if (!TextUtils.isEmpty(Constants.User.scoreBackValue)) {
                    if (Constants.User.scoreBackValue.equals(mData.get(i).getBackValue())) {
                        mProgress = i;
                    }
                }
            }
            mSeekBar.setTickTexts(texts);
            mSeekBar.setTickCount(mData.size());
            // A max of the size minus one makes each tick an integer progress equal to its index:
            // 5 grades give ticks 0 to 4.
            mSeekBar.setMax(mData.size() - 1);
            mSeekBar.setProgress(mProgress);
            showScore();
        }
    }

    /**
     * The tip wording depends on position: first grade, last grade, or one in between; with a
     * single grade, index 0 counts as first.
     */
    private void showScore() {
        LogUtil.d(TAG, "mProgress2:" + mProgress);
        if (mProgress < mData.size()) {
            ScoreMatchBean.DataBean item = mData.get(mProgress);
            String grade = item.getGrade();
            if (mProgress == 0) {
                mTvScoreTip2.setText(getString(R.string.shadow_reading_select_score_tip_2, grade));
            } else if (mProgress == mData.size() - 1) {
                mTvScoreTip2.setText(getString(R.string.shadow_reading_select_score_tip_4, grade));
            } else {
                mTvScoreTip2.setText(getString(R.string.shadow_reading_select_score_tip_3, grade));
            }
            // Entries 0 to 3 fill the four score views in order and blank entries show as "/".
            // Further entries are ignored, and a view with no entry keeps its previous text.
            if (item.getList() != null) {
                for (int i = 0; i < item.getList().size(); i++) {
                    String score = item.getList().get(i);
                    if (TextUtils.isEmpty(score)) {
                        score = "/";
                    }
                    switch (i) {
                        case 0:
                            mTvEn4Score.setText(score);
                            break;
                        case 1:
                            mTvEn6Score.setText(score);
                            break;
                        case 2:
                            mTvToeflScore.setText(score);
                            break;
                        case 3:
                            mTvPTEScore.setText(score);
                            break;
                        default:
                    }
                }
            }
        }
    }

    /**
     * With no saved grade yet, backing out closes ShadowListenListActivity as well as this screen.
     */
    private void onBackClick(View view) {
        if (TextUtils.isEmpty(Constants.User.scoreBackValue)) {
            MyActivityManager.getInstance().finishActivity(ShadowListenListActivity.class);
        }
        finish();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShadowListenSelectScoreActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Saves the chosen grade only when the index is valid. It then finishes any open
     * ShadowListenListActivity and launches a new one with isShowAnim set to true.
     */
    @Override
    public void showScoreLoading() {
        if (getSelectedItem() != null) {
            Constants.User.scoreBackValue = getSelectedItem().getBackValue();
            Constants.User.scoreGrade = getSelectedItem().getGrade();
        }
        MyActivityManager.getInstance().finishActivity(ShadowListenListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowAnim", true);
        launchActivity(ShadowListenListActivity.class, bundle);
    }

    /**
     * Shows the message and closes the screen.
     */
    @Override
    public void showScoreTip(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void showScoreError(String msg) {
        showToast(msg);
        finish();
    }

    /**
     * Lifts the commit button by the navigation bar height alone, with no extra spacing.
     */
    private void updateBottomMargin(boolean hasNotch) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBtCommit.getLayoutParams();
        layoutParams.bottomMargin = HuaWeiBottomUtils.getNavigationBarHeight(getActivity());
        mBtCommit.setLayoutParams(layoutParams);
    }
}
