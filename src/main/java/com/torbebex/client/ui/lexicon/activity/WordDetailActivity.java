/*
 * Shows one word's detail screen. `start` puts the word in the intent, `initData` creates an empty
 * adapter and asks the presenter for the word's phonetic data, and `showPhonetic` adds a header
 * and fills the list with the bilingual entries. One lazily created `MediaPlayer` plays the word
 * audio (types 0 and 1) or an entry's audio (type 2). `playingView` and `animation` remember which
 * icon is animating so the next click, a failure or completion can restore it. `onDestroy` stops
 * and releases the player.
 */
package com.torbebex.client.ui.lexicon.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.ui.lexicon.adapter.WordDetailAdapter;
import com.torbebex.client.ui.lexicon.contract.WordDetailContract;
import com.torbebex.client.ui.lexicon.presenter.WordDetailPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;

/**
 * @ClassName WordDetailActivity
 * @Description 词库单词详情
 */
@SuppressLint("NonConstantResourceId")
public class WordDetailActivity extends BaseActivity<WordDetailPresenter> implements WordDetailContract.View {

    public RecyclerView recyclerView;
    public CustomActionbar actionBar;
    public WordDetailAdapter adapter;
    public ImageView enPlayView, caPlayView;
    /**
     * Set only by showPhonetic; until then it is null, and playAudioAt returns at once.
     */
    public WordPhonetic.DataBean wordData;
    /**
     * Drawable of the icon started last; stopPlayAnimation stops it.
     */
    public AnimationDrawable animation = null;
    public MediaPlayer mediaPlayer;
    /**
     * Last icon given the animation; stopPlayAnimation puts the still icon back on it and does not
     * clear this reference.
     */
    public ImageView playingView;

    @Override
    public WordDetailPresenter createPresenter() {
        return new WordDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_detail;
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.mCustomActionbar);
        recyclerView = findViewById(R.id.rv_word_detail);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData() {
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClick);
        // The adapter and list are only set up when the intent has extras; start always puts the
        // "word" extra.
        if (getIntent().getExtras() != null) {
            String word = getIntent().getExtras().getString("word");
            if (!TextUtils.isEmpty(word)) {
                // showPhonetic calls adapter.addHeaderView, so its result must not arrive before
                // the adapter is assigned a few lines below.
                loadWord(word);
            }
            // The list starts empty; showPhonetic later replaces the data with the bilingual
            // entries.
            adapter = new WordDetailAdapter(new ArrayList<>(), word, true);
            adapter.setOnItemChildClickListener(this::onItemChildClick);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }

    public final void loadWord(String word) {
        if (presenter != null) {
            presenter.loadWordPhonetic(word);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The same player serves the header and the list, so any animating icon is reset before the
     * clicked one starts.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_play) {
            ImageView play = (ImageView) view;
            // Resets the previous icon whenever a player exists, including while a clip is still
            // preparing; resetting an already finished clip again has no effect.
            if (mediaPlayer != null) {
                stopPlayAnimation();
            }
            startPlayAnimation(play);
            // The position indexes wordData.getBilingual() directly inside playAudioAt.
            playAudioAt(2, position);
        }
    }

    @Override
    public void showPhonetic(WordPhonetic phonetic) {
        // A null response or null data leaves the screen without a header or entries.
        if (null == phonetic || null == phonetic.getData()) return;
        wordData = phonetic.getData();
        // A header is added on each call, so a second successful response would add a second
        // header.
        adapter.addHeaderView(createHeaderView());
        // With no bilingual list, the header is still shown but the list stays empty.
        if (null == wordData.getBilingual()) return;
        adapter.replaceData(wordData.getBilingual());
    }

