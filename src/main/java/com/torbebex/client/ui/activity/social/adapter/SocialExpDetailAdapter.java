/*
 * Feeds a RecyclerView that shows one post and its comments. Row 0 is a header built from
 * clockData, row 1 is a line with the comment count, and later rows are comments taken from the
 * adapter's data list. getItemViewType picks the row type from the position and clockData's
 * content type, buildViewHolder inflates the matching layout, and bindView fills each holder
 * according to its class. The header branches read clockData without a null check, so setClockData
 * must come first. The adapter also keeps the last bound video player so the host can release it
 * through releaseVideo.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.fragment.social.adapter.ExpRecordAdapter;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.widgets.MyRecycleView;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * 社区经验详情
 */
public class SocialExpDetailAdapter extends BaseMixtureAdapter {
    String TAG = SocialExpDetailAdapter.class.getName();
    /**
     * Post shown by the header and count rows. It is replaced by setClockData and read on every
     * bind, including inside click listeners, which therefore see the value current at tap time.
     */
    private UserClockData.DataBean clockData;

    /**
     * Last video player handed to the adapter, either through setVideoPlayer or by binding a
     * header that has a video. releaseVideo acts on whichever was stored most recently.
     */
    private StandardGSYVideoPlayer videoPlayer;

    /**
     * Only stores the reference; a player stored earlier is not released.
     */
    public void setVideoPlayer(StandardGSYVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }


    /**
     * Pauses, releases, then forgets the player, so a second call, or a call before any video is
     * bound, does nothing.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    /**
     * This constructor does not set fragment. Every host-dependent branch tests fragment first, so
     * those branches use activity whenever fragment is null.
     */
    public SocialExpDetailAdapter(MvpBaseActivity activity, ItemClickListener IListener) {
        super(IListener);
        this.activity = activity;
    }

    private MvpBaseFragment fragment;
    private MvpBaseActivity activity;

    /**
     * Delegates to buildViewHolder, so the type numbers returned by getItemViewType must match its
     * switch cases.
     */
    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * Does not refresh the list. Rows already on screen show the new post only after a rebind, for
     * example through notifyDataSetChanged.
     */
    public void setClockData(UserClockData.DataBean clockData) {
        this.clockData = clockData;
    }


