/*
 * Looks up an English word on the server and shows its phonetics, translation and collection state
 * in a full-screen popup. lookupWord skips text with Chinese characters, strips punctuation and
 * fetches the entry; a "success" reply opens showWordPopup, and any other message is toasted. In
 * the popup, two buttons play the 英 or 美 audio through one shared MediaPlayer while the tapped
 * icon animates. Another button toggles collection with a post whose reply updates the same
 * WordPhonetic and the popup's labels, and a third opens WordDetailActivity. The player is
 * released in onDestroy.
 */
package com.torbebex.client.ui.base;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseWordActivity extends BaseActivity {
    public static String TAG = "BaseWordActivity";
    /**
     * Created on the first play and reused for every clip, reset before each new source, released
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Views of the most recent popup; each showWordPopup replaces them, so a collect reply updates
     * only the latest popup.
     */
    private TextView collectText;
    private ImageView collectIcon;
    /**
     * Animation and icon now playing; only one icon animates at a time.
     */
    private AnimationDrawable playAnimation;
    private ImageView playingImage;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // A released player can't be reused, so the field is cleared.
            mediaPlayer = null;
        }
    }

    /**
     * 查询弹框
     */
    private void showWordPopup(WordPhonetic phonetic) {
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style29, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        popupWindow.setOutsideTouchable(false);
        // Focusable, so it takes key input such as the back key while open.
        popupWindow.setFocusable(true);
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // With Gravity.BOTTOM, the y offset lifts the popup by the navigation bar height.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
        TextView tvBack = view.findViewById(R.id.tv_pop29_back);
        LinearLayout rlCollect = view.findViewById(R.id.rl_collect_word);
        TextView tvBackLast = view.findViewById(R.id.tv_back);
        collectText = view.findViewById(R.id.tv_collect_word);
        collectIcon = view.findViewById(R.id.iv_collect_word);
        TextView tvPostDetail = view.findViewById(R.id.tv_postdetail);
        TextView tvWord = view.findViewById(R.id.tv_pop29_word);
        TextView tvphoneticEn = view.findViewById(R.id.tv_pop29_phonetic);
        ImageView ivPlayEn = view.findViewById(R.id.iv_play_en);
        ImageView ivPlayCa = view.findViewById(R.id.iv_play_ca);
        TextView tvphoneticCa = view.findViewById(R.id.tv_pop29_phonetic_ca);
        TextView tvJieshi = view.findViewById(R.id.tv_pop29_translate);
        // A play button is hidden when its audio URL is null; INVISIBLE keeps its space, so the
        // rows don't shift.
        if (null == phonetic.getData().getAudio()) {
            ivPlayEn.setVisibility(View.INVISIBLE);
        }
        if (null == phonetic.getData().getAudioAm()) {
            ivPlayCa.setVisibility(View.INVISIBLE);
        }
        // Without a phonetic, both the text and its play button are hidden, even when an audio URL
        // exists.
        if (null != phonetic.getData().getPhonetic()) {
            tvphoneticEn.setText("英    " + phonetic.getData().getPhonetic());
        } else {
            tvphoneticEn.setVisibility(View.INVISIBLE);
            ivPlayEn.setVisibility(View.INVISIBLE);
        }
        if (null != phonetic.getData().getPhoneticAm()) {
            tvphoneticCa.setText("美    " + phonetic.getData().getPhoneticAm());
        } else {
            tvphoneticCa.setVisibility(View.INVISIBLE);
            ivPlayCa.setVisibility(View.INVISIBLE);
        }
        // A null or empty translation shows the placeholder text.
        if (null != phonetic.getData().getTranslation() && !TextUtils.isEmpty(phonetic.getData().getTranslation())) {
            tvJieshi.setText(phonetic.getData().getTranslation());
        } else {
            tvJieshi.setText("暂无释义");
        }
        // Only the collected state is set here; otherwise the layout's own label and icon stay.
        if (phonetic.getData().getIsCollection() == 1) {
            collectText.setText("已收藏");
            collectIcon.setImageResource(R.drawable.mark_success190505);
        }
        rlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same phonetic object is passed each time, and a successful reply flips its
                // isCollection, so repeated taps alternate.
                toggleCollect(phonetic);
            }
        });
        tvWord.setText(phonetic.getData().getWord());
        // One listener serves both back views.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        tvBackLast.setOnClickListener(onClickListener);
        tvBack.setOnClickListener(onClickListener);
        tvPostDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("word", phonetic.getData().getWord());
                // The detail screen gets the word under the key "word".
                navigateWithExtras(WordDetailActivity.class, bundle);
                popupWindow.dismiss();
            }
        });
        ivPlayEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts before playback is prepared; type 0 plays the 英 audio and 1
                // the 美 audio.
                startPlayAnimation((ImageView) v);
                playAudio((ImageView) v, 0, phonetic);
            }
        });
        ivPlayCa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayAnimation((ImageView) v);
                playAudio((ImageView) v, 1, phonetic);
            }
        });
    }

    /**
     * 播放音频，type为0时播放英式发音，否则播放美式发音
     */
    private void playAudio(ImageView iconView, int type, WordPhonetic wordPhonetic) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // reset returns the player to idle, so a new source can be set whether the last clip
            // is playing, finished or never prepared.
            mediaPlayer.reset();
            if (type == 0) {
                mediaPlayer.setDataSource(wordPhonetic.getData().getAudio());
            } else {
                mediaPlayer.setDataSource(wordPhonetic.getData().getAudioAm());
            }
            // prepareAsync returns at once; start runs once the source is loaded.
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.prepareAsync();
            // When the clip finishes, the tapped icon goes back to its static image.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayAnimation(iconView);
                }
            });
        } catch (IOException e) {
            // setDataSource failed, so no playback will finish; the icon is reset at once.
            e.printStackTrace();
            stopPlayAnimation(iconView);
        }
    }

    private void startPlayAnimation(ImageView playIcon) {
        // Resets the icon played before; on the first call playingImage is null and nothing
        // happens.
        stopPlayAnimation(playingImage);
        playingImage = playIcon;
        // The cast below relies on this resource being an animation drawable.
        playIcon.setImageResource(R.drawable.anim_word_play);
        // Only the latest animation is kept; the icon played before is stopped above.
        playAnimation = (AnimationDrawable) playIcon.getDrawable();
        playAnimation.start();
    }

    private void stopPlayAnimation(ImageView playIcon) {
        // A null icon leaves everything as is, including a running animation.
        if (null != playIcon) {
            // Stops the one shared animation, which belongs to the last started icon.
            playIcon.setImageResource(R.drawable.voice1);
            if (playAnimation != null) {
                playAnimation.stop();
            }
        }
    }

    private void toggleCollect(WordPhonetic wordPhonetic) {
        List<String> data = new ArrayList<String>();
        data.add(wordPhonetic.getData().getWord());
        CollectWordBody collectWordBody;
        // The first argument is the wanted state: a collected word (isCollection 1) is sent with
        // 0, any other value with 1.
        if (wordPhonetic.getData().getIsCollection() == 1) {
            collectWordBody = new CollectWordBody(0, data);
        } else {
            collectWordBody = new CollectWordBody(1, data);
        }
        OkGo.<String>post(HttpUrl.collectListenWordUrl)
                .upJson(GsonUtil.toJson(collectWordBody))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply that can't be parsed gives null, and nothing changes or is
                        // shown.
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (null != baseData) {
                            // State and views change only for msg "success"; any other msg is
                            // toasted and the state stays.
                            if ("success".equals(baseData.getMsg())) {
                                if (wordPhonetic.getData().getIsCollection() == 1) {
                                    showToast("已为您取消标记");
                                    wordPhonetic.getData().setIsCollection(0);
                                    // collectText and collectIcon are set together in
                                    // showWordPopup, so checking one covers both.
                                    if (null != collectText) {
                                        collectText.setText("加入收藏夹");
                                        collectIcon.setImageResource(R.drawable.mark_word190505);
                                    }
                                } else {
                                    showToast("标记完成,可在收藏夹中查看");
                                    wordPhonetic.getData().setIsCollection(1);
                                    if (null != collectText) {
                                        collectText.setText("已收藏");
                                        collectIcon.setImageResource(R.drawable.mark_success190505);
                                    }
                                }
                            } else {
                                showToast(baseData.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request gets only the superclass handling; state and views stay
                        // unchanged.
                        super.onError(response);
                    }
                });
    }

    /**
     * 查询单词
     */
    public void lookupWord(String s) {
        //判断是否包含中文
        if (containsChinese(s)) {
            //包含中文时不查询

        } else {
            //去掉句点
            s = s.replace(".", "");
            //去掉符号
            s = s.replace("。", "").replace("，", "").replace("？", "").replace("！", "").replace("?", "").replace("!", "").replace(";", "").replace(":", "").replace(",", "")
                    .replace("@", "").replace("#", "").replace("$", "").replace("%", "").replace("(", "").replace(")", "").replace("&", "")
                    .replace("\"", "").replace("'", "").replace("“", "").replace("”", "").replace("‘", "").replace("’", "");
            // Chinese text was skipped above; otherwise '.' and the listed ASCII and full-width
            // punctuation are removed, keeping spaces and case. For example, "don't!" becomes
            // "dont", which is sent as the word parameter.
            OkGo.<String>get(HttpUrl.listenGetByWordUrl)
                    .params("word", s)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.printJson(TAG, response.body(), "");
                            WordPhonetic wordPhonetic = GsonUtil.fromJson(response.body(), WordPhonetic.class);
                            if (wordPhonetic == null) {
                                return;
                            }
                            // The popup opens only for msg "success"; other messages are toasted,
                            // and a failure below shows nothing.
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
    }


    /**
     * 判断字符串是否包含中文
     */
    public boolean containsChinese(String content) {
        // Null counts as no Chinese; an empty string gives false too, as the loop finds nothing.
        if (content == null) {
            return false;
        }
        // Returns at the first match, so "ab中" stops at its third char.
        for (char c : content.toCharArray()) {
            if (isChineseChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符是否是中文
     */
    public boolean isChineseChar(char c) {
        // The range runs from U+4E00 to U+9FA5, so "你好" matches, but Latin letters and full-width
        // punctuation such as "，" (U+FF0C) don't.
        return c >= 0x4E00 && c <= 0x9FA5;// 根据字符编码判断
    }
}
