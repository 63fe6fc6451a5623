/*
 * Shows a detailed explanation of one word. initData reads the word from the intent extras,
 * requests its data from the server, and hands the parsed WordPhonetic to WordDetailAdapter. Taps
 * on play icons inside list rows arrive through onItemClick, which animates the tapped icon and
 * plays word audio or example-sentence audio through one shared MediaPlayer. The player, the
 * parsed wordPhonetic and the animating icon are fields shared by these methods, and startPlayback
 * reads wordPhonetic without a null check, so the data must have loaded before a play tap.
 * onDestroy stops and releases the player.
 */
package com.torbebex.client.ui.activity.word;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.ui.activity.word.adapter.WordDetailAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

public class WordDetailActivity extends BaseActivity implements ItemClickListener {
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
    @BindView(R.id.rv_word_detail)
    RecyclerView rvWordDetail;
    private WordDetailAdapter adapter;
    /**
     * Created on the first playback and reused afterwards, with reset() between clips; released
     * and nulled in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private WordPhonetic wordPhonetic;
    private AnimationDrawable animationDrawable = null;
    /**
     * Icon that currently shows the playing animation, so a later start, completion or error can
     * set it back to the still icon.
     */
    private ImageView playingImage;



    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; this screen issues its request directly from requestWordDetail.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_worddetail;
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.cut_word_detailed_explanation);
        adapter = new WordDetailAdapter(this, this);
        rvWordDetail.setLayoutManager(new LinearLayoutManager(this));
        rvWordDetail.setAdapter(adapter);
        // A missing extras bundle or an empty word sends no request and leaves the list empty.
        if (getIntent().getExtras() != null) {
            String word = getIntent().getExtras().getString("word");
            if (!TextUtils.isEmpty(word)) {
                requestWordDetail(word);
            }

        }
    }

    @Override
    public void initListeners() {

    }
    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.iv_left){
            finish();
        }
    }

    private void requestWordDetail(String word) {
        OkGo.<String>get(HttpUrl.listenGetByWordUrl).tag(uuid).params("word", word).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //1. 拿到wordPhonetic
                wordPhonetic = GsonUtil.fromJson(response.body(), WordPhonetic.class);
                // An empty or unparseable body gives null, and the screen stays unchanged with no
                // message.
                if (wordPhonetic == null) {
                    return;
                }
                // Any msg other than "success" is shown to the user as a toast instead of filling
                // the list.
                if ("success".equals(wordPhonetic.getMsg())) {
                    if (wordPhonetic.getData() != null) {
                        adapter.setWordPhonetic(wordPhonetic);
                        // A blank BilingualBean is inserted at index 0 of the list itself, so the
                        // adapter receives one extra entry ahead of the examples; since
                        // startPlayback indexes this same list, with two example sentences the
                        // list holds three entries and position 2 is the second example.
                        wordPhonetic.getData().getBilingual().add(0, new WordPhonetic.DataBean.BilingualBean());
                        //一个List设置到Adapter中
                        adapter.update(wordPhonetic.getData().getBilingual());

                    }
                } else {
                    showToast(wordPhonetic.getMsg());
                }


            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player exists only if audio was played at least once; nulling it after release keeps
        // later code from reusing a released player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Word audio has no list position, so 0 is passed and is ignored for types 0 and 1.
     */
    private void playAudioByType(int type) {
        startPlayback(type, 0);
    }

    // 统一处理播放的真正逻辑
    // 可根据 type 区分播放哪个音频：0=英音，1=美音，2=例句音
    private void startPlayback(int type, int position) {
        if(mediaPlayer==null){
            mediaPlayer=new MediaPlayer();
        }

        // 如果音频地址都为空，不做处理
        if (type != 2 && TextUtils.isEmpty(wordPhonetic.getData().getAudio()) && TextUtils.isEmpty(wordPhonetic.getData().getAudioAm())) {
            stopPlayAnimation();
            return;
        }

        try {
            // reset() puts the reused player back into its idle state, which setDataSource
            // requires, and cuts off any clip still playing or preparing.
            mediaPlayer.reset();

            // 根据 type 载入不同数据源
            if (type == 0) {
                mediaPlayer.setDataSource(wordPhonetic.getData().getAudio());
            } else if (type == 1) {
                mediaPlayer.setDataSource(wordPhonetic.getData().getAudioAm());
            } else {
                // 例句音频
                mediaPlayer.setDataSource(
                        wordPhonetic.getData().getBilingual().get(position).getAudio()
                );
            }

            // prepareAsync() returns at once; playback starts when the source is ready.
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.prepareAsync();

            // 播放完毕后回调
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayAnimation();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            stopPlayAnimation();
        }
    }

    // 启动播放动画
    private void startPlayAnimation(ImageView image) {
        // A previous icon whose clip is still preparing is reset first.
        stopPlayAnimation();
        // The cast below holds only while this drawable resource is an animation list.
        image.setImageResource(R.drawable.anim_word_play_liebiao_black);
        animationDrawable = (AnimationDrawable) image.getDrawable();
        animationDrawable.start();

        // 记录下当前正在播放动画的图标
        this.playingImage = image;
    }

    // 停止播放动画
    private void stopPlayAnimation() {
        // 让之前播放动画的图标恢复为静止图标
        if (this.playingImage != null) {
            // playingImage is not cleared after the reset, so a later call resets the same icon
            // again.
            this.playingImage.setImageResource(R.drawable.ic_fayin1_4113);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Each case toggles: while a clip is playing, a tap stops only the animation and the audio
        // keeps running; otherwise the tapped icon is animated and its audio starts. isPlaying is
        // false while a clip is still preparing, so a tap in that window starts playback again.
        switch (view.getId()) {
            //英音
            case R.id.iv_play_en:
                // The clicked view itself must be the ImageView, since it is cast directly to
                // receive the animation.
                ImageView english = (ImageView) view;
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        // 如果正在播放，则停止动画
                        stopPlayAnimation();
                    } else {
                        // 如果未播放，则开始播放
                        startPlayAnimation(english);

                        playAudioByType(0);
                    }
                } else {
                    // 如果 mediaPlayer 为空，直接开始播放
                    startPlayAnimation(english);

                    playAudioByType(0);
                }
                break;

            //美音
            case R.id.iv_play_ca:
                ImageView american = (ImageView) view;
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        // 如果正在播放，则停止动画
                        stopPlayAnimation();
                    } else {
                        // 如果未播放，则开始播放
                        startPlayAnimation(american);

                        playAudioByType(1);
                    }
                } else {
                    // 如果 mediaPlayer 为空，直接开始播放
                    startPlayAnimation(american);

                    playAudioByType(1);
                }
                break;

            //例句
            case R.id.iv_play:
                // Here position comes from the adapter and is used unchanged as the index into the
                // bilingual list, which includes the blank entry at index 0.
                ImageView chewRemember = (ImageView) view;
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        // 如果正在播放，则停止动画
                        stopPlayAnimation();
                    } else {
                        // 如果未播放，则开始播放
                        startPlayAnimation(chewRemember);

                        // position 对应列表中第几个例句
                        startPlayback(2, position);
                    }
                } else {
                    // 如果 mediaPlayer 为空，直接开始播放
                    startPlayAnimation(chewRemember);

                    startPlayback(2, position);
                }
                break;
        }
    }
}