    /**
     * Dispatches on the holder's class, not on the view type. Most steps set a view in both
     * outcomes (text or empty, VISIBLE or GONE), because holders are recycled and would otherwise
     * keep the previous row's state.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof LineViewHolder) {
            LineViewHolder previewhder = (LineViewHolder) holder;
            // Example: a count of 12 gives 评论(12); a null post, or a count of 0 or less, gives
            // just 评论.
            if (clockData != null && clockData.getCommentCount() > 0) {
                previewhder.tvCommentCl.setText("评论(" + clockData.getCommentCount() + ")");
            } else {
                previewhder.tvCommentCl.setText("评论");
            }
        } else if (holder instanceof NormalViewHolder) {
            final NormalViewHolder previewhder = (NormalViewHolder) holder;
            // Video case: configures the row's player, switches to the vertical layout for
            // portrait video, sets a thumbnail and remembers the player for releaseVideo.
            if (clockData.getClockDynamicVideoBean() != null) {
                previewhder.mVideoPlayer.setVisibility(View.VISIBLE);
                NormalVideoInitHelper normalVideoInitHelper = new NormalVideoInitHelper();
                ImageView imageView = new ImageView(getContext());
                // The helper receives the previously stored player, since the videoPlayer field is
                // overwritten only below. The host passed is the fragment's activity when a
                // fragment is set, otherwise activity.
                normalVideoInitHelper.init(previewhder.mVideoPlayer, fragment != null ? fragment.getActivity() : activity,false, videoPlayer);
                // Portrait check: a 720 by 1280 video has height greater than width and gets the
                // vertical layout; equal sides keep the default layout.
                if (clockData.getClockDynamicVideoBean().getHeight() > clockData.getClockDynamicVideoBean().getWith()) {
                    previewhder.mVideoPlayer.initVericalLayout(getContext());
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                //播放配置参数
                previewhder.mVideoPlayer.setUp(clockData.getClockDynamicVideoBean().getUrl(), true, "");
                // The thumbnail ImageView is created fresh on every bind and filled by GlideUtil
                // from the video URL with a fixed suffix appended. It is then handed to the player
                // as its cover.
                GlideUtil.loadUrl(clockData.getClockDynamicVideoBean().getUrl() + "?vframe/jpg/offset/1", imageView, true);
                previewhder.mVideoPlayer.setThumbImageView(imageView);
                previewhder.mVideoPlayer.setSurfaceToPlay();
                // Overwrites the stored player, so after several video binds releaseVideo handles
                // only the most recent one.
                videoPlayer = previewhder.mVideoPlayer;
            } else {
                previewhder.mVideoPlayer.setVisibility(View.GONE);
            }
            // The comment and bottom menu blocks are always hidden in this header.
            previewhder.llCommentParent.setVisibility(View.GONE);
            previewhder.rlMenuBottom.setVisibility(View.GONE);

            // The like line is built only when the name list is non-empty. The numeric likeCount,
            // not the list size, chooses the format.
            if (clockData.getLikeUserNames() != null && clockData.getLikeUserNames().size() > 0) {
                List<String> clockUserNames = clockData.getLikeUserNames();
                int likeCount = clockData.getLikeCount();
                String clockDetailName = TextUtils.join("、", clockUserNames);
                // Above 3 likes, up to the first three names are read.
                if (likeCount > 3) {
                    // Example: likeCount 5 with names A, B, C, D shows 5 in tvLikeNum0 and
                    // A、B、C等5人觉得很赞 in tvLikeNum. highlightText then colors the 等5人觉得很赞 part
                    // #333333.
                    previewhder.tvLikeNum0.setText(likeCount + "");
                    List<String> nameDeatil = new ArrayList<>();
                    // Math.min covers a list shorter than three, e.g. a count of 10 with only two
                    // names lists both.
                    for (int i = 0; i < Math.min(3, clockUserNames.size()); i++) {
                        nameDeatil.add(clockUserNames.get(i));
                    }
                    String clockDetailName1 = TextUtils.join("、", nameDeatil);
                    previewhder.tvLikeNum.setText(clockDetailName1 + "等" + likeCount + "人觉得很赞");
                    // The text is read back from the view and set again as a span, so only the
                    // suffix gets the highlight color.
                    String result = previewhder.tvLikeNum.getText().toString();
                    String target = "等" + likeCount + "人觉得很赞";
                    previewhder.tvLikeNum.setText(highlightText(Color.parseColor("#333333"), result, target));
                } else if (likeCount > 0 && likeCount <= 3) {
                    previewhder.tvLikeNum0.setText(likeCount + "");
                    // This branch joins all names, e.g. [A, B] gives A、B觉得很赞, and the list is not
                    // capped at three.
                    previewhder.tvLikeNum.setText(clockDetailName + "觉得很赞");
                    String result = previewhder.tvLikeNum.getText().toString();
                    String target = "觉得很赞";
                    previewhder.tvLikeNum.setText(highlightText(Color.parseColor("#333333"), result, target));
                } else {
                    // Reached when likeCount is 0 or negative although names exist; both fields
                    // are cleared.
                    previewhder.tvLikeNum0.setText("");
                    previewhder.tvLikeNum.setText("");
                }
            } else {
                previewhder.tvLikeNum0.setText("");
                previewhder.tvLikeNum.setText("");
            }
            // The avatar is loaded only when a user name is present; otherwise the icon keeps
            // whatever image it last showed.
            if (clockData.getUserName() != null) {
                previewhder.expDetailName.setText(clockData.getUserName());
                GlideUtil.loadUrl(clockData.getUserImage(), previewhder.expDetailIcon);
            } else {
                previewhder.expDetailName.setText("");
            }
            // contentType 0 shows the title as the main text, then picks the read block for types
            // 2 and 3 or the speak text for any other type. Any other contentType shows the
            // content itself, or hides it when null or empty.
            if (clockData.getContentType() == 0) {
                // Concatenating with an empty string turns a null title into the text null.
                previewhder.tvContent.setText("" + clockData.getTitle());
                previewhder.tvContent.setVisibility(View.VISIBLE);
                if (clockData.getType() == 2 || clockData.getType() == 3) {
                    previewhder.rlCommentRead.setVisibility(View.VISIBLE);
                    previewhder.tvCommentSpeak.setVisibility(View.GONE);
                    previewhder.tvCommentReadtitle.setText(clockData.getContentTitle());
                    previewhder.tvCommentReadcontent.setText(clockData.getContent());
                    // The expand check runs only while maxLines is 6. Once the check or a tap has
                    // set 5 or 30, rebinding skips it and keeps the user's choice.
                    if (previewhder.tvCommentReadcontent.getMaxLines() == 6) {
                        // Posted so that getLineCount is read after the text has been laid out;
                        // read immediately it can still report 0.
                        previewhder.tvCommentReadcontent.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: content that wraps to 8 lines shows the expand label
                                // and is cut to 5 lines; content of 4 lines hides the label.
                                if (previewhder.tvCommentReadcontent.getLineCount() > 5) {
                                    previewhder.tvCommentReadlarge.setVisibility(View.VISIBLE);
                                    previewhder.tvCommentReadcontent.setMaxLines(5);
                                } else {
                                    previewhder.tvCommentReadlarge.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                    // Toggles between 5 and 30 max lines and swaps the label. notifyDataSetChanged
                    // then rebinds every row, which re-runs this branch but not the expand check,
                    // because maxLines is no longer 6.
                    previewhder.tvCommentReadlarge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (previewhder.tvCommentReadcontent.getMaxLines() == 5) {
                                previewhder.tvCommentReadcontent.setMaxLines(30);
                                previewhder.tvCommentReadcontent.setText(clockData.getContent());
                                previewhder.tvCommentReadlarge.setText("收起全部打卡内容");
                            } else {
                                previewhder.tvCommentReadcontent.setMaxLines(5);
                                previewhder.tvCommentReadcontent.setText(clockData.getContent());
                                previewhder.tvCommentReadlarge.setText("展开全部打卡内容");
                            }
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    previewhder.rlCommentRead.setVisibility(View.GONE);
                    previewhder.tvCommentSpeak.setVisibility(View.VISIBLE);
                    previewhder.tvCommentSpeak.setText(clockData.getContent());

                    previewhder.rvPicDetail.setVisibility(View.GONE);
                }
            } else {
                previewhder.rlCommentRead.setVisibility(View.GONE);
                previewhder.tvCommentSpeak.setVisibility(View.GONE);
                if (clockData.getContent() != null && !"".equals(clockData.getContent())) {
                    previewhder.tvContent.setText("" + clockData.getContent());
                    previewhder.tvContent.setVisibility(View.VISIBLE);
                } else {
                    previewhder.tvContent.setVisibility(View.GONE);
                }
            }
            // The owner icon shows only when the logged-in user ID equals the post's user ID. For
            // other users INVISIBLE, not GONE, keeps its space in the layout.
            if (Constants.User.userId != null && Constants.User.userId.equals(clockData.getUserId())) {
                previewhder.ivDynamicDetails.setVisibility(View.VISIBLE);
            } else {
                previewhder.ivDynamicDetails.setVisibility(View.INVISIBLE);
            }
            // A new horizontal layout manager and picture adapter are created on every bind,
            // replacing those from the holder's previous bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            previewhder.rvPicDetail.setLayoutManager(linearLayoutManager);
            DynamicDetailAdpater dynamicDetailAdpater = null;
            if (fragment != null) {
                dynamicDetailAdpater = new DynamicDetailAdpater(fragment);
            } else {
                dynamicDetailAdpater = new DynamicDetailAdpater(activity);
            }
            previewhder.rvPicDetail.setAdapter(dynamicDetailAdpater);
            // Pictures show only for a non-null, non-empty image list.
            if (clockData.getClockDynamicImages() != null && clockData.getClockDynamicImages().size() > 0) {
                previewhder.rvPicDetail.setVisibility(View.VISIBLE);
                dynamicDetailAdpater.update(clockData.getClockDynamicImages());
            } else {
                previewhder.rvPicDetail.setVisibility(View.GONE);
            }
            //浏览数量
            if (clockData.getFictitiousBrowse() > 1000) {
                // Counts above 1000 are shown in thousands with one decimal: 12345 becomes 12.345
                // and prints 12.3k, and 1500 prints 1.5k. Exactly 1000 is printed unchanged.
                float a = (float) clockData.getFictitiousBrowse() / 1000;
                DecimalFormat df = new DecimalFormat(".0");
                previewhder.expDetailTime.setText(df.format(a) + "k");
            } else {
                previewhder.expDetailTime.setText("" + clockData.getFictitiousBrowse());
            }
            //动态头部话题
            if (clockData.getGambitName() != null) {
                // The topic is wrapped in # marks, so a name T displays as #T#. A null name hides
                // the view, while an empty one shows ##.
                previewhder.tvGambitName.setText("#" + clockData.getGambitName() + "#");
                previewhder.tvGambitName.setVisibility(View.VISIBLE);
            } else {
                previewhder.tvGambitName.setText("");
                previewhder.tvGambitName.setVisibility(View.GONE);
            }
        } else if (holder instanceof MsgViewHolder) {
            MsgViewHolder previewhder = (MsgViewHolder) holder;
            // Comment rows read the item at the adapter position itself. getItemViewType returns 0
            // only for positions below the data size, so the index is in range. The cast expects
            // ClockCommentData.DataBean items in the list.
            ClockCommentData.DataBean dataBean = (ClockCommentData.DataBean) getItem(position);
            GlideUtil.loadUrl(dataBean.getIocn(), previewhder.ivAvatar, R.drawable.default_avatar);
            previewhder.tvMsgAuthor.setText(dataBean.getNickName());
            previewhder.tvMsgDate.setText(TimeUtil.timestamp2Ago(dataBean.getCreateTime(), "yyyy-MM-dd"));
            // A like count of 0 shows no number instead of 0.
            if (dataBean.getLikeCount() == 0) {
                previewhder.tvMsgLikeNum.setText("");
            } else {
                previewhder.tvMsgLikeNum.setText(dataBean.getLikeCount() + "");
            }
            // Same owner rule as the header: the more icon shows only on the current user's own
            // comments.
            if (Constants.User.userId != null && Constants.User.userId.equals(((ClockCommentData.DataBean) getItem(position)).getUserId())) {
                previewhder.ivCommentMore.setVisibility(View.VISIBLE);
            } else {
                previewhder.ivCommentMore.setVisibility(View.INVISIBLE);
            }
            // Only isLike 0 leaves the like icon enabled with the grey drawable. Any other value
            // disables it, so it stops receiving taps, and shows the other drawable.
            if (dataBean.getIsLike() == 0) {
                previewhder.ivMsgLike.setEnabled(true);
                previewhder.ivMsgLike.setImageResource(R.drawable.ic_dianzan_grey_0211);
            } else {
                previewhder.ivMsgLike.setEnabled(false);
                previewhder.ivMsgLike.setImageResource(R.drawable.ic_dianzan_hong_0211);
            }
            //回复评论
            if (!TextUtils.isEmpty(dataBean.getFnickName()) && !TextUtils.isEmpty(dataBean.getFconent()) && dataBean.getParentId() != 0) {
                // The reply case needs a parent nickname, parent content and a non-zero parentId.
                // Example: nickname N, reply R and parent content P give 回复@N:R plus a second line
                // N:P, each passed with N and a #333333 span to SpannableUtil.changeTextColor.
                String text = "回复@" + dataBean.getFnickName() + ":" + dataBean.getContent();
                previewhder.tvMsgReply.setText(SpannableUtil.changeTextColor(text, dataBean.getFnickName(), new ForegroundColorSpan(Color.parseColor("#333333"))));
                previewhder.tvMsgReplySecond.setVisibility(View.VISIBLE);
                String text1 = dataBean.getFnickName() + ":" + dataBean.getFconent();
                previewhder.tvMsgReplySecond.setText(SpannableUtil.changeTextColor(text1, dataBean.getFnickName(), new ForegroundColorSpan(Color.parseColor("#333333"))));
            } else {
                // A plain comment shows only its content and hides the quoted parent line.
                previewhder.tvMsgReply.setText(dataBean.getContent());
                previewhder.tvMsgReplySecond.setVisibility(View.GONE);
            }
        } else if (holder instanceof ExpViewHolder) {
            ExpViewHolder previewhder = (ExpViewHolder) holder;
            // As in the normal header, the comment, bottom menu and look-more views are always
            // hidden.
            previewhder.llCommentParent.setVisibility(View.GONE);
            previewhder.rlMenuBottom.setVisibility(View.GONE);
            previewhder.tvLookMore.setVisibility(View.GONE);
            // The part sections below are updated only when the recall bean exists. If it is null,
            // they keep their layout defaults or the values from the holder's previous bind.
            if (clockData.getDynamicRecallBean() != null) {
                if (clockData.getDynamicRecallBean().getPart1Exps() != null
                        && clockData.getDynamicRecallBean().getPart1Exps().size() > 0) {
                    // Part 1 records use a vertical list. The click listener looks up the item in
                    // the current clockData at tap time, so position must index getPart1Exps of
                    // that same post.
                    previewhder.rvTag1Record.setVisibility(View.VISIBLE);
                    previewhder.rvTag1Record.setLayoutManager(new LinearLayoutManager(getContext()));
                    ExpRecordAdapter expRecordAdapter = null;
                    // Both branches build the same adapter and listener; they differ only in the
                    // host passed to ExpRecordAdapter.
                    if (fragment != null) {
                        expRecordAdapter = new ExpRecordAdapter(fragment, new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                openSpeakSentList(clockData.getDynamicRecallBean().getPart1Exps().get(position).getId());
                            }
                        });
                        previewhder.rvTag1Record.setAdapter(expRecordAdapter);
                        expRecordAdapter.update(clockData.getDynamicRecallBean().getPart1Exps());
                    } else {
                        expRecordAdapter = new ExpRecordAdapter(activity, new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                openSpeakSentList(clockData.getDynamicRecallBean().getPart1Exps().get(position).getId());
                            }
                        });
                        previewhder.rvTag1Record.setAdapter(expRecordAdapter);
                        expRecordAdapter.update(clockData.getDynamicRecallBean().getPart1Exps());
                    }
                } else {
                    previewhder.rvTag1Record.setVisibility(View.GONE);
                }
                // Parts 2 and 3 share one record list, filled from getPart23Exps the same way as
                // part 1.
                if (clockData.getDynamicRecallBean().getPart23Exps() != null
                        && clockData.getDynamicRecallBean().getPart23Exps().size() > 0) {
                    previewhder.rvTag2Record.setVisibility(View.VISIBLE);
                    previewhder.rvTag2Record.setLayoutManager(new LinearLayoutManager(getContext()));
                    ExpRecordAdapter expRecordAdapter = null;
                    if (fragment != null) {
                        expRecordAdapter = new ExpRecordAdapter(fragment, new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                openSpeakSentList(clockData.getDynamicRecallBean().getPart23Exps().get(position).getId());
                            }
                        });
                        previewhder.rvTag2Record.setAdapter(expRecordAdapter);
                        expRecordAdapter.update(clockData.getDynamicRecallBean().getPart23Exps());
                    } else {
                        expRecordAdapter = new ExpRecordAdapter(activity, new ItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                openSpeakSentList(clockData.getDynamicRecallBean().getPart23Exps().get(position).getId());
                            }
                        });
                        previewhder.rvTag2Record.setAdapter(expRecordAdapter);
                        expRecordAdapter.update(clockData.getDynamicRecallBean().getPart23Exps());
                    }
                } else {
                    previewhder.rvTag2Record.setVisibility(View.GONE);
                }
                //地点
                if (clockData.getDynamicRecallBean().getExamName() != null) {
                    previewhder.tvAdress.setText(clockData.getDynamicRecallBean().getExamName());
                } else {
                    previewhder.tvAdress.setText("");
                }
                //时间
                if (clockData.getDynamicRecallBean().getExamTime() != 0) {
                    // The exam time is taken as epoch milliseconds and formatted yyyy-MM-dd after
                    // 场次: in the device's default time zone. A value of 0 clears the text.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    previewhder.tvTestTime.setText("场次:" + simpleDateFormat.format(new Date(clockData.getDynamicRecallBean().getExamTime())));
                } else {
                    previewhder.tvTestTime.setText("");
                }
                //part1
                if (!TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart1Explain())) {
                    // A non-empty part 1 explanation shows the part 1 block; an empty or null one
                    // hides it.
                    previewhder.tvTag1Content.setText(clockData.getDynamicRecallBean().getPart1Explain());
                    previewhder.rlPart1.setVisibility(View.VISIBLE);
                    previewhder.rvTag1Record.setLayoutManager(new LinearLayoutManager(getContext()));
                } else {
                    previewhder.rlPart1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(clockData.getDynamicRecallBean().getWriteExplain())) {
                    previewhder.tvWriteContent.setText(clockData.getDynamicRecallBean().getWriteExplain());
                    previewhder.rlWrite.setVisibility(View.VISIBLE);
                } else {
                    previewhder.rlWrite.setVisibility(View.GONE);
                }
                //part2、3
                if (TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart2Explain())
                        && TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart3Explain())) {
                    // The part 2/3 block is hidden only when both explanations are empty or null.
                    // Otherwise each of the two titles and texts is toggled separately below.
                    previewhder.rlPart2.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart2Explain())) {
                        previewhder.tvTag2Content.setText(clockData.getDynamicRecallBean().getPart2Explain());
                        previewhder.tvTag2Content.setVisibility(View.VISIBLE);
                        previewhder.tvExpTagPart2.setVisibility(View.VISIBLE);
                    } else {
                        previewhder.tvTag2Content.setVisibility(View.GONE);
                        previewhder.tvExpTagPart2.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart3Explain())) {
                        previewhder.tvTag3Content.setText(clockData.getDynamicRecallBean().getPart3Explain());
                        previewhder.tvTag3Content.setVisibility(View.VISIBLE);
                        previewhder.tvExpTagPart3.setVisibility(View.VISIBLE);
                    } else {
                        previewhder.tvTag3Content.setVisibility(View.GONE);
                        previewhder.tvExpTagPart3.setVisibility(View.GONE);
                    }
                    previewhder.rlPart2.setVisibility(View.VISIBLE);
                    previewhder.rvTag2Record.setLayoutManager(new LinearLayoutManager(getContext()));
                }
                // Only null hides the extra section; an empty string still shows the heading with
                // an empty body.
                if (clockData.getContent() != null) {
                    previewhder.tvExtraContent.setText(clockData.getContent());
                    previewhder.tvExtraContent.setVisibility(View.VISIBLE);
                    previewhder.tvExpExtra.setVisibility(View.VISIBLE);
                } else {
                    previewhder.tvExtraContent.setVisibility(View.GONE);
                    previewhder.tvExpExtra.setVisibility(View.GONE);
                }
            }
            //点赞数量
            if (clockData.getLikeUserNames() != null && clockData.getLikeUserNames().size() > 0) {
                // Same like-line rules as the normal header.
                List<String> clockUserNames = clockData.getLikeUserNames();
                int likeCount = clockData.getLikeCount();
                String clockDetailName = TextUtils.join("、", clockUserNames);
                if (likeCount > 3) {
                    previewhder.tvLikeNum0.setText(likeCount + "");
                    List<String> nameDeatil = new ArrayList<>();
                    for (int i = 0; i < Math.min(3, clockUserNames.size()); i++) {
                        nameDeatil.add(clockUserNames.get(i));
                    }
                    String clockDetailName1 = TextUtils.join("、", nameDeatil);
                    previewhder.tvLikeNum.setText(clockDetailName1 + "等" + likeCount + "人觉得很赞");
                    String result = previewhder.tvLikeNum.getText().toString();
                    String target = "等" + likeCount + "人觉得很赞";
                    previewhder.tvLikeNum.setText(highlightText(Color.parseColor("#333333"), result, target));
                } else if (likeCount > 0 && likeCount <= 3) {
                    previewhder.tvLikeNum0.setText(likeCount + "");
                    previewhder.tvLikeNum.setText(clockDetailName + "觉得很赞");
                    String result = previewhder.tvLikeNum.getText().toString();
                    String target = "觉得很赞";
                    previewhder.tvLikeNum.setText(highlightText(Color.parseColor("#333333"), result, target));
                } else {
                    previewhder.tvLikeNum0.setText("");
                    previewhder.tvLikeNum.setText("");
                }
            } else {
                previewhder.tvLikeNum0.setText("");
                previewhder.tvLikeNum.setText("");
            }
            if (Constants.User.userId != null && Constants.User.userId.equals(clockData.getUserId())) {
                previewhder.ivDynamicDetails.setVisibility(View.VISIBLE);
            } else {
                previewhder.ivDynamicDetails.setVisibility(View.INVISIBLE);
            }
            if (clockData.getUserName() != null) {
                previewhder.expDetailName.setText(clockData.getUserName());
                GlideUtil.loadUrl(clockData.getUserImage(), previewhder.expDetailIcon);
            } else {
                previewhder.expDetailName.setText("");
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            previewhder.rvPicDetail.setLayoutManager(linearLayoutManager);
            DynamicDetailAdpater dynamicDetailAdpater = null;
            if (fragment != null) {
                dynamicDetailAdpater = new DynamicDetailAdpater(fragment);
            } else {
                dynamicDetailAdpater = new DynamicDetailAdpater(activity);
            }
            previewhder.rvPicDetail.setAdapter(dynamicDetailAdpater);
            if (clockData.getClockDynamicImages() != null && clockData.getClockDynamicImages().size() > 0) {
                previewhder.rvPicDetail.setVisibility(View.VISIBLE);
                dynamicDetailAdpater.update(clockData.getClockDynamicImages());
            } else {
                previewhder.rvPicDetail.setVisibility(View.GONE);
            }
            //浏览数量
            if (clockData.getFictitiousBrowse() > 1000) {
                float a = (float) clockData.getFictitiousBrowse() / 1000;
                DecimalFormat df = new DecimalFormat(".0");
                previewhder.expDetailTime.setText(df.format(a) + "k");
            } else {
                previewhder.expDetailTime.setText("" + clockData.getFictitiousBrowse());
            }
            //动态头部话题
            if (clockData.getGambitName() != null) {
                previewhder.tvGambitName.setText("#" + clockData.getGambitName() + "#");
                previewhder.tvGambitName.setVisibility(View.VISIBLE);
            } else {
                previewhder.tvGambitName.setText("");
                previewhder.tvGambitName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps view types to layouts: 0 is a comment row (item_clock_message), 1 the normal header
     * (item_new_comment), 2 the exp header (item_new_exp) and 3 the count line
     * (item_exp_detail_line). Any other type returns null. The line holder is not given the click
     * listener.
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MsgViewHolder(getView(R.layout.item_clock_message, parent), getItemClickListener());
            case 1:
                return new NormalViewHolder(getView(R.layout.item_new_comment, parent), getItemClickListener());
            case 2:
                return new ExpViewHolder(getView(R.layout.item_new_exp, parent), getItemClickListener());
            case 3:
                return new LineViewHolder(getView(R.layout.item_exp_detail_line, parent));
            default:
                break;
        }
        return null;
    }

    /**
     * Position 0 becomes type 1 for contentType 0 or 1 and type 2 for contentType 2, but only when
     * clockData is set. Position 1 is always the count line. Other positions below the data size
     * are comments, and anything at or beyond it goes to the base adapter. Example: clockData with
     * contentType 2 and 5 items give types 2, 3, 0, 0, 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && clockData != null) {
            if (clockData.getContentType() == 1 || clockData.getContentType() == 0) {
                return 1;
            }
        }
        if (position == 0 && clockData != null) {
            if (clockData.getContentType() == 2) {
                return 2;
            }
        }
        if (position == 1) {
            return 3;
        }
        // A position 0 that matched no header rule (clockData null or another contentType) also
        // lands here and is bound as a comment.
        if (position < getData().size()) {
            return 0;
        }
        return super.getItemViewType(position);
    }

    /**
     * Comment row. The holder itself is the click listener for the whole row, the like icon and
     * the more icon, so one handler receives all three taps.
     */
    static class MsgViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_msg_author)
        TextView tvMsgAuthor;
        @BindView(R.id.comment_vip)
        ImageView commentVip;
        @BindView(R.id.tv_msg_date)
        TextView tvMsgDate;
        @BindView(R.id.iv_msg_like)
        ImageView ivMsgLike;
        @BindView(R.id.tv_msg_like_num)
        TextView tvMsgLikeNum;
        @BindView(R.id.tv_msg_reply)
        TextView tvMsgReply;
        @BindView(R.id.tv_msg_reply_second)
        TextView tvMsgReplySecond;
        @BindView(R.id.iv_comment_more)
        ImageView ivCommentMore;

        public MsgViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // Binding must come before the listener lines below, which dereference fields that
            // ButterKnife.bind fills.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            ivMsgLike.setOnClickListener(this);
            ivCommentMore.setOnClickListener(this);
        }

    }

    /**
     * Header for contentType 0 or 1. Its fields are package-private so the binding class in the
     * same package can assign them.
     */
    static class NormalViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_detail_icon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.exp_detail_name)
        TextView expDetailName;
        @BindView(R.id.exp_detail_time)
        TextView expDetailTime;
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;
        @BindView(R.id.iv_dynamicDetails)
        ImageView ivDynamicDetails;
        @BindView(R.id.mVideoPlayer)
        SoicalGSYVideoPlayer mVideoPlayer;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_content)
        TextView tvContent;
        //语音评论内容
        @BindView(R.id.tv_comment_speak)
        TextView tvCommentSpeak;
        @BindView(R.id.rv_pic_detail)
        MyRecycleView rvPicDetail;
        //阅读评论内容
        @BindView(R.id.tv_comment_readtitle)
        TextView tvCommentReadtitle;
        //打卡内容
        @BindView(R.id.tv_comment_readcontent)
        TextView tvCommentReadcontent;
        @BindView(R.id.tv_comment_readlarge)
        //更多
        TextView tvCommentReadlarge;
        @BindView(R.id.rl_comment_read)
        RelativeLayout rlCommentRead;
        @BindView(R.id.tv_gambitName)
        //dongtai-huati
        TextView tvGambitName;
        @BindView(R.id.head_container)
        DiscussionAvatarView headContainer;
        @BindView(R.id.tv_likeNum)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_comment2)
        TextView tvComment2;
        @BindView(R.id.ll_comment_parent)
        LinearLayout llCommentParent;
        @BindView(R.id.tv_transpond)
        TextView tvTranspond;
        @BindView(R.id.layout_transpond)
        FrameLayout layoutTranspond;
        @BindView(R.id.tv_commentNum)
        TextView tvCommentNum;
        @BindView(R.id.layout_comment)
        FrameLayout layoutComment;
        @BindView(R.id.tv_likeNum0)
        TextView tvLikeNum0;
        @BindView(R.id.layout_like)
        FrameLayout layoutLike;
        @BindView(R.id.ll_actionBar)
        LinearLayout llActionBar;
        @BindView(R.id.rl_menu_bottom)
        LinearLayout rlMenuBottom;
        @BindView(R.id.shadowlayout)
        ShadowLinearLayout shadowlayout;

        public NormalViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // Only the owner icon and the speak text get the holder as listener; the row itself is
            // not registered here.
            ivDynamicDetails.setOnClickListener(this);
            tvCommentSpeak.setOnClickListener(this);
        }
    }

    /**
     * Header for contentType 2. It shares the header fields of the normal row, has no video or
     * text blocks, and adds the part 1, write, part 2/3 and extra sections.
     */
    static class ExpViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_detail_icon)
        RoundedImageView expDetailIcon;
        @BindView(R.id.exp_detail_name)
        TextView expDetailName;
        @BindView(R.id.exp_detail_time)
        TextView expDetailTime;
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;
        @BindView(R.id.social_item_menu)
        ImageView socialItemMenu;
        @BindView(R.id.iv_dynamicDetails)
        ImageView ivDynamicDetails;

        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_adress)
        TextView tvAdress;
        @BindView(R.id.tv_test_time)
        TextView tvTestTime;
        @BindView(R.id.tv_exp_tag_part1)
        TextView tvExpTagPart1;
        @BindView(R.id.tv_tag1_content)
        TextView tvTag1Content;
        @BindView(R.id.line_part1)
        TextView linePart1;
        @BindView(R.id.rv_tag1_record)
        RecyclerView rvTag1Record;
        @BindView(R.id.rl_part1)
        RelativeLayout rlPart1;
        @BindView(R.id.tv_exp_tag_part2)
        TextView tvExpTagPart2;
        @BindView(R.id.rl_write)
        RelativeLayout rlWrite;
        @BindView(R.id.tv_write_content)
        TextView tvWriteContent;
        @BindView(R.id.tv_write_extra)
        //写作额外内容
        TextView tvWriteExtra;
        @BindView(R.id.tv_tag2_content)
        TextView tvTag2Content;
        @BindView(R.id.tv_exp_tag_part3)
        TextView tvExpTagPart3;
        @BindView(R.id.tv_tag3_content)
        TextView tvTag3Content;
        @BindView(R.id.rl_part2_content)
        //part2、3
        RelativeLayout rlPart2Content;
        @BindView(R.id.line_part2)
        TextView linePart2;
        @BindView(R.id.rv_tag2_record)
        RecyclerView rvTag2Record;
        @BindView(R.id.rl_part2)
        RelativeLayout rlPart2;
        @BindView(R.id.tv_exp_extra)
        //额外内容
        TextView tvExpExtra;
        @BindView(R.id.tv_extra_content)
        TextView tvExtraContent;
        @BindView(R.id.rv_pic_detail)
        RecyclerView rvPicDetail;
        @BindView(R.id.tv_look_more)
        TextView tvLookMore;
        @BindView(R.id.rl_extra)
        RelativeLayout rlExtra;
        @BindView(R.id.tv_gambitName)
        TextView tvGambitName;

        @BindView(R.id.head_container)
        DiscussionAvatarView headContainer;
        @BindView(R.id.tv_likeNum)
        TextView tvLikeNum;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_comment2)
        TextView tvComment2;
        @BindView(R.id.ll_comment_parent)
        LinearLayout llCommentParent;
        @BindView(R.id.tv_transpond)
        TextView tvTranspond;
        @BindView(R.id.rl_menu_bottom)
        LinearLayout rlMenuBottom;
        @BindView(R.id.layout_transpond)
        FrameLayout layoutTranspond;
        @BindView(R.id.tv_commentNum)
        TextView tvCommentNum;
        @BindView(R.id.layout_comment)
        FrameLayout layoutComment;
        @BindView(R.id.tv_likeNum0)
        TextView tvLikeNum0;
        @BindView(R.id.layout_like)
        FrameLayout layoutLike;
        @BindView(R.id.ll_actionBar)
        LinearLayout llActionBar;
        @BindView(R.id.shadowlayout)
        ShadowLinearLayout shadowlayout;

        public ExpViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // Six views route taps to the holder: the row, layoutLike, llCommentParent,
            // layoutTranspond, the topic label and the owner icon.
            itemView.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            llCommentParent.setOnClickListener(this);
            layoutTranspond.setOnClickListener(this);
            tvGambitName.setOnClickListener(this);
            ivDynamicDetails.setOnClickListener(this);
        }
    }

    /**
     * Comment-count line. It is built without an ItemClickListener, and bindView sets its text
     * from clockData.
     */
    static class LineViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_comment_cl)
        TextView tvCommentCl;

        public LineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Opens SpeakSentListActivity with the record ID under the extra key id, navigating through
     * the fragment when one is set and through the activity otherwise.
     */
    private void openSpeakSentList(int sectionBeanId) {
        Bundle data = new Bundle();
        data.putInt("id", sectionBeanId);
        if (fragment != null) {
            fragment.navigateWithExtras(SpeakSentListActivity.class, data);
        } else {
            activity.navigateWithExtras(SpeakSentListActivity.class, data);
        }
    }

    /**
     * Returns targetString with a color span over the first occurrence of highlight only; a null
     * or unmatched highlight returns the text unstyled. Example: text A、B觉得很赞 with highlight 觉得很赞
     * gives indexOf 3, so the span covers indices 3 to 7.
     */
    public SpannableStringBuilder highlightText(int highlightColor, String targetString, String highlight) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(targetString);
        if (highlight != null) {
            int startIndex = targetString.indexOf(highlight);
            if (startIndex != -1) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
                // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color,
                // while text appended at its end does not.
                spannableStringBuilder.setSpan(colorSpan, startIndex, startIndex + highlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }
}
