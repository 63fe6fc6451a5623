/*
 * Binds word-practice result rows to a RecyclerView, using one layout chosen in the constructor
 * for every row. Spelling rows (types 0 and 3) show the user's answer and colour the word by
 * whether it matched. Listen rows (type 1) offer a two-button cut choice. That choice is stored
 * per position in cutStates and uncutStates and written back to the row's bean, then posted as a
 * ChangeWordCutEvent on the default EventBus. Types 0, 2 and 3 also show a badge for the bean's
 * cut flag.
 */
package com.torbebex.client.ui.lexicon.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.eventbus.ChangeWordCutEvent;
import com.torbebex.client.widgets.ToggleRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WordVerifyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public final String tag = WordVerifyAdapter.class.getSimpleName();
    /**
     * View type used for every row through getDefItemViewType; the constructor registers layouts
     * for 0 to 3 only.
     */
    public final int itemType;
    /**
     * Per-position flags for listen rows, indexed by adapter position; when both flags are true,
     * the row shows as cut. The listener writes into these lists, so they must be mutable and at
     * least as long as the data before any type-1 row binds, or get and set throw.
     */
    public List<Boolean> uncutStates = new ArrayList<>();
    public List<Boolean> cutStates = new ArrayList<>();

    public WordVerifyAdapter(List<MultiItemEntity> data, int type) {
        super(data);
        itemType = type;
        addItemType(0, R.layout.item_lexicon_word_verify_spell);
        addItemType(3, R.layout.item_lexicon_word_verify_spell);
        addItemType(1, R.layout.item_word_verify_listen);
        addItemType(2, R.layout.item_word_verify_speed);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        LogUtil.d(tag, "convert:" + helper.getItemViewType());
        // Every item is cast to DataBean, so the data list can hold only that type.
        WordPracticeDetailData.DataBean bean = (WordPracticeDetailData.DataBean) item;
        TextView tv_my_word = helper.getView(R.id.tv_my_word);
        TextView tv_word_trans = helper.getView(R.id.tv_word_trans);
        TextView tv_word_is_cut = null;
        switch (helper.getItemViewType()) {
            case 0:
            case 2:
            case 3:
                tv_word_is_cut = helper.getView(R.id.tv_word_iscut);
                if (helper.getItemViewType() == 0 || helper.getItemViewType()==3) {
                    TextView tv_my_answer = helper.getView(R.id.tv_my_answer);
                    // Null, empty and whitespace-only answers all show the placeholder text; a
                    // non-blank answer is shown untrimmed.
                    if (!TextUtils.isEmpty(bean.getUserInput()) && !TextUtils.isEmpty(bean.getUserInput().trim())) {
                        tv_my_answer.setText(bean.getUserInput());
                    } else {
                        tv_my_answer.setText("未作答");
                    }
                    // The match ignores case but does no trimming: word "apple" with input "Apple"
                    // turns green, while "apple " or a blank answer stays red.
                    if (!TextUtils.isEmpty(bean.getWord()) && !TextUtils.isEmpty(bean.getUserInput()) && bean.getWord().equalsIgnoreCase(bean.getUserInput())) {
                        tv_my_word.setTextColor(Color.parseColor("#4ab336"));
                    } else {
                        tv_my_word.setTextColor(Color.parseColor("#f73131"));
                    }
                }
                break;
            case 1:
                ToggleRadioButton rb_uncut = helper.getView(R.id.rb_uncut);
                ToggleRadioButton rb_cut = helper.getView(R.id.rb_cut);
                RadioGroup rg_cut = helper.getView(R.id.rg_cut);
                // Stops RecyclerView from reusing this holder, which the listener below captures
                // along with this row's bean.
                helper.setIsRecyclable(false);
                // The choice is restored before the new listener is attached, so restoring it
                // posts no event.
                if (cutStates.get(helper.getAdapterPosition())) {
                    rb_uncut.setChecked(false);
                    rb_cut.setChecked(true);
                } else if (uncutStates.get(helper.getAdapterPosition())) {
                    rb_cut.setChecked(false);
                    rb_uncut.setChecked(true);
                } else {
                    rb_cut.setChecked(false);
                    rb_uncut.setChecked(false);
                }

                // Update the cut state of this word and notify listeners
                rg_cut.setOnCheckedChangeListener((group, checkedId) -> {
                    // isCancel is true when the tapped button reads unchecked. Any other id, such
                    // as -1 when the group is cleared, matches no case, so the event is posted
                    // with isCancel false and no state change.
                    boolean isCancel = false;
                    switch (checkedId) {
                        case R.id.rb_cut:
                            uncutStates.set(helper.getAdapterPosition(),false);
                            // Either button sets isCut to 1 when it is now checked and to 2
                            // otherwise. For example, if rb_cut reads unchecked here, isCut
                            // becomes 2, its cutStates entry becomes false and isCancel becomes
                            // true.
                            if (rb_cut.isChecked()){
                                bean.setIsCut(1);
                            }else {
                                bean.setIsCut(2);
                            }
                            isCancel=!rb_cut.isChecked();
                            cutStates.set(helper.getAdapterPosition(), rb_cut.isChecked());
                            break;
                        case R.id.rb_uncut:
                            cutStates.set(helper.getAdapterPosition(),false);
                            if (rb_uncut.isChecked()){
                                bean.setIsCut(1);
                            }else {
                                bean.setIsCut(2);
                            }
                            isCancel=!rb_uncut.isChecked();
                            uncutStates.set(helper.getAdapterPosition(), rb_uncut.isChecked());
                            break;
                    }
                    EventBus.getDefault().post(new ChangeWordCutEvent(bean.getId(),isCancel,helper.getAdapterPosition()));

                });

                break;
        }
        // Runs for every type, so each registered layout needs tv_my_word and tv_word_trans; null
        // or empty values clear the old text.
        if (!TextUtils.isEmpty(bean.getWord())) {
            tv_my_word.setText(bean.getWord());
        } else {
            tv_my_word.setText("");
        }
        if (!TextUtils.isEmpty(bean.getTranslation())) {
            tv_word_trans.setText(bean.getTranslation());
        } else {
            tv_word_trans.setText("");
        }

        // isCut 2 gets the blue badge and tips_6; any other value gets the purple badge and
        // tips_7.
        if (tv_word_is_cut != null) {
            if (bean.getIsCut() == 2) {
                tv_word_is_cut.setBackgroundResource(R.drawable.bg_word_blue190725);
                tv_word_is_cut.setText(R.string.cut_word_practice_tips_6);
            } else {
                tv_word_is_cut.setBackgroundResource(R.drawable.bg_word_pur190725);
                tv_word_is_cut.setText(R.string.cut_word_practice_tips_7);
            }
        }
        // Taps on the play icon go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_word_play);
    }

    @Override
    public int getDefItemViewType(int position) {
        return itemType;
    }

    /**
     * Keeps the caller's list itself, so the listener's writes show up in the caller's list.
     */
    public void setUncutStates(List<Boolean> uncutStates) {
        this.uncutStates = uncutStates;
    }

    public void setCutStates(List<Boolean> cutStates) {
        this.cutStates = cutStates;
    }
}
