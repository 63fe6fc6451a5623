/*
 * Binds each theme group of a section's questions into one shared row layout. It fills the header
 * title, description, main picture, an optional HTML table and a joined answer text, then builds a
 * nested list adapter chosen by the item's type code: types 0 and 1 use HearBlankItemSAdapter, 2
 * and 3 use SectionDetailChoiceQuestionAdapter, and 4 uses HearSelectListItemAdapter. The answer
 * records and the answer-visible flag stored by setAnswerRecords are handed to the nested adapters
 * built on the next bind, and setAnswerRecords triggers that rebind for all rows. A non-zero
 * scrollPosition is applied by a posted scroll in choice-type rows, which then resets it to zero.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.utils.H5StringDealUtil;
import com.torbebex.client.widgets.fillbank.SpansManager;

import java.util.ArrayList;
import java.util.List;

public class SectionDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public final String tag = SectionDetailAdapter.class.getSimpleName();
    /**
     * Passed unchanged to every nested adapter's constructor; the default of 1 is always
     * overwritten by the constructor.
     */
    public int blankType = 1;
    /**
     * Target row inside the nested choice list for types 2 and 3; zero means no scroll.
     */
    public int scrollPosition;
    public boolean answerVisible;


    /**
     * Cleared and refilled by setAnswerRecords rather than replaced, so this field always refers
     * to the same list object.
     */
    public List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> answerRecords = new ArrayList<>();

    public SectionDetailAdapter(List<MultiItemEntity> data, int blankType) {
        super(data);
        this.blankType = blankType;
        // All five type codes inflate the same layout, so convert shows or hides each part
        // according to the type.
        addItemType(0, R.layout.section_item_blank_choose);
        addItemType(1, R.layout.section_item_blank_choose);
        addItemType(2, R.layout.section_item_blank_choose);
        addItemType(3, R.layout.section_item_blank_choose);
        addItemType(4, R.layout.section_item_blank_choose);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final MultiItemEntity baseItem) {
        LogUtil.d(tag, "ItemType:" + baseItem.getItemType());
        final RecyclerView recyclerView = helper.getView(R.id.choose_rv);
        // Every item must be a ThemeDomainListBean, otherwise this cast throws ClassCastException.
        final SectionQuestionData.DataBean.ThemeDomainListBean data = (SectionQuestionData.DataBean.ThemeDomainListBean) baseItem;
        final TextView listHeadTitle = helper.getView(R.id.mListHeadTitle);
        final TextView listHeadDesc = helper.getView(R.id.mListHeadDesc);
        final TextView answerTV = helper.getView(R.id.blank_choose_answer);
        // Optional views start hidden because a recycled holder may still show parts from a row of
        // another type.
        answerTV.setVisibility(View.GONE);

        final ImageView mIvMainPic = helper.getView(R.id.mIvMainPic);
        mIvMainPic.setVisibility(View.GONE);

        final WebView chooseWeb = helper.getView(R.id.choose_web);
        chooseWeb.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (!TextUtils.isEmpty(data.getTheme())) {
            listHeadTitle.setText(Html.fromHtml(H5StringDealUtil.stringDealEndBr(data.getTheme())));
            listHeadTitle.setVisibility(View.VISIBLE);
        } else {
            listHeadTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getDescribe())) {
            listHeadDesc.setText(Html.fromHtml(H5StringDealUtil.stringDealEndBr(data.getDescribe())));
            listHeadDesc.setVisibility(View.VISIBLE);
        } else {
            listHeadDesc.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            ImageLoader.getInstance().loadImage(mIvMainPic, data.getImageUrl());
            mIvMainPic.setVisibility(View.VISIBLE);
            mIvMainPic.setOnClickListener(v -> showLargePic(data, v));
        } else {
            mIvMainPic.setVisibility(View.GONE);
        }

        // The table is shown only when there is no main picture and the type is not 1; otherwise
        // the web view stays hidden from the reset above. Type 1 passes the table to its nested
        // adapter instead.
        if (mIvMainPic.getVisibility() == View.GONE && baseItem.getItemType() != 1) {
            if (!TextUtils.isEmpty(data.getTableValue())) {
                String tableText = data.getTableValue();
                if (tableText.contains("[blank]")) {
                    // Blank markers are converted with SpansManager.toUnderline before the HTML is
                    // loaded.
                    tableText = SpansManager.toUnderline(tableText);
                }
                chooseWeb.loadDataWithBaseURL(null, tableText, "text/html", "UTF-8", null);
                chooseWeb.setVisibility(View.VISIBLE);
            } else {
                chooseWeb.setVisibility(View.GONE);
            }
        }

        if (data.getMatchValue() != null && data.getMatchValue().size() > 0) {
            // Only the first match value decides visibility: after tag stripping and trimming, a
            // value of length 0 or 1, such as "A", hides the whole answer text.
            String answer = H5StringDealUtil.delHTMLTag(data.getMatchValue().get(0)).trim();
            if (answer.length() > 1) {
                if (baseItem.getItemType() == 4) {
                    // Type 4 gets 19dp padding on all sides and the match background; other types
                    // reset padding and background, because a recycled holder may keep the type 4
                    // styling.
                    answerTV.setPadding(DensityUtil.dip2px(mContext, 19), DensityUtil.dip2px(mContext, 19), DensityUtil.dip2px(mContext, 19), DensityUtil.dip2px(mContext, 19));
                    answerTV.setBackgroundResource(R.drawable.bg_section_match);
                } else {
                    answerTV.setPadding(0, 0, 0, 0);
                    answerTV.setBackgroundColor(Color.TRANSPARENT);
                }
                StringBuilder itemAnswers = new StringBuilder();
                // Joins every non-empty value, adding a separator after each value that is not at
                // the last index; for example, ["a", "", "c"] gives "a", separator, "c".
                for (int index = 0; index < data.getMatchValue().size(); index++) {
                    String answerIndex = data.getMatchValue().get(index);
                    if (TextUtils.isEmpty(answerIndex)) continue;

                    itemAnswers.append(answerIndex);
                    if (index < data.getMatchValue().size() - 1) {
                        // Type 4 text is later stripped of tags and shown as plain text, so it
                        // uses blank lines; other types are parsed with Html.fromHtml, so they use
                        // <br/>.
                        if (baseItem.getItemType() == 4) {
                            itemAnswers.append("\n");
                            itemAnswers.append("\n");
                        } else {
                            itemAnswers.append("<br/>");
                        }
                    }
                }
                if (baseItem.getItemType() == 4) {
                    answerTV.setText(H5StringDealUtil.delHTMLTag(itemAnswers.toString()));
                } else {
                    answerTV.setText(Html.fromHtml(itemAnswers.toString()));
                }
                answerTV.setVisibility(View.VISIBLE);
            } else {
                answerTV.setVisibility(View.GONE);
            }
        } else {
            answerTV.setVisibility(View.GONE);
        }


        switch (baseItem.getItemType()) {
            case 0:
                // Type 0 shows one nested row per trunk, using the trunk list directly.
                HearBlankItemSAdapter mHearBlankItemSAdapter = new HearBlankItemSAdapter(data.getTrunkList(), blankType);
                mHearBlankItemSAdapter.setAnswerRecords(answerRecords);
                mHearBlankItemSAdapter.setAnswerMode(answerVisible);
                recyclerView.setAdapter(mHearBlankItemSAdapter);

                break;
            case 1:
                // Type 1 starts with an empty list and fills it through replaceData below.
                HearBlankItemSAdapter adapter = new HearBlankItemSAdapter(new ArrayList<>(), blankType);
                adapter.setAnswerRecords(answerRecords);
                adapter.setAnswerMode(answerVisible);
                // A table with blanks is shown as one item whose answers are gathered from all trunks
                if (!TextUtils.isEmpty(data.getTableValue()) && data.getTableValue().contains("[blank]")) {
                    List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> listTmp = new ArrayList<>();
                    SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean trunkListBean = new SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean();
                    trunkListBean.setContent(data.getTableValue());

                    List<String> answerList = new ArrayList<>();
                    // Each trunk with at least one answer adds one entry: the first answer alone,
                    // or the first two joined by "/". For example, ["cat", "cats", "x"] gives
                    // "cat/cats". Trunks without answers add nothing.
                    for (int index = 0; index < data.getTrunkList().size(); index++) {
                        SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean answer = data.getTrunkList().get(index);
                        if (answer.getAnswer() != null && answer.getAnswer().size() > 0) {
                            if (answer.getAnswer().size() > 1) {
                                answerList.add(answer.getAnswer().get(0) + "/" + answer.getAnswer().get(1));
                            } else {
                                answerList.add(answer.getAnswer().get(0));
                            }
                        }
                    }
                    trunkListBean.setAnswer(answerList);

                    listTmp.add(trunkListBean);
                    // The nested adapter receives the full trunk list here, while its displayed
                    // data is only the single synthetic table item.
                    adapter.setTrunkList(data.getTrunkList());
                    adapter.replaceData(listTmp);
                } else {
                    // Without table blanks, type 1 shows one nested row per trunk.
                    adapter.replaceData(data.getTrunkList());
                }

                recyclerView.setAdapter(adapter);
                break;
            case 2:
                SectionDetailChoiceQuestionAdapter mSectionDetailChoiceQuestionAdapter = new SectionDetailChoiceQuestionAdapter(data.getTrunkList(), blankType);
                mSectionDetailChoiceQuestionAdapter.setAnswerRecords(answerVisible, answerRecords);
                recyclerView.setAdapter(mSectionDetailChoiceQuestionAdapter);
                // The scroll is posted so that it runs after the nested list has attached its new
                // adapter. Resetting scrollPosition to zero stops later binds from scrolling
                // again.
                if (scrollPosition != 0) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(scrollPosition);
                                scrollPosition = 0;
                            }
                        }
                    });
                }
                break;
            case 3:
                // Type 3 passes the match type as optionType, which in the choice adapter selects
                // the default option set and the grid layout.
                SectionDetailChoiceQuestionAdapter mSectionDetailChoiceQuestionAdapter2 = new SectionDetailChoiceQuestionAdapter(data.getTrunkList(), data.getMatchType(), blankType);
                mSectionDetailChoiceQuestionAdapter2.setAnswerRecords(answerVisible, answerRecords);
                recyclerView.setAdapter(mSectionDetailChoiceQuestionAdapter2);
                if (scrollPosition != 0) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(scrollPosition);
                                scrollPosition = 0;
                            }
                        }
                    });
                }
                break;
            case 4:
                HearSelectListItemAdapter mHearSelectListItemAdapter = new HearSelectListItemAdapter(data.getTrunkList(),blankType);
                // Blanks are set only when match values exist; otherwise the nested adapter keeps
                // its own default.
                if (data.getMatchValue() != null && data.getMatchValue().size() > 0) {
                    mHearSelectListItemAdapter.setBlanks(data.getMatchValue());
                }
                mHearSelectListItemAdapter.setAnswerMode(answerVisible, answerRecords);
                recyclerView.setAdapter(mHearSelectListItemAdapter);
                break;
        }
    }

    public boolean isAnswerVisible() {
        return answerVisible;
    }

    /**
     * Copies the records into the field's list, and a null list just clears it.
     * notifyDataSetChanged then rebinds every row, so each row builds fresh nested adapters with
     * the new flag and records.
     */
    public void setAnswerRecords(boolean answerVisible, List<SectionQuestionData.DataBean.AnswerRecordBean.ListBean> mAnswerList) {
        this.answerVisible = answerVisible;
        answerRecords.clear();
        if (mAnswerList != null) {
            answerRecords.addAll(mAnswerList);
        }
        notifyDataSetChanged();
    }

    /**
     * The view argument is not used. The dialog opens on the activity that MyActivityManager
     * reports as current, using the theme's image URL.
     */
    public static void showLargePic(SectionQuestionData.DataBean.ThemeDomainListBean data, View v) {
        ShowCommonDialogUtil.getInstance().showLargePicDialog(MyActivityManager.getInstance().getCurrentActivity(), data.getImageUrl());
    }
}
