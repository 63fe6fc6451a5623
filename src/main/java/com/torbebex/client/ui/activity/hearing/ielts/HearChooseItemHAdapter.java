/*
 * Binds one question row of a listening exercise. It renders the question's HTML text, optionally
 * followed by a tappable label that posts a ShowExplainEvent, and fills a nested RecyclerView with
 * answer choices whose kind depends on mode. Each bind may also record the row in the static lists
 * HttpUrl.categoryGroups and HttpUrl.nestedCategories. These are indexed first by this adapter's
 * own position and then by the row index, so they are state held outside the adapter. bindView is
 * the entry point; it casts the holder and delegates to bindChooseItem.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean;
import com.torbebex.client.eventbus.ShowExplainEvent;
import com.torbebex.client.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HearChooseItemHAdapter extends BaseAdapter {
    /**
     * Used only for its Context, which each bind hands to the new LinearLayoutManager of chooseRv.
     */
    private MvpBaseFragment fragment;
    private String tag = HearChooseItemHAdapter.class.getSimpleName();
    /**
     * Fixed for the adapter's life, so every row of one adapter shows the same kind of choices.
     */
    private int mode = -1;
    /**
     * Outer index, passed to the nested choice adapters and used as the first index into
     * HttpUrl.categoryGroups and HttpUrl.nestedCategories. The parameter of the same name in
     * bindChooseItem shadows it, hence the this.position references there.
     */
    private int position = -1;

    public HearChooseItemHAdapter(MvpBaseFragment fragment, int mode, int position) {
        this.fragment = fragment;
        this.mode = mode;
        this.position = position;
    }

    /**
     * Every row inflates section_item_choose; viewType is not used.
     */
    public HearChooseItemHAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.section_item_choose, parent));
    }

    /**
     * Precondition: whenever isShowAnswer() is true, getAnswer() must hold at least one entry,
     * since get(0) is read without a check in every mode. With null content only listHeadDesc is
     * reset; chooseTv and ivPic keep whatever the recycled view last had.
     */
    protected void bindChooseItem(final HearChooseItemHAdapter.ViewHolder holder, final int position) {
        holder.listHeadDesc.setVisibility(View.GONE);
        String content = ((TrunkListBean) getData().get(position)).getContent();
        if (content != null) {
            // The explain label is added only when the answer is shown and an explanation exists;
            // a null explanation falls to the plain rendering below.
            if (((TrunkListBean) getData().get(position)).isShowAnswer() && ((TrunkListBean) getData().get(position)).getAnswerExplain() != null) {
                // The getter returns an empty drawable, so no image is drawn inline. Any picture
                // source is loaded into ivPic instead.
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        if (!TextUtils.isEmpty(source)) {
                            GlideUtil.loadUrl(source, holder.ivPic);
                            holder.ivPic.setVisibility(View.VISIBLE);
                        }
                        return new ColorDrawable(Color.TRANSPARENT);
                    }
                };
                // Hidden before parsing, so ivPic shows again only if this item's own content
                // yields a non-empty picture source during fromHtml.
                holder.ivPic.setVisibility(View.GONE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Parsing with the getter is what fills ivPic.
                Spannable one = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(content, imgGetter, null));
                Spannable two = Spannable.Factory.getInstance().newSpannable("  解析");
                // The end offset comes from a second parse without the image getter. The colour
                // covers the question text only, since the suffix is a separate Spannable.
                one.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, Html.fromHtml(content).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Offsets 0 to 4 cover all four characters of the suffix, two spaces and the
                // two-character label, so the gap before the label is tappable too.
                two.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The title is the prefix followed by Q and the serial, so serial 5 gives
                        // a title ending in "Q5". The explanation and mark time are read from
                        // getData() at tap time, using the captured row index.
                        EventBus.getDefault().post(new ShowExplainEvent("答案解析 Q" + ((TrunkListBean) getData().get(position)).getSerial(), ((TrunkListBean) getData().get(position)).getAnswerExplain(), ((TrunkListBean) getData().get(position)).getAnswerMarkTime()));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Removes the default link underline and recolours the text; the separate
                        // ForegroundColorSpan below sets the same colour on the same range.
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#5076e6"));
                    }
                }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                two.setSpan(new ForegroundColorSpan(Color.parseColor("#5076e6")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(one);
                builder.append(two);
                // LinkMovementMethod routes touches on chooseTv to the ClickableSpan; without it
                // the label would not react to taps.
                holder.chooseTv.setMovementMethod(LinkMovementMethod.getInstance());
                holder.chooseTv.setText(builder);
            } else {
                // Only content containing the literal "<img src" goes through the image getter. On
                // this path ivPic is only ever made visible, never hidden.
                if (((TrunkListBean) getItem(position)).getContent().contains("<img src")) {
                    Html.ImageGetter imgGetter = new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            if (!TextUtils.isEmpty(source)) {
                                GlideUtil.loadUrl(source, holder.ivPic);
                                holder.ivPic.setVisibility(View.VISIBLE);
                            }
                            return new ColorDrawable(Color.TRANSPARENT);
                        }
                    };
                    holder.chooseTv.setText(Html.fromHtml(content, imgGetter, null));
                } else {
                    holder.chooseTv.setText(Html.fromHtml(content));
                    holder.ivPic.setVisibility(View.GONE);
                }
            }
        }

        // mode 1: TRUE / FALSE / NOT GIVEN, mode 2: lettered options, otherwise YES / NO / NOT GIVEN
        if (mode == 1) {
            LinearLayoutManager manager1 = new LinearLayoutManager(fragment.getContext());
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.chooseRv.setLayoutManager(manager1);
            // Receives the outer index and the row index.
            HearChooseHAdapter itemadapter1 = new HearChooseHAdapter(this.position, position);
            final List<String> resList = new ArrayList<>();
            resList.add("TRUE");
            resList.add("FALSE");
            resList.add("NOT GIVEN");
            itemadapter1.setOptions(resList);
            holder.chooseRv.setAdapter(itemadapter1);
            // One "false" flag per choice, three here to match resList.
            final List<String> stringList = new ArrayList<>();
            stringList.add("false");
            stringList.add("false");
            stringList.add("false");
            if (((TrunkListBean) getData().get(position)).isShowAnswer()) {
                // Passes the first answer string, such as "FALSE", as the selected text.
                itemadapter1.setSelectedText(((TrunkListBean) getData().get(position)).getAnswer().get(0));
                // Registration runs only if the outer group exists and already holds exactly
                // position entries, so rows are recorded once each and in index order. With 2
                // entries, binding row 2 appends and makes 3; a rebind of row 2 then sees 3 and
                // does nothing, and row 4 bound before row 3 is skipped. The empty if-blocks are
                // the skip paths.
                if (HttpUrl.categoryGroups == null || HttpUrl.categoryGroups.size() <= this.position || HttpUrl.categoryGroups.get(this.position) == null || HttpUrl.categoryGroups.get(this.position).size() != position) {
                } else {
                    if (HttpUrl.nestedCategories == null || HttpUrl.nestedCategories.size() <= this.position || HttpUrl.nestedCategories.get(this.position) == null) {
                    } else {
                        // A flag list is stored only into an existing, still empty slot, and a
                        // slot that already holds flags is kept. The stored list is the same
                        // instance later given to update.
                        if (HttpUrl.nestedCategories.get(this.position).size() > position && HttpUrl.nestedCategories.get(this.position).get(position).size() == 0) {
                            HttpUrl.nestedCategories.get(this.position).set(position, stringList);
                        }
                    }
                    // Appends the serial with the "、" separator, so serial 7 gives "7、". This also
                    // raises the group size that the check above compares against.
                    HttpUrl.categoryGroups.get(this.position).add(((TrunkListBean) getData().get(position)).getSerial() + "、");
                }
            } else {
                // Same registration as the answer-shown branch; the two branches differ only in
                // the preselection.
                if (HttpUrl.categoryGroups == null || HttpUrl.categoryGroups.size() <= this.position || HttpUrl.categoryGroups.get(this.position) == null || HttpUrl.categoryGroups.get(this.position).size() != position) {
                } else {
                    if (HttpUrl.nestedCategories == null || HttpUrl.nestedCategories.size() <= this.position || HttpUrl.nestedCategories.get(this.position) == null) {
                    } else {
                        if (HttpUrl.nestedCategories.get(this.position).size() > position && HttpUrl.nestedCategories.get(this.position).get(position).size() == 0) {
                            HttpUrl.nestedCategories.get(this.position).set(position, stringList);
                        }
                    }
                    HttpUrl.categoryGroups.get(this.position).add(((TrunkListBean) getData().get(position)).getSerial() + "、");
                }
            }
            itemadapter1.update(stringList);
        } else if (mode == 2) {
            if (((TrunkListBean) getData().get(position)).isShowAnswer()) {
                // Vertical list with one row per option of the question.
                holder.chooseRv.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                HearChooseSAdapter adapter = new HearChooseSAdapter(this.position, position);
                final List<String> choosedList = new ArrayList<>();
                // One flag per option; null or empty options leave the list empty.
                if (((TrunkListBean) getData().get(position)).getOption() != null && ((TrunkListBean) getData().get(position)).getOption().size() > 0) {
                    for (int i = 0; i < ((TrunkListBean) getData().get(position)).getOption().size(); i++) {
                        choosedList.add("false");
                    }
                }
                String serial = ((TrunkListBean) getData().get(position)).getAnswer().get(0);
                int selectIndex = -1;
                // Maps answer letters A to K onto indexes 0 to 10, so "C" gives 2. Any other
                // string, lowercase included, keeps -1 and no selection is set. A null answer
                // makes the switch throw NullPointerException.
                switch (serial) {
                    case "A":
                        selectIndex = 0;
                        break;
                    case "B":
                        selectIndex = 1;
                        break;
                    case "C":
                        selectIndex = 2;
                        break;
                    case "D":
                        selectIndex = 3;
                        break;
                    case "E":
                        selectIndex = 4;
                        break;
                    case "F":
                        selectIndex = 5;
                        break;
                    case "G":
                        selectIndex = 6;
                        break;
                    case "H":
                        selectIndex = 7;
                        break;
                    case "I":
                        selectIndex = 8;
                        break;
                    case "J":
                        selectIndex = 9;
                        break;
                    case "K":
                        selectIndex = 10;
                        break;
                    default:
                }
                // The index goes back out as its decimal string, so an answer of "C" ends as
                // setSelectedIndex("2").
                switch (selectIndex) {
                    case 0:
                        adapter.setSelectedIndex("0");
                        break;
                    case 1:
                        adapter.setSelectedIndex( "1");
                        break;
                    case 2:
                        adapter.setSelectedIndex("2");
                        break;
                    case 3:
                        adapter.setSelectedIndex("3");
                        break;
                    case 4:
                        adapter.setSelectedIndex("4");
                        break;
                    case 5:
                        adapter.setSelectedIndex("5");
                        break;
                    case 6:
                        adapter.setSelectedIndex("6");
                        break;
                    case 7:
                        adapter.setSelectedIndex("7");
                        break;
                    case 8:
                        adapter.setSelectedIndex("8");
                        break;
                    case 9:
                        adapter.setSelectedIndex("9");
                        break;
                    case 10:
                        adapter.setSelectedIndex("10");
                        break;
                    default:
                }

                // Here registration comes after the flags are filled, so a stored slot already
                // holds one flag per option.
                if (HttpUrl.categoryGroups == null || HttpUrl.categoryGroups.size() <= this.position || HttpUrl.categoryGroups.get(this.position) == null || HttpUrl.categoryGroups.get(this.position).size() != position) {
                } else {
                    if (HttpUrl.nestedCategories == null || HttpUrl.nestedCategories.size() <= this.position || HttpUrl.nestedCategories.get(this.position) == null) {
                    } else {
                        if (HttpUrl.nestedCategories.get(this.position).size() > position && HttpUrl.nestedCategories.get(this.position).get(position).size() == 0) {
                            HttpUrl.nestedCategories.get(this.position).set(position, choosedList);
                        }
                    }
                    HttpUrl.categoryGroups.get(this.position).add(((TrunkListBean) getData().get(position)).getSerial() + "、");
                }
                // Options are set even when null or empty, while the answer-hidden branch clears
                // the adapter in that case.
                adapter.setOptions(((TrunkListBean) getData().get(position)).getOption());
                holder.chooseRv.setAdapter(adapter);
                adapter.update(choosedList);

            } else {
                holder.chooseRv.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
                HearChooseSAdapter adapter = new HearChooseSAdapter(this.position, position);
                final List<String> choosedList = new ArrayList<>();
                // Registration comes before the flags are added, so the slot receives choosedList
                // while it is still empty. The flags appear in that same instance only through the
                // loop below.
                if (HttpUrl.categoryGroups == null || HttpUrl.categoryGroups.size() <= this.position || HttpUrl.categoryGroups.get(this.position) == null || HttpUrl.categoryGroups.get(this.position).size() != position) {
                } else {
                    if (HttpUrl.nestedCategories == null || HttpUrl.nestedCategories.size() <= this.position || HttpUrl.nestedCategories.get(this.position) == null) {
                    } else {
                        if (HttpUrl.nestedCategories.get(this.position).size() > position && HttpUrl.nestedCategories.get(this.position).get(position).size() == 0) {
                            HttpUrl.nestedCategories.get(this.position).set(position, choosedList);
                        }
                    }
                    HttpUrl.categoryGroups.get(this.position).add(((TrunkListBean) getData().get(position)).getSerial() + "、");
                }
                // With null or no options, chooseRv's adapter is cleared and choosedList stays
                // empty.
                if (((TrunkListBean) getData().get(position)).getOption() != null && ((TrunkListBean) getData().get(position)).getOption().size() > 0) {
                    for (int i = 0; i < ((TrunkListBean) getData().get(position)).getOption().size(); i++) {
                        choosedList.add("false");
                    }
                    adapter.setOptions(((TrunkListBean) getData().get(position)).getOption());

                    holder.chooseRv.setAdapter(adapter);
                    adapter.update(choosedList);
                } else {
                    holder.chooseRv.setAdapter(null);
                }
            }
        } else {
            // Mirrors mode 1 step for step, including registration; only the choice labels differ.
            LinearLayoutManager manager1 = new LinearLayoutManager(fragment.getContext());
            manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.chooseRv.setLayoutManager(manager1);
            HearChooseHAdapter itemadapter1 = new HearChooseHAdapter(this.position, position);
            final List<String> resList = new ArrayList<>();
            resList.add("YES");
            resList.add("NO");
            resList.add("NOT GIVEN");
            itemadapter1.setOptions(resList);
            holder.chooseRv.setAdapter(itemadapter1);
            final List<String> stringList = new ArrayList<>();
            stringList.add("false");
            stringList.add("false");
            stringList.add("false");
            if (((TrunkListBean) getData().get(position)).isShowAnswer()) {
                itemadapter1.setSelectedText(((TrunkListBean) getData().get(position)).getAnswer().get(0));
                if (HttpUrl.categoryGroups == null || HttpUrl.categoryGroups.size() <= this.position || HttpUrl.categoryGroups.get(this.position) == null || HttpUrl.categoryGroups.get(this.position).size() != position) {
                } else {
                    if (HttpUrl.nestedCategories == null || HttpUrl.nestedCategories.size() <= this.position || HttpUrl.nestedCategories.get(this.position) == null) {
                    } else {
                        if (HttpUrl.nestedCategories.get(this.position).size() > position && HttpUrl.nestedCategories.get(this.position).get(position).size() == 0) {
                            HttpUrl.nestedCategories.get(this.position).set(position, stringList);
                        }
                    }
                    HttpUrl.categoryGroups.get(this.position).add(((TrunkListBean) getData().get(position)).getSerial() + "、");
                }
            } else {
                if (HttpUrl.categoryGroups == null || HttpUrl.categoryGroups.size() <= this.position || HttpUrl.categoryGroups.get(this.position) == null || HttpUrl.categoryGroups.get(this.position).size() != position) {
                } else {
                    if (HttpUrl.nestedCategories == null || HttpUrl.nestedCategories.size() <= this.position || HttpUrl.nestedCategories.get(this.position) == null) {
                    } else {
                        if (HttpUrl.nestedCategories.get(this.position).size() > position && HttpUrl.nestedCategories.get(this.position).get(position).size() == 0) {
                            HttpUrl.nestedCategories.get(this.position).set(position, stringList);
                        }
                    }
                    HttpUrl.categoryGroups.get(this.position).add(((TrunkListBean) getData().get(position)).getSerial() + "、");
                }
            }
            itemadapter1.update(stringList);
        }

    }



    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder creates only this class's ViewHolder.
        bindChooseItem((HearChooseItemHAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * Holds the four views of section_item_choose; chooseRv hosts the nested choice adapter.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.choose_tv)
        TextView chooseTv;
        @BindView(R.id.list_head_desc)
        TextView listHeadDesc;
        @BindView(R.id.choose_rv)
        RecyclerView chooseRv;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the four fields through HearChooseItemHAdapter$ViewHolder_ViewBinding, which
            // throws if the layout lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
