/*
 * Shows the detail screen for one user post, with its comments in a paged list below a header
 * built from the post. The post arrives either as a serialized extra in the starting intent or,
 * when that extra is absent, from the presenter, which calls back into showSingleExp. The header
 * is chosen by the post's content type and can hold an inline video player. That player is kept in
 * GSYVideoManager's static sharedPlayer slot and released before the screen closes. Likes,
 * replies, deletes and shares go through ExpDetailPresenter, and its callbacks then update
 * clockData, the like label or commentAdapter in place.
 */
package com.torbebex.client.ui.social.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.tastytoast.TastyToast;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.entity.social.SingleExpData;
import com.torbebex.client.ui.activity.clock.ClockListActivity;
import com.torbebex.client.ui.clock.contract.ExpDetailContract;
import com.torbebex.client.ui.clock.presenter.ExpDetailPresenter;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.social.adapter.DynamicDetailAdapter;
import com.torbebex.client.ui.social.adapter.ExpRecordAdapter;
import com.torbebex.client.ui.social.adapter.SocialExpDetailAdapter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.MyRecycleView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Acts as both the contract view the presenter reports to and the click listener for the header's
 * menu and speak views. Most methods reach the presenter through the inherited presenter field and
 * skip the call when it is null.
 */
public class ExpDetailActivity extends BaseActivity<ExpDetailPresenter> implements ExpDetailContract.View, View.OnClickListener {
    public CustomActionbar actionbar;
    public RecyclerView recyclerView;
    public TextView likeCountView;

    /**
     * Read from the intent extra "id" and -1 when absent. It is the key for loading the post and
     * its comment pages, for new comments and for the post menu dialog.
     */
    public int expId;
    /**
     * Holds the page index and page size for comment requests. showClockComment hands it each
     * page's result count.
     */
    public LoadMoreHelp loadMoreHelper;
    /**
     * Holds the comment rows, with a post header added by addPostHeader. When a first page is
     * loaded, row 0 is an empty placeholder item.
     */
    public SocialExpDetailAdapter commentAdapter;
    /**
     * The post being shown, taken from the intent or later from showSingleExp. Header building,
     * sharing, the post like and the post menu all read it.
     */
    public UserClockData.DataBean clockData;
    /**
     * Inflated once and never added to the screen. It is only passed as the anchor to
     * PopupWindow.showAtLocation when the reply input opens.
     */
    public View popupParentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exp_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initIntent() {
        super.initIntent();
        // Missing extra gives -1, which is still sent to the presenter unchanged by loadDetail and
        // loadComments.
        expId = getIntent().getIntExtra("id", -1);
        // Null here means the post must be fetched; initData branches on it.
        clockData = (UserClockData.DataBean) getIntent().getExtras().getSerializable("data");

    }


    @Override
    public void initView() {
        actionbar = findViewById(R.id.mCustomActionbar);
        recyclerView = findViewById(R.id.mRecyclerView);
        likeCountView = findViewById(R.id.tv_likeNum0);
    }

