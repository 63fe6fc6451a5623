/*
 * Binds a list of sentences for shadow reading into RecyclerView rows: each row shows the original
 * text, either behind a shade image or shown, plus an optional translation and score widgets.
 * Recording results are kept in listMap, keyed by item id, and convert reads them to fill the
 * score bars and to color each word by its score. The row at selectedPosition expands into a
 * record and play panel, and convert stores that row's views in fields so that setPlaying and
 * updateRecordProgress can change them without a rebind. The flag setters change shared state and
 * then call notifyItemChanged, so convert redraws with the new values. Touch gestures on the text
 * go to the presenter or are posted on EventBus.
 */
package com.torbebex.client.ui.detaillisten.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.oral.RSDetailList2;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.eventbus.ChangeShadowMediaStateEvent;
import com.torbebex.client.ui.detaillisten.presenter.AllMessageListenPresenter;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.MyClickListener;
import com.torbebex.client.widgets.fabbutton.FabButton;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * 整篇跟读文章列表适配器
 */

public class AllMessageListAdapter extends BaseQuickAdapter<ArtcleData.OriginalListBean.ListenListBean, BaseViewHolder> {
    /**
     * Used as the log tag in convert and in the touch callbacks.
     */
    public final String tag = AllMessageListAdapter.class.getSimpleName();
    // 是否默认显示翻译
    public boolean showTranslPration = false;
    // 是否默认阴影全显
    public boolean showMessageList = false;
    // 是否展示评分
    public boolean showScore = false;
    /**
     * -1 means no row is selected. It is compared against holder.getAdapterPosition() in convert
     * and in the touch callbacks.
     */
    public int selectedPosition = -1;
    /**
     * The play button of the selected row, captured in convert when that row is bound. setPlaying
     * changes it directly.
     */
    public ImageView iv_record_playmsg;
    /**
     * The playback state shown on the selected row's play button. convert reads it on each bind,
     * and setPlaying keeps it in step.
     */
    public boolean isPlaying = false;
    /**
     * The upper bound of the record FabButton. updateRecordProgress shows maxProgress minus the
     * remaining progress.
     */
    public final int maxProgress;
    /**
     * Keyed by item id when read in convert and getRecordData, but filled by updateRecord under
     * the record's fid, so the two ids must match for a score to show.
     */
    public final HashMap<Integer, DetailListenRecordData> listMap = new HashMap<>();
    public final AllMessageListenPresenter presenter;
    /**
     * Passed unchanged to presenter.loadListenRecord on a double click.
     */
    public final int presenterType;
    /**
     * 0 gives rows WRAP_CONTENT height; any other value gives MATCH_PARENT.
     */
    public int wrapMode;
    public TextView tv_change_record;
    public FabButton iv_record;

    public AllMessageListAdapter(List<ArtcleData.OriginalListBean.ListenListBean> listenList,
                                 int maxProgress,
                                 AllMessageListenPresenter presenter, int presenterType,
                                 int wrapMode) {
        // Every row inflates the same item_shadow_all layout.
        super(R.layout.item_shadow_all, listenList);
        this.maxProgress = maxProgress;
        this.presenter = presenter;
        this.presenterType = presenterType;
        this.wrapMode = wrapMode;
    }