    /**
     * Binds the header from wordData, so it may only be called after wordData is set. It also
     * stores the two header play icons in fields for the click handlers.
     */
    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.item_word_detail_top, null);
        TextView word = headerView.findViewById(R.id.tv_pop29_word);
        TextView phonetic = headerView.findViewById(R.id.tv_pop29_phonetic);
        TextView phoneticCa = headerView.findViewById(R.id.tv_pop29_phonetic_ca);
        TextView translate = headerView.findViewById(R.id.tv_pop29_translate);
        TextView eg_cl = headerView.findViewById(R.id.tv_eg_cl);
        enPlayView = headerView.findViewById(R.id.iv_play_en);
        caPlayView = headerView.findViewById(R.id.iv_play_ca);
        caPlayView.setOnClickListener(this::onPlayCaClick);
        enPlayView.setOnClickListener(this::onPlayEnClick);
        // Only a list of exactly one entry hides eg_cl; a null list, zero entries or two or more
        // leave it shown.
        if (wordData.getBilingual() != null && wordData.getBilingual().size() == 1) {
            eg_cl.setVisibility(View.GONE);
        }
        word.setText(wordData.getWord());
        // A play icon is visible only when both its phonetic text and its audio are non-empty.
        // INVISIBLE rather than GONE keeps the header layout stable.
        if (!TextUtils.isEmpty(wordData.getPhonetic())) {
            phonetic.setVisibility(View.VISIBLE);
            phonetic.setText(getString(R.string.word_detail_phonetic, wordData.getPhonetic()));
            if (!TextUtils.isEmpty(wordData.getAudio())) {
                enPlayView.setVisibility(View.VISIBLE);
            } else {
                enPlayView.setVisibility(View.INVISIBLE);
            }
        } else {
            phonetic.setVisibility(View.INVISIBLE);
            enPlayView.setVisibility(View.INVISIBLE);
        }
        // Same rule for the getPhoneticAm and getAudioAm pair and its own play icon.
        if (!TextUtils.isEmpty(wordData.getPhoneticAm())) {
            phoneticCa.setVisibility(View.VISIBLE);
            phoneticCa.setText(getString(R.string.word_detail_phonetic_am, wordData.getPhoneticAm()));
            if (!TextUtils.isEmpty(wordData.getAudioAm())) {
                caPlayView.setVisibility(View.VISIBLE);
            } else {
                caPlayView.setVisibility(View.INVISIBLE);
            }
        } else {
            phoneticCa.setVisibility(View.INVISIBLE);
            caPlayView.setVisibility(View.INVISIBLE);
        }
        translate.setText(wordData.getTranslation());
        return headerView;
    }

    public final void onPlayCaClick(View view) {
        if (mediaPlayer != null) stopPlayAnimation();
        startPlayAnimation(caPlayView);
        playAudio(1);
    }

    private void onPlayEnClick(View view) {
        if (mediaPlayer != null)
            stopPlayAnimation();
        startPlayAnimation(enPlayView);
        playAudio(0);
    }

    /**
     * The cast to AnimationDrawable requires the drawable resource to be an animation list.
     */
    public final void startPlayAnimation(ImageView view) {
        view.setImageResource(R.drawable.anim_word_play_liebiao_black);
        animation = (AnimationDrawable) view.getDrawable();
        animation.start();
        playingView = view;
    }

    /**
     * For types 0 and 1 the position is unused, so 0 is passed.
     */
    public final void playAudio(int type) {
        playAudioAt(type, 0);
    }

    /**
     * The guard below only checks that one word-level URL is non-empty. For example, type 1 with
     * an empty getAudio and a non-empty getAudioAm passes the guard and sets the getAudioAm
     * source.
     */
    public final void playAudioAt(int type, int position) {
        if (wordData == null) return;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Word-level playback needs one of these to be non-empty; example playback (type 2) does not.
        if (type == 2 || !TextUtils.isEmpty(wordData.getAudio()) || !TextUtils.isEmpty(wordData.getAudioAm())) {
            try {
                mediaPlayer.reset();
                //0-英式 1-美式 2-例句
                if (type == 0) {
                    mediaPlayer.setDataSource(wordData.getAudio());
                } else if (type == 1) {
                    mediaPlayer.setDataSource(wordData.getAudioAm());
                } else {
                    WordPhonetic.DataBean.BilingualBean bilingualBean = wordData.getBilingual().get(position);
                    mediaPlayer.setDataSource(bilingualBean.getAudio());
                }
                // prepareAsync() returns at once. Playback starts only through the prepared
                // listener; nothing here calls start() directly.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);
            } catch (Exception e) {
                e.printStackTrace();
                stopPlayAnimation();
            }
        } else {
            // Neither word-level audio exists, so the icon started by the caller is restored
            // without playing.
            stopPlayAnimation();
        }
    }

    /**
     * Registered on every playback, so the icon returns to the still image when a clip ends.
     */
    public final void onPlaybackCompleted(MediaPlayer mp) {
        stopPlayAnimation();
    }

    /**
     * Does nothing until some icon has been started. Calling it twice just sets the same still
     * image again.
     */
    public final void stopPlayAnimation() {
        if (playingView != null) {
            playingView.setImageResource(R.drawable.ic_fayin1_4113);
            if (animation != null) animation.stop();
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Entry point for this screen; initData reads the "word" extra it writes.
     */
    public static void start(Context context, String word) {
        Bundle bundle = new Bundle();
        bundle.putString("word", word);
        Intent intent = new Intent(context, WordDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // The player is stopped and then released. Setting it to null means a later
            // playAudioAt call would create a fresh one.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
