/*
 * Shows a speaking-practice list where each row starts as a numbered header and opens on tap to
 * show the question or topic card, the record button and the user's avatar. The first row becomes
 * a topic card when a gambit card is set and that row has no question audio; every other row is a
 * question. Whether a row is open is stored on the item through showDetail. convert restores that
 * state on rebind, and the tap handlers set it. The fields partMode, recordMode, autoShow,
 * userIcon and gambieDomain are read while binding, so changes to them take effect on the next
 * bind.
 */
package com.torbebex.client.ui.clock.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.widgets.fabbutton.FabButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class Part1Adapter1 extends BaseMultiItemQuickAdapter<HearDetailData.DataBean.TopicListBean, BaseViewHolder> {
    public final String tag = Part1Adapter1.class.getSimpleName();
    /**
     * Topic-card content. When non-null, it lets position 0 become a topic card, and the card
     * branch of convert reads its theme and gambit card text from it.
     */
    public HearDetailData.DataBean.GambieDomainBean gambieDomain;
    /**
     * With 1, the header text carries the theme or the question itself; any other value shows a
     * generic label instead.
     */
    public int partMode = 0;
    /**
     * With 0, opening a row hides the record button and its sign; any other value shows them.
     */
    public int recordMode = 1;
    public String userIcon = "";
    /**
     * With 1, question rows at adapter positions 0 and 1 open during bind and show their text
     * without a tap.
     */
    public int autoShow = 0;

    public Part1Adapter1(List<HearDetailData.DataBean.TopicListBean> data) {
        super(data);
        // View type 0 is a question row and 1 is the topic card; getDefItemViewType decides which
        // one each position gets.
        addItemType(0, R.layout.item_speakpart1_small);
        addItemType(1, R.layout.item_speakpart2_small);
    }


    /**
     * Binds one row in order: it collects the shared views, builds the numbered header, sets up
     * the row by type, then sets the avatar and the done icon, which apply to both types.
     */
    @Override
    public void convert(@NonNull final BaseViewHolder helper, final HearDetailData.DataBean.TopicListBean topicData) {
        LogUtil.d(tag, "convert:" + helper.getItemViewType());
        final TextView qTv = helper.getView(R.id.q_tv);
        final TextView tvQ = helper.getView(R.id.tv_q);
        final TextView qSign = helper.getView(R.id.q_sign);
        ImageView iconFinish = helper.getView(R.id.iv_finish);
        final ImageView userSound = helper.getView(R.id.user_sound);
        final RoundedImageView imageView = helper.getView(R.id.uicon);
        final FabButton fabButton = helper.getView(R.id.iv_record);
        StringBuilder builder = new StringBuilder();
        // Header numbers are one-based, so adapter position 0 yields "1. " before the
        // type-specific text.
        builder.append(helper.getAdapterPosition() + 1);
        builder.append(". ");
        switch (helper.getItemViewType()) {
            case 1:
                TextView topicTv = helper.getView(R.id.topic_tv);
                List<AudioData> audioDatas = new ArrayList<>();
                if (partMode == 1) {
                    builder.append(gambieDomain.getTheme());
                } else {
                    builder.append("Part 2: Topic Card");
                }
                // The theme and card text are written on every bind; only their visibility depends
                // on showDetail.
                qTv.setText(gambieDomain.getTheme());
                topicTv.setText(gambieDomain.getGambitCard());
                audioDatas.add(topicData.getAudioDataUser());
                // A row that was opened earlier is still open after recycling, because showDetail
                // is kept on the item rather than on the view.
                if (topicData.isShowDetail()) {
                    tvQ.setVisibility(View.GONE);
                    topicTv.setVisibility(View.VISIBLE);
                    qTv.setVisibility(View.VISIBLE);
                    if (recordMode == 0) {
                        fabButton.setVisibility(View.GONE);
                        qSign.setVisibility(View.GONE);
                    } else {
                        fabButton.setVisibility(View.VISIBLE);
                        qSign.setVisibility(View.VISIBLE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    if (topicData.getAudioDataUser() != null) {
                        userSound.setVisibility(View.VISIBLE);
                    } else {
                        userSound.setVisibility(View.GONE);
                    }
                } else {
                    tvQ.setVisibility(View.VISIBLE);
                    qTv.setVisibility(View.GONE);
                    fabButton.setVisibility(View.GONE);
                    topicTv.setVisibility(View.GONE);
                    qSign.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    userSound.setVisibility(View.GONE);
                }
                // The header and theme views are passed in swapped order. Inside showAnswerLayout,
                // the first parameter is therefore this header, which gets hidden, and the second
                // is the theme view, which gets shown.
                tvQ.setOnClickListener(view -> showAnswerLayout(tvQ, qTv, topicTv, fabButton, qSign, imageView, topicData, userSound, view));
                break;
            case 0:
                final ImageView qImageView = helper.getView(R.id.icon);
                final ImageView qSound = helper.getView(R.id.q_sound);
                final TextView qTagTV = helper.getView(R.id.q_tag);
                if (partMode == 1) {
                    builder.append(topicData.getQuestions());
                } else {
                    builder.append("Question");
                    // With the topic card at position 0, the raw position is used, so position 1
                    // gives "2. Question1". Without it, position 0 gives "1. Question1".
                    if (getDefItemViewType(0) == 1) {
                        builder.append(helper.getAdapterPosition());
                    } else {
                        builder.append(helper.getAdapterPosition() + 1);
                    }
                }
                // The question text is written only on this tap or in the auto-show branch; each
                // bind first clears it, as the layout leaves it empty.
                qTv.setText("");
                // Tapping the opened question line writes the question text and darkens its
                // colour.
                qTv.setOnClickListener(view -> {
                    qTv.setText(topicData.getQuestions());
                    qTv.setTextColor(Color.parseColor("#333333"));
                });
                if (topicData.isShowDetail()) {
                    tvQ.setVisibility(View.GONE);
                    qImageView.setVisibility(View.VISIBLE);
                    qTagTV.setVisibility(View.VISIBLE);
                    qTv.setVisibility(View.VISIBLE);
                    if (recordMode == 0) {
                        fabButton.setVisibility(View.GONE);
                        qSign.setVisibility(View.GONE);
                    } else {
                        fabButton.setVisibility(View.VISIBLE);
                        qSign.setVisibility(View.VISIBLE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    qSound.setVisibility(View.VISIBLE);
                    if (topicData.getAudioDataUser() != null) {
                        userSound.setVisibility(View.VISIBLE);
                    } else {
                        userSound.setVisibility(View.GONE);
                    }
                } else {
                    tvQ.setVisibility(View.VISIBLE);
                    qImageView.setVisibility(View.GONE);
                    qTagTV.setVisibility(View.GONE);
                    qTv.setVisibility(View.GONE);
                    fabButton.setVisibility(View.GONE);
                    qSign.setVisibility(View.GONE);
                    imageView.setVisibility(View.GONE);
                    qSound.setVisibility(View.GONE);
                    userSound.setVisibility(View.GONE);
                }
                tvQ.setOnClickListener(view -> showQuestionLayout(tvQ, qImageView, qTagTV, qTv, fabButton, qSign, imageView, qSound, topicData, userSound, view));
                // This runs after the showDetail branch, so it overrides a collapsed state, and it
                // marks the item open so later binds keep it open. With a topic card at position
                // 0, position 1 is the first question; without one, positions 0 and 1 are the
                // first two questions.
                if (autoShow == 1 && (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1)) {
                    tvQ.setVisibility(View.GONE);
                    qImageView.setVisibility(View.VISIBLE);
                    qTagTV.setVisibility(View.VISIBLE);
                    qTv.setVisibility(View.VISIBLE);
                    qTv.setText(topicData.getQuestions());
                    qTv.setTextColor(Color.parseColor("#333333"));
                    if (recordMode == 0) {
                        fabButton.setVisibility(View.GONE);
                        qSign.setVisibility(View.GONE);
                    } else {
                        fabButton.setVisibility(View.VISIBLE);
                        qSign.setVisibility(View.VISIBLE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    qSound.setVisibility(View.VISIBLE);
                    if (topicData.getAudioDataUser() != null) {
                        userSound.setVisibility(View.VISIBLE);
                    } else {
                        userSound.setVisibility(View.GONE);
                    }
                    topicData.setShowDetail(true);
                }
        }
        // The header text is set after the switch, so both types get the number prefix built
        // above.
        tvQ.setText(builder);
        // An empty or null userIcon falls back to the shared default icon from Constants.
        if (!TextUtils.isEmpty(userIcon)) {
            ImageLoader.getInstance().loadImage(imageView, userIcon);
        } else {
            ImageLoader.getInstance().loadImage(imageView, Constants.User.icon);
        }
        // A row counts as done if it has either a non-empty user audio string or in-memory audio
        // data.
        if (!TextUtils.isEmpty(topicData.getUserAudio()) || topicData.getAudioDataUser() != null) {
            iconFinish.setImageResource(R.drawable.kouyu_alreadyread);
        } else {
            iconFinish.setImageResource(R.drawable.kouyu_unread);
        }
    }

    // The first item is the topic card when a gambit card is set and it has no question audio
    @Override
    public int getDefItemViewType(int position) {
        // The position test short-circuits, so the first item's audio URL is read only when
        // binding position 0.
        if (position == 0 && getData().get(0).getAudioUrl() == null && gambieDomain != null) {
            return 1;
        } else {
            return 0;
        }

    }

    public void setRecordMode(int mode) {
        this.recordMode = mode;
    }

    public void setAutoShow(int autoShow) {
        this.autoShow = autoShow;
    }


    public void setGambieDomain(HearDetailData.DataBean.GambieDomainBean gambieDomain) {
        this.gambieDomain = gambieDomain;
    }

    public void setPartMode(int partMode) {
        this.partMode = partMode;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * Opens the topic card row and marks it open. No text is written here, because the theme and
     * card text were already set in convert.
     */
    public final void showAnswerLayout(final TextView qTv, final TextView tvQ, TextView topicTv,
                                  FabButton fabButton, TextView qSign, final RoundedImageView imageView, HearDetailData.DataBean.TopicListBean topicData,
                                  final ImageView userSound,
                                  View v) {
        qTv.setVisibility(View.GONE);
        tvQ.setVisibility(View.VISIBLE);
        topicTv.setVisibility(View.VISIBLE);
        if (recordMode == 0) {
            fabButton.setVisibility(View.GONE);
            qSign.setVisibility(View.GONE);
        } else {
            fabButton.setVisibility(View.VISIBLE);
            qSign.setVisibility(View.VISIBLE);
        }
        imageView.setVisibility(View.VISIBLE);
        if (topicData.getAudioDataUser() != null) {
            userSound.setVisibility(View.VISIBLE);
        } else {
            userSound.setVisibility(View.GONE);
        }
        // Setting showDetail keeps the card open on the next rebind.
        topicData.setShowDetail(true);
    }


    /**
     * Expands a question row. As in the bind path, the user recording icon shows only when audio
     * data is present. Setting showDetail keeps the row open after a rebind.
     */
    public final void showQuestionLayout(final TextView tvQ, final ImageView qImageView, TextView qTagTV,
                                    final TextView qTv, FabButton fabButton, TextView qSign,
                                    final RoundedImageView imageView, final ImageView qSound,
                                    HearDetailData.DataBean.TopicListBean topicData,
                                    final ImageView userSound, View v) {
        tvQ.setVisibility(View.GONE);
        qImageView.setVisibility(View.VISIBLE);
        qTagTV.setVisibility(View.VISIBLE);
        // The question line becomes visible but still empty; its text appears through the tap
        // handler set in convert.
        qTv.setVisibility(View.VISIBLE);
        if (recordMode == 0) {
            fabButton.setVisibility(View.GONE);
            qSign.setVisibility(View.GONE);
        } else {
            fabButton.setVisibility(View.VISIBLE);
            qSign.setVisibility(View.VISIBLE);
        }
        imageView.setVisibility(View.VISIBLE);
        qSound.setVisibility(View.VISIBLE);
        if (topicData.getAudioDataUser() != null) {
            userSound.setVisibility(View.VISIBLE);
        } else {
            userSound.setVisibility(View.GONE);
        }
        topicData.setShowDetail(true);
    }
}
