/*
 * Shows one article with its comments underneath and lets the user like, collect, share and
 * comment. The id passed in is stored as nextArticleId. loadArticle fetches that id, handleArticle
 * makes it the current articleId and keeps the response's next id for the next-article button, and
 * loadComments then pages through the comments ten at a time. The adapter's comment list starts
 * with five empty placeholder items, so comment positions and the insert point for new comments
 * are offset by five. Like, collect and comment requests change local state and rows only after
 * the server answers, and the like, collect and send actions open the login screen when the user
 * is logged out.
 */
package com.torbebex.client.ui.activity.experience;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.ArticleData;
import com.torbebex.client.entity.experience.CommentAddData;
import com.torbebex.client.entity.experience.CommentBean;
import com.torbebex.client.entity.experience.CommentData;
import com.torbebex.client.entity.netbody.AddCommentBody;
import com.torbebex.client.entity.netbody.ArticleCollectBody;
import com.torbebex.client.entity.netbody.ArticleLikeBody;
import com.torbebex.client.entity.netbody.CommentLikeBody;
import com.torbebex.client.eventbus.BrowseRefreshEvent;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.experience.adapter.ExperienceDetailAdapter;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章详情页，含评论列表
 */
public class ExperienceDetailActivity extends BaseActivity
        implements LoadMoreHandler, ItemClickListener, ItemLongListener {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    @BindView(R.id.iv_like_second)
    ImageView ivLikeSecond;
    @BindView(R.id.tv_like_num_second)
    TextView tvLikeNumSecond;

    private ExperienceDetailAdapter adapter;

    private ArticleData article;
    /**
     * Id of the article on screen; comments, likes, collects and new comments are all tied to it.
     */
    private int articleId;
    /**
     * Before a load, this is the id to fetch; after a load, it holds the next article's id from
     * the response.
     */
    private int nextArticleId;
    /**
     * Next comment page to request, starting at 1; it advances only after a page that contained
     * comments.
     */
    private int page = 1;
    private List<CommentBean> comments;
    private List<String> placeholderList = new ArrayList<>();

    public static void start(MvpBaseActivity activity, int articleId) {
        // Stores the id under "articleId", the key that initViews reads.
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        activity.navigateWithExtras(ExperienceDetailActivity.class, bundle);
    }

    /** The same from any other activity (the post ad's receiver). */
    public static void start(Context context, int articleId) {
        context.startActivity(new Intent(context, ExperienceDetailActivity.class).putExtra("articleId", articleId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_detail;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Falls back to 1 when the extras lack the key; with no extras at all the field stays
            // 0.
            nextArticleId = bundle.getInt("articleId", 1);
        }
    }

    @Override
    public void initData() {
        tvTitle.setText("文章");

        adapter = new ExperienceDetailAdapter(this, this, this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more is not automatic; the handler onLoadMore() below fetches each next page.
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);
    }

    @Override
    public void initListeners() {
        // Loads whichever article nextArticleId names; the next-article tap and the login event
        // also come through here.
        loadArticle();
    }
    
    private void loadArticle() {
        // On error only the message is shown, and the current article stays on screen.
        OkGo.<ArticleData>get(HttpUrl.getPostUrl)
                .tag(uuid)
                .params("id", nextArticleId)
                .params("categoriesSlug", "pte")
                .params("type", 1)
                .execute(new NetCallback<ArticleData>(this) {
                    @Override
                    public void onCallResponse(ArticleData o) {
                        handleArticle(o);
                    }

                    @Override
                    public void onCallError(int httpCode, String message, Call call, Exception exception) {
                        showToast(message);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    private void loadComments() {
        // Requests the page held in page for the current articleId, ten comments per page, so it
        // must run after handleArticle has set articleId.
        OkGo.<CommentData>get(HttpUrl.commentListUrl)
                .tag(uuid)
                .params("postId", articleId)
                .params("page", page)
                .params("perPage", 10)
                .execute(new NetCallback<CommentData>(this) {
                    @Override
                    public void onCallResponse(CommentData o) {
                        handleComments(o);
                    }

                    @Override
                    public void onCallError(int httpCode, String message, Call call, Exception exception) {
                        showToast(message);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    private void handleArticle(ArticleData article) {
        this.article = article;
        // Order matters: the requested id becomes the current one before nextArticleId is
        // overwritten. E.g. opening 42 with a response nextId of 43 leaves articleId 42 and
        // nextArticleId 43, so the next-article button loads 43.
        articleId = nextArticleId;
        nextArticleId = article.getData().getNextId();
        adapter.setArticle(article);
        refreshArticleViews();
        // Comments are fetched only after the article, because they need articleId.
        loadComments();
    }

    private void handleComments(CommentData commentData) {
        List<CommentBean> comments = commentData.getData();
        // Page 1 rebuilds the whole list with its placeholders, which also drops a previous
        // article's comments; later pages are appended without placeholders.
        if (page == 1) {
            if (ValidateUtil.isValid(comments)) {
                this.comments = comments;
            } else {
                this.comments = new ArrayList<>();
            }
            adapter.update(buildCommentList());
        } else if (ValidateUtil.isValid(comments)) {
            adapter.addAll(comments);
        }
        // page moves on only after a non-empty page. E.g. page 1 with ten comments sets page to 2;
        // an empty page 2 keeps it at 2 and tells the view there is no more to load.
        if (ValidateUtil.isValid(comments)) {
            page++;
            mOptimumRecyclerView.loadMoreFinish(false, true);
        } else {
            mOptimumRecyclerView.loadMoreFinish(false, false);
        }
    }

    private List<CommentBean> buildCommentList() {
        // 前五项为列表头部占位
        List<CommentBean> commentList = new ArrayList<>();
        // These five empty beans are why addComment inserts new comments at index 5.
        commentList.add(new CommentBean());
        commentList.add(new CommentBean());
        commentList.add(new CommentBean());
        commentList.add(new CommentBean());
        commentList.add(new CommentBean());
        if (ValidateUtil.isValid(comments)) {
            commentList.addAll(comments);
        }
        return commentList;
    }

    private void refreshArticleViews() {
        // A value of 0 means not collected or not liked; any other value shows the highlighted
        // icon.
        if (article.getData().getCollect() == 0) {
            ivCollect.setImageResource(R.drawable.collect_off_190430);
        } else {
            ivCollect.setImageResource(R.drawable.collect_on_190430);
        }
        if (article.getData().getLike() == 0) {
            ivLikeSecond.setImageResource(R.drawable.experience_grey_small_like);
        } else {
            ivLikeSecond.setImageResource(R.drawable.experience_highlight_small_like);
        }
        // The bottom-bar count comes from the article data, which likeArticle adjusts locally.
        tvLikeNumSecond.setText(String.valueOf(article.getData().getLikeCount()));
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Fetches the page held in page, which handleComments has already advanced.
        loadComments();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_article_next:
                // Resetting page first makes handleComments treat the new article's comments as a
                // fresh list.
                page = 1;
                initListeners();
                break;
            case R.id.iv_msg_like:
                if (AppContext.isLoggedIn) {
                    // The comment is read from the adapter at the tapped position, which counts
                    // the five placeholders.
                    likeComment(adapter.getItem(position).getId(), position);
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.iv_article_like:
                if (AppContext.isLoggedIn) {
                    // Sends the opposite of the current state: 0 becomes 1, and any other value
                    // becomes 0.
                    if (adapter.getArticle().getData().getLike() == 0) {
                        likeArticle(1, position);
                    } else {
                        likeArticle(0, position);
                    }
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            default:
                // Any other clicked view opens a reply to the comment at that position; when
                // logged out nothing happens, unlike the other branches.
                if (AppContext.isLoggedIn) {
                    showReplyInput(adapter.getItem(position).getId(), position);
                }
                break;
        }
    }

    /**
     * A collect value of 1 collects and 0 uncollects; on failure the handler here does nothing, so
     * the icon keeps its old state.
     */
    private void collectArticle(final int collect) {
        OkGo.<BaseData>post(HttpUrl.collectPostUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new ArticleCollectBody(articleId, 0, collect)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData o) {
                        handleCollectResult(o);
                    }

                    @Override
                    public void onCallError(int httpCode, String message, Call call, Exception exception) {

                    }

                    private void handleCollectResult(BaseData baseData) {
                        // Local state is set to the value that was sent; the response body is not
                        // read.
                        article.getData().setCollect(collect);
                        refreshArticleViews();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    private void likeArticle(final int likeValue, final int position) {
        OkGo.<BaseData>post(HttpUrl.likePostUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new ArticleLikeBody(articleId, 0, likeValue)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData o) {
                        handleLikeResult(o);
                    }

                    @Override
                    public void onCallError(int httpCode, String message, Call call, Exception exception) {
                        showToast(message);
                    }

                    private void handleLikeResult(BaseData baseData) {
                        // The count is moved by one locally rather than reloaded: 7 likes with
                        // likeValue 1 gives 8, and with 0 gives 6.
                        int likeCount = article.getData().getLikeCount();
                        if (likeValue == 1) {
                            likeCount++;
                        } else {
                            likeCount--;
                        }
                        article.getData().setLike(likeValue);
                        article.getData().setLikeCount(likeCount);
                        adapter.setArticle(article);
                        // position is the tapped header row, or 0 from the bottom bar;
                        // refreshArticleViews then updates the bottom bar as well.
                        adapter.notifyItemChanged(position);
                        refreshArticleViews();
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    private void likeComment(final int commentId, final int position) {
        OkGo.<BaseData>post(HttpUrl.likeCommentUrl).tag(uuid)
                .upJson(GsonUtil.toJson(new CommentLikeBody(commentId, 1)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData o) {
                        handleCommentLikeResult(o);
                    }

                    @Override
                    public void onCallError(int httpCode, String message, Call call, Exception exception) {
                        showToast(message);
                    }

                    private void handleCommentLikeResult(BaseData baseData) {
                        // The count rises only if the row was not yet liked, so repeated taps
                        // don't inflate it locally; the row is redrawn either way.
                        if (adapter.getItem(position).getLike() == 0) {
                            adapter.getItem(position).setLike(1);
                            int newLikeCount = adapter.getItem(position).getLikeCount() + 1;
                            adapter.getItem(position).setLikeCount(newLikeCount);
                        }
                        adapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * parent is 0 for a top-level comment, or the id of the comment being answered.
     */
    private void addComment(String content, int parent) {
        OkGo.<CommentAddData>post(HttpUrl.addCommentUrl).tag(uuid)
                .upJson(GsonUtil.toJson(new AddCommentBody(content, parent, articleId, 0)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    public void onCallResponse(CommentAddData o) {
                        handleAddCommentResult(o);
                    }

                    @Override
                    public void onCallError(int httpCode, String message, Call call, Exception exception) {
                        showToast(message);
                    }

                    private void handleAddCommentResult(CommentAddData commentAddData) {
                        showToast("评论成功");
                        CommentBean comment = commentAddData.getData();
                        // Index 5 is the first slot after the five placeholders, so the new
                        // comment appears at the top of the comments.
                        adapter.insert(comment, 5);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.iv_share, R.id.iv_collect, R.id.tv_send_msg, R.id.iv_like_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_share:
                // Share and the two article toggles need a loaded article, so they do nothing
                // until the first load succeeds.
                if (article == null) break;
                WxShareUtil.shareUrl(this, article.getData().getTitle(), article.getData().getContent(), article.getData().getLink());
                break;
            case R.id.iv_collect:
                if (AppContext.isLoggedIn) {
                    if (article == null) break;
                    if (article.getData().getCollect() == 0) {
                        collectArticle(1);
                    } else {
                        collectArticle(0);
                    }
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.tv_send_msg:
                if (AppContext.isLoggedIn) {
                    // Comment id 0 and position -1 open the input for a top-level comment with no
                    // reply hint.
                    showReplyInput(0, -1);
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.iv_like_second:
                if (AppContext.isLoggedIn) {
                    if (article == null) break;
                    if (article.getData().getLike() == 0) {
                        // Row 0 is passed so that likeArticle has a row to redraw.
                        likeArticle(1, 0);
                    } else {
                        likeArticle(0, 0);
                    }
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        page = 1;
        // Setting nextArticleId back to the current id reloads the same article, now with the
        // logged-in user's like and collect state, instead of moving on.
        nextArticleId = articleId;
        initListeners();
    }

    private void showReplyInput(int commentId, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        EditText input = view.findViewById(R.id.et_message);
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        // Id 0 labels the button for a new comment; any other id labels it as a reply and, when a
        // position is known, shows the replied-to author as the hint.
        if (commentId == 0) {
            confirmView.setText("留言");
        } else {
            confirmView.setText("回复");
            if (position != -1) {
                input.setHint("回复@" + adapter.getItem(position).getAuthorName());
            }
        }
        String msg = "";
        if (!TextUtils.isEmpty(msg)) {
            input.setText(msg);
            input.setSelection(0);
        }
        final PopupWindow popup = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText inside take input, and the resize mode keeps the popup above
        // the keyboard.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new PaintDrawable());
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The list is passed for its window; the popup sits at the bottom of the screen.
        popup.showAtLocation(mOptimumRecyclerView, Gravity.BOTTOM, 0, 0);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String toSend = input.getText().toString();
                // Blank or whitespace-only text is not sent, but the popup closes either way; the
                // untrimmed text is what gets sent.
                if(!TextUtils.isEmpty(toSend.trim())) {
                    addComment(toSend, commentId);
                }
                popup.dismiss();
            }
        });
        // Toggles the soft keyboard so that it comes up together with the popup.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onDestroy() {
        // Posts a BrowseRefreshEvent whenever this screen is destroyed, before the base class's
        // teardown runs.
        postEvent(new BrowseRefreshEvent());
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
