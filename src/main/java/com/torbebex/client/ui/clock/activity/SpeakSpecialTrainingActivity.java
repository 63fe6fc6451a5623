/*
 * Shows a list of speaking-practice topic groups with an optional intro video above it. `initData`
 * asks the presenter to load the list. `showFrequencyList` receives the result, stores it, fills
 * the adapter and sets up the video when a non-empty URL is present. Tapping one of the two child
 * entries in a row opens `ScenePracticeActivity` with that entry and the whole loaded data. The
 * video is paused in `onStop` and released in `onDestroy`, and back presses first leave
 * full-screen playback. `initListeners` uses the views found in `initViews`, so those must be
 * assigned first.
 */
package com.torbebex.client.ui.clock.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.torbebex.client.R;
import com.torbebex.client.entity.frequency.FrequencyListData;
import com.torbebex.client.ui.clock.adapter.SpeakSpecialTrainingAdapter;
import com.torbebex.client.ui.clock.contract.SpeakSpecialTrainingContract;
import com.torbebex.client.ui.clock.presenter.SpeakSpecialTrainingPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint("NonConstantResourceId")
public class SpeakSpecialTrainingActivity extends BaseActivity<SpeakSpecialTrainingPresenter> implements SpeakSpecialTrainingContract.View {

    public CustomActionbar actionbar;
    public RecyclerView speakList;
    public NormalGSYVideoPlayer videoPlayer;
    public SpeakSpecialTrainingAdapter adapter;
    /**
     * Last value passed to `showFrequencyList`, possibly null; `setupVideo` and the item click
     * handler both read it.
     */
    public FrequencyListData frequencyData;

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public SpeakSpecialTrainingPresenter createPresenter() {
        return new SpeakSpecialTrainingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speak_special_training;
    }

    @Override
    public void initData() {
        // `mPresenter` can be null, in which case nothing is loaded and the list stays empty.
        if (mPresenter != null) mPresenter.loadFrequencyList();
    }

    @Override
    public void initListeners() {
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);

        // The adapter starts empty and must exist before `showFrequencyList` runs, because that
        // method replaces its data.
        adapter = new SpeakSpecialTrainingAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(this::onGambitItemChildClick);
        speakList.setLayoutManager(new LinearLayoutManager(this));
        speakList.setAdapter(adapter);

        new NormalVideoInitHelper().init(videoPlayer, this);
    }

    @Override
    public void initViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        speakList = findViewById(R.id.rv_speak_list);
        videoPlayer = findViewById(R.id.nice_player);
    }

    /**
     * Expects `frequencyData`, its data and its config info to be non-null; only the video URL
     * itself is null-checked here.
     */
    public final void setupVideo() {
        if (frequencyData.getData().getConfigInfo().getVideoUrl() != null) {
            videoPlayer.setVisibility(View.VISIBLE);
            String videoUrl = frequencyData.getData().getConfigInfo().getVideoUrl();
            String videoUrlBg = frequencyData.getData().getConfigInfo().getImageUrl();
            videoPlayer.setUp(videoUrl, true, "");
            // Cover image shown before playback starts
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            Glide.with(this).load(videoUrlBg).into(imageView);
            videoPlayer.setThumbImageView(imageView);
        } else {
            videoPlayer.setVisibility(View.GONE);
        }

    }

    /**
     * Each row holds up to two entries: `rl_item1` maps to index 0 and `rl_item2` to index 1. For
     * example, tapping `rl_item2` in row 3 uses `getItem(3).getGambitTypes().get(1)`. Any other
     * view id leaves the entry null, so nothing happens.
     */
    private void onGambitItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FrequencyListData.DataBean.TopGambitTypesBean routinesEntity = this.adapter.getItem(position);
        if (null == routinesEntity) {
            return;
        }
        FrequencyListData.DataBean.TopGambitTypesBean.GambitTypesBean gambitTypesEntity = null;
        switch (view.getId()) {
            case R.id.rl_item1:
                gambitTypesEntity = routinesEntity.getGambitTypes().get(0);
                break;
            case R.id.rl_item2:
                gambitTypesEntity = routinesEntity.getGambitTypes().get(1);
                break;
        }
        if (null != gambitTypesEntity) {
            // The analytics event carries the entry name and is sent before the new screen opens.
            MobclickAgent.onEvent(this, "frame_character_class_title", gambitTypesEntity.getName());
            ScenePracticeActivity.launchWithType(getContext(), gambitTypesEntity, frequencyData);
        }
    }

    @Override
    public void handleBackPressed() {
        // Leave full-screen playback first, if active
        if (GSYVideoManager.backFromWindowFull(this))
            return;
        super.handleBackPressed();
    }

    @Override
    public void showFrequencyList(FrequencyListData frequencyData) {
        this.frequencyData = frequencyData;
        // `frequencyData` is stored even when the checks below fail, so it can become null while
        // the adapter keeps its previous rows.
        if (frequencyData != null && frequencyData.getData() != null && this.frequencyData.getData().getTopGambitTypes().size() > 0) {
            adapter.replaceData(this.frequencyData.getData().getTopGambitTypes());
            // When the URL is null or empty, `setupVideo` is not called, so the player keeps the
            // visibility it has in the layout.
            if (this.frequencyData.getData().getConfigInfo().getVideoUrl() != null && !TextUtils.isEmpty
                    (this.frequencyData.getData().getConfigInfo().getVideoUrl())) {
                setupVideo();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // `videoPlayer` is only assigned in `initViews`, hence the null check before releasing
        // playback.
        if (videoPlayer != null) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void onError(String desc) {
        showToast(desc);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            GSYVideoManager.onPause();
        }
    }
}