    @Override
    public void initData() {
        actionbar
                .getBtBackLeft()
                .setOnClickListener(this::onBackClick);
        // Built ahead of the comment list so that both the send button and comment taps can open
        // the reply popup against the same anchor.
        popupParentView = this.getLayoutInflater().inflate(R.layout.activity_main, null);
        // Must run before the branch below: it creates loadMoreHelper and commentAdapter, which
        // loadComments and setUserClock use. It also picks the header from clockData as it is now.
        // A post fetched later through loadDetail gets its header in showSingleExp.
        initCommentList();

        if (clockData != null) {
            // Title is the poster's name followed by a fixed suffix; showSingleExp builds the same
            // title from the nested user's nickname instead.
            actionbar.setCenterText(clockData.getUserName() + "的动态详情");
            // An isLike of 1 marks the post as liked by the current user and picks the liked icon
            // and text colour; any other value gets the unliked pair.
            if (clockData.getIsLike() == 1) {
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), likeCountView, R.drawable.ic_dianzan_hong_0211);
                likeCountView.setTextColor(Color.parseColor("#EFB15A"));
            } else {
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), likeCountView, R.drawable.ic_dianzan_grey_0211);
                likeCountView.setTextColor(Color.parseColor("#ACABB1"));
            }
            // Gives the adapter the post so its rows can read from it.
            commentAdapter.setUserClock(clockData);
            // Load comments after the detail is ready.
            loadComments();
        } else {
            // No post in the intent, so the post is fetched first; showSingleExp then adds the
            // header and asks for the comments.
            loadDetail();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_send_msg).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_share).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_likeNum0).setOnClickListener(this::onViewClicked);
    }

    /**
     * Handles the bottom bar: send opens an empty reply input, share builds a link by post kind,
     * and the like label toggles the post's own like.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_msg:
                if (BaseApplication.checkLogin(this)) {
                    // Comment id 0 makes the popup a new top-level comment, and position -1 points
                    // at no row, so no reply name is shown.
                    showReplyInput(0, -1, popupParentView);
                }
                break;
            case R.id.iv_share:
                // Sharing needs the post; before showSingleExp has run there is nothing to share.
                if (clockData == null) {
                    break;
                }
                // Content type 1 shares a community post link. Type 0 chooses by the post's type:
                // 1, 2 or 3, 4 and 5 each get their own title and summary strings, and any other
                // type shows nothing. Every other content type shares an exam-memory page. Each
                // link carries the post id.
                if (clockData.getContentType() == 1) {
                    ShowCommonDialogUtil.showShareLink(ExpDetailActivity.this, "https://app.example/appPage/communityDynamic/communityDynamic.html?Id=" + clockData.getId(), getString(R.string.share_title_community_dynamic, clockData.getUserName()), getString(R.string.share_summary_community_dynamic));
                } else {
                    if (clockData.getContentType() == 0) {
                        switch (clockData.getType()) {
                            case 1:
                                ShowCommonDialogUtil.showShareLink(ExpDetailActivity.this, "https://app.example/appPage/clockSharePage/clockSharePage.html?id=" + clockData.getId(), getString(R.string.share_title_clock_speak), getString(R.string.share_summary_clock_speak));
                                break;
                            case 2:
                            case 3:
                                ShowCommonDialogUtil.showShareLink(ExpDetailActivity.this, "https://app.example/appPage/clockSharePage/clockSharePage.html?id=" + clockData.getId(), getString(R.string.share_title_clock_exp), getString(R.string.share_summary_clock_exp));
                                break;
                            case 4:
                                ShowCommonDialogUtil.showShareLink(ExpDetailActivity.this, "https://app.example/appPage/clockSharePage/clockSharePage.html?id=" + clockData.getId(), getString(R.string.share_title_clock_speak_frame), getString(R.string.share_summary_clock_speak_frame));
                                break;
                            case 5:
                                ShowCommonDialogUtil.showShareLink(ExpDetailActivity.this, "https://app.example/appPage/clockSharePage/clockSharePage.html?id=" + clockData.getId(), getString(R.string.share_title_clock_shadow_reading), getString(R.string.share_summary_clock_shadow_reading));
                                break;
                            default:
                        }
                    } else {
                        ShowCommonDialogUtil.showShareLink(ExpDetailActivity.this, "http://app.example/static/H5/examMemories.html?id=" + clockData.getId(), getString(R.string.share_title_clock_exam_memory), getString(R.string.share_summary_clock_exam_memory));
                    }
                }
                break;
            case R.id.tv_likeNum0:
                // Type 1 is the value onDeleteCommentSuccess treats as the post's own like.
                // Position 0 is then unused because no comment row is touched.
                likeComment(clockData.getId(), 1, 0);
                break;
            default:
        }
    }

    /**
     * Asks the presenter for the post by expId; the result comes back through showSingleExp.
     */
    public final void loadDetail() {
        ExpDetailPresenter expDetailPresenter = this.presenter;
        if (expDetailPresenter != null) {
            expDetailPresenter.loadExp(expId);
        }
    }

    /**
     * Requests the page that loadMoreHelper currently points at. The reply goes to
     * showClockComment, which decides whether it replaces or extends the list.
     */
    private void loadComments() {
        ExpDetailPresenter expDetailPresenter = this.presenter;
        if (expDetailPresenter != null) {
            expDetailPresenter.loadComments(expId, loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex());
        }
    }

    /**
     * Creates the adapter before any header is added, hooks row and child clicks, then hands the
     * list to LoadMoreHelp. Scrolling to the end calls onLoadMoreComments.
     */
    private void initCommentList() {
        loadMoreHelper = new LoadMoreHelp();
        commentAdapter = new SocialExpDetailAdapter(new ArrayList<>());
        addPostHeader();
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
        commentAdapter.setOnItemClickListener(this::onCommentItemClick);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // LoadMoreHelp gets the list, the adapter and the callback, so it owns the paging state
        // that loadComments reads.
        loadMoreHelper.init(recyclerView, commentAdapter, this::onLoadMoreComments);
    }

    /**
     * Content types 0 and 1 get the comment-style header, type 2 the recall-style header, and a
     * null post or any other type gets none. Runs once from initCommentList and again from
     * showSingleExp; only one of the two can see a non-null post.
     */
    private void addPostHeader() {
        if (clockData != null && (clockData.getContentType() == 1 || clockData.getContentType() == 0)) {
            commentAdapter.addHeaderView(createCommentHeader());
        } else if (clockData != null && clockData.getContentType() == 2) {
            commentAdapter.addHeaderView(createDynamicHeader());
        }
    }

    /**
     * Builds the header for a type 2 post from clockData, which must be non-null. Each section is
     * shown only when its data is present, and the menu icon is wired to onClick.
     */
    public final View createDynamicHeader() {
        View headerView = View.inflate(getContext(), R.layout.item_new_exp, null);

        View ivHeader = headerView.findViewById(R.id.exp_detail_icon);
        View tvName = headerView.findViewById(R.id.exp_detail_name);
        View tvTime = headerView.findViewById(R.id.exp_detail_time);
        View mTvAdress = headerView.findViewById(R.id.tv_adress);
        View mTvTestTime = headerView.findViewById(R.id.tv_test_time);
        View tvTag01Content = headerView.findViewById(R.id.tv_tag1_content);
        RecyclerView rvRecord1 = headerView.findViewById(R.id.rv_tag1_record);
        View rl_part1 = headerView.findViewById(R.id.rl_part1);
        View rl_part2Tag = headerView.findViewById(R.id.tv_exp_tag_part2);


        View tv_write_tag = headerView.findViewById(R.id.rl_write);
        View tvtv_write_content = headerView.findViewById(R.id.tv_write_content);


        View tvTag02Content = headerView.findViewById(R.id.tv_tag2_content);

        View rl_part3Tag = headerView.findViewById(R.id.tv_exp_tag_part3);
        View tvTag03Content = headerView.findViewById(R.id.tv_tag3_content);


        RecyclerView rvRecord2 = headerView.findViewById(R.id.rv_tag2_record);
        View rl_part2 = headerView.findViewById(R.id.rl_part2);

        View mTvExtra = headerView.findViewById(R.id.tv_exp_extra);
        View tvContent = headerView.findViewById(R.id.tv_extra_content);
        View rvPicDetail = headerView.findViewById(R.id.rv_pic_detail);
        View mTvComment = headerView.findViewById(R.id.tv_look_more);
        View llContainer = headerView.findViewById(R.id.ll_comment_parent);
        View group = headerView.findViewById(R.id.mGroupMenuBottom);
        View tvLikeCount = headerView.findViewById(R.id.tv_likeNum0);
        View check_vip = headerView.findViewById(R.id.mIvVip);

        View mLine = headerView.findViewById(R.id.mLine);
        // The divider, the comment block, the bottom menu group and the look-more label are hidden
        // because the list below already carries the comments.
        mLine.setVisibility(View.GONE);

        if (clockData.isVip()) {
            check_vip.setVisibility(View.VISIBLE);
        } else {
            check_vip.setVisibility(View.GONE);

        }

        TextView tv_gambitName = headerView.findViewById(R.id.tv_gambitName);
        View sllGambitName = headerView.findViewById(R.id.sll_gambitName);

        headerView.findViewById(R.id.iv_dynamicDetails).setOnClickListener(this);
        llContainer.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        mTvComment.setVisibility(View.GONE);

        // All recall sections below are filled only when the recall data exists; otherwise the
        // layout's own visibility stays as inflated.
        if (clockData.getDynamicRecallBean() != null) {
            // Part 1 records get their own list and adapter. A tap goes to onPart1RecordClick,
            // which opens the sentence list for the tapped record's id.
            if (clockData.getDynamicRecallBean().getPart1Exps() != null && clockData.getDynamicRecallBean().getPart1Exps().size() > 0) {
                rvRecord1.setVisibility(View.VISIBLE);
                rvRecord1.setLayoutManager(new LinearLayoutManager(getContext()));
                ExpRecordAdapter part1Adapter = new ExpRecordAdapter(clockData.getDynamicRecallBean().getPart1Exps());
                part1Adapter.setOnItemClickListener((adapter, view, position) -> onPart1RecordClick(part1Adapter, adapter, view, position));
                rvRecord1.setAdapter(part1Adapter);
            } else {
                rvRecord1.setVisibility(View.GONE);
            }
            // Parts 2 and 3 share one record list, shown when there is at least one entry.
            if (clockData.getDynamicRecallBean().getPart23Exps() != null && clockData.getDynamicRecallBean().getPart23Exps().size() > 0) {
                rvRecord2.setVisibility(View.VISIBLE);
                rvRecord2.setLayoutManager(new LinearLayoutManager(getContext()));
                ExpRecordAdapter part23Adapter = new ExpRecordAdapter(clockData.getDynamicRecallBean().getPart23Exps());
                part23Adapter.setOnItemClickListener((adapter, view, position) -> onPart23RecordClick(part23Adapter, adapter, view, position));
                rvRecord2.setAdapter(part23Adapter);
            } else {
                rvRecord2.setVisibility(View.GONE);
            }
            if (clockData.getDynamicRecallBean().getExamName() != null) {
                ((TextView) mTvAdress).setText(clockData.getDynamicRecallBean().getExamName());

            } else {
                ((TextView) mTvAdress).setText("");
            }
            // An exam time of 0 means none, which leaves the label empty instead of formatting it
            // as a date.
            if (clockData.getDynamicRecallBean().getExamTime() != 0) {
                ((TextView) mTvTestTime).setText(getContext().getString(R.string.comment_tip_4, TimeUtil.longToString(clockData.getDynamicRecallBean().getExamTime(), "yyyy-MM-dd")));
            } else {
                ((TextView) mTvTestTime).setText("");
            }
            // The part 1 block is shown when its explanation text is non-empty, independently of
            // whether the record list above had entries.
            if (!TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart1Explain())) {
                ((TextView) tvTag01Content).setText(clockData.getDynamicRecallBean().getPart1Explain());
                rl_part1.setVisibility(View.VISIBLE);
                rvRecord1.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                rl_part1.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(clockData.getDynamicRecallBean().getWriteExplain())) {
                ((TextView) tvtv_write_content).setText(clockData.getDynamicRecallBean().getWriteExplain());
                tv_write_tag.setVisibility(View.VISIBLE);
            } else {
                tv_write_tag.setVisibility(View.GONE);
            }
            // The part 2/3 block is shown when either explanation is non-empty, and each half
            // hides its own tag and text when its string is empty. For example, a part 2 text with
            // an empty part 3 text shows the block with only the part 2 half.
            if (!TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart2Explain()) || !TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart3Explain())) {
                if (!TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart2Explain())) {
                    ((TextView) tvTag02Content).setText(clockData.getDynamicRecallBean().getPart2Explain());
                    tvTag02Content.setVisibility(View.VISIBLE);
                    rl_part2Tag.setVisibility(View.VISIBLE);
                } else {
                    tvTag02Content.setVisibility(View.GONE);
                    rl_part2Tag.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(clockData.getDynamicRecallBean().getPart3Explain())) {
                    ((TextView) tvTag03Content).setText(clockData.getDynamicRecallBean().getPart3Explain());
                    tvTag03Content.setVisibility(View.VISIBLE);
                    rl_part3Tag.setVisibility(View.VISIBLE);
                } else {
                    tvTag03Content.setVisibility(View.GONE);
                    rl_part3Tag.setVisibility(View.GONE);
                }
                rl_part2.setVisibility(View.VISIBLE);
                rvRecord2.setLayoutManager(new LinearLayoutManager(getContext()));
            } else {
                rl_part2.setVisibility(View.GONE);
            }
            // Only a null content hides the extra-content section; an empty string still shows the
            // section with no text.
            if (clockData.getContent() != null) {
                ((TextView) tvContent).setText(clockData.getContent());
                tvContent.setVisibility(View.VISIBLE);
                mTvExtra.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
                mTvExtra.setVisibility(View.GONE);
            }
        }
        List<Object> optionLikeData = new ArrayList<>();
        int likeCount = 0;
        // The count is only taken when the list of liker names is non-empty. For example, a like
        // count of 5 with a null or empty name list still leaves the label blank.
        if (clockData.getLikeUserNames() != null && clockData.getLikeUserNames().size() > 0) {
            optionLikeData.addAll(clockData.getLikeUserNames());
            likeCount = clockData.getLikeCount();
        }

        if (likeCount > 0) {
            ((TextView) tvLikeCount).setText(String.valueOf(likeCount));
        } else {
            ((TextView) tvLikeCount).setText("");
        }
        // The avatar is loaded only together with a name; with no name the image view keeps the
        // layout's default.
        if (clockData.getUserName() != null) {
            ((TextView) tvName).setText(clockData.getUserName());
            ImageLoader.getInstance().loadImage((RoundedImageView) ivHeader, clockData.getUserImage());
        } else {
            ((TextView) tvName).setText("");
        }
        // Images scroll horizontally; the adapter starts empty and is filled only when the post
        // has at least one image.
        LinearLayoutManager picManager = new LinearLayoutManager(getContext());
        picManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) rvPicDetail).setLayoutManager(picManager);
        DynamicDetailAdapter picAdapter = new DynamicDetailAdapter(new ArrayList<>());
        ((RecyclerView) rvPicDetail).setAdapter(picAdapter);
        if (clockData.getClockDynamicImages() != null && clockData.getClockDynamicImages().size() > 0) {
            rvPicDetail.setVisibility(View.VISIBLE);
            picAdapter.replaceData(clockData.getClockDynamicImages());
        } else {
            rvPicDetail.setVisibility(View.GONE);
        }

        ((TextView) tvTime).setText(FormatUtils.numFormatToStr(clockData.getFictitiousBrowse()).concat("次浏览"));
        // The topic label is cleared and its container hidden on every post this header builds.
        tv_gambitName.setText("");
        sllGambitName.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Builds the header for content type 0 and 1 posts from clockData, which must be non-null. It
     * covers the optional video, a reading block or a speaking block, images and the browse count.
     */
    public final View createCommentHeader() {
        View headerView = View.inflate(getContext(), R.layout.item_new_comment, null);

        View ivHeader = headerView.findViewById(R.id.exp_detail_icon);
        View tvName = headerView.findViewById(R.id.exp_detail_name);
        View tvTime = headerView.findViewById(R.id.exp_detail_time);
        SoicalGSYVideoPlayer videoPlayer = headerView.findViewById(R.id.mVideoPlayer);
        View tvContent = headerView.findViewById(R.id.tv_content);
        View llContainer = headerView.findViewById(R.id.ll_comment_parent);
        View group = headerView.findViewById(R.id.mGroupMenuBottom);
        View group_speak = headerView.findViewById(R.id.mGroupCommentSpeak);
        View mTvSpeak = headerView.findViewById(R.id.tv_comment_speak);
        View mMyRecycleView = headerView.findViewById(R.id.rv_pic_detail);

        View tv_comment_readtitle = headerView.findViewById(R.id.tv_comment_readtitle);
        View tv_comment_readcontent = headerView.findViewById(R.id.tv_comment_readcontent);
        View tv_comment_readlarge = headerView.findViewById(R.id.tv_comment_readlarge);
        View rl_comment_read = headerView.findViewById(R.id.rl_comment_read);

        View tvLikeCount = headerView.findViewById(R.id.tv_likeNum0);

        View mLine = headerView.findViewById(R.id.mLine);
        mLine.setVisibility(View.GONE);

        View check_vip = headerView.findViewById(R.id.mIvVip);

        if (clockData.isVip()) {
            check_vip.setVisibility(View.VISIBLE);
        } else {
            check_vip.setVisibility(View.GONE);
        }

        TextView tv_gambitName = headerView.findViewById(R.id.tv_gambitName);
        View sllGambitName = headerView.findViewById(R.id.sll_gambitName);
        // Both the menu icon and the speaking text route to onClick, which opens the post menu
        // dialog or the clock list.
        headerView.findViewById(R.id.iv_dynamicDetails).setOnClickListener(this);
        headerView.findViewById(R.id.tv_comment_speak).setOnClickListener(this);


        // A video entry turns on the inline player. Without one the player view is hidden and
        // sharedPlayer is left as it was.
        if (clockData.getClockDynamicVideoBean() != null) {
            videoPlayer.setVisibility(View.VISIBLE);
            NormalVideoInitHelper videoInitHelper = new NormalVideoInitHelper();
            ImageView imageView = new ImageView(getContext());


            // The player is set up against the player currently held in
            // GSYVideoManager.sharedPlayer before this one replaces it below.
            videoInitHelper.initPlayer(videoPlayer, getContext(), false, GSYVideoManager.sharedPlayer);
            // A clip taller than it is wide switches the player to its vertical layout; a square
            // or wider clip keeps the default.
            if (clockData.getClockDynamicVideoBean().getHeight() > clockData.getClockDynamicVideoBean().getWith()) {
                videoPlayer.initVericalLayout(getContext());
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoPlayer.setUp(clockData.getClockDynamicVideoBean().getUrl(), true, "");
            // The thumbnail is a frame image whose URL comes from
            // Constants.VideoImageParam.getVideoFrameUrl, given the video URL.
            ImageLoader.getInstance().loadImage(imageView, Constants.VideoImageParam.getVideoFrameUrl(clockData.getClockDynamicVideoBean().getUrl()));

            videoPlayer.setThumbImageView(imageView);
            videoPlayer.setSurfaceToPlay();

            // Keeps this player in GSYVideoManager.sharedPlayer. releaseVideo later pauses and releases
            // whatever is stored there.
            GSYVideoManager.sharedPlayer = videoPlayer;

        } else {
            videoPlayer.setVisibility(View.GONE);

        }
        llContainer.setVisibility(View.GONE);
        group.setVisibility(View.GONE);
        List<Object> optionLikeData = new ArrayList<>();
        int likeCount = 0;
        // Same rule as the other header: the like count is shown only when the liker-name list is
        // non-empty and the count is above zero.
        if (clockData.getLikeUserNames() != null && clockData.getLikeUserNames().size() > 0) {
            optionLikeData.addAll(clockData.getLikeUserNames());
            likeCount = clockData.getLikeCount();
        }

        if (likeCount > 0) {
            ((TextView) tvLikeCount).setText(String.valueOf(likeCount));
        } else {
            ((TextView) tvLikeCount).setText("");
        }


        if (clockData.getUserName() != null) {
            ((TextView) tvName).setText(clockData.getUserName());
            ImageLoader.getInstance().loadImage((RoundedImageView) ivHeader, clockData.getUserImage());
        } else {
            ((TextView) tvName).setText("");
        }


        // Content type 0 shows the title as the main text and then picks a reading block for types
        // 2 and 3, or a speaking block for every other type. Content type 1 shows the content as
        // the main text, or hides the text when it is null or empty.
        if (clockData.getContentType() == 0) {


            if (!TextUtils.isEmpty(clockData.getTitle())) {
                ((TextView) tvContent).setText(clockData.getTitle());
            } else {
                ((TextView) tvContent).setText("");
            }

            if (clockData.getType() == 2 || clockData.getType() == 3) {
                rl_comment_read.setVisibility(View.VISIBLE);
                group_speak.setVisibility(View.GONE);
                ((TextView) tv_comment_readtitle).setText(clockData.getContentTitle());
                ((TextView) tv_comment_readcontent).setText(clockData.getContent());
                // The resize check only runs when the layout's line cap is exactly 6. For example,
                // content laid out in 6 lines is collapsed to 5 and the toggle appears, while 4
                // lines hide the toggle.
                if (((TextView) tv_comment_readcontent).getMaxLines() == 6) {
                    // Collapse to five lines and show the expand toggle once the text is laid out
                    ((TextView) tv_comment_readcontent).post(new Runnable() {
                        @Override
                        public void run() {
                            if (((TextView) tv_comment_readcontent).getLineCount() > 5) {
                                ((TextView) tv_comment_readlarge).setVisibility(View.VISIBLE);
                                ((TextView) tv_comment_readcontent).setMaxLines(5);
                            } else {
                                ((TextView) tv_comment_readlarge).setVisibility(View.GONE);
                            }
                        }
                    });


                }

                ((TextView) tv_comment_readlarge).setOnClickListener(v -> {
                    // The toggle switches between the 5-line and the 30-line cap and rewrites the
                    // text from clockData.
                    toggleContentExpand(((TextView) tv_comment_readcontent), ((TextView) tv_comment_readlarge), v);

                });


            } else {
                rl_comment_read.setVisibility(View.GONE);
                group_speak.setVisibility(View.VISIBLE);
                ((TextView) mTvSpeak).setText(clockData.getContent());
                ((MyRecycleView) mMyRecycleView).setVisibility(View.GONE);
            }

        } else {
            rl_comment_read.setVisibility(View.GONE);
            group_speak.setVisibility(View.GONE);
            if (clockData.getContent() != null && !"".equals(clockData.getContent())) {
                ((TextView) tvContent).setText("" + clockData.getContent());
                ((TextView) tvContent).setVisibility(View.VISIBLE);
            } else {
                ((TextView) tvContent).setVisibility(View.GONE);
            }
        }

        LinearLayoutManager picManager = new LinearLayoutManager(getContext());
        picManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((MyRecycleView) mMyRecycleView).setLayoutManager(picManager);
        DynamicDetailAdapter picAdapter = new DynamicDetailAdapter(new ArrayList<>());
        ((MyRecycleView) mMyRecycleView).setAdapter(picAdapter);
        // Shows the image row only when the post has images, so it can override the earlier hide
        // in the speaking branch.
        if (clockData.getClockDynamicImages() != null && clockData.getClockDynamicImages().size() > 0) {
            mMyRecycleView.setVisibility(View.VISIBLE);
            picAdapter.replaceData(clockData.getClockDynamicImages());
        } else {
            mMyRecycleView.setVisibility(View.GONE);
        }

        // Counts above 1000 are shown in thousands with one decimal and a "k" suffix. For example,
        // 1234 gives 1.234, formatted by the ".0" pattern to "1.2", so the label shows "1.2k".
        // Exactly 1000 falls to the else branch and shows "1000".
        if (clockData.getFictitiousBrowse() > 1000) {
            float count = (float) clockData.getFictitiousBrowse() / 1000;
            DecimalFormat df = new DecimalFormat(".0");
            String zan = df.format(count);
            ((TextView) tvTime).setText(zan + "k");
        } else {
            ((TextView) tvTime).setText(clockData.getFictitiousBrowse() + "");
        }
        tv_gambitName.setText("");
        sllGambitName.setVisibility(View.GONE);

        return headerView;
    }


    /**
     * The kotlin.Unit return type lets the method reference fit the callback parameter
     * LoadMoreHelp.init takes. Returning null is what the callback gets.
     */
    private Unit onLoadMoreComments() {
        loadComments();
        return null;
    }

    private void onBackClick(View v) {
        closeActivity();
    }

    /**
     * A tap on a comment row opens the reply input aimed at that comment's id, after the login
     * check passes.
     */
    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClockCommentData.DataBean data = commentAdapter.getItem(position);
        // A null item means the position holds no row; the tap is ignored.
        if (data == null) {
            return;
        }
        if (BaseApplication.checkLogin(this)) {
            showReplyInput(data.getId(), position, popupParentView);
        }
    }

    /**
     * Handles the like icon and the more icon inside a comment row; other child views fall through
     * without action.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClockCommentData.DataBean data = commentAdapter.getItem(position);
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_msg_like:
                // Type 2 marks a comment like; onDeleteCommentSuccess flips that row's like state
                // and count.
                likeComment(data.getId(), 2, position);
                break;
            case R.id.iv_comment_more:
                // Opens the more dialog for this comment with type 3. The ownership flag is true
                // only when the signed-in user id is non-null and equals the comment's user id.
                // The dialog's result goes to deleteComment.
                ShowCommonDialogUtil.showSelectMoreDialog(this, data.getId(), getString(R.string.community_dialog_delete_2), position, 3, Constants.User.userId != null && (Constants.User.userId).equals(data.getUserId()), this::deleteComment);
                break;

            default:
        }
    }

    /**
     * Callback of the post menu dialog; it forwards the type and position unchanged to the
     * presenter's cancelPraise. onCancelPraiseSuccess closes the screen when the position is -1.
     */
    public void deleteDynamic(int type, int position) {

        ExpDetailPresenter expDetailPresenter = this.presenter;
        if (expDetailPresenter != null) {
            expDetailPresenter.cancelPraise(type, position);
        }
    }

    /**
     * Callback of the comment more dialog; it forwards both values to the presenter's
     * cancelFavorite. onPraiseSuccess removes the row afterwards.
     */
    public void deleteComment(int type, int position) {

        ExpDetailPresenter expDetailPresenter = this.presenter;
        if (expDetailPresenter != null) {
            expDetailPresenter.cancelFavorite(type, position);
        }
    }

    /**
     * Sends a like toggle for either the post (type 1) or a comment (type 2); position names the
     * comment row to update once the presenter answers.
     */
    private void likeComment(int commentId, int praiseType, int position) {
        ExpDetailPresenter expDetailPresenter = this.presenter;
        if (expDetailPresenter != null) {
            expDetailPresenter.praise(commentId, praiseType, position);
        }
    }

    /**
     * Builds and shows a bottom popup with a text field for a new comment (commentId 0) or a reply
     * to a comment. The row at position is only used for the reply name and hint.
     */
    private void showReplyInput(int commentId, int position, View popupParentView) {
        // With no row at this position (getItem gives null), the reply name label is hidden and
        // the confirm text falls back to the new-comment string.
        ClockCommentData.DataBean data = commentAdapter.getItem(position);
        View view = this.getLayoutInflater().inflate(R.layout.layout_input_reply1, null);
        final EditText inputView = view.findViewById(R.id.et_message);
        inputView.setTextIsSelectable(true);
        inputView.requestFocus();
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        View reply_close = view.findViewById(R.id.reply_close);
        TextView reply_name = view.findViewById(R.id.reply_name);

        if (data != null) {
            reply_name.setVisibility(View.VISIBLE);
            if (data.getNickName() != null) {
                reply_name.setText(getString(R.string.comment_dialog_tip_1, data.getNickName()));
            } else {
                reply_name.setText("");
            }
        } else {
            reply_name.setVisibility(View.GONE);
        }
        // Three cases: id 0 is a new comment; a row with a nickname gets the reply button text and
        // a hint naming that person; a reply without a nickname reuses the new-comment text.
        if (commentId == 0) {
            tv_confirm.setText(R.string.comment_dialog_tip_2);
        } else if (data != null && data.getNickName() != null) {
            tv_confirm.setText(R.string.comment_dialog_tip_3);
            inputView.setHint(getString(R.string.comment_dialog_tip_4, data.getNickName()));
        } else {
            tv_confirm.setText(R.string.comment_dialog_tip_2);
        }
        String defaultContent = "";
        if (!TextUtils.isEmpty(defaultContent)) {
            inputView.setText(defaultContent);
            inputView.setSelection(inputView.length());
        }
        // Full width and content height, placed at the bottom of the anchor's window.
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        // Being focusable lets the text field take input. The background drawable lets the popup
        // react to outside touches and the back key.
        popup.setBackgroundDrawable(new PaintDrawable());
        // Resize mode keeps the popup above the keyboard instead of covered by it.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(popupParentView, Gravity.BOTTOM, 0, 0);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text is not sent, but the untrimmed text is what gets sent. The
                // popup closes in both cases.
                String msg = inputView.getText().toString();
                if (!TextUtils.isEmpty(msg.trim())) {
                    // The comment id is passed as the third argument, which sendCommentRequest
                    // places in the request body next to expId.
                    sendCommentRequest(msg, 0, commentId);
                }
                popup.dismiss();
            }
        });
        reply_close.setOnClickListener(v -> dismissPopup(popup, v));
        inputView.setOnClickListener(this::toggleInputSoftKeyboard);
        final InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard open as the popup appears, since the field already requested focus.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Toggles the keyboard each time the input field is tapped, so a second tap can hide it again.
     */
    public final void toggleInputSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Static and ignores the clicked view; it only closes the given popup.
     */
    public static void dismissPopup(PopupWindow popup, View view) {
        popup.dismiss();
    }

    /**
     * Builds the request body from the text, the post id and the comment id received in position.
     * replyId is not read.
     */
    private void sendCommentRequest(String comment, int replyId, int position) {
        ExpDetailPresenter expDetailPresenter = this.presenter;
        if (expDetailPresenter != null) {
            expDetailPresenter.submitComment(new ClockCommentBody(comment, expId, position));
        }
    }

    /**
     * Called by LoadMoreHelp for a first page; it swaps the whole list, placeholder row included.
     */
    public final Unit replaceComments(List<ClockCommentData.DataBean> data) {
        commentAdapter.replaceData(data);
        return null;
    }

    /**
     * Called by LoadMoreHelp for later pages; it appends without a placeholder.
     */
    public final Unit addMoreComments(List<ClockCommentData.DataBean> data) {
        commentAdapter.addData(data);
        return null;
    }

    /**
     * Reads the tapped record from the part 1 adapter itself instead of the generic adapter
     * argument; a null item ends the tap.
     */
    public final void onPart1RecordClick(ExpRecordAdapter data, BaseQuickAdapter adpater, View view, int position) {
        UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean itemData = data.getItem(position);
        if (itemData == null) {
            return;
        }
        openSpeakList(itemData.getId());
    }

    /**
     * Same as the part 1 handler, for the shared part 2/3 record list.
     */
    public final void onPart23RecordClick(ExpRecordAdapter data, BaseQuickAdapter adpater, View view, int position) {
        UserClockData.DataBean.DynamicRecallBean.Part23ExpsBean itemData = data.getItem(position);
        if (itemData == null) {
            return;
        }
        openSpeakList(itemData.getId());
    }

    /**
     * Releases the shared video player before finishing, so playback does not outlive the screen.
     */
    public void closeActivity() {
        releaseVideo();
        finish();
    }

    @Override
    public void showSingleExp(SingleExpData data) {
        if (data != null && data.getData() != null) {
            clockData = data.getData();
            clockData.setTitle(data.getData().getTitle());
            // Unlike initData, the title comes from the nested user's nickname, so getUser() must
            // be non-null in fetched data.
            actionbar.setCenterText(clockData.getUser().getNickNameX() + "的动态详情");
            int likeCount = clockData.getLikeCount();
            likeCountView.setText(likeCount > 0 ? String.valueOf(likeCount) : "");


            if (clockData.getIsLike() == 1) {

                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), likeCountView, R.drawable.ic_dianzan_hong_0211);
                likeCountView.setTextColor(Color.parseColor("#EFB15A"));
            } else {
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), likeCountView, R.drawable.ic_dianzan_grey_0211);
                likeCountView.setTextColor(Color.parseColor("#ACABB1"));
            }
            commentAdapter.setUserClock(clockData);
            addPostHeader();
        }
        // Comments are requested even when the fetch returned no post.
        loadComments();
    }

    @Override
    public void showClockComment(ClockCommentData comments) {
        List<ClockCommentData.DataBean> currentComments = new ArrayList<>();
        if (loadMoreHelper.getPageIndex() == 1) {
            currentComments.add(new ClockCommentData.DataBean());
        }
        if (comments != null && comments.getData() != null && comments.getData().size() > 0) {
            currentComments.addAll(comments.getData());
        }
        if (loadMoreHelper != null) {
            // LoadMoreHelp gets the row count and two callbacks, one that replaces the list and
            // one that appends to it.
            loadMoreHelper.onRequestComplete(currentComments.size(), () -> replaceComments(currentComments), () -> addMoreComments(currentComments));
        }
    }

    @Override
    public void showCommentBack(CommentBackData data) {
        if (data != null && data.getData() != null) {
            // Inserts the new comment at data index 2, after the placeholder at 0 and the row at
            // 1, or at the end of a shorter list (the first comment of a post). It then redraws the
            // whole list and scrolls to the top.
            commentAdapter.addData(Math.min(2, commentAdapter.getData().size()), data.getData());
            // A full redraw, not a single insert notification, refreshes every row position after
            // the insert.
            commentAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDeleteCommentSuccess(int praiseType, int position) {
        if (praiseType == 1) {
            // The label shows the adjusted local count; clockData's stored like count is not
            // changed here.
            int likeCount = clockData.getLikeCount();
            if (clockData.getIsLike() == 0) {
                clockData.setIsLike(1);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), likeCountView, R.drawable.ic_dianzan_hong_0211);
                likeCountView.setTextColor(Color.parseColor("#EFB15A"));
                likeCount = likeCount + 1;
            } else {
                clockData.setIsLike(0);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), likeCountView, R.drawable.ic_dianzan_grey_0211);
                likeCountView.setTextColor(Color.parseColor("#ACABB1"));
                likeCount = likeCount - 1;

            }
            likeCountView.setText(likeCount > 0 ? String.valueOf(likeCount) : "");
        } else {
            ClockCommentData.DataBean models = commentAdapter.getItem(position);
            if (models != null) {
                if (models.getIsLike() == 0) {
                    models.setIsLike(1);
                    // Only a new like shows a toast, with a random entry from HttpUrl.likeTips; an
                    // unlike is silent.
                    TastyToast.makeText(this, HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())), 0, 1);
                    models.setLikeCount(models.getLikeCount() + 1);
                } else {
                    models.setIsLike(0);

                    models.setLikeCount(models.getLikeCount() - 1);
                }
                commentAdapter.notifyItemChanged(position);

            }
        }
    }

    @Override
    public void onPraiseSuccess(int praiseType, int position) {
        if (position > -1) {
            if (commentAdapter.getData().size() > position && praiseType == (commentAdapter.getData().get(position).getId())) {
                commentAdapter.remove(position);
            }
        }
        showToast(getString(R.string.community_toast_delete_success));
    }

    @Override
    public void onCancelPraiseSuccess(int praiseType, int position) {
        if (position == -1) {
            finish();
        }
        showToast(getString(R.string.community_toast_delete_success));
    }

    @Override
    public void showExpMessage(String exp) {
        loadComments();
    }

    /**
     * Uses a line cap of 5 as the collapsed state. Expanding sets the cap to 30 and collapsing
     * sets it back to 5. Both paths reset the text from clockData and switch the toggle's label.
     */
    public final void toggleContentExpand(TextView contentView, TextView toggleView, View view) {
        if (contentView.getMaxLines() == 5) {
            contentView.setMaxLines(30);
            contentView.setText(clockData.getContent());
            toggleView.setText("收起全部打卡内容");

        } else {
            contentView.setMaxLines(5);
            contentView.setText(clockData.getContent());
            toggleView.setText("展开全部打卡内容");

        }

    }

    /**
     * Starts the sentence list screen for one record id.
     */
    public final void openSpeakList(int id) {

        SpeakSentListActivity.startForSentId(getContext(), id);
    }

    @Override
    public ExpDetailPresenter createPresenter() {
        return new ExpDetailPresenter(this);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Pauses and releases whichever player is in the static sharedPlayer slot, then clears it so a
     * later call does nothing.
     */
    public void releaseVideo() {
        if (GSYVideoManager.sharedPlayer != null) {
            ((GSYVideoView) GSYVideoManager.sharedPlayer).onVideoPause();
            ((GSYVideoView) GSYVideoManager.sharedPlayer).release();
            GSYVideoManager.sharedPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the video library pause its current playback while the screen is in the background.
        GSYVideoManager.onPause();
    }

    @Override
    public void handleBackPressed() {
        // When GSYVideoManager.backFromWindowFull(this) returns true, back is consumed there and the screen stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Back from the normal view releases the player before the base class handles the key.
        releaseVideo();
        super.handleBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dynamicDetails:
                // The owner flag is true only when the signed-in user id is non-null and equals
                // the post's user id.
                ShowCommonDialogUtil.showSelectMoreDialog(this, expId, getString(R.string.community_dialog_delete_1), -1, 2, Constants.User.userId != null && (Constants.User.userId).equals(clockData.getUserId()), this::deleteDynamic);
                break;
            case R.id.tv_comment_speak:
                ClockListActivity.start(getContext(), expId, clockData.getIsLike());
                break;
            default:

        }
    }
}
