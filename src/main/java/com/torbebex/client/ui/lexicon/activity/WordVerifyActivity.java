/*
 * Lets the user check a saved draft of words for one lexicon before submitting it. `initParams`
 * loads the draft JSON from shared preferences, keyed by a prefix plus `lexiconId` plus `type`,
 * and takes the mode and word list from it. `words` and `model` must be filled before `initData`,
 * which labels the screen by mode, shows the count of words not marked cut and fills the adapter.
 * Tapping a word's play button plays its UK audio, or its US audio when UK is empty. Committing
 * sends each word's status through the presenter; on success the draft is cleared and the finish
 * screen opens.
 */
package com.torbebex.client.ui.lexicon.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.SaveSubmitWordData;
import com.torbebex.client.entity.word.UpLoadWordCutData;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.entity.word.WordSubmitDomainBody;
import com.torbebex.client.eventbus.ChangeWordCutEvent;
import com.torbebex.client.ui.lexicon.adapter.WordVerifyAdapter;
import com.torbebex.client.ui.lexicon.contract.WordVerifyContract;
import com.torbebex.client.ui.lexicon.presenter.WordVerifyPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName WordVerifyActivity
 * @Description 单词切分（核实）
 */
@SuppressLint("NonConstantResourceId")
public class WordVerifyActivity extends BaseActivity<WordVerifyPresenter> implements WordVerifyContract.View {

    public RecyclerView recyclerView;
    public TextView commitButton;
    public TextView tipView, strangeNumView, allNumView, signCountView;
    /**
     * Filled once from the draft. initData, dealWordCut and submitWords all read isCut from these
     * objects.
     */
    public final List<WordPracticeDetailData.DataBean> words = new ArrayList<>();
    public WordVerifyAdapter adapter;
    public int lexiconId = 0;
    public int type = 2;
    public MediaPlayer mediaPlayer;
    /**
     * Stays 0 when no draft is found.
     */
    public int model;

