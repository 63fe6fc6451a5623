/*
 * Fetches a word's pronunciation data from the server, shows it in a bottom popup, and lets the
 * user play British or American audio and add or remove the word as a favourite. loadWord is the
 * entry point: it skips input containing Chinese characters, requests the word, and on a "success"
 * reply calls showWordPopup. That method fills the views and wires click handlers to playAudio,
 * the play animation helpers and toggleCollect. One MediaPlayer is created lazily, reused for
 * every playback and released in onDestroy. The popup's favourite views are kept in fields so the
 * asynchronous favourite request can update the popup shown last.
 */
package com.torbebex.client.ui.base;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.entity.netbody.CollectWordBody;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.ui.activity.word.WordDetailActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseWordFragment extends BaseFragment {
    /**
     * Tag passed to LogUtil when printing the raw word response.
     */
    public static String logTag = "BaseWordActivity";
    /**
     * Created on first playback and reused after that; set back to null after release so the next
     * play builds a new one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Animation of the icon in playingImage, kept so it can be stopped when another icon starts or
     * playback ends.
     */
    private AnimationDrawable playAnimation;
    /**
     * Icon that is currently animating, or null before any playback.
     */
    private ImageView playingImage;
    /**
     * Favourite icon and label of the most recently shown popup, written by showWordPopup and
     * updated by the toggleCollect callback.
     */
    private ImageView collectWordImage;
    private TextView collectWordText;
    /***
     * 弹出单词详情
     * @param phonetic
     */
    private void showWordPopup(final WordPhonetic phonetic) {
        // Returns without showing anything when the fragment is not attached, since every view
        // below needs a context.
        if (getContext() == null){
            return;
        }
        final PopupWindow popupWindow = new PopupWindow(getContext());
        // Match-parent size with a faint translucent background covers the whole screen; outside
        // touches are off and focusable is on, so the popup takes input until one of its close
        // controls dismisses it.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style29, null);
        popupWindow.setContentView(popupView);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        // Shown at the bottom and lifted by the navigation bar height so its content is not hidden
        // behind the system buttons.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));

        TextView cancle = popupView.findViewById(R.id.tv_pop29_back);
        LinearLayout llStart = popupView.findViewById(R.id.rl_collect_word);
        TextView back = popupView.findViewById(R.id.tv_back);
        // Stored in fields rather than locals so the network callback in toggleCollect can reach
        // them after this method returns.
        collectWordText = popupView.findViewById(R.id.tv_collect_word);
        collectWordImage = popupView.findViewById(R.id.iv_collect_word);
        TextView tvTitle = popupView.findViewById(R.id.tv_postdetail);
        TextView tvSference = popupView.findViewById(R.id.tv_pop29_word);
        TextView tvStandard = popupView.findViewById(R.id.tv_pop29_phonetic);
        ImageView ivPlayEnglish = popupView.findViewById(R.id.iv_play_en);
        ImageView ivPlayAmerican = popupView.findViewById(R.id.iv_play_ca);
        TextView tvAmericanStandard = popupView.findViewById(R.id.tv_pop29_phonetic_ca);
        TextView tvTranslation = popupView.findViewById(R.id.tv_pop29_translate);

        //设置数据
        if (phonetic.getData().getAudio() == null) {
            ivPlayEnglish.setVisibility(View.INVISIBLE);
        }
        if (phonetic.getData().getAudioAm() == null) {
            ivPlayAmerican.setVisibility(View.INVISIBLE);
        }
        if (phonetic.getData().getPhonetic() != null) {
            tvStandard.setText("英    " + phonetic.getData().getPhonetic());
        } else {
            tvStandard.setVisibility(View.INVISIBLE);
            ivPlayEnglish.setVisibility(View.INVISIBLE);
        }
        if (phonetic.getData().getPhoneticAm() != null) {
            tvAmericanStandard.setText("美    " + phonetic.getData().getPhoneticAm());
        } else {
            tvAmericanStandard.setVisibility(View.INVISIBLE);
            ivPlayAmerican.setVisibility(View.INVISIBLE);
        }
        // A null or empty translation falls back to a "no definition" placeholder.
        if (phonetic.getData().getTranslation() != null && !TextUtils.isEmpty(phonetic.getData().getTranslation())) {
            tvTranslation.setText(phonetic.getData().getTranslation());
        } else {
            tvTranslation.setText("暂无释义");
        }
        // Only the collected state is set here; any other value leaves the layout's default
        // uncollected look.
        if (phonetic.getData().getIsCollection() == 1) {
            collectWordText.setText("已收藏");
            collectWordImage.setImageResource(R.drawable.mark_success190505);
        }
        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same phonetic object whose isCollection flag toggleCollect flips on
                // success, so repeated taps alternate between adding and removing.
                toggleCollect(phonetic);
            }
        });
        tvSference.setText(phonetic.getData().getWord());
        // One listener shared by both close controls.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        };
        back.setOnClickListener(onClickListener);
        cancle.setOnClickListener(onClickListener);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen for this word under the "word" key, then closes the
                // popup.
                Bundle bundle = new Bundle();
                bundle.putString("word", phonetic.getData().getWord());
                navigateWithExtras(WordDetailActivity.class, bundle);
                popupWindow.dismiss();
            }
        });
        ivPlayEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation starts before playback is requested; it stops on completion or
                // when setDataSource fails.
                startPlayAnimation((ImageView) view);
                // 0 selects getAudio (British) and 1 selects getAudioAm (American), as read by
                // playAudio.
                playAudio((ImageView) view, 0, phonetic);

            }
        });
        ivPlayAmerican.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlayAnimation((ImageView) view);
                playAudio((ImageView) view, 1, phonetic);
            }
        });
    }

    /***
     * 播放音频
     * @param imageView
     */
    private void playAudio(final ImageView imageView, int i, WordPhonetic phonetic) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // reset returns the reused player to the idle state that setDataSource requires;
            // without it a second tap on an already used player would throw.
            mediaPlayer.reset();
            // Any value of i other than 0 plays the American URL.
            if (i == 0) {
                mediaPlayer.setDataSource(phonetic.getData().getAudio());
            } else {
                mediaPlayer.setDataSource(phonetic.getData().getAudioAm());
            }
            // prepareAsync loads the stream off the main thread, and start runs only once the
            // player reports it is prepared.
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.prepareAsync();
            // 播放结束停止动画
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlayAnimation(imageView);
                }
            });
        } catch (IOException e) {
            // An unreadable source leaves nothing to play, so the icon is reset at once.
            e.printStackTrace();
            stopPlayAnimation(imageView);
        }
    }

    /***
     * 动画停止
     * @param imageView
     */
    private void stopPlayAnimation(ImageView imageView) {
        // Null is expected on the first call from startPlayAnimation, when no icon has played yet;
        // otherwise the icon goes back to the static voice image.
        if (imageView != null) {
            imageView.setImageResource(R.drawable.voice1);
            if (playAnimation != null) {
                playAnimation.stop();
            }
        }
    }

    /***
     * 动画播放
     * @param imageView
     */
    private void startPlayAnimation(ImageView imageView) {
        // Stops and resets the previous icon first so only one icon animates at a time, for
        // example when the American icon is tapped while the British one plays.
        stopPlayAnimation(playingImage);
        playingImage = imageView;
        imageView.setImageResource(R.drawable.anim_word_play);
        // The cast needs anim_word_play to be an animation drawable; the handle is kept for
        // stopPlayAnimation.
        playAnimation = (AnimationDrawable) imageView.getDrawable();
        playAnimation.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the native player; nulling it lets playAudio create a fresh one if called
        // again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 收藏或取消收藏
     */
    private void toggleCollect(final WordPhonetic phonetic) {
        // The request carries a one-item word list; the first argument is 0 to remove and 1 to
        // add, the opposite of the current flag.
        List<String> words = new ArrayList<>();
        words.add(phonetic.getData().getWord());
        CollectWordBody collectWordBody;
        if (phonetic.getData().getIsCollection() == 1) {//收藏状态,需要取消
            // Example: with isCollection 1 the body is (0, [word]); on success the flag becomes 0
            // and the popup shows "加入收藏夹" again.
            collectWordBody = new CollectWordBody(0, words);
        } else {
            collectWordBody = new CollectWordBody(1, words);
        }
        OkGo.<String>post(HttpUrl.collectListenWordUrl).upJson(GsonUtil.toJson(collectWordBody)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only the reply message "success" changes local state; any other message is shown
                // as a toast, and a body that fails to parse is ignored.
                BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                if (baseData != null) {
                    if ("success".equals(baseData.getMsg())) {
                        // Reads the flag again when the reply arrives to pick the direction; the
                        // views belong to the latest popup and are checked for null in case no
                        // popup was created.
                        if (phonetic.getData().getIsCollection() == 1) {
                            //已为您取消标记
                            showToast("已为您取消标记");
                            phonetic.getData().setIsCollection(0);
                            if (collectWordText != null) {
                                collectWordText.setText("加入收藏夹");
                                collectWordImage.setImageResource(R.drawable.mark_word190505);
                            }
                        } else {
                            //标记完成,可在收藏夹中查看
                            showToast("标记完成,可在收藏夹中查看");
                            phonetic.getData().setIsCollection(1);
                            if (collectWordText != null) {
                                collectWordText.setText("已收藏");
                                collectWordImage.setImageResource(R.drawable.mark_success190505);
                            }
                        }
                    } else {
                        showToast(baseData.getMsg());
                    }
                }
            }

            // Errors fall through to the default StringCallback handling, with no toast and no
            // state change.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /***
     * 加载单词发音数据
     * @param word
     */
    public void loadWord(String word) {
        // Input with any Chinese character is dropped before a request is made.
        if (containsChinese(word)) {
            return;
        }
        // GET request with the word sent as the "word" query parameter.
        GetRequest<String> getRequest = OkGo.<String>get(HttpUrl.listenGetByWordUrl).params("word", word);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.printJson(logTag, response.body(), "");
                WordPhonetic wordPhonetic = GsonUtil.fromJson(response.body(), WordPhonetic.class);
                // A body that fails to parse is ignored silently.
                if (wordPhonetic == null) {
                    return;
                }
                // Any message other than "success" is shown to the user instead of a popup.
                if ("success".equals(wordPhonetic.getMsg())) {
                    showWordPopup(wordPhonetic);
                } else {
                    showToast(wordPhonetic.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /***
     * 是否包含中文
     * @return
     */
    public boolean containsChinese(String word) {
        // Null counts as containing no Chinese.
        if (word == null) {
            return false;
        }
        char[] arrayWord = word.toCharArray();
        // Stops at the first match: "hi你" returns true at its third character, while "hello" is
        // scanned in full and returns false.
        for (char c : arrayWord) {
            if (isChineseChar(c)) {
                return true;
            }
        }
        return false;
    }

    public boolean isChineseChar(char c) {
        // The range 0x4E00 to 0x9FA5 is the basic CJK Unified Ideographs block; Chinese
        // punctuation and extension characters fall outside it and count as non-Chinese.
        if (c >= 0x4e00 && c <= 0x9fa5) {
            return true;
        }
        return false;
    }

}
