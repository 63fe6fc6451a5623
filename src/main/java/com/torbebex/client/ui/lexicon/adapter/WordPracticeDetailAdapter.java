/*
 * Drives a word practice screen where every row uses one layout, chosen by the type passed to the
 * constructor: spelling (0 and 3), listening (1) or review (2). convert fills the type-specific
 * views first, then the shared word, translation and UK/US phonetic views. It reads the auto-play
 * and accent choices from SharedPreferenceUtil on each bind. In the spelling layouts, pressing
 * Done goes through EditorActionListener to handleEditorAction, which grades the answer, writes it
 * into the item and posts a CutWordDataDealEvent.
 */
package com.torbebex.client.ui.lexicon.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.eventbus.CutWordDataDealEvent;
import com.torbebex.client.widgets.MyEditView;
import com.torbebex.client.widgets.NestRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class WordPracticeDetailAdapter extends BaseMultiItemQuickAdapter<WordPracticeDetailData.DataBean, BaseViewHolder> {

    public final String tag = WordPracticeDetailAdapter.class.getSimpleName();

    /**
     * Fixed practice type for the whole list, returned by getDefItemViewType for every position.
     * Any value other than 0 to 3 skips the type-specific setup in convert.
     */
    public final int itemType;

    /**
     * Only listening rows read this value. A value of 1 shows the word details and the first
     * button label; any other value keeps the details hidden.
     */
    public int displayMode = 0;

    public WordPracticeDetailAdapter(List<WordPracticeDetailData.DataBean> list, int type) {
        super(list);
        this.itemType = type;
        // Types 0 and 3 share the spelling layout, and convert tells them apart with
        // getItemViewType.
        addItemType(0, R.layout.item_lexicon_word_detail_spell);
        addItemType(3, R.layout.item_lexicon_word_detail_spell);
        addItemType(1, R.layout.item_lexicon_word_detail_listen);
        addItemType(2, R.layout.item_lexicon_word_detail_speed);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WordPracticeDetailData.DataBean item) {
        LogUtil.d(tag, "convert:" + helper.getItemViewType());
        final RelativeLayout mRlWordDetail = helper.getView(R.id.rl_word_detail);
        TextView mTvWord = helper.getView(R.id.tv_word);
        TextView mTvWordTrans = helper.getView(R.id.tv_word_trans);
        TextView mTvPhoneticUk = helper.getView(R.id.tv_word_phonetic_uk);
        TextView mTvPhoneticUs = helper.getView(R.id.tv_word_phonetic_us);
        TextView mTvNext = helper.getView(R.id.tv_next);

        switch (helper.getItemViewType()) {
            case 0:
            case 3:
                final MyEditView editView = helper.getView(R.id.et_word);
                TextView mTvStatus = helper.getView(R.id.tv_status);
                //显示翻译
                TextView mTvWordTransSign = helper.getView(R.id.tv_word_trans_sign);
                //退出显示翻译
                TextView mTvSignCancel = helper.getView(R.id.tv_sign_cancel);
                CheckBox mCbCut = helper.getView(R.id.cb_cut);
                final ImageView mIvPlayTop = helper.getView(R.id.iv_play_top);
                final ImageView mIvPlayStatus = helper.getView(R.id.iv_play_status);

                // Resets what a recycled holder may carry from an earlier answer: the details are
                // hidden, the hint is hidden and the input is cleared.
                mRlWordDetail.setVisibility(View.INVISIBLE);
                mTvWordTransSign.setVisibility(View.GONE);
                editView.setText("");

                // Type 3 starts with the word's first letter typed in and the cursor after it, so
                // "apple" shows "a" ready for the next letter. Both play buttons are hidden in
                // this mode.
                if (helper.getItemViewType() == 3) {
                    //默认显示第一个字母、翻译提示，播放按钮不显示
                    if (!TextUtils.isEmpty(item.getWord())) {
                        editView.setText(item.getWord().substring(0, 1));
                        editView.setSelection(1);
                    }
                    if (!TextUtils.isEmpty(item.getTranslation())) {
                        mTvWordTransSign.setText(item.getTranslation());
                        mTvWordTransSign.setVisibility(View.VISIBLE);
                    }
                    mTvSignCancel.setVisibility(View.VISIBLE);
                    mIvPlayTop.setVisibility(View.GONE);
                    mIvPlayStatus.setVisibility(View.GONE);
                } else {
                    mIvPlayTop.setVisibility(View.VISIBLE);
                    mIvPlayStatus.setVisibility(View.VISIBLE);
                    mTvSignCancel.setVisibility(View.GONE);
                }

                //复选框
                mCbCut.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) item.setIsCut(2);
                    else item.setIsCut(1);
                });

                mCbCut.setChecked(item.getIsCut() == 2 ? true : false);

                // Re-enables the input that handleEditorAction disables after an answer, and
                // restores the neutral text color.
                editView.setTextColor(Color.parseColor("#333333"));
                editView.setEnabled(true);
                editView.setFocusable(true);
                editView.setFocusableInTouchMode(true);

                editView.requestFocus();

                //延时显示软键盘
                editView.postDelayed(() -> showKeyboard(editView), 100);

                // A new listener is made on every bind, so the EditText always grades against the
                // item it currently shows.
                editView.setOnEditorActionListener(new EditorActionListener(this, editView, item, mCbCut, mTvStatus, mRlWordDetail, mIvPlayTop, mTvWordTransSign, mTvSignCancel));

                helper.addOnClickListener(R.id.tv_next, R.id.iv_play_status, R.id.iv_play_top
                        , R.id.tv_word_phonetic_us, R.id.tv_word_phonetic_uk);
                break;
            case 1:
                ImageView mIvPlayAuto = helper.getView(R.id.iv_play_auto);
                ImageView mIvPlayStatus2 = helper.getView(R.id.iv_play_status);
                TextView mTvShowAnswer = helper.getView(R.id.tv_show_answer);

                if (displayMode == 1) {
                    mRlWordDetail.setVisibility(View.VISIBLE);
                    mTvShowAnswer.setText(R.string.cut_word_practice_bt_1);
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTvShowAnswer, R.drawable.hide_190725);
                } else {
                    mRlWordDetail.setVisibility(View.INVISIBLE);
                    mTvShowAnswer.setText(R.string.cut_word_practice_bt_2);
                    TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTvShowAnswer, R.drawable.reveal_190725);
                }

                //是否自动播放
                final int isAuto = (int) SharedPreferenceUtil.getInstance().getNotClear("isAuto", 1);
                if (isAuto == 1) {
                    //自动播放
                    mIvPlayAuto.setVisibility(View.VISIBLE);
                    mTvNext.setVisibility(View.INVISIBLE);
                    mIvPlayStatus2.setVisibility(View.INVISIBLE);

                    mTvNext.setClickable(false);
                    mIvPlayStatus2.setClickable(false);
                } else {
                    mIvPlayAuto.setVisibility(View.GONE);
                    mTvNext.setVisibility(View.VISIBLE);
                    mIvPlayStatus2.setVisibility(View.VISIBLE);

                    mTvNext.setClickable(true);
                    mIvPlayStatus2.setClickable(true);
                }

                helper.addOnClickListener(R.id.tv_next, R.id.iv_play_status
                        , R.id.tv_word_phonetic_us, R.id.tv_word_phonetic_uk
                        , R.id.iv_play_auto, R.id.tv_show_answer);
                break;
            case 2:
                TextView mTvSentTitle = helper.getView(R.id.tv_eg_sent_cl);
                NestRecyclerView mRvSent = helper.getView(R.id.rvEg);
                TextView mTvCut = helper.getView(R.id.tv_cut);
                TextView mTvRusty = helper.getView(R.id.tv_rusty);

                // Example sentences appear only when the item has at least one. The nested list
                // gets a copy of them, highlights the row's word and shows no play icons; a new
                // adapter and layout manager are made on every bind.
                if (item.getBilingual() != null && item.getBilingual().size() > 0) {
                    mTvSentTitle.setVisibility(View.VISIBLE);
                    mRvSent.setVisibility(View.VISIBLE);

                    WordDetailAdapter adapter2 = new WordDetailAdapter(new ArrayList<>(item.getBilingual()), item.getWord(), false);
                    mRvSent.setLayoutManager(new LinearLayoutManager(mContext));
                    mRvSent.setAdapter(adapter2);
                } else {
                    mTvSentTitle.setVisibility(View.INVISIBLE);
                    mRvSent.setVisibility(View.GONE);
                }

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvWord.getLayoutParams();
                // An isDetail of 0 shows the cut and rusty buttons and pushes the word down 125
                // dp. Any other value shows next and the details with a 25 dp margin. The params
                // are set back so the new margin is applied.
                if (item.getIsDetail() == 0) {
                    mTvCut.setVisibility(View.VISIBLE);
                    mTvRusty.setVisibility(View.VISIBLE);
                    mTvNext.setVisibility(View.GONE);
                    mRlWordDetail.setVisibility(View.GONE);
                    params.topMargin = DensityUtil.dip2px(mContext, 125);
                } else {
                    mTvCut.setVisibility(View.GONE);
                    mTvRusty.setVisibility(View.GONE);
                    mTvNext.setVisibility(View.VISIBLE);
                    mRlWordDetail.setVisibility(View.VISIBLE);
                    params.topMargin = DensityUtil.dip2px(mContext, 25);
                }
                mTvWord.setLayoutParams(params);

                helper.addOnClickListener(R.id.tv_next, R.id.tv_rusty, R.id.tv_word_phonetic_us
                        , R.id.tv_word_phonetic_uk, R.id.tv_cut);
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(item.getWord())) {
            mTvWord.setText(item.getWord());
        }

        // An empty translation clears the view instead of leaving the text from an earlier bind.
        if (!TextUtils.isEmpty(item.getTranslation())) {
            mTvWordTrans.setText(item.getTranslation());
        } else {
            mTvWordTrans.setText("");
        }

        if (!TextUtils.isEmpty(item.getSoundmarkUs())) {
            // A phonetic that already contains "[" uses one format string and anything else uses
            // the _2 variant. The UK block below follows the same rule.
            if (item.getSoundmarkUs().contains("[")) {
                mTvPhoneticUs.setText(mContext.getString(R.string.cut_word_practice_phonetic_us, item.getSoundmarkUs()));
            } else {
                mTvPhoneticUs.setText(mContext.getString(R.string.cut_word_practice_phonetic_us_2, item.getSoundmarkUs()));
            }
        } else {
            mTvPhoneticUs.setText("");
        }

        if (!TextUtils.isEmpty(item.getSoundmarkUk())) {
            if (item.getSoundmarkUk().contains("[")) {
                mTvPhoneticUk.setText(mContext.getString(R.string.cut_word_practice_phonetic_uk, item.getSoundmarkUk()));
            } else {
                mTvPhoneticUk.setText(mContext.getString(R.string.cut_word_practice_phonetic_uk_2, item.getSoundmarkUk()));
            }
        } else {
            mTvPhoneticUk.setText("");
        }

        // This accent preference is read on each bind and is 0 when unset. A value of 0 highlights
        // the UK line and greys the US line; any other value swaps the two.
        int playType = (int) SharedPreferenceUtil.getInstance().getNotClear("playType", 0);
        if (playType == 0) {
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, mTvPhoneticUk, R.drawable.pronu_pur_190725);
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, mTvPhoneticUs, R.drawable.pronu_grey_190725);
            mTvPhoneticUk.setTextColor(Color.parseColor("#5c7ee6"));
            mTvPhoneticUs.setTextColor(Color.parseColor("#808080"));
        } else {
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, mTvPhoneticUs, R.drawable.pronu_pur_190725);
            TextViewDrawableUtils.setTextViewRightDrawable(mContext, mTvPhoneticUk, R.drawable.pronu_grey_190725);
            mTvPhoneticUs.setTextColor(Color.parseColor("#5c7ee6"));
            mTvPhoneticUk.setTextColor(Color.parseColor("#808080"));
        }
    }

    /**
     * Per-bind holder of one row's item and views; it only forwards the editor action to the
     * adapter along with what it captured.
     */
    private static class EditorActionListener implements TextView.OnEditorActionListener {

        private final MyEditView editView;
        private final WordPracticeDetailData.DataBean item;
        private final CheckBox mCbCut;
        private final TextView mTvStatus;
        private final RelativeLayout mRlWordDetail;
        private final ImageView mIvPlayTop;
        private final TextView mTvWordTransSign;
        private final TextView mTvSignCancel;

        private final WordPracticeDetailAdapter target;

        public EditorActionListener(WordPracticeDetailAdapter adapter, MyEditView editView, WordPracticeDetailData.DataBean item, CheckBox mCbCut, TextView mTvStatus, RelativeLayout mRlWordDetail, ImageView mIvPlayTop, TextView mTvWordTransSign, TextView mTvSignCancel) {
            this.target = adapter;
            this.editView = editView;
            this.item = item;
            this.mCbCut = mCbCut;
            this.mTvStatus = mTvStatus;
            this.mRlWordDetail = mRlWordDetail;
            this.mIvPlayTop = mIvPlayTop;
            this.mTvWordTransSign = mTvWordTransSign;
            this.mTvSignCancel = mTvSignCancel;
        }

        @Override
        public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
            return target.handleEditorAction(editView, item, mCbCut, mTvStatus, mRlWordDetail, mIvPlayTop, mTvWordTransSign, mTvSignCancel, v, i, keyEvent);
        }
    }

    /**
     * Only IME_ACTION_DONE is handled; returning true consumes it, and other actions return false
     * for default handling. The trimmed input is compared case-insensitively with the trimmed
     * word, so "apple" matches "Apple ". Empty input always counts as wrong.
     */
    public final boolean handleEditorAction(MyEditView editView, WordPracticeDetailData.DataBean item, CheckBox mCbCut, TextView mTvStatus, RelativeLayout mRlWordDetail, ImageView mIvPlayTop, TextView mTvWordTransSign, TextView mTvSignCancel, TextView v, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            String userInput = Objects.requireNonNull(editView.getText()).toString().trim();
            // Locks the answer until convert re-enables the input on the next bind.
            editView.setEnabled(false);
            item.setUserInput(userInput);
            // A wrong answer unchecks the box and sets isCut 1, and a right answer checks it and
            // sets 2. setChecked also fires the row's checkbox listener, which writes the same
            // value.
            if (TextUtils.isEmpty(userInput) || !item.getWord().trim().equalsIgnoreCase(userInput)) {
                mCbCut.setChecked(false);
                item.setIsCut(1);
                editView.setTextColor(Color.parseColor("#ff3333"));
                TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTvStatus, R.drawable.wrong_190725);
            } else {
                mCbCut.setChecked(true);
                item.setIsCut(2);
                editView.setTextColor(Color.parseColor("#4ab336"));
                TextViewDrawableUtils.setTextViewLeftDrawable(mContext, mTvStatus, R.drawable.right_190725);
            }
            // Either way the details are revealed and the hint, cancel label and top play button
            // are hidden before the event is posted.
            mRlWordDetail.setVisibility(View.VISIBLE);
            mIvPlayTop.setVisibility(View.GONE);
            mTvWordTransSign.setVisibility(View.GONE);
            mTvSignCancel.setVisibility(View.GONE);
            //发送数据处理事件
            EventBus.getDefault().post(new CutWordDataDealEvent());
            return true;
        }
        return false;
    }

    /**
     * 控制键盘弹出
     */
    public final void showKeyboard(MyEditView editView) {
        if (mContext != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // 得到InputMethodManager的实例
            imm.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return itemType;
    }

    /**
     * No refresh is triggered here, so callers must notify the adapter for the new mode to show.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
