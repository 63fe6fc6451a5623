/*
 * Renders each question group of a listening section as one RecyclerView row.
 * createCustomViewHolder passes the type from getItemViewType to buildViewHolder, which inflates
 * one of five layouts and wraps it in a holder whose fields Butter Knife fills. On every bind,
 * bindView sets the holder's texts from HTML and loads the picture. It also builds a fresh nested
 * adapter for the item's trunk list, giving it the row position. Tapping a picture opens a
 * large-picture dialog through the fragment.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.eventbus.ShowExplainEvent;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.utils.H5StringDealUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for one listening section. Each item is a question group: getItemViewType picks one of
 * eight holder types from the item's question type, picture, match values and trunks. bindView
 * then fills the holder according to its class. Binding also writes the shared static lists
 * HttpUrl.categoryGroups and HttpUrl.nestedCategories, indexed by adapter position.
 */
public class SectionDetailAdapter extends BaseMixtureAdapter<SectionQuestionData.DataBean.ThemeDomainListBean> {
    private String TAG = SectionDetailAdapter.class.getSimpleName();
    /**
     * Supplies the Context for every nested LinearLayoutManager and hosts the large-picture
     * dialog. It is also passed to most nested adapters.
     */
    private MvpBaseFragment fragment;

    /**
     * Every custom view type goes to buildViewHolder. A type outside 0 to 7 yields null there,
     * because its switch has no default.
     */
    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * The listener goes to BaseMixtureAdapter; the fragment is kept for contexts, nested adapters
     * and dialogs.
     */
    public SectionDetailAdapter(MvpBaseFragment fragment, ItemClickListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    /**
     * Branches on the holder's class, so each holder class has one fill routine. Every branch
     * reads the item afresh through getData().get(position). Each bind also creates a new layout
     * manager and nested adapter, so a recycled row does not keep the previous item's nested
     * adapter.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // Grows categoryGroups by one empty list only when position equals its current size.
        // Binding rows 0, 1 and 2 in order gives three lists, and rebinding row 1 adds none.
        // Binding row 5 while the size is 3 also adds none, and the LikeViewHolder branch's size
        // check then skips that row.
        if (HttpUrl.categoryGroups.size() == position) {
            HttpUrl.categoryGroups.add(new ArrayList<>());
        }
        // View type 1: the title comes from the theme and the subtitle from the description, both
        // parsed as HTML.
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.tvTitle.setText(Html.fromHtml(getData().get(position).getTheme()));
            headViewHolder.tvCate.setText(Html.fromHtml(getData().get(position).getDescribe()));
        } else if (holder instanceof ContentViewHolder) {
            // View type 2, a gap-fill list driven by HearBlankListItemAdapter, with an optional
            // head row and answer text.
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.tvTitle.setText(Html.fromHtml(getData().get(position).getTheme()));
            contentViewHolder.tvQuest.setText(Html.fromHtml(getData().get(position).getDescribe()));
            // A picture URL shows the image and makes a tap open the large-picture dialog. The
            // listener reads the URL again at click time, from whatever item then sits at this
            // position. A null URL hides the view, which resets recycled rows that showed a
            // picture before.
            if (getData().get(position).getImageUrl() != null) {
                GlideUtil.loadUrl(getData().get(position).getImageUrl(), contentViewHolder.ivPic);
                contentViewHolder.ivPic.setVisibility(View.VISIBLE);
                contentViewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showLargePicDialog(fragment, getData().get(position).getImageUrl());
                    }
                });
            } else
                contentViewHolder.ivPic.setVisibility(View.GONE);
            // The nested adapter is created per bind and given this row's position.
            contentViewHolder.rvChoose.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            HearBlankListItemAdapter hearBlankListItemAdapter = new HearBlankListItemAdapter(fragment, position);
            contentViewHolder.rvChoose.setAdapter(hearBlankListItemAdapter);
            // With a table value, the nested list gets one extra head row built here, followed by
            // all the trunks.
            if (getData().get(position).getTableValue() != null) {
                List<SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean> list = new ArrayList<>();
                SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean headData = new SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean();
                // The head row's text is the part before the last "<table>", or the whole value
                // when there is none. Newlines become <br/> first, because Html.fromHtml would
                // otherwise fold them into spaces. toString keeps only the plain text.
                if (getData().get(position).getTableValue().lastIndexOf("<table>") != -1) {
                    headData.setContent(Html.fromHtml(getData().get(position).getTableValue().
                            substring(0, getData().get(position).getTableValue().lastIndexOf("<table>")).replace("\n","<br/>")).toString());
                } else {
                    headData.setContent(Html.fromHtml(getData().get(position).getTableValue().replace("\n","<br/>")).toString());
                }
                // The head row shows its answer only when the first trunk does; a null or empty
                // trunk list leaves it unset.
                if (getData().get(position).getTrunkList() != null && getData().get(position).getTrunkList().size() > 0 && getData().get(position).getTrunkList().get(0).isShowAnswer()) {
                    headData.setShowAnswer(true);
                }
                // Collects one string per trunk that has answers: the first answer, or the first
                // two joined by "/", with any further answers left out. For example, ["colour",
                // "color"] gives "colour/color" and ["9"] gives "9". Trunks with null or empty
                // answers add nothing, so this list can be shorter than the trunk list. The trunk
                // list must be non-null here, as its size is read unchecked.
                List<String> arrayAnswer = new ArrayList<>();
                for (int j = 0; j < getData().get(position).getTrunkList().size(); j++) {
                    SectionQuestionData.DataBean.ThemeDomainListBean.TrunkListBean child = getData().get(position).getTrunkList().get(j);
                    if (child.getAnswer() != null && child.getAnswer().size() > 0) {
                        if (child.getAnswer().size() > 1) {
                            arrayAnswer.add(child.getAnswer().get(0)+"/"+child.getAnswer().get(1));
                        } else {
                            arrayAnswer.add(child.getAnswer().get(0));
                        }
                    }
                }
                // The head serial is the first trunk's serial, then "s", then the trunk count.
                // Serial 11 with four trunks gives "11s4".
                if (getData().get(position).getTrunkList() != null && getData().get(position).getTrunkList().size() > 0) {
                    headData.setSerial(getData().get(position).getTrunkList().get(0).getSerial() + "s" + getData().get(position).getTrunkList().size());
                }
                headData.setAnswer(arrayAnswer);
                list.add(headData);
                // The nested list now holds the trunk count plus one rows, with the head row
                // first.
                list.addAll(getData().get(position).getTrunkList());
                // Adds at most one empty inner list per bind, and only when this row's
                // nestedCategories entry exists and is shorter than the nested list. An entry of
                // size 4 with five rows grows to 5. An entry of size 3 grows only to 4 on this
                // bind.
                if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size()>position && HttpUrl.nestedCategories.get(position) != null && HttpUrl.nestedCategories.get(position).size() < list.size()) {
                    HttpUrl.nestedCategories.get(position).add(new ArrayList<String>());
                }
                hearBlankListItemAdapter.update(list);
                // The answer runs from the last "<table>" through the end of the last "</table>";
                // 8 is the length of "</table>". A "</table>" must follow that "<table>", or
                // substring throws.
                if (getData().get(position).getTableValue().lastIndexOf("<table>") != -1) {
                    String strTableAnswer = getData().get(position).getTableValue().substring(getData().get(position).getTableValue().lastIndexOf("<table>"),getData().get(position).getTableValue().lastIndexOf("</table>")+8);
                    // When a styled paragraph is present, only the text from the first "<p style"
                    // to the end of the last "</p>" is kept; 4 is the length of "</p>".
                    if (strTableAnswer.indexOf("<p style") != -1){
                        strTableAnswer = strTableAnswer.substring(strTableAnswer.indexOf("<p style"),strTableAnswer.lastIndexOf("</p>") + 4);
                    }
                    // Paragraph tags, tabs and newlines are removed, so the answer renders as one
                    // run of inline HTML.
                    strTableAnswer = strTableAnswer.replace("<p>","").replace("</p>","")
                            .replace("\t","").replace("\n","");

                    // Cuts the text at the last "<span style=", then starts it at the first
                    // remaining one, or at 0 when none remains. "x<span style=a>1</span>y<span
                    // style=b>2</span>" becomes "<span style=a>1</span>y". With a single span,
                    // only the text before it is kept.
                    if (strTableAnswer.indexOf("<span style=") != -1) {
                        strTableAnswer = strTableAnswer.substring(0,strTableAnswer.lastIndexOf("<span style="));
                        strTableAnswer = strTableAnswer.substring(Math.max(0, strTableAnswer.indexOf("<span style=")), strTableAnswer.length());
                    }
                    // An empty result hides the answer view instead of showing a blank line.
                    if (!TextUtils.isEmpty(strTableAnswer)) {
                        contentViewHolder.tvAnswer.setText(Html.fromHtml(strTableAnswer));
                        contentViewHolder.tvAnswer.setVisibility(View.VISIBLE);
                    } else {
                        contentViewHolder.tvAnswer.setVisibility(View.GONE);
                    }
                } else {
                    // A table value without "<table>" gives no answer text from the table.
                    contentViewHolder.tvAnswer.setVisibility(View.GONE);
                }
            } else
                hearBlankListItemAdapter.update(getData().get(position).getTrunkList());
            // This runs after the table answer. Match values replace a table answer set above;
            // without them the view is hidden only when the item has no table value, so a table
            // answer stays shown.
            if (getData().get(position).getMatchValue() != null && getData().get(position).getMatchValue().size() > 0) {
                // Joins the match values with newlines, with none after the last. ["A", "B", "C"]
                // gives "A\nB\nC".
                String blanks = "";
                for (int m = 0; m < getData().get(position).getMatchValue().size(); m++) {
                    if (m == getData().get(position).getMatchValue().size() - 1) {
                        blanks = blanks + getData().get(position).getMatchValue().get(m);
                    } else {
                        blanks = blanks + getData().get(position).getMatchValue().get(m) + "\n";
                    }
                }
                String hh = H5StringDealUtil.stringNextDeal(blanks);
                contentViewHolder.tvAnswer.setText(hh);
                contentViewHolder.tvAnswer.setVisibility(View.VISIBLE);
            } else if (getData().get(position).getTableValue() == null)
                contentViewHolder.tvAnswer.setVisibility(View.GONE);
        } else if (holder instanceof ContentSelectViewHolder) {
            // View type 7. The title, question and picture are handled as for ContentViewHolder,
            // but the trunks go unchanged to HearSelectListItemAdapter and a table value is shown
            // in a WebView.
            ContentSelectViewHolder contentSelectViewHolder = (ContentSelectViewHolder) holder;
            contentSelectViewHolder.tvTitle.setText(Html.fromHtml(getData().get(position).getTheme()));
            contentSelectViewHolder.tvQuest.setText(Html.fromHtml(getData().get(position).getDescribe()));
            if (getData().get(position).getImageUrl() != null) {
                GlideUtil.loadUrl(getData().get(position).getImageUrl(), contentSelectViewHolder.ivPic);
                contentSelectViewHolder.ivPic.setVisibility(View.VISIBLE);
                contentSelectViewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showLargePicDialog(fragment, getData().get(position).getImageUrl());
                    }
                });
            } else
                contentSelectViewHolder.ivPic.setVisibility(View.GONE);
            contentSelectViewHolder.rvChoose.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            HearSelectListItemAdapter hearSelectListItemAdapter = new HearSelectListItemAdapter(fragment, position);
            contentSelectViewHolder.rvChoose.setAdapter(hearSelectListItemAdapter);
            hearSelectListItemAdapter.update(getData().get(position).getTrunkList());
            if (getData().get(position).getMatchValue() != null && getData().get(position).getMatchValue().size() > 0) {
                // The select adapter receives all match values as blanks whenever there is at
                // least one, whether or not the text below is shown.
                hearSelectListItemAdapter.setBlanks(getData().get(position).getMatchValue());
                // Only the first value's length decides. If it exceeds 2 characters, all values
                // are joined by newlines, passed through delHTMLTag and shown. ["A", "B"] keeps
                // the view hidden, while ["A river", "B"] shows both lines.
                if (getData().get(position).getMatchValue().get(0).length() > 2) {

                    String blanks = "";
                    for (int m = 0; m < getData().get(position).getMatchValue().size(); m++) {
                        if (m == getData().get(position).getMatchValue().size() - 1) {
                            blanks = blanks + getData().get(position).getMatchValue().get(m);
                        } else {
                            blanks = blanks + getData().get(position).getMatchValue().get(m) + "\n";
                        }
                    }
                    blanks = H5StringDealUtil.delHTMLTag(blanks);
                    contentSelectViewHolder.tvAnswer.setText(blanks);
                    contentSelectViewHolder.tvAnswer.setVisibility(View.VISIBLE);
                } else
                    contentSelectViewHolder.tvAnswer.setVisibility(View.GONE);
            } else
                contentSelectViewHolder.tvAnswer.setVisibility(View.GONE);
            // Visibility is set in both arms because a recycled row may have shown a table before.
            if (getData().get(position).getTableValue() != null) {
                contentSelectViewHolder.webChoose.loadDataWithBaseURL(null, getData().get(position).getTableValue(), "text/html", "UTF-8", null);
                contentSelectViewHolder.webChoose.setVisibility(View.VISIBLE);
            } else
                contentSelectViewHolder.webChoose.setVisibility(View.GONE);
        } else if (holder instanceof LikeViewHolder) {
            // View type 3. Everything below reads the first trunk, so the trunk list must hold at
            // least one element.
            LikeViewHolder likeViewHolder = (LikeViewHolder) holder;
            likeViewHolder.tvChoose.setText(Html.fromHtml(getData().get(position).getTheme()));
            // The image is requested even for a null URL; only visibility and the click listener
            // depend on the null check.
            GlideUtil.loadUrl(getData().get(position).getImageUrl(), likeViewHolder.ivPic);
            if (getData().get(position).getImageUrl() != null) {
                likeViewHolder.ivPic.setVisibility(View.VISIBLE);
                likeViewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showLargePicDialog(fragment, getData().get(position).getImageUrl());
                    }
                });
            } else
                likeViewHolder.ivPic.setVisibility(View.GONE);
            // With answers shown and an explanation present, the description plus the first
            // trunk's content becomes plain dark-grey text. A four-character suffix follows, two
            // spaces and two characters, and the spans from 0 to 4 cover all of it.
            if (getData().get(position).getTrunkList().get(0).isShowAnswer() && getData().get(position).getTrunkList().get(0).getAnswerExplain() != null) {
                String s = Html.fromHtml(getData().get(position).getDescribe() + "<br/>" + getData().get(position).getTrunkList().get(0).getContent()).toString();
                SpannableStringBuilder ssb1 = new SpannableStringBuilder();
                Spannable spn1 = Spannable.Factory.getInstance().newSpannable(s);
                Spannable spn2 = Spannable.Factory.getInstance().newSpannable("  解析");
                spn1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Tapping the suffix posts a ShowExplainEvent on the default EventBus, titled with
                // the first trunk's serial and carrying its explanation, for whichever subscriber
                // displays it.
                spn2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ShowExplainEvent("答案解析 Q" + getData().get(position).getTrunkList().get(0).getSerial(),
                                getData().get(position).getTrunkList().get(0).getAnswerExplain()));

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#5076e6"));
                    }
                }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spn2.setSpan(new ForegroundColorSpan(Color.parseColor("#5076e6")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ssb1.append(spn1);
                ssb1.append(spn2);
                // The ClickableSpan receives taps only with LinkMovementMethod set; without it the
                // suffix is just coloured text.
                likeViewHolder.listHeadDesc.setMovementMethod(LinkMovementMethod.getInstance());
                likeViewHolder.listHeadDesc.setText(ssb1);
            } else {
                // Otherwise the same description and content are shown as HTML, with no suffix.
                likeViewHolder.listHeadDesc.setText(Html.fromHtml(getData().get(position).getDescribe() + "<br/>" + getData().get(position).getTrunkList().get(0).getContent()));
            }
            likeViewHolder.rvChoose.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            // The adapter gets the row position, 0 and the first trunk's show-answer flag. Its
            // letters are the first trunk's answers.
            HearChooseAdapter hearChooseAdapter = new HearChooseAdapter(position, 0, getData().get(position).getTrunkList().get(0).isShowAnswer());
            likeViewHolder.rvChoose.setAdapter(hearChooseAdapter);
            hearChooseAdapter.setLetters(getData().get(position).getTrunkList().get(0).getAnswer());
            // Adds one "false" per option, so four options give four "false" entries. With null or
            // no options the list stays empty and setOptions is not called.
            List<String> stringList = new ArrayList<>();
            if (getData().get(position).getTrunkList().get(0).getOption() != null && getData().get(position).getTrunkList().get(0).getOption().size() > 0) {
                for (int i = 0; i < getData().get(position).getTrunkList().get(0).getOption().size(); i++) {
                    stringList.add("false");
                }
                hearChooseAdapter.setOptions(getData().get(position).getTrunkList().get(0).getOption());
            }
            hearChooseAdapter.update(stringList);
            // Runs only while this row's categoryGroups list is empty, since the add below makes
            // it non-empty. It stores the same stringList object as slot 0 of this row's
            // nestedCategories entry if that slot is empty. It then records the first trunk's
            // serial followed by "、". The inner get(0) requires the entry to already hold at least
            // one list.
            if (HttpUrl.categoryGroups != null && HttpUrl.categoryGroups.size() > position && HttpUrl.categoryGroups.get(position).size() == 0) {
                if (HttpUrl.nestedCategories != null && HttpUrl.nestedCategories.size() > position && HttpUrl.nestedCategories.get(position).get(0).size() == 0) {
                    HttpUrl.nestedCategories.get(position).set(0, stringList);
                }
                (HttpUrl.categoryGroups.get(position)).add(getData().get(position).getTrunkList().get(0).getSerial() + "、");
            }
        } else if (holder instanceof HLikeViewHolder) {
            // View type 5, a judgement list filled by HearChooseItemHAdapter.
            HLikeViewHolder hLikeViewHolder = (HLikeViewHolder) holder;
            hLikeViewHolder.tvChoose.setText(Html.fromHtml(getData().get(position).getTheme()));
            GlideUtil.loadUrl(getData().get(position).getImageUrl(), hLikeViewHolder.ivPic);
            if (getData().get(position).getImageUrl() != null) {
                hLikeViewHolder.ivPic.setVisibility(View.VISIBLE);
                hLikeViewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showLargePicDialog(fragment, getData().get(position).getImageUrl());
                    }
                });
            } else
                hLikeViewHolder.ivPic.setVisibility(View.GONE);
            // Rewrites each match value in the item's own list, replacing newlines with <br/>, so
            // binding changes the data; a rebind finds no newlines left and gives the same text.
            // The values are appended after the description, joined by <br/>. ["A\nB", "C"]
            // becomes "A<br/>B<br/>C".
            if (getData().get(position).getMatchValue() != null) {
                String s = "";
                for (int l = 0; l < getData().get(position).getMatchValue().size(); l++) {
                    String replace = getData().get(position).getMatchValue().get(l).replaceAll("\n", "<br/>");
                    getData().get(position).getMatchValue().set(l, replace);
                    if (l == getData().get(position).getMatchValue().size() - 1) {
                        s = s + getData().get(position).getMatchValue().get(l);
                    } else {
                        s = s + getData().get(position).getMatchValue().get(l) + "<br/>";
                    }
                }
                hLikeViewHolder.listHeadDesc.setText(Html.fromHtml(getData().get(position).getDescribe() + "<br/>" + s));
            } else
                hLikeViewHolder.listHeadDesc.setText(Html.fromHtml(getData().get(position).getDescribe()));

            LinearLayoutManager manager = new LinearLayoutManager(fragment.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            hLikeViewHolder.rvChoose.setLayoutManager(manager);
            HearChooseItemHAdapter hearChooseItemHAdapter;
            // Both arms choose alike: matchType 4 gives a second argument of 3, and any other
            // matchType gives 1. Whether there are match values does not change the choice.
            if (getData().get(position).getMatchValue() != null && getData().get(position).getMatchValue().size() > 0) {
                if (getData().get(position).getMatchType() == 3) {
                    hearChooseItemHAdapter = new HearChooseItemHAdapter(fragment, 1, position);
                } else {
                    if (getData().get(position).getMatchType() == 4) {
                        hearChooseItemHAdapter = new HearChooseItemHAdapter(fragment, 3, position);
                    } else
                        hearChooseItemHAdapter = new HearChooseItemHAdapter(fragment, 1, position);
                }
            } else {
                if (getData().get(position).getMatchType() == 3) {
                    hearChooseItemHAdapter = new HearChooseItemHAdapter(fragment, 1, position);
                } else {
                    if (getData().get(position).getMatchType() == 4) {
                        hearChooseItemHAdapter = new HearChooseItemHAdapter(fragment, 3, position);
                    } else
                        hearChooseItemHAdapter = new HearChooseItemHAdapter(fragment, 1, position);
                }
            }
            hLikeViewHolder.rvChoose.setAdapter(hearChooseItemHAdapter);
            // With a null or empty trunk list, the new adapter is attached but never updated.
            if (getData().get(position).getTrunkList() != null && getData().get(position).getTrunkList().size() > 0) {
                hearChooseItemHAdapter.update(getData().get(position).getTrunkList());
            }
        } else if (holder instanceof SLikeViewHolder) {
            // View type 6: only the description, no match values, and HearChooseItemHAdapter with
            // a second argument of 2.
            SLikeViewHolder sLikeViewHolder = (SLikeViewHolder) holder;
            sLikeViewHolder.tvChoose.setText(Html.fromHtml(getData().get(position).getTheme()));
            GlideUtil.loadUrl(getData().get(position).getImageUrl(), sLikeViewHolder.ivPic);
            if (getData().get(position).getImageUrl() != null) {
                sLikeViewHolder.ivPic.setVisibility(View.VISIBLE);
                sLikeViewHolder.ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showLargePicDialog(fragment, getData().get(position).getImageUrl());
                    }
                });
            } else
                sLikeViewHolder.ivPic.setVisibility(View.GONE);
            sLikeViewHolder.listHeadDesc.setText(Html.fromHtml(getData().get(position).getDescribe()));
            sLikeViewHolder.rvChoose.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            HearChooseItemHAdapter hearChooseItemSAdapter = new HearChooseItemHAdapter(fragment, 2, position);
            sLikeViewHolder.rvChoose.setAdapter(hearChooseItemSAdapter);
            hearChooseItemSAdapter.update(getData().get(position).getTrunkList());
        } else if (holder instanceof TagViewHolder) {
            // View type 4, the picture layout. The image is always requested, but the click
            // listener is attached only for a non-null URL, and the image view's visibility is
            // never changed here.
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            GlideUtil.loadUrl(getData().get(position).getImageUrl(), tagViewHolder.ivChoose);
            if (getData().get(position).getImageUrl() != null) {
                tagViewHolder.ivChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowPopWinowUtil.showLargePicDialog(fragment, getData().get(position).getImageUrl());
                    }
                });
            }
            tagViewHolder.listHeadDesc.setText(Html.fromHtml(getData().get(position).getDescribe()));
            tagViewHolder.tvChoose.setText(Html.fromHtml(getData().get(position).getTheme()));
            tagViewHolder.rvChoose.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            HearBlankAdapter hearBlankAdapter = new HearBlankAdapter(position);
            // Joins only match values longer than 2 characters. The newline depends on the index,
            // not on what follows, so ["A", "B bank", "C park"] gives "B bank\nC park". A dropped
            // last value leaves a trailing newline: ["B bank", "A"] gives "B bank\n".
            if (getData().get(position).getMatchValue() != null && getData().get(position).getMatchValue().size() > 0) {
                String blanks = "";
                for (int m = 0; m < getData().get(position).getMatchValue().size(); m++) {
                    if (getData().get(position).getMatchValue().get(m).length() > 2) {
                        if (m == getData().get(position).getMatchValue().size() - 1) {
                            blanks = blanks + getData().get(position).getMatchValue().get(m);
                        } else {
                            blanks = blanks + getData().get(position).getMatchValue().get(m) + "\n";
                        }
                    }
                }
                String hh = H5StringDealUtil.stringNextDeal(blanks);
                tagViewHolder.tvAnswer.setText(hh);
                if (hh.equals("")) {
                    tagViewHolder.tvAnswer.setVisibility(View.GONE);
                } else {
                    tagViewHolder.tvAnswer.setVisibility(View.VISIBLE);
                }
            } else {
                tagViewHolder.tvAnswer.setVisibility(View.GONE);
            }
            tagViewHolder.rvChoose.setAdapter(hearBlankAdapter);
            hearBlankAdapter.update(getData().get(position).getTrunkList());
        } else if (holder instanceof MsgViewHolder) {
            // View type 0: the title, the description, any table value in a WebView, and the
            // trunks in HearBlankItemSAdapter.
            MsgViewHolder msgViewHolder = (MsgViewHolder) holder;
            msgViewHolder.tvTitle.setText(Html.fromHtml(getData().get(position).getTheme()));
            msgViewHolder.tvCate.setText(Html.fromHtml(getData().get(position).getDescribe()));
            msgViewHolder.rvChoose.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            HearBlankItemSAdapter hearBlankItemSAdapter = new HearBlankItemSAdapter(fragment, position);
            if (getData().get(position).getTableValue() != null) {
                msgViewHolder.webChoose.loadDataWithBaseURL(null, getData().get(position).getTableValue(), "text/html", "UTF-8", null);
                msgViewHolder.webChoose.setVisibility(View.VISIBLE);
            } else
                msgViewHolder.webChoose.setVisibility(View.GONE);
            msgViewHolder.rvChoose.setAdapter(hearBlankItemSAdapter);
            hearBlankItemSAdapter.update(getData().get(position).getTrunkList());
        }
    }

    /**
     * Maps view types to holders: 0 Msg, 1 Head, 2 Content, 3 Like, 4 Tag, 5 HLike, 6 SLike, 7
     * ContentSelect. Three holders share section_item_choose (types 3, 5 and 6), and two share
     * section_item_blank_choose (types 2 and 7), so each shared layout must hold every id its
     * holders bind. Any other type leaves the holder null.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {

            case 0:
                // MsgViewHolder binds choose_web, so section_item_blank_new must contain that
                // WebView.
                holder = new MsgViewHolder(getView(R.layout.section_item_blank_new, parent));
                break;
            case 1:
                holder = new HeadViewHolder(getView(R.layout.section_list_head, parent));
                break;
            case 2:
                holder = new ContentViewHolder(getView(R.layout.section_item_blank_choose, parent));
                break;
            case 3:
                holder = new LikeViewHolder(getView(R.layout.section_item_choose, parent));
                break;
            case 4:
                // TagViewHolder needs blank_pic_rv, blank_pic_answer and choose_iv from
                // section_item_blank_pic.
                holder = new TagViewHolder(getView(R.layout.section_item_blank_pic, parent));
                break;
            case 5:
                holder = new HLikeViewHolder(getView(R.layout.section_item_choose, parent));
                break;
            case 6:
                holder = new SLikeViewHolder(getView(R.layout.section_item_choose, parent));
                break;
            case 7:
                // Same layout as case 2, but ContentSelectViewHolder also binds choose_web, so
                // that layout must contain it.
                holder = new ContentSelectViewHolder(getView(R.layout.section_item_blank_choose, parent));
                break;
        }
        return holder;
    }


    /**
     * The checks run in a fixed order and the first match wins, so moving a clause changes the
     * type some items get. contains also matches longer names, so "选" matches any type containing
     * that character, while equals needs the exact name.
     */
    @Override
    public int getItemViewType(int position) {
        if (getData().size() > position) {
            // A null item or an empty question type falls back to the base adapter. Next, a type
            // containing "选" with exactly one answer and non-null options on its first trunk gets
            // 6, whatever its picture. Listed names without a picture then get 0, such as "表格题" or
            // a summary type whose table value lacks "[blank]". Types containing "选" read
            // getTrunkList().get(0).getAnswer(), and summary types without a picture read
            // getTableValue(), so those must be non-null.
            if (getData().get(position) == null || TextUtils.isEmpty(getData().get(position).getQuestionsType())) {
                return super.getItemViewType(position);
            }
            if ((getData().get(position).getQuestionsType().contains("选") && getData().get(position).getTrunkList().get(0).getAnswer().size() == 1 && getData().get(position).getTrunkList().get(0).getOption() != null)) {
                //选择题
                return 6;
            } else if ((getData().get(position).getQuestionsType().contains("笔记") && getData().get(position).getImageUrl() == null) ||
                    (getData().get(position).getQuestionsType().contains("匹配") && getData().get(position).getImageUrl() == null
                            && getData().get(position).getMatchValue() == null) ||
                    (getData().get(position).getQuestionsType().equals("表格题") && getData().get(position).getImageUrl() == null) ||
                    (getData().get(position).getQuestionsType().contains("信息表格完成") && getData().get(position).getImageUrl() == null)
                    || (getData().get(position).getQuestionsType().contains("地图标签") && getData().get(position).getImageUrl() == null)
                    || (getData().get(position).getQuestionsType().contains("摘要") && getData().get(position).getImageUrl() == null && !getData().get(position).getTableValue().contains("[blank]"))
            ) {
                //无配图的笔记、匹配、表格、地图标签、摘要题
                return 0;
            } else if ((getData().get(position).getQuestionsType().contains("流程图") && getData().get(position).getMatchValue() == null) ||
                    (getData().get(position).getQuestionsType().contains("完成句子") && getData().get(position).getImageUrl() == null) ||
                    (getData().get(position).getQuestionsType().equals("简答题")) ||
                    (getData().get(position).getQuestionsType().contains("摘要") && getData().get(position).getImageUrl() == null && getData().get(position).getTableValue().contains("[blank]"))
                    ||
                    (getData().get(position).getQuestionsType().contains("填空") && getData().get(position).getImageUrl() == null)) {
                // Gets 2: a flow chart without match values, sentence completion or gap-fill
                // without a picture, "简答题", or a summary whose table value contains "[blank]". The
                // same summary without "[blank]" went to 0 above.
                return 2;
            } else if ((getData().get(position).getQuestionsType().contains("选") && getData().get(position).getTrunkList().get(0).getAnswer().size() > 1 && getData().get(position).getTrunkList().get(0).getOption() != null) ||
                    (getData().get(position).getQuestionsType().contains("填空") && getData().get(position).getImageUrl() == null && getData().get(position).getTrunkList().get(0).getOption() == null)
            ) {
                // Gets 3: a "选" type with more than one answer and non-null options, or a gap-fill
                // without a picture or options.
                return 3;
            } else if ((getData().get(position).getQuestionsType().contains("判断"))) {
                // Gets 5 for any remaining type containing "判断", for example "判断题".
                return 5;
            } else if ((getData().get(position).getQuestionsType().contains("匹配") && getData().get(position).getImageUrl() == null && getData().get(position).getMatchValue() != null) ||
                    (getData().get(position).getQuestionsType().contains("配对")) || (getData().get(position).getQuestionsType().equals("配对题")) || (getData().get(position).getQuestionsType().equals("选择题") && getData().get(position).getTrunkList().get(0).getOption() == null && getData().get(position).getImageUrl() == null)
                    || (getData().get(position).getQuestionsType().equals("小标题")) || (getData().get(position).getQuestionsType().contains("流程图") && getData().get(position).getMatchValue() != null) || getData().get(position).getImageUrl() == null) {
                // Gets 7 for several match, pairing and heading names. The clause ends with a bare
                // null-picture test, so every item that reaches this point without a picture gets
                // 7.
                return 7;
            } else if ((getData().get(position).getQuestionsType().contains("表格") && getData().get(position).getImageUrl() != null) || (getData().get(position).getQuestionsType().contains("匹配") && getData().get(position).getImageUrl() != null) ||
                    (getData().get(position).getQuestionsType().contains("信息表格完成") && getData().get(position).getImageUrl() != null) || (getData().get(position).getQuestionsType().equals("地图标签题") && getData().get(position).getImageUrl() != null)
                    || (getData().get(position).getQuestionsType().contains("笔记") && getData().get(position).getImageUrl() != null) || (getData().get(position).getQuestionsType().contains("摘要") && getData().get(position).getImageUrl() != null && !getData().get(position).getTableValue().contains("[blank]"))
                    || (getData().get(position).getQuestionsType().contains("选") && getData().get(position).getTrunkList().get(0).getAnswer().size() == 1 && getData().get(position).getTrunkList().get(0).getOption() != null && getData().get(position).getImageUrl() != null)
                    || (getData().get(position).getQuestionsType().contains("图解标签")) || (getData().get(position).getQuestionsType().contains("计划标签")) || (getData().get(position).getQuestionsType().contains("选") && getData().get(position).getTrunkList().get(0).getAnswer().size() == 1 && getData().get(position).getTrunkList().get(0).getOption() == null && getData().get(position).getImageUrl() != null)
                    || (getData().get(position).getQuestionsType().contains("选") && getData().get(position).getImageUrl() != null)
                    || (getData().get(position).getImageUrl() != null)) {
                // Gets 4 for the picture-bearing names. The clause ends with a bare
                // non-null-picture test, so every remaining item with a picture gets 4.
                return 4;
            } else
                return super.getItemViewType(position);
        } else {
            // The position is at or past the data size.
            return super.getItemViewType(position);
        }
    }

    /**
     * Holder for view type 1. Butter Knife fills its annotated fields in the constructor, and an
     * id missing from section_list_head fails there.
     */
    static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.list_head_title)
        TextView tvTitle;
        @BindView(R.id.list_head_desc)
        TextView tvCate;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 2. It shares section_item_blank_choose with ContentSelectViewHolder but
     * binds no WebView.
     */
    static class ContentViewHolder extends BaseViewHolder {
        @BindView(R.id.list_head_title)
        TextView tvTitle;
        @BindView(R.id.blank_quest)
        TextView tvQuest;
        @BindView(R.id.blank_choose_answer)
        TextView tvAnswer;
        @BindView(R.id.choose_rv)
        RecyclerView rvChoose;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 7: the ContentViewHolder fields plus the choose_web WebView for table HTML.
     */
    static class ContentSelectViewHolder extends BaseViewHolder {
        @BindView(R.id.list_head_title)
        TextView tvTitle;
        @BindView(R.id.blank_quest)
        TextView tvQuest;
        @BindView(R.id.blank_choose_answer)
        TextView tvAnswer;
        @BindView(R.id.choose_rv)
        RecyclerView rvChoose;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.choose_web)
        WebView webChoose;

