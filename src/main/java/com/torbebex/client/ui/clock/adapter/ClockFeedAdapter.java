/*
 * Binds a feed of clock-in posts to two row layouts: type 1 for comment and speaking posts with an
 * optional video and text, and type 2 for exam-recall posts built from part explanations and
 * nested experience lists. getDefItemViewType picks each row's type from the item's content type.
 * convert then fills the views for that type, followed by the header, likes, comment previews and
 * image strip that both layouts share. The read-text block collapses through collapseLongText once
 * the text is laid out, and it expands or collapses through toggleFullContent, which rebinds the
 * row. Taps on nested experience entries go to the sentence list screen; other taps are registered
 * as child click ids for the host.
 */
package com.torbebex.client.ui.clock.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.social.SocialExperienceDataNew;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.social.adapter.DynamicDetailAdapter;
import com.torbebex.client.ui.social.adapter.ExpRecordAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class ClockFeedAdapter extends BaseMultiItemQuickAdapter<UserClockData.DataBean, BaseViewHolder> {

    public final String logTag = ClockFeedAdapter.class.getSimpleName();
    /**
     * Passed to the video player helper whenever a row holds a video, so it is kept for the
     * adapter's lifetime.
     */
    public final Activity activity;

    /**
     * Registers the layouts for view types 1 and 2. These numbers must match what
     * getDefItemViewType returns, or a row would ask for a type with no layout.
     */
    public ClockFeedAdapter(List<UserClockData.DataBean> data, Activity activity) {
        super(data);
        addItemType(1, R.layout.item_new_comment);
        addItemType(2, R.layout.item_new_exp);
        this.activity = activity;
    }

    /**
     * Clamps the text to five lines and shows the read-more button when the laid-out text has more
     * than five lines. Otherwise it hides the button. getLineCount is only meaningful after
     * layout, which is why convert calls this inside post. For example, 8 lines gives a visible
     * button and five max lines, while 5 lines hides the button. The five must stay in step with
     * toggleFullContent, which treats five max lines as the collapsed state.
     */
    public static void collapseLongText(TextView textView, TextView readLargeTv) {
        int lineCount = textView.getLineCount();
        if (lineCount > 5) {
            readLargeTv.setVisibility(View.VISIBLE);
            textView.setMaxLines(5);
        } else {
            readLargeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserClockData.DataBean dataBean) {
        LogUtil.d(logTag, "convert:" + helper.getItemViewType());
        ShadowLinearLayout llRoot = helper.getView(R.id.ll_root);
        TextView tvLikeNum = helper.getView(R.id.tv_likeNum0);
        TextView name = helper.getView(R.id.exp_detail_name);
        TextView time = helper.getView(R.id.exp_detail_time);
        TextView gambitName = helper.getView(R.id.tv_gambitName);
        ShadowLinearLayout shadowLinearLayout = helper.getView(R.id.sll_gambitName);

        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvComment2 = helper.getView(R.id.tv_comment2);
        TextView tvCommentNum = helper.getView(R.id.tv_commentNum);
        LinearLayout llParent = helper.getView(R.id.ll_comment_parent);

        RoundedImageView icon = helper.getView(R.id.exp_detail_icon);
        RecyclerView rvPic = helper.getView(R.id.rv_pic_detail);
        ImageView mIvVip = helper.getView(R.id.mIvVip);
        // An item whose id is -1 hides the whole root and returns before any other field is bound.
        if (dataBean.getId() == -1) {
            llRoot.setVisibility(View.GONE);
            return;
        }
        if (dataBean.isVip()) {
            mIvVip.setVisibility(View.VISIBLE);
        } else {
            mIvVip.setVisibility(View.GONE);
        }
        switch (helper.getItemViewType()) {
            case 1:
                SoicalGSYVideoPlayer mVideoPlayer = helper.getView(R.id.mVideoPlayer);
                TextView tvContent = helper.getView(R.id.tv_content);
                Group mGroupCommentSpeak = helper.getView(R.id.mGroupCommentSpeak);
                TextView tvSpeakContent = helper.getView(R.id.tv_comment_speak);

                TextView tv_readtitle = helper.getView(R.id.tv_comment_readtitle);
                TextView tv_readcontent = helper.getView(R.id.tv_comment_readcontent);
                TextView tv_readlarge = helper.getView(R.id.tv_comment_readlarge);
                RelativeLayout rl_readcontent = helper.getView(R.id.rl_comment_read);
                // A video bean turns on the player. The player is initialised with the activity
                // and gets the source URL, plus a center-cropped thumbnail loaded from a thumb URL
                // built from that same video URL.
                if (dataBean.getClockDynamicVideoBean() != null) {
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    NormalVideoInitHelper videoHelper = new NormalVideoInitHelper();
                    ImageView imageView = new ImageView(mContext);
                    videoHelper.initPlayer(mVideoPlayer, activity, true);
                    // A portrait video switches the player to its vertical layout. For example,
                    // 1280 high by 720 wide goes vertical, while 720 high by 1280 wide keeps the
                    // default.
                    if (dataBean.getClockDynamicVideoBean().getHeight() > dataBean.getClockDynamicVideoBean().getWith()) {
                        mVideoPlayer.initVericalLayout(mContext);
                    }
                    if (dataBean.getClockDynamicVideoBean().getHeight() > dataBean.getClockDynamicVideoBean().getWith()) {
                        mVideoPlayer.initVericalLayout(mContext);
                    }
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mVideoPlayer.setUp(dataBean.getClockDynamicVideoBean().getUrl(), true, "");
                    ImageLoader.getInstance().loadImage(imageView, Constants.VideoImageParam.buildThumbUrl(dataBean.getClockDynamicVideoBean().getUrl()));
                    mVideoPlayer.setThumbImageView(imageView);
                } else {
                    mVideoPlayer.setVisibility(View.GONE);
                }
                // Content type 0 shows the dynamic title in tvContent and then picks the read
                // block or the speaking group. Any other content type hides both blocks and shows
                // the raw content in tvContent instead.
                if (dataBean.getContentType() == 0) {
                    if (!TextUtils.isEmpty(dataBean.getDynamicTitle())) {
                        tvContent.setText(dataBean.getDynamicTitle());
                        tvContent.setVisibility(View.VISIBLE);
                    } else {
                        tvContent.setVisibility(View.GONE);
                    }
                    // Types 2 and 3 show the read block with its title and content. All other
                    // types show the speaking group with the content text.
                    if (dataBean.getType() == 2 || dataBean.getType() == 3) {
                        rl_readcontent.setVisibility(View.VISIBLE);
                        mGroupCommentSpeak.setVisibility(View.GONE);
                        tv_readtitle.setText(dataBean.getContentTitle());
                        tv_readcontent.setText(dataBean.getContent());
                        // The collapse check is posted so it runs after the view has measured the
                        // new text. It is only queued when the view's max lines are six at bind
                        // time.
                        if (tv_readcontent.getMaxLines() == 6) {
                            tv_readcontent.post(() -> {
                                collapseLongText(tv_readcontent, tv_readlarge);
                            });
                        }
                        // The listener is replaced on every bind, so it captures the current item
                        // and holder rather than ones from an earlier bind.
                        tv_readlarge.setOnClickListener(v ->
                                toggleFullContent(tv_readcontent, dataBean, tv_readlarge, helper, v));
                    } else {
                        rl_readcontent.setVisibility(View.GONE);
                        mGroupCommentSpeak.setVisibility(View.VISIBLE);
                        tvSpeakContent.setText(dataBean.getContent());
                    }
                } else {
                    rl_readcontent.setVisibility(View.GONE);
                    mGroupCommentSpeak.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(dataBean.getContent())) {
                        // Posts that are not content type 0 show up to twelve lines of content,
                        // and an empty content hides the view.
                        tvContent.setMaxLines(12);
                        tvContent.setText(dataBean.getContent());
                        tvContent.setVisibility(View.VISIBLE);
                    } else {
                        tvContent.setVisibility(View.GONE);
                    }
                }
                // These child ids are reported to the adapter's child click listener, which the
                // host sets. This row type adds the read block, speaking text and video player to
                // the ids that both layouts use.
                helper.addOnClickListener(R.id.rl_comment_read, R.id.tv_comment_speak, R.id.layout_like, R.id.ll_comment_parent,
                        R.id.layout_transpond, R.id.layout_comment, R.id.tv_gambitName, R.id.iv_dynamicDetails, R.id.mVideoPlayer, R.id.ll_root);
                break;
            case 2:
                TextView tvLookMore = helper.getView(R.id.tv_look_more);
                TextView tv1 = helper.getView(R.id.tv_tag1_content);
                TextView tv2 = helper.getView(R.id.tv_tag2_content);
                TextView tv3 = helper.getView(R.id.tv_tag3_content);
                TextView tv4 = helper.getView(R.id.tv_extra_content);
                TextView mTvExpExtra = helper.getView(R.id.tv_exp_extra);

                TextView adress = helper.getView(R.id.tv_adress);
                TextView tvTestTime = helper.getView(R.id.tv_test_time);
                TextView tv_write = helper.getView(R.id.tv_write_content);

                TextView mTvExpTagPart2 = helper.getView(R.id.tv_exp_tag_part2);
                TextView mTvExpTagPart3 = helper.getView(R.id.tv_exp_tag_part3);

                final RecyclerView rv1 = helper.getView(R.id.rv_tag1_record);
                final RecyclerView rv2 = helper.getView(R.id.rv_tag2_record);

                RelativeLayout rlPart1 = helper.getView(R.id.rl_part1);
                RelativeLayout rlPart2 = helper.getView(R.id.rl_part2);
                RelativeLayout rlWrite = helper.getView(R.id.rl_write);
                // The read-more button starts hidden on each bind. It is shown below when part 1
                // has more than two experiences or when any explanation or the content is longer
                // than 75 characters.
                tvLookMore.setVisibility(View.GONE);
                // With no recall bean, none of the recall sections are touched, and only the extra
                // content further down is bound.
                if (dataBean.getDynamicRecallBean() != null) {
                    // Part 1 gets a new adapter on each bind over at most its first two entries.
                    // For example, five entries show entries 0 and 1 and reveal the read-more
                    // button. addAll copies the subList into a separate list, so the nested
                    // adapter does not hold a view into the item's list.
                    if (dataBean.getDynamicRecallBean().getPart1Exps() != null && dataBean.getDynamicRecallBean().getPart1Exps().size() > 0) {
                        rv1.setVisibility(View.VISIBLE);
                        rv1.setLayoutManager(new LinearLayoutManager(mContext));
                        List<UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean> datas = new ArrayList<>();
                        if (dataBean.getDynamicRecallBean().getPart1Exps().size() > 2) {
                            tvLookMore.setVisibility(View.VISIBLE);
                            datas.addAll(dataBean.getDynamicRecallBean().getPart1Exps().subList(0, 2));
                        } else {
                            datas.addAll(dataBean.getDynamicRecallBean().getPart1Exps());
                        }
                        ExpRecordAdapter rv1Adapter = new ExpRecordAdapter(datas);
                        // The nested adapter is captured so the clicked entry is looked up in the
                        // list actually shown.
                        rv1Adapter.setOnItemClickListener((adapter, view, position) -> {
                            onPart1ExpClick(rv1Adapter, adapter, view, position);
                        });
                        rv1.setAdapter(rv1Adapter);
                    } else {
                        rv1.setVisibility(View.GONE);
                    }

                    // Parts 2 and 3 are also cut to their first two entries, but unlike part 1
                    // this does not reveal the read-more button.
                    if (dataBean.getDynamicRecallBean().getPart23Exps() != null && dataBean.getDynamicRecallBean().getPart23Exps().size() > 0) {
                        rv2.setVisibility(View.VISIBLE);
                        rv2.setLayoutManager(new LinearLayoutManager(mContext));
                        List<UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean> datas = new ArrayList<>();
                        if (dataBean.getDynamicRecallBean().getPart23Exps().size() > 2) {
                            datas.addAll(dataBean.getDynamicRecallBean().getPart23Exps().subList(0, 2));
                        } else {
                            datas.addAll(dataBean.getDynamicRecallBean().getPart23Exps());
                        }
                        ExpRecordAdapter rv2Adapter = new ExpRecordAdapter(datas);
                        rv2Adapter.setOnItemClickListener((adapter, view, position) -> {
                            onPart23ExpClick(rv2Adapter, adapter, view, position);
                        });
                        rv2.setAdapter(rv2Adapter);
                    } else {
                        rv2.setVisibility(View.GONE);
                    }

                    //任一段内容超过75个字符时显示查看更多按钮
                    if (dataBean.getDynamicRecallBean().getPart1Explain() != null && dataBean.getDynamicRecallBean().getPart1Explain().length() > 75) {
                        tvLookMore.setVisibility(View.VISIBLE);
                    } else if (dataBean.getDynamicRecallBean().getPart2Explain() != null && dataBean.getDynamicRecallBean().getPart2Explain().length() > 75) {
                        tvLookMore.setVisibility(View.VISIBLE);
                    } else if (dataBean.getDynamicRecallBean().getPart3Explain() != null && dataBean.getDynamicRecallBean().getPart3Explain().length() > 75) {
                        tvLookMore.setVisibility(View.VISIBLE);
                    } else if (dataBean.getContent() != null && dataBean.getContent().length() > 75) {
                        tvLookMore.setVisibility(View.VISIBLE);
                    }
                    // All four text blocks in the recall card are clamped to three lines.
                    tv3.setMaxLines(3);
                    tv1.setMaxLines(3);
                    tv2.setMaxLines(3);
                    tv4.setMaxLines(3);

                    // Exam name and date are cleared when absent so a recycled row shows no old
                    // value. An exam time of zero counts as absent, and other values are formatted
                    // as yyyy-MM-dd inside the comment_tip_4 string.
                    if (dataBean.getDynamicRecallBean().getExamName() != null) {
                        adress.setText(dataBean.getDynamicRecallBean().getExamName());
                    } else {
                        adress.setText("");
                    }
                    if (dataBean.getDynamicRecallBean().getExamTime() != 0) {
                        tvTestTime.setText(mContext.getString(R.string.comment_tip_4, TimeUtil.longToString(dataBean.getDynamicRecallBean().getExamTime(), "yyyy-MM-dd")));
                    } else {
                        tvTestTime.setText("");
                    }
                    // The part 1 block is shown only when its explanation is non-empty.
                    if (!TextUtils.isEmpty(dataBean.getDynamicRecallBean().getPart1Explain())) {
                        tv1.setText(dataBean.getDynamicRecallBean().getPart1Explain());
                        rlPart1.setVisibility(View.VISIBLE);
                        rv1.setLayoutManager(new LinearLayoutManager(mContext));
                    } else {
                        rlPart1.setVisibility(View.GONE);
                    }
                    // The writing block follows the same rule as part 1, based on the write
                    // explanation.
                    if (!TextUtils.isEmpty(dataBean.getDynamicRecallBean().getWriteExplain())) {
                        tv_write.setText(dataBean.getDynamicRecallBean().getWriteExplain());
                        rlWrite.setVisibility(View.VISIBLE);
                    } else {
                        rlWrite.setVisibility(View.GONE);
                    }
                    // The part 2 block is hidden only when both the part 2 and part 3 explanations
                    // are empty. Otherwise each text and its tag label are shown or hidden on
                    // their own before the block is made visible.
                    if (TextUtils.isEmpty(dataBean.getDynamicRecallBean().getPart2Explain()) && TextUtils.isEmpty(dataBean.getDynamicRecallBean().getPart3Explain())) {
                        rlPart2.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(dataBean.getDynamicRecallBean().getPart2Explain())) {
                            tv2.setText(dataBean.getDynamicRecallBean().getPart2Explain());
                            tv2.setVisibility(View.VISIBLE);
                            mTvExpTagPart2.setVisibility(View.VISIBLE);
                        } else {
                            tv2.setVisibility(View.GONE);
                            mTvExpTagPart2.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(dataBean.getDynamicRecallBean().getPart3Explain())) {
                            tv3.setText(dataBean.getDynamicRecallBean().getPart3Explain());
                            tv3.setVisibility(View.VISIBLE);
                            mTvExpTagPart3.setVisibility(View.VISIBLE);
                        } else {
                            tv3.setVisibility(View.GONE);
                            mTvExpTagPart3.setVisibility(View.GONE);
                        }
                        rlPart2.setVisibility(View.VISIBLE);
                        rv2.setLayoutManager(new LinearLayoutManager(mContext));
                    }
                }
                // Extra content is bound whether or not the recall bean exists. Only null hides
                // it, so an empty string still shows the label with blank text.
                if (dataBean.getContent() != null) {
                    tv4.setText(dataBean.getContent());
                    tv4.setVisibility(View.VISIBLE);
                    mTvExpExtra.setVisibility(View.VISIBLE);
                } else {
                    tv4.setVisibility(View.GONE);
                    mTvExpExtra.setVisibility(View.GONE);
                }
                // Recall rows register the shared click ids only, without the read, speaking and
                // video ids of type 1.
                helper.addOnClickListener(R.id.layout_like, R.id.ll_comment_parent,
                        R.id.layout_transpond, R.id.tv_gambitName, R.id.layout_comment,
                        R.id.iv_dynamicDetails, R.id.ll_root);
                break;
        }
        // Shared section for both layouts, reached after either case of the switch.
        ImageLoader.getInstance().loadImage(icon, dataBean.getUserImage());
        if (!TextUtils.isEmpty(dataBean.getUserName())) {
            name.setText(dataBean.getUserName());
        } else {
            name.setText("");
        }

        // The browse count is formatted by FormatUtils.numFormatToStr, and then a fixed suffix is
        // appended.
        time.setText(FormatUtils.numFormatToStr(dataBean.getFictitiousBrowse()).concat("次浏览"));
        // An isLike of 0 means not liked and gets the grey icon and colour. Any other value gets
        // the liked icon and colour.
        if (dataBean.getIsLike() == 0) {
            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, tvLikeNum, R.drawable.ic_dianzan_grey_0211);
            tvLikeNum.setTextColor(Color.parseColor("#ACABB1"));
        } else {
            TextViewDrawableUtils.setTextViewLeftDrawable(mContext, tvLikeNum, R.drawable.ic_dianzan_hong_0211);
            tvLikeNum.setTextColor(Color.parseColor("#EFB15A"));
        }
        // Counts of zero or below show blank text instead of a number; the comment count below
        // follows the same rule.
        if (dataBean.getLikeCount() > 0) {
            tvLikeNum.setText(dataBean.getLikeCount() + "");
        } else {
            tvLikeNum.setText("");
        }
        // The topic name is cleared and its container hidden on every row, whatever the item
        // holds.
        gambitName.setText("");
        shadowLinearLayout.setVisibility(View.GONE);
        // Previews at most two comments. Each is built from comment_tip_2 with the nickname and
        // content, then the nickname part is recoloured. One comment hides the second line, and
        // three or more still show only the first two.
        final List<UserClockData.DataBean.CommentViewsBean> commentViewsBeans = dataBean.getCommentViews();
        if (commentViewsBeans == null || commentViewsBeans.isEmpty()) {
            llParent.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            tvComment2.setVisibility(View.GONE);
        } else {
            llParent.setVisibility(View.VISIBLE);
            tvComment.setVisibility(View.VISIBLE);
            String commentContent = mContext.getString(R.string.comment_tip_2, commentViewsBeans.get(0).getNickName(), commentViewsBeans.get(0).getContent());
            tvComment.setText(SpannableUtil.changeTextColor(Color.parseColor("#4996f6"), commentContent, commentViewsBeans.get(0).getNickName()));
            if (commentViewsBeans.size() >= 2) {
                tvComment2.setVisibility(View.VISIBLE);
                String commentContent2 = mContext.getString(R.string.comment_tip_2, commentViewsBeans.get(1).getNickName(), commentViewsBeans.get(1).getContent());
                tvComment2.setText(SpannableUtil.changeTextColor(Color.parseColor("#4996f6"), commentContent2, commentViewsBeans.get(1).getNickName()));
            } else {
                tvComment2.setVisibility(View.GONE);
            }
        }
        if (dataBean.getCommentCount() > 0) {
            tvCommentNum.setText(dataBean.getCommentCount() + "");
        } else {
            tvCommentNum.setText("");
        }
        // Each bind creates a new horizontal layout manager and an empty DynamicDetailAdapter. The
        // adapter is filled with replaceData when the item has images; otherwise the strip is
        // hidden.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPic.setLayoutManager(manager);
        DynamicDetailAdapter mAdapter = new DynamicDetailAdapter(new ArrayList<SocialExperienceDataNew.DataBean.DynamicDomainBean.ListBeanX>());
        rvPic.setAdapter(mAdapter);
        if (dataBean.getClockDynamicImages() != null && dataBean.getClockDynamicImages().size() > 0) {
            rvPic.setVisibility(View.VISIBLE);
            mAdapter.replaceData(dataBean.getClockDynamicImages());
        } else {
            rvPic.setVisibility(View.GONE);
        }
    }

    /**
     * Five max lines counts as collapsed and is expanded to 30 lines; any other value goes back to
     * five. The content text is reset and the button label swapped either way. notifyItemChanged
     * at the holder's adapter position then makes convert run again for that row.
     */
    public final void toggleFullContent(TextView textView, UserClockData.DataBean dataBean, TextView readLargeTv, BaseViewHolder helper, View view) {
        if (textView.getMaxLines() == 5) {
            textView.setMaxLines(30);
            textView.setText(dataBean.getContent());
            readLargeTv.setText("收起全部打卡内容");
        } else {
            textView.setMaxLines(5);
            textView.setText(dataBean.getContent());
            readLargeTv.setText("展开全部打卡内容");
        }
        notifyItemChanged(helper.getAdapterPosition());
    }

    /**
     * Only content type 2 maps to the recall layout. A null item or any other content type maps to
     * type 1, so 2 gives 2 and 0 gives 1.
     */
    @Override
    public int getDefItemViewType(int position) {
        UserClockData.DataBean item = getItem(position);
        if (item != null) {
            final int contentType = item.getContentType();
            if (contentType == 2) {
                return 2;
            }
        }
        return 1;
    }

    /**
     * Looks up the tapped entry in the part 1 adapter captured at bind time, ignores a null entry,
     * and opens the sentence list by the entry id.
     */
    public final void onPart1ExpClick(ExpRecordAdapter rv1Adapter, BaseQuickAdapter adapter, View view, int position) {
        final UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean item = rv1Adapter.getItem(position);
        if (item == null) {
            return;
        }
        openSpeakSentList(item.getId());
    }

    /**
     * Same lookup for the parts 2 and 3 list. Both lists open the same screen, keyed by the entry
     * id.
     */
    public final void onPart23ExpClick(ExpRecordAdapter rv2Adapter, BaseQuickAdapter adapter, View view, int position) {
        final UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean item = rv2Adapter.getItem(position);
        if (item == null) {
            return;
        }
        openSpeakSentList(item.getId());
    }

    /**
     * Starts the sentence list screen with this adapter's context through
     * SpeakSentListActivity.startForSentId.
     */
    public final void openSpeakSentList(int id) {
        SpeakSentListActivity.startForSentId(mContext, id);
    }
}