    @Override
    public WordVerifyPresenter createPresenter() {
        return new WordVerifyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wordverify;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.rv_word_verify);
        commitButton = findViewById(R.id.tv_commit);
        tipView = findViewById(R.id.tv_sign_cl);
        strangeNumView = findViewById(R.id.tv_strange_num);
        allNumView = findViewById(R.id.tv_all_num);
        signCountView = findViewById(R.id.tv_sign_cl1);
    }

    @Override
    public void initListener() {
        commitButton.setOnClickListener(this::onCommitClick);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initParams() {
        super.initParams();
        if (getIntent().getExtras() != null) {
            lexiconId = getIntent().getExtras().getInt("id");
            type = getIntent().getExtras().getInt("type");
            // The key is string concatenation. For example, lexiconId 12 and type 2 give the
            // prefix followed by "122".
            String saveJson = (String) SharedPreferenceUtil.getInstance().getNotClear(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type, "");
            SaveSubmitWordData saveSubmitWordData = GsonUtil.fromJson(saveJson, SaveSubmitWordData.class);
            if (saveSubmitWordData != null) {
                // The saved model must be a decimal string, or parseInt throws.
                model = Integer.parseInt(saveSubmitWordData.getModel());
                if (saveSubmitWordData.getWordPracticeDetailData() != null && saveSubmitWordData.getWordPracticeDetailData().getData() != null) {
                    words.addAll(saveSubmitWordData.getWordPracticeDetailData().getData());
                }
            }
        }
    }

    @Override
    public void initData() {
        int signNum = 0;
        // In mode 1 every word is forced to isCut 2, so the shown count stays 0 and submit marks
        // every word status 2. In other modes, for example 5 words of which 2 have isCut 2, the
        // count shown is 3.
        if (model == 1) {
            tipView.setText(R.string.word_verify_tip_2);
            signCountView.setText(R.string.word_verify_tip_3);
            commitButton.setText(R.string.word_verify_bt_1);
            for (WordPracticeDetailData.DataBean word : words) {
                word.setIsCut(2);
            }
        } else {
            tipView.setText(R.string.word_verify_tip_4);
            commitButton.setText(R.string.word_verify_bt_2);
            for (WordPracticeDetailData.DataBean word : words) {
                if (word.getIsCut() != 2) {
                    signNum++;
                }
            }
        }
        strangeNumView.setText(String.valueOf(signNum));
        allNumView.setText(getString(R.string.word_verify_tip_1, words.size()));
        // Both lists are all false and hold one entry per word.
        List<Boolean> cutStates = new ArrayList<>();
        List<Boolean> unCutStates = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            cutStates.add(false);
            unCutStates.add(false);
        }
        adapter = new WordVerifyAdapter(new ArrayList<>(), model);
        adapter.setOnItemChildClickListener(this::onWordPlayClick);
        adapter.setCutStates(unCutStates);
        adapter.setUncutStates(cutStates);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The words are loaded before the adapter is attached, so the first layout already has
        // them.
        adapter.replaceData(words);
        recyclerView.setAdapter(adapter);
    }

    private void onWordPlayClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_word_play) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // The adapter is read through this.adapter; the adapter parameter of the callback is
            // unused.
            WordPracticeDetailData.DataBean word = (WordPracticeDetailData.DataBean) this.adapter.getItem(position);
            if (word == null) return;
            if (!TextUtils.isEmpty(word.getAudioUK()) || !TextUtils.isEmpty(word.getAudioUS())) {
                String audioPath;
                // The UK audio is preferred, and the US audio is used only when the UK URL is
                // empty.
                if (TextUtils.isEmpty(word.getAudioUK())) {
                    audioPath = word.getAudioUS();
                } else {
                    audioPath = word.getAudioUK();
                }
                try {
                    // A reused player must be reset before setDataSource is accepted again.
                    // prepareAsync() returns at once; playback starts when the source is ready.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioPath);
                    mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onCommitClick(View view) {
        commitAndClear();
    }

    public static void start(Context context, int lexiconId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", lexiconId);
        bundle.putInt("type", type);
        Intent intent = new Intent(context, WordVerifyActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Builds one entry per word. isCut 2 maps to status 2 and any other value maps to status 3, so
     * 3 words with isCut 2, 1 and 0 give statuses 2, 3 and 3.
     */
    private void submitWords() {
        WordSubmitDomainBody wordSubmitDomainBody = new WordSubmitDomainBody();
        wordSubmitDomainBody.setLexiconId(lexiconId);
        List<WordSubmitDomainBody.WordDomain> wordDomains = new ArrayList<>();
        for (WordPracticeDetailData.DataBean word : words) {
            WordSubmitDomainBody.WordDomain wordDomain = new WordSubmitDomainBody.WordDomain();
            wordDomain.setId(word.getId());
            if (word.getIsCut() == 2) {
                //已切分
                wordDomain.setWordStatus(2);
            } else {
                wordDomain.setWordStatus(3);
            }
            wordDomains.add(wordDomain);
        }
        wordSubmitDomainBody.setWords(wordDomains);
        if (presenter != null) {
            presenter.submitWordVerify(wordSubmitDomainBody);
        }
    }

    @Override
    public void showUploadResult(UpLoadWordCutData data) {
        // The toast is shown only in mode 1. The draft key is cleared and the finish screen opens.
        if (1 == model) showToast(getString(R.string.word_verify_toast_1));
        // Writes an empty string under the same key initParams read, replacing the saved draft.
        SharedPreferenceUtil.getInstance().putNotClear(SaveSubmitWordData.SP_SAVE_COMMIT_WORD_DATA + lexiconId + type, "");
        openActivity(CutWordFinishActivity.class);
    }

    /**
     * The draft is cleared only by showUploadResult, after a successful submit. onError only shows
     * the message.
     */
    public void commitAndClear() {
        submitWords();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // The player is released without a stop call. Nulling it marks it gone.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWordCut(ChangeWordCutEvent changeWordCutEvent) {
        int unCutWordNum = 0;
        for (WordPracticeDetailData.DataBean word : words) {
            if (word.getIsCut() != 2) {
                unCutWordNum++;
            }
        }
        strangeNumView.setText(String.valueOf(unCutWordNum));
    }
}
