/*
 * Shows a finished word practice as a list, with every row in the same layout, chosen by the
 * practice mode: speed (0), listen (1) or spell (2). Spell rows compare the user's answer with the
 * word and colour it, while spell and speed rows label the item's isCut value. Listen rows let the
 * user mark each word with two toggle radio buttons. Each change is written to the item and to two
 * parallel boolean lists supplied by the caller, and a ChangeWordCutEvent is posted on the default
 * EventBus. Before listen rows bind, setCutStates and setUncutStates must supply lists with at
 * least as many entries as the data.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.eventbus.ChangeWordCutEvent;
import com.torbebex.client.widgets.ToggleRadioButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WordVerifyAdapter extends BaseMixtureAdapter<WordPracticeDetailData.DataBean> {

    private MvpBaseActivity mActivity;
    private String simpleName = WordVerifyAdapter.class.getSimpleName();
    /**
     * Applies to every row at once; the default 0 gives speed rows.
     */
    private int practiceMode = 0;
    /**
     * Indexed by adapter position in parallel with getData(); after a setter runs, listen-row
     * clicks write into the caller's own list.
     */
    private List<Boolean> uncutStates = new ArrayList<>();
    private List<Boolean> cutStates = new ArrayList<>();

    /**
     * Returns null for view types other than 0, 1 and 2.
     */
    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public WordVerifyAdapter(MvpBaseActivity activity, ItemClickListener listener) {
        super(listener);
        mActivity = activity;
    }

    public void setCutStates(List<Boolean> cutStates) {
        this.cutStates = cutStates;
    }

    public void setUncutStates(List<Boolean> uncutStates) {
        this.uncutStates = uncutStates;
    }

    @Override
    public void bindView(final BaseViewHolder viewHolder, final int position) {
        if (viewHolder instanceof SpellViewHolder) {
            SpellViewHolder spellViewHolder = (SpellViewHolder) viewHolder;
            spellViewHolder.tvRightWord.setText(getData().get(position).getWord());

            // A single-space input is the marker for no answer and is replaced by the placeholder
            // text; any other value, including an empty one, is shown as typed.
            if (" ".equals(getData().get(position).getUserInput())){
                spellViewHolder.tvMyWord.setText("未作答");
            } else {
                spellViewHolder.tvMyWord.setText(getData().get(position).getUserInput());
            }
            spellViewHolder.tvWordTrans.setText(getData().get(position).getTranslation());
            // isCut 2 selects the blue background and first label; any other value selects purple
            // and the second label.
            if (getData().get(position).getIsCut() == 2) {
                spellViewHolder.rlWordIscut.setBackgroundResource(R.drawable.bg_word_blue190725);
                spellViewHolder.tvWordIscut.setText("已斩单词");
            } else {
                spellViewHolder.rlWordIscut.setBackgroundResource(R.drawable.bg_word_pur190725);
                spellViewHolder.tvWordIscut.setText("模糊生词");
            }
            // Green when the answer matches the word ignoring case, red otherwise
            if (!TextUtils.isEmpty(getData().get(position).getWord()) && !TextUtils.isEmpty(getData().get(position).getUserInput())) {
                // Both sides are upper-cased, so "Apple" typed as "aPPLE" shows green. A
                // single-space input is not empty, so it reaches this comparison and shows red.
                if (getData().get(position).getWord().toUpperCase().equals(getData().get(position).getUserInput().toUpperCase())) {
                    spellViewHolder.tvMyWord.setTextColor(Color.parseColor("#4ab336"));
                } else {
                    spellViewHolder.tvMyWord.setTextColor(Color.parseColor("#f73131"));
                }
            } else {
                // A missing word or missing answer always shows red.
                spellViewHolder.tvMyWord.setTextColor(Color.parseColor("#f73131"));
            }

        } else if (viewHolder instanceof ListenViewHolder) {
            final ListenViewHolder listenHolder = (ListenViewHolder) viewHolder;

            // Turning off recycling keeps each listen holder tied to one row, so it does not pass
            // its checked state and listener on to another position.
            listenHolder.setIsRecyclable(false);
            listenHolder.tvMyWord.setText(getData().get(position).getWord());
            listenHolder.tvWordTrans.setText(getData().get(position).getTranslation());

            // cutStates wins when both entries are true. The lists must have an entry at this
            // position, or get throws IndexOutOfBoundsException.
            if (cutStates.get(position)) {
                // On first bind, the checked state is restored before the listener is attached
                // below, so restoring it posts no event.
                listenHolder.rbUncut.setChecked(false);
                listenHolder.rbCut.setChecked(true);
            } else if (uncutStates.get(position)) {
                listenHolder.rbCut.setChecked(false);
                listenHolder.rbUncut.setChecked(true);
            } else {
                listenHolder.rbCut.setChecked(false);
                listenHolder.rbUncut.setChecked(false);
            }

            // The listener captures this bind's position and uses it for every later event and
            // list write.
            listenHolder.rgCut.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        // The button's isChecked value tells a selection apart from a toggle-off.
                        // For example, tapping rb_cut on an unmarked row at position 4 posts (id,
                        // false, 4), sets isCut to 2, and stores cut true, uncut false.
                        case R.id.rb_cut:
                            if (listenHolder.rbCut.isChecked()) {
                                EventBus.getDefault().post(new ChangeWordCutEvent(getData().get(position).getId(), false, position));
                                getData().get(position).setIsCut(2);
                                uncutStates.set(position, false);
                                cutStates.set(position, true);
                            } else {
                                EventBus.getDefault().post(new ChangeWordCutEvent(getData().get(position).getId(), true, position));
                                getData().get(position).setIsCut(1);
                                cutStates.set(position, false);
                                uncutStates.set(position, false);
                            }
                            break;
                        case R.id.rb_uncut:
                            // Checking uncut also sets isCut to 2 and posts false, exactly like
                            // checking cut. Only the two boolean lists record which button was
                            // chosen.
                            if (listenHolder.rbUncut.isChecked()) {
                                EventBus.getDefault().post(new ChangeWordCutEvent(getData().get(position).getId(), false, position));
                                getData().get(position).setIsCut(2);
                                cutStates.set(position, false);
                                uncutStates.set(position, true);
                            } else {
                                // Deselecting uncut mirrors deselecting cut: the event carries
                                // true, isCut becomes 1, and both flags are cleared.
                                EventBus.getDefault().post(new ChangeWordCutEvent(getData().get(position).getId(), true, position));
                                getData().get(position).setIsCut(1);
                                cutStates.set(position, false);
                                uncutStates.set(position, false);
                            }
                            break;
                    }
                }
            });

        } else {
            // Any holder that is neither a spell nor a listen holder is treated as a speed holder,
            // which follows from the mode returned by getItemViewType.
            final SpeedViewHolder speedViewHolder = (SpeedViewHolder) viewHolder;
            speedViewHolder.tvMyWord.setText(getData().get(position).getWord());
            speedViewHolder.tvWordTrans.setText(getData().get(position).getTranslation());
            if (getData().get(position).getIsCut() == 2) {
                speedViewHolder.rlWordIscut.setBackgroundResource(R.drawable.bg_word_blue190725);
                speedViewHolder.tvWordIscut.setText("已斩单词");
            } else {
                speedViewHolder.rlWordIscut.setBackgroundResource(R.drawable.bg_word_pur190725);
                speedViewHolder.tvWordIscut.setText("模糊生词");
            }
        }
    }

    /**
     * Maps each view type to its layout and gives every holder the adapter's item click listener.
     */
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new SpeedViewHolder(getView(R.layout.item_word_verify_speed, parent), this.getItemClickListener());
            case 1:
                return new ListenViewHolder(getView(R.layout.item_word_verify_listen, parent), this.getItemClickListener());
            case 2:
                return new SpellViewHolder(getView(R.layout.item_word_verify_spell, parent), this.getItemClickListener());
            default:
                return null;
        }
    }

    public void setPracticeMode(int practiceMode) {
        this.practiceMode = practiceMode;
    }

    /**
     * Ignores position, so all rows share one type. A mode outside 0 to 2 falls back to the base
     * adapter's type, which newViewHolder may not handle.
     */
    @Override
    public int getItemViewType(int position) {
        if (practiceMode == 0) {
            return 0;
        } else if (practiceMode == 1) {
            return 1;
        } else if (practiceMode == 2) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    /**
     * Spell-mode row holder; ButterKnife fills its fields when it is built.
     */
    public class SpellViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_right_cl)
        TextView tvRightCl;
        @BindView(R.id.tv_right_word)
        TextView tvRightWord;
        @BindView(R.id.tv_my_cl)
        TextView tvMyCl;
        @BindView(R.id.tv_my_word)
        TextView tvMyWord;
        @BindView(R.id.tv_word_trans)
        TextView tvWordTrans;
        @BindView(R.id.iv_word_play)
        ImageView ivWordPlay;
        @BindView(R.id.tv_word_iscut)
        TextView tvWordIscut;
        @BindView(R.id.rl_word_iscut)
        LinearLayout rlWordIscut;

        public SpellViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // ButterKnife.bind must run before ivWordPlay is used, since the field is null until
            // then. The holder itself then becomes the play icon's click listener.
            ButterKnife.bind(this, itemView);
            ivWordPlay.setOnClickListener(this);
        }
    }

    public class ListenViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_my_word)
        TextView tvMyWord;
        @BindView(R.id.tv_word_trans)
        TextView tvWordTrans;
        @BindView(R.id.iv_word_play)
        ImageView ivWordPlay;
        @BindView(R.id.rb_uncut)
        ToggleRadioButton rbUncut;
        @BindView(R.id.rb_cut)
        ToggleRadioButton rbCut;
        @BindView(R.id.rg_cut)
        RadioGroup rgCut;

        /**
         * Listen-mode row holder. Its radio group listener is set on each bind by bindView, not
         * here.
         */
        public ListenViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            ivWordPlay.setOnClickListener(this);
        }
    }

    public class SpeedViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_my_word)
        TextView tvMyWord;
        @BindView(R.id.tv_word_trans)
        TextView tvWordTrans;
        @BindView(R.id.iv_word_play)
        ImageView ivWordPlay;
        @BindView(R.id.tv_word_iscut)
        TextView tvWordIscut;
        @BindView(R.id.rl_word_iscut)
        LinearLayout rlWordIscut;

        /**
         * Speed-mode row holder. Like the other two, it forwards play icon clicks to itself after
         * binding.
         */
        public SpeedViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            ivWordPlay.setOnClickListener(this);
        }
    }
}
