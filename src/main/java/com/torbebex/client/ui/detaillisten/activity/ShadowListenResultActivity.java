/*
 * Shows the result of a shadow-reading session. initViews reads the sentence counts, elapsed time
 * and practice type from the intent extras that start writes. It derives a whole-number completion
 * percentage and animates the circular progress toward it through repeated handler messages. The
 * sentence list comes from an UpdateShadowResultViewEvent, which updateListView splits into a
 * passing group and a below-70 group; that group's fids form collectIds, and its collected state
 * sets collectStatus. The collect button sends both to the presenter, and tapping a sentence plays
 * its recording through one shared MediaPlayer, which onDestroy releases.
 */
package com.torbebex.client.ui.detaillisten.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.DetailListenResultTitleBean;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.eventbus.UpdateShadowResultViewEvent;
import com.torbebex.client.ui.detaillisten.adapter.DetailListenResultAdapter;
import com.torbebex.client.ui.detaillisten.contract.ShadowListenResultContract;
import com.torbebex.client.ui.detaillisten.presenter.ShadowListenResultPresenter;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CircularProgressView;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.NestRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class ShadowListenResultActivity extends BaseActivity<ShadowListenResultPresenter> implements ShadowListenResultContract.View {

    public CustomActionbar mCustomActionbar;
    public NestRecyclerView mRecyclerView;
    public ImageView mIvGif;
    public TextView mBtBack2;

    public CircularProgressView mCirclePro;
    public TextView mTvCompletionDegree;
    public TextView mTvSentenceCount;
    public TextView mTvSentenceAllCount;
    public TextView mTvTime;
    public ImageView mIvDone;

    public int practiceType;
    /**
     * Comma-separated fids of every sentence scored below 70, rebuilt on each updateListView;
     * empty means there is nothing to collect.
     */
    public String collectIds;
    /**
     * 0 when no sentence scored below 70, 2 when every one of them is already collected, 1
     * otherwise; showResultScore toggles between 1 and 2.
     */
    public int collectStatus;
    public MediaPlayer mediaPlayer;

    public DetailListenResultAdapter mAdapter;
    public final List<MultiItemEntity> mData = new ArrayList<>();
    /**
     * Target percentage for the ring animation; onHandleMessage raises the shown value one step
     * per tick until it reaches this.
     */
    public int mProgress2;

    private View createFooterView() {
        return View.inflate(getActivity(), R.layout.layout_shadow_listen_result_footer, null);
    }

    /**
     * The header owns the ring and the summary text views, so these fields stay null until this
     * runs from initRecyclerView.
     */
    private View createHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.layout_shadow_listen_result_head, null);
        mCirclePro = headerView.findViewById(R.id.mCirclePro);
        mTvCompletionDegree = headerView.findViewById(R.id.mTvCompletionDegree);
        mTvSentenceCount = headerView.findViewById(R.id.mTvSentenceCount);
        mTvSentenceAllCount = headerView.findViewById(R.id.mTvSentenceAllCount);
        mTvTime = headerView.findViewById(R.id.mTvTime);
        mIvDone = headerView.findViewById(R.id.mIvDone);
        return headerView;
    }

    @Override
    public void initViews() {
        mCustomActionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(ShadowListenResultActivity.this, true, 0);

        // Pushes the action bar down by the status bar height so the immersive status bar does not
        // cover it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCustomActionbar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        mCustomActionbar.setLayoutParams(layoutParams);

        HuaWeiBottomUtils.hasBar(getActivity(), this::updateBottomMargin);

        int sentenceCount = getIntent().getIntExtra("sentenceCount", 0);
        int sentenceAllCount = getIntent().getIntExtra("sentenceAllCount", 0);
        long time = getIntent().getLongExtra("time", 0);
        practiceType = getIntent().getIntExtra("practiceType", 0);
        // Stays 0 unless both counts are nonzero, which also keeps the division away from zero;
        // e.g. 7 of 9 gives 77.77..., truncated to 77.
        int degree = 0;
        if (sentenceAllCount != 0 && sentenceCount != 0) {
            degree = (int) ((float) sentenceCount / (float) sentenceAllCount * 100);
        }
        mProgress2 = degree;

        // Only a score above 80 shows the gif; exactly 80 does not.
        if (degree > 80) {
            mIvGif.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadGif(R.drawable.sanhua, mIvGif, 1);
        }
        // Must run before the score setup below, because building the header binds mCirclePro and
        // the header text views used there.
        initRecyclerView();
        // 设置成绩
        if (degree > 0) {
            mCirclePro.setVisibility(View.VISIBLE);
            mCirclePro.setMaxProgress(100);
            // Starts the ring animation at 0 after 300 ms; onHandleMessage then carries it up to
            // mProgress2.
            if (handler != null) {
                Message message = new Message();
                message.what = 300943;
                message.arg1 = 0;
                handler.sendMessageDelayed(message, 300);
            }
        }
        mTvCompletionDegree.setText(String.valueOf(degree).concat("%"));
        mTvSentenceCount.setText(getString(R.string.shadow_reading_result_sentence_count, sentenceCount));
        mTvSentenceAllCount.setText(getString(R.string.shadow_reading_result_sentence_count_2, sentenceAllCount));
        // 分钟
        if (time != 0) {
            // Converts milliseconds to whole minutes, rounding up: 90000 ms is 1.5 minutes and
            // shows 2; 0 is left as 0.
            time = (long) Math.ceil(time / (60f * 1000));
        }
        mTvTime.setText(getString(R.string.shadow_reading_result_time, time));

        // media
        mediaPlayer = new MediaPlayer();
        // The completion listener clears the row highlight once a recording ends.
        mediaPlayer.setOnCompletionListener(this::onPlayCompleted);

        // Only a full 100 percent run counts toward the rating prompt. The stored count starts at
        // 0 and rises by one per such run, so the prompt appears from the second full run on; a
        // negative stored value skips both the increment and the prompt.
        if (degree == 100) {
            int count = (Integer) SharedPreferenceUtil.getInstance().getNotClear("shadowReadingCount", 0);
            if (count >= 0) {
                count = count + 1;
                SharedPreferenceUtil.getInstance().putNotClear("shadowReadingCount", count);
                if (count >= 2) {
                    showRatingDialog("shadowReadingCount");
                }
            }
        }
    }

    private void initRecyclerView() {
        LogUtil.d(TAG, "initRecyclerView");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter, header and footer are built once; later calls only reattach the layout
        // manager and the existing adapter.
        if (mAdapter == null) {
            mAdapter = new DetailListenResultAdapter(mData);
            mAdapter.setHeaderView(createHeaderView());
            mAdapter.setFooterView(createFooterView());
            mAdapter.setOnItemClickListener(this::onItemClick);
            mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sends the current collect state together with every low-scoring fid at once; nothing is sent
     * while collectIds is empty or collectStatus is 0, both of which mean no sentence scored below
     * 70.
     */
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.mBtCollect) {
            if (TextUtils.isEmpty(collectIds)) {
                return;
            }
            if (collectStatus != 0 && presenter != null) {
                presenter.submitResult(collectStatus, practiceType, collectIds);
            }
        }
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        MultiItemEntity item = mAdapter.getItem(i);
        if (item == null) {
            return;
        }
        // Only items of type 0 are cast to a sentence record and played; taps on other item types
        // do nothing.
        if (item.getItemType() == 0) {
            DetailListenRecordData.DataBean bean = (DetailListenRecordData.DataBean) item;
            // Recreates the player if releaseMediaPlayer has already cleared it.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            String path = bean.getRecordPath();
            // With no recording path, a toast is shown and the playing highlight is left
            // unchanged.
            if (TextUtils.isEmpty(path)) {
                showToast(getString(R.string.shadow_reading_result_toast_3));
            } else {
                playRecord(path);
                mAdapter.setPlayingPosition(i);
            }
        }
    }

    @Override
    public void initListeners() {
        mBtBack2.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initData() {

    }

    @Override
    public ShadowListenResultPresenter createPresenter() {
        return new ShadowListenResultPresenter(this);
    }

    /**
     * Clears mData and the collect fields first, so a repeated event rebuilds the list instead of
     * adding rows. Example: overalls 85, 90, 60, 40 with fids 1 to 4 give the passing title, 85,
     * 90, the below-70 title, 60, 40, and collectIds "3,4"; if only fid 3 is collected, 1 of 2
     * gives collectStatus 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateListView(UpdateShadowResultViewEvent updateShadowResultViewEvent) {
        LogUtil.d(TAG, "updateListView");
        mData.clear();
        collectIds = "";
        collectStatus = 0;
        DetailListenResultTitleBean collectTit = null;
        int badCount = 0;
        int collectCount = 0;

        for (int i = 0; i < updateShadowResultViewEvent.getResults().size(); i++) {
            DetailListenRecordData.DataBean bean = updateShadowResultViewEvent.getResults().get(i);
            // The passing title is added only when the first result scores at least 70; a first
            // result below 70 means no passing title at all.
            if (bean.getOverall() >= 70 && i == 0) {
                DetailListenResultTitleBean title = new DetailListenResultTitleBean(getString(R.string.shadow_reading_result_title_2));
                mData.add(title);
            } else if (bean.getOverall() < 70) {
                // The below-70 title is created once, just before the first low-scoring sentence,
                // and is kept so its status can be set after the loop.
                if (collectTit == null) {
                    collectTit = new DetailListenResultTitleBean(getString(R.string.shadow_reading_result_title_3));
                    mData.add(collectTit);
                }
                if (bean.getIsCollection() == 1) {
                    collectCount += 1;
                }
                badCount += 1;
                if (TextUtils.isEmpty(collectIds)) {
                    collectIds = String.valueOf(bean.getFid());
                } else {
                    collectIds = collectIds.concat(",").concat(String.valueOf(bean.getFid()));
                }
            }
            mData.add(bean);
        }

        // Status is decided only when a below-70 group exists: every one collected gives 2, any
        // uncollected gives 1.
        if (collectTit != null) {
            if (badCount == collectCount) {
                collectStatus = 2;
            } else {
                collectStatus = 1;
            }
            collectTit.setCollectStatus(collectStatus);
        }

        // The refresh is skipped while the adapter has not been created yet.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shadow_listen_result;
    }

    @Override
    public void bindViews() {
        mCustomActionbar = findViewById(R.id.mCustomActionbar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mIvGif = findViewById(R.id.mIvGif);
        mBtBack2 = findViewById(R.id.mBtBack2);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.mBtBack2) {
            finish();
        }
    }

    /**
     * Posts a statistics click event before launching; the extra keys must match the ones
     * initViews reads, and time is in milliseconds, as the minute conversion there assumes.
     */
    public static void start(Activity activity, int sentenceCount, int sentenceAllCount, long time, int practiceType) {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.SHADOW_LISTEN_RESULT).build());
        Intent intent = new Intent(activity, ShadowListenResultActivity.class);
        intent.putExtra("sentenceCount", sentenceCount);
        intent.putExtra("sentenceAllCount", sentenceAllCount);
        intent.putExtra("time", time);
        intent.putExtra("practiceType", practiceType);
        activity.startActivity(intent);
    }

    /**
     * Flips 1 to 2 and 2 to 1 with a toast for each; a status of 0 is left as it is but is still
     * passed to the adapter.
     */
    @Override
    public void showResultScore(int position) {
        if (collectStatus == 1) {
            collectStatus = 2;
            showToast(getString(R.string.shadow_reading_result_toast_1));
        } else if (collectStatus == 2) {
            collectStatus = 1;
            showToast(getString(R.string.shadow_reading_result_toast_2));
        }
        mAdapter.setCollectStatus(collectStatus);
    }

    @Override
    public void showResultText(String msg) {
        showToast(msg);
    }

    /**
     * The app's store-rating popup, brought up by the counter stored under key.
     */
    private void showRatingDialog(String key) {
        ShowPopWinowUtil.showGoodComment(this, mCustomActionbar);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Sets the back button's bottom margin to the navigation bar height plus 17 dp; it is run as
     * the callback passed to hasBar.
     */
    private void updateBottomMargin(boolean hasNotch) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBtBack2.getLayoutParams();
        layoutParams.bottomMargin = HuaWeiBottomUtils.getNavigationBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 17);
        mBtBack2.setLayoutParams(layoutParams);
    }

    /**
     * Ignores other message ids. Each tick raises arg1 by one while it is below mProgress2, shows
     * it on the ring, and reposts it 20 ms later. Removing pending copies first keeps at most one
     * tick queued. For a degree of 77, the ring reaches 77 after about 77 ticks, roughly 1.5 s
     * after the initial 300 ms delay.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what != 300943) {
            return;
        }
        if (msg.arg1 < mProgress2) {
            msg.arg1 += 1;
        }
        if (mCirclePro != null) {
            mCirclePro.setProgress(msg.arg1);
        }
        // The done mark appears only when the animated value reaches 100, which only a full
        // completion produces.
        if (msg.arg1 == 100) {
            if (mIvDone != null) {
                mIvDone.setVisibility(View.VISIBLE);
            }
        }
        if (handler != null) {
            if (handler.hasMessages(300943)) {
                handler.removeMessages(300943);
            }
            Message message = new Message();
            message.what = 300943;
            message.arg1 = msg.arg1;
            handler.sendMessageDelayed(message, 20);
        }
    }

    /**
     * Passing -1 clears the playing highlight; this happens only when the adapter has rows.
     */
    public final void onPlayCompleted(MediaPlayer mp) {
        if (mp != null) {
            mp.pause();
        }

        if (mAdapter != null) {
            if (mAdapter.getData().size() > 0) {
                mAdapter.setPlayingPosition(-1);
            }
        }
    }

    /**
     * reset returns the shared player to its idle state, so a new source can be set even while
     * another recording plays. Preparation is asynchronous, and startPlayback starts the sound
     * once it is ready. A failing setDataSource shows the same toast as a missing path.
     */
    private void playRecord(String path) {
        mediaPlayer.reset();
        if (path != null && !TextUtils.isEmpty(path)) {
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(this::startPlayback);
            } catch (IOException e) {
                e.printStackTrace();
                showToast(getString(R.string.shadow_reading_result_toast_3));
            }
        }
    }

    public final void startPlayback(MediaPlayer mp) {
        mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMediaPlayer();
    }

    /**
     * Nulling the field means onItemClick creates a fresh player rather than reusing a released
     * one.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