        public ContentSelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 3. LikeViewHolder, HLikeViewHolder and SLikeViewHolder bind the same four
     * ids from section_item_choose and differ only in how bindView fills them.
     */
    static class LikeViewHolder extends BaseViewHolder {
        @BindView(R.id.choose_rv)
        RecyclerView rvChoose;
        @BindView(R.id.choose_tv)
        TextView tvChoose;
        @BindView(R.id.list_head_desc)
        TextView listHeadDesc;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public LikeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 5, with the same view ids as LikeViewHolder.
     */
    static class HLikeViewHolder extends BaseViewHolder {
        @BindView(R.id.choose_rv)
        RecyclerView rvChoose;
        @BindView(R.id.choose_tv)
        TextView tvChoose;
        @BindView(R.id.list_head_desc)
        TextView listHeadDesc;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public HLikeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 6, with the same view ids as LikeViewHolder.
     */
    static class SLikeViewHolder extends BaseViewHolder {
        @BindView(R.id.choose_rv)
        RecyclerView rvChoose;
        @BindView(R.id.choose_tv)
        TextView tvChoose;
        @BindView(R.id.list_head_desc)
        TextView listHeadDesc;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        public SLikeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 4. Its list and answer views use blank_pic_rv and blank_pic_answer instead
     * of the ids the other holders use.
     */
    static class TagViewHolder extends BaseViewHolder {
        @BindView(R.id.choose_tv)
        TextView tvChoose;
        @BindView(R.id.blank_pic_answer)
        TextView tvAnswer;
        @BindView(R.id.choose_iv)
        ImageView ivChoose;
        @BindView(R.id.blank_pic_rv)
        RecyclerView rvChoose;
        @BindView(R.id.list_head_desc)
        TextView listHeadDesc;

        public TagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for type 0. It binds choose_web so bindView can show the table value as HTML.
     */
    static class MsgViewHolder extends BaseViewHolder {
        @BindView(R.id.list_head_title)
        TextView tvTitle;
        @BindView(R.id.list_head_desc)
        TextView tvCate;
        @BindView(R.id.choose_rv)
        RecyclerView rvChoose;
        @BindView(R.id.choose_web)
        WebView webChoose;


        public MsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