    /**
     * Recolors the text already in textView by per-word score. Begin and end indexes are inclusive
     * and count from the text after the label. Example: text "Hello world", words
     * [{0,4,98},{6,10,60}]: "Hello" is green, the gap substring(5,6) " " is black, "world" is red,
     * and nothing trails because end 10 is not below length-1.
     */
    private void strokeWords(TextView textView, String words) {
        // Only a non-empty words string is applied. A null or empty one leaves
        // the current text and its colors as they are.
        if (TextUtils.isEmpty(words)) {
            return;
        }
        // Reads the text that is already set, so convert must call setText before this method.
        // toString drops any earlier spans.
        String original = textView.getText().toString();
        String label = null;
        // Text up to and including the first ':' is treated as a label. It is kept dark grey and
        // left out of index counting.
        if (original.contains(":")) {
            label = original.substring(0, original.indexOf(":") + 1);
            original = original.substring(original.indexOf(":") + 1);
        }
        // Only one leading space is dropped, so the word indexes line up with the sentence body.
        if (original.indexOf(" ") == 0) {
            original = original.substring(1);
        }
        // The score JSON is an array, so it is wrapped in an object to parse as RSDetailList2's
        // words field.
        String wordsList = "{\"words\":" + words + "}";
        RSDetailList2 list = GsonUtil.fromJson(wordsList, RSDetailList2.class);
        SpannableStringBuilder mWord = new SpannableStringBuilder();

        if (label != null && !TextUtils.isEmpty(label)) {
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(label);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mWord.append(spannable);
        }

        // Bails out if the last word's end index lies past the text. The label built above is then
        // thrown away and the view keeps its current text. An end index equal to the length still
        // passes and is handled by the substring(begin) branch.
        if (list == null || list.getWords() == null || list.getWords().isEmpty()
                || original.length() < list.getWords().get(list.getWords().size() - 1).getEndindex()) {
            return;
        }

        if (list.getWords().get(0) != null) {
            for (int i = 0; i < list.getWords().size(); i++) {
                RSDetailList2.WordsBean wordsBean = list.getWords().get(i);
                Spannable spannable;
                // When the end index is the last position or beyond, the word runs to the end of
                // the text instead of using end+1, which would go out of range.
                if (wordsBean.getEndindex() < original.length()) {
                    spannable = Spannable.Factory.getInstance().newSpannable(original.substring(wordsBean.getBeginindex(), wordsBean.getEndindex() + 1));
                } else {
                    spannable = Spannable.Factory.getInstance().newSpannable(original.substring(wordsBean.getBeginindex()));
                }
                // The thresholds are strict: 96 and up is green, 71 to 95 is black, and 70 or
                // below is red.
                if (wordsBean.getScore() > 95) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#4CC187")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (wordsBean.getScore() > 70) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F83838")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mWord.append(spannable);

                // After the last word, any text past its end index is appended in black.
                if (i == list.getWords().size() - 1) {
                    if (list.getWords().get(i).getEndindex() < original.length() - 1) {
                        Spannable spannable2 = Spannable.Factory.getInstance().newSpannable(original.substring(list.getWords().get(i).getEndindex() + 1));
                        spannable2.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, spannable2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mWord.append(spannable2);
                    }
                } else {
                    Spannable subSpannable;
                    // When the next word starts right after this one, a single space is inserted.
                    // That space is not taken from the text, so the output can be longer than the
                    // input.
                    if (list.getWords().get(i).getEndindex() == list.getWords().get(i + 1).getBeginindex() - 1) {
                        subSpannable = Spannable.Factory.getInstance().newSpannable(" ");
                    } else if (list.getWords().get(i).getBeginindex() == list.getWords().get(i).getEndindex()) {
                        subSpannable = Spannable.Factory.getInstance().newSpannable(" ");
                    } else if (list.getWords().get(i).getEndindex()+1 < list.getWords().get(i + 1).getBeginindex()){
                        subSpannable = Spannable.Factory.getInstance().newSpannable(original.substring(list.getWords().get(i).getEndindex() + 1, list.getWords().get(i + 1).getBeginindex()));
                    }else {
                        continue;
                    }
                    subSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, subSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mWord.append(subSpannable);
                }

            }
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(mWord);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(@NonNull BaseViewHolder holder, ArtcleData.OriginalListBean.ListenListBean item) {
        LogUtil.d(tag, "convert");
        // A positive stored overall score is copied into the item, so the badge keeps it when the
        // item is rebound.
        DetailListenRecordData dataT = listMap.get(item.getId());
        if (dataT != null && dataT.getData() != null && dataT.getData().getOverall() > 0)
            item.setOverall(dataT.getData().getOverall());
        TextView tv_original = holder.getView(R.id.mTvOriginal);
        TextView tv_trans = holder.getView(R.id.mTvTrans);
        TextView tv_overall_score = holder.getView(R.id.tv_overall_score);
        TextView tv_fluency_score = holder.getView(R.id.tv_fluency_score);
        TextView tvPronunciationScore = holder.getView(R.id.tv_pronunciation_score);
        TextView tv_change_record = holder.getView(R.id.tv_change_record);
        TextView mTvTestScore = holder.getView(R.id.mTvTestScore);
        ProgressBar bar_overall = holder.getView(R.id.bar_overall);
        ProgressBar bar_fluency = holder.getView(R.id.bar_fluency);
        ProgressBar barPronunciation = holder.getView(R.id.bar_pronunciation);
        ImageView iv_record_again1 = holder.getView(R.id.iv_record_again1);
        ImageView iv_record_playmsg = holder.getView(R.id.iv_record_playmsg);
        ImageView shade = holder.getView(R.id.mIvShade);
        ImageView iv_level = holder.getView(R.id.iv_level);
        ImageView mIvCollect = holder.getView(R.id.mIvCollect);
        FabButton iv_record = holder.getView(R.id.iv_record);
        View rl_detail_record = holder.getView(R.id.rl_detail_record);
        RelativeLayout ll_top = holder.getView(R.id.ll_top);
        TextView tv_my_record = holder.getView(R.id.tv_my_record);
        ImageView iv_record_again = holder.getView(R.id.iv_record_again);
        ShadowLinearLayout original_all = holder.getView(R.id.original_all);
        tv_original.setText(item.getOriginal());
        // The shade hides the text unless the global show-all flag or the row's own flag is set.
        // INVISIBLE keeps the text's space in the layout.
        if (showMessageList || item.isShowMessage()) {
            shade.setVisibility(View.GONE);
            tv_original.setVisibility(View.VISIBLE);
        } else {
            shade.setVisibility(View.VISIBLE);
            tv_original.setVisibility(View.INVISIBLE);
        }
        // Only the selected row's views are cached. If no visible row is selected, the fields keep
        // whatever row was captured last.
        if (holder.getAdapterPosition() == selectedPosition) {
            this.iv_record_playmsg = iv_record_playmsg;
            this.iv_record = iv_record;
            this.tv_change_record = tv_change_record;
            tv_original.setTextColor(mContext.getResources().getColor(R.color.main));
            shade.setImageResource(R.drawable.bg_display_message);
        } else {
            tv_original.setTextColor(Color.parseColor("#000000"));
            shade.setImageResource(R.drawable.bg_display_message_unclick);
        }
        mTvTestScore.setText(String.valueOf(item.getOverall()));
        // The small badge appears on rows that are not selected. The top score panel below appears
        // only on the selected row. Both need showScore and a positive score.
        if (holder.getAdapterPosition() != selectedPosition && showScore && item.getOverall() > 0) {
            mTvTestScore.setVisibility(View.VISIBLE);
        } else {
            mTvTestScore.setVisibility(View.GONE);
        }
        if (holder.getAdapterPosition() == selectedPosition && showScore && item.getOverall() > 0) {
            ll_top.setVisibility(View.VISIBLE);
        } else {
            ll_top.setVisibility(View.GONE);
        }
        // A score of 70 or less, including 0 with no score yet, uses the red "jiayou" styling.
        if (item.getOverall() > 70) {
            mTvTestScore.setBackgroundResource(R.mipmap.ic_shadow_tag_green);
            mTvTestScore.setTextColor(Color.parseColor("#ff7be6b1"));
            iv_level.setImageResource(R.mipmap.ic_shadow_reading_wanmei);
            bar_overall.setProgressDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.progressbar_detail_listen_good, null));
            bar_fluency.setProgressDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.progressbar_detail_listen_good, null));
            barPronunciation.setProgressDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.progressbar_detail_listen_good, null));
        } else {
            iv_level.setImageResource(R.mipmap.ic_shadow_reading_jiayou);
            mTvTestScore.setBackgroundResource(R.mipmap.ic_shadow_tag_red);
            mTvTestScore.setTextColor(Color.parseColor("#EE7171"));
            bar_overall.setProgressDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.progressbar_detail_listen_bad, null));
            bar_fluency.setProgressDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.progressbar_detail_listen_bad, null));
            barPronunciation.setProgressDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.progressbar_detail_listen_bad, null));
        }
        String trans = item.getTranslation();
        if (showTranslPration && !TextUtils.isEmpty(trans)) {
            tv_trans.setText(trans);
            tv_trans.setVisibility(View.VISIBLE);
        } else {
            tv_trans.setVisibility(View.GONE);
        }
        if (item.getIsCollection() == 1) {
            mIvCollect.setVisibility(View.VISIBLE);
        } else {
            mIvCollect.setVisibility(View.INVISIBLE);
        }
        // The cast works only because original_all's parent is the RecyclerView. The margin and
        // height set below take effect through setLayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) original_all.getLayoutParams();

        // The panel expands only when the row is selected and scores are shown. The record state
        // comes from the shared PlayAudioListener singleton, not from adapter fields.
        if (holder.getAdapterPosition() == selectedPosition && showScore) {
            original_all.setBackgroundColor(Color.WHITE);
            original_all.setShadowAlpha(0.3f);
            params.topMargin = DensityUtil.dip2px(mContext, 15);

            iv_record.setMaxProgress(maxProgress);
            if (PlayAudioListener.getInstance().isRecord()) {
                iv_record.setIcon(R.drawable.icon_stop, R.mipmap.icon_record);
                tv_change_record.setText(R.string.shadow_reading_detail_record_ing);
            } else {
                iv_record.setProgress(0);
                iv_record.setIcon(R.mipmap.icon_record, R.drawable.icon_stop);
                tv_change_record.setText(R.string.shadow_reading_detail_record_bt_3);
            }
            if (isPlaying) {
                iv_record_playmsg.setImageResource(R.drawable.stop_small190509);
            } else {
                iv_record_playmsg.setImageResource(R.drawable.play_small190509);
            }
            if (PlayAudioListener.getInstance().isPlaying()) {
                tv_my_record.setText(R.string.shadow_reading_detail_record_bt_4);
                iv_record_again.setImageResource(R.drawable.stop_small190509);
            } else {
                tv_my_record.setText(R.string.shadow_reading_detail_my_record);
                iv_record_again.setImageResource(R.drawable.play_small190509);
            }

            ImageLoader.getInstance().loadImage(iv_record_again1, Constants.User.icon);

            rl_detail_record.setVisibility(View.VISIBLE);
        } else {
            original_all.setBackgroundColor(Color.TRANSPARENT);
            original_all.setShadowAlpha(0f);
            params.topMargin = 0;
            rl_detail_record.setVisibility(View.GONE);
        }
        if (wrapMode == 0)
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        else
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        original_all.setLayoutParams(params);
        // Glossary words are highlighted first. strokeWords below then reads the plain text back
        // and replaces these colors when there is score data.
        if (item.getWordFlags() != null && item.getWordFlags().size() > 0) {
            setColorWord(tv_original, item.getOriginal(), item.getWordFlags());
        }
        if (showScore && dataT != null && dataT.getData() != null && !TextUtils.isEmpty(dataT.getData().getWords())) {
            strokeWords(tv_original, dataT.getData().getWords());
            tv_overall_score.setText(String.valueOf(dataT.getData().getOverall()));
            tv_fluency_score.setText(String.valueOf(dataT.getData().getFluency()));
            tvPronunciationScore.setText(String.valueOf(dataT.getData().getPronunciation()));
            bar_overall.setProgress(dataT.getData().getOverall());
            bar_fluency.setProgress(dataT.getData().getFluency());
            barPronunciation.setProgress(dataT.getData().getPronunciation());
        }
        // The callbacks read holder.getAdapterPosition() when the event fires, not when the row
        // was bound. This stays correct after items move.
        tv_original.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onLongPress() {
                LogUtil.d(tag, "oneClick");
                // A long press on the selected row toggles its own text visibility. On another row
                // it asks for a media-state change, but is refused while recording or playback is
                // running.
                if (holder.getAdapterPosition() == selectedPosition) {
                    // 自动展开再点击折叠
                    ArtcleData.OriginalListBean.ListenListBean bean = getData().get(holder.getAdapterPosition());
                    bean.setShowMessage(!bean.isShowMessage());

                    notifyItemChanged(holder.getAdapterPosition());
                } else {
                    if (PlayAudioListener.getInstance().isRecord() || PlayAudioListener.getInstance().isPlaying()) {
                        ToastUtil.showToastShort(mContext, mContext.getString(R.string.shadow_reading_detail_dialog_toast_1));
                    } else {
                        EventBus.getDefault().post(new ChangeShadowMediaStateEvent(2, holder.getAdapterPosition()));
                    }
                }
            }

            @Override
            public void onDoubleClick() {
                LogUtil.d(tag, "doubleClick");
                // getItem can return null for an invalid position, so the request is skipped in
                // that case.
                ArtcleData.OriginalListBean.ListenListBean bean = getItem(holder.getAdapterPosition());
                if (presenter != null && bean != null)
                    presenter.loadListenRecord(bean.getId(), presenterType);
            }

            @Override
            public void onTextSelected(String text) {
                LogUtil.d(tag, "longClick:" + text);
                // The selected text counts as collected only on an exact, case-sensitive match
                // with one of the row's wordFlags.
                if (presenter != null && !TextUtils.isEmpty(text)) {
                    boolean collected = false;
                    List<String> glossaryList = getData().get(holder.getAdapterPosition()).getWordFlags();
                    if (glossaryList != null
                            && getData().get(holder.getAdapterPosition()).getWordFlags().size() > 0) {
                        for (int i = 0; i < getData().get(holder.getAdapterPosition()).getWordFlags().size(); i++) {
                            String key = getData().get(holder.getAdapterPosition()).getWordFlags().get(i);
                            if (text.equals(key)) {
                                collected = true;
                            }
                        }
                    }
                    presenter.loadWordPhonetic(getData().get(holder.getAdapterPosition()).getId(),
                            collected, text);
                }
            }
        }));
        // These child ids are sent to BaseQuickAdapter's child-click listener, which is set
        // outside this adapter.
        holder.addOnClickListener(R.id.original_all, R.id.iv_record, R.id.iv_record_again, R.id.iv_record_playmsg, R.id.mIvShade);
    }

    public final void setColorWord(TextView textView, String original, List<String> keyWords) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        String[] keys = original.split("\\b");
        for (String key : keys) {
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(key);
            for (int i = 0; i < keyWords.size(); i++) {
                if (!key.equals(" ") && key.equals(keyWords.get(i))) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8c00")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.append(spannable);
                    break;
                }
                if (i == keyWords.size() - 1)
                    style.append(spannable);
            }
        }
        textView.setText(style);
    }

    /**
     * Returns null for an out-of-range position as well as for an item with no stored record.
     */
    public DetailListenRecordData getRecordData(int pos) {
        return pos >= 0 && pos < getData().size() ? listMap.get(getData().get(pos).getId()) : null;
    }

    public HashMap<Integer, DetailListenRecordData> getRecordMap() {
        return listMap;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds every row, because convert reads the flag instead of each item holding it.
     */
    public void setShowTranslation(boolean isShow) {
        this.showTranslPration = isShow;
        for (int i = 0; i < getData().size(); i++) {
            notifyItemChanged(i);
        }
    }

    /**
     * The position only chooses which row to refresh. The record is stored under its own fid, and
     * a later record with the same fid replaces the earlier one.
     */
    public void updateRecord(int position, DetailListenRecordData t) {
        if (t != null && t.getData() != null
                && position >= 0 && position < getData().size()) {
            listMap.put(t.getData().getFid(), t);
            notifyItemChanged(position);
        }
    }

    public void setScoreVisible(boolean isShow) {
        // Rebinds only when the value really changes, which avoids redrawing every row for the
        // same state.
        if ((showScore && !isShow) || !showScore && isShow) {
            this.showScore = isShow;
            for (int i = 0; i < getData().size(); i++) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Updates the cached button at once. The next bind of the selected row also reads the flag in
     * convert.
     */
    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        if (iv_record_playmsg != null) {
            if (isPlaying) {
                iv_record_playmsg.setImageResource(R.drawable.stop_small190509);
            } else {
                iv_record_playmsg.setImageResource(R.drawable.play_small190509);
            }
        }
    }

    /**
     * A positive progress is the remaining amount. Example: maxProgress 600 and progress 450 show
     * 150 on the FabButton. Zero or less resets the button to idle. This has no effect until a
     * selected row has been bound.
     */
    public void updateRecordProgress(long progress) {
        if (iv_record != null && tv_change_record != null) {
            if (progress > 0) {
                iv_record.setProgress(maxProgress - progress);
                iv_record.setIcon(R.drawable.icon_stop, R.mipmap.icon_record);

                tv_change_record.setText(R.string.shadow_reading_detail_record_ing);
            } else {
                iv_record.setProgress(0);
                iv_record.setIcon(R.mipmap.icon_record, R.drawable.icon_stop);
                tv_change_record.setText(R.string.shadow_reading_detail_record_bt_3);
            }
        }
    }

    /**
     * The old row is always refreshed, even if the same position is passed again, which rebinds
     * it. The new row is refreshed only when it differs. Passing -1 collapses the current row.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition >= 0 && this.selectedPosition < getData().size())
            notifyItemChanged(this.selectedPosition);
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            if (this.selectedPosition >= 0 && this.selectedPosition < getData().size())
                notifyItemChanged(this.selectedPosition);
        }
    }

    /**
     * Also sets each item's own flag, so turning this off collapses rows that were opened one at a
     * time.
     */
    public void setShowAllMessages(boolean isShowAllMessages) {
        this.showMessageList = isShowAllMessages;
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setShowMessage(isShowAllMessages);
            notifyItemChanged(i);
        }
    }
}
