/*
 * Shows one practice article with its paged comment list, and lets the user step to the next
 * article, comment or reply, like, collect, share, and mark the article read or confirmed.
 * loadArticle fetches the article for nextId, categories and articleType. On success it shifts
 * these cursors: articleId and previousCategories keep the article now shown, while nextId and
 * categories take the server's next values. It then loads page 1 of comments into the adapter,
 * which holds the article and a list of four blank rows followed by the comments. Actions that
 * need a login open OneLoginActivity instead, and the POST actions update the local article data
 * and views, most of them also posting a ReadRefreshEvent.
 */
package com.torbebex.client.ui.activity.experience;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.torbebex.client.entity.netbody.ExamdBody;
import com.torbebex.client.eventbus.BrowseRefreshEvent;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.client.ytkorean.library_base.event.ReadRefreshEvent;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.experience.adapter.PracticeDetailAdapter;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.toprightmenu.MenuItem;
import com.torbebex.client.widgets.toprightmenu.TopRightMenu;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the list's load-more handler, which fetches further comment pages, and as the adapter's
 * row-click listener, which serves likes and replies.
 */
public class PracticeDetailActivity extends BaseActivity implements LoadMoreHandler, ItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mOptimumRecyclerView)
    OptimumRecyclerView mOptimumRecyclerView;
    @BindView(R.id.tv_confirm_use)
    TextView tvConfirmUse;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    /**
     * Next comment page to request, starting at 1. It advances only after a non-empty page arrives
     * and is reset to 1 before another article is loaded.
     */
    private int page = 1;
    /**
     * Article id that loadArticle sends. Before a load it names the article to fetch; after a
     * successful load it holds the server's next id, where 0 makes tv_next show a toast instead of
     * loading.
     */
    private int nextId;
    /**
     * Category sent with nextId, and replaced by the server's value after each successful load.
     */
    private int categories;
    private int articleType;
    /**
     * Stays null until the first successful load; the click handlers and menu read it through
     * getData().
     */
    private ArticleData article;
    private List<CommentBean> comments;
    private PracticeDetailAdapter adapter;
    /**
     * Id of the article on screen, used by the comment list request and by every POST body.
     */
    private int articleId;
    /**
     * Category of the article on screen; loginSuc restores it together with articleId to reload
     * the same article.
     */
    private int previousCategories;
    private TopRightMenu topRightMenu;
    private String slug;

    /**
     * Message 41 sets the collect flag to 1 and 42 sets it to 0, then the menu is rebuilt so its
     * second item reads collect or cancel collect to match. postCollect's error path sends the
     * opposite message to undo the change.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 41:
                article.getData().setCollect(1);
                showTopRightMenu();
                break;
            case 42:
                article.getData().setCollect(0);
                showTopRightMenu();
                break;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Packs the arguments under the keys that initViews reads back, then opens this activity from
     * the caller.
     */
    public static void start(MvpBaseActivity ownerActivity, String slug, int articleId, int categories, int type) {
        Bundle args = new Bundle();
        args.putInt("articleId", articleId);
        args.putInt("categories", categories);
        args.putInt("type", type);
        args.putString("slug", slug);
        ownerActivity.navigateWithExtras(PracticeDetailActivity.class, args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        final Bundle args = this.getIntent().getExtras();
        if (args != null) {
            // A missing key falls back to 1 for the ints and to an empty slug. If there are no
            // extras at all, the fields keep their Java defaults.
            nextId = args.getInt("articleId", 1);
            categories = args.getInt("categories", 1);
            articleType = args.getInt("type", 1);
            slug = args.getString("slug", "");
        }
    }

    @Override
    public void initData() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_more);

        // Title is a fixed prefix plus the slug in upper case, so slug "abc" shows the prefix
        // followed by "ABC".
        tvTitle.setText("机经-" + slug.toUpperCase());

        adapter = new PracticeDetailAdapter(this, this);
        mOptimumRecyclerView.setAdapter(adapter);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Automatic load-more is off, so further pages come from the container calling onLoadMore,
        // which requests the current page value.
        mOptimumRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        mOptimumRecyclerView.setNumberBeforeMoreIsCalled(1);
        mOptimumRecyclerView.setLoadMoreHandler(this);
    }

    @Override
    public void initListeners() {
        // Starts the first article load. tv_next and loginSuc call this again to reload after
        // adjusting the cursors.
        loadArticle();
    }

    private void loadArticle() {
        // GET for the article at nextId. The request carries the activity's uuid tag like every
        // other request here.
        GetRequest<String> getRequest = OkGo.<String>get(HttpUrl.getPostUrl)
                .tag(uuid)
                .params("id", nextId)
                .params("categories", categories)
                .params("type", articleType);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ArticleData articleData = GsonUtil.fromJson(response.body(), ArticleData.class);
                if (ValidateUtil.isValid(articleData)) {
                    // Only a valid body with code 0 changes state; other codes and errors leave
                    // the shown article and the cursors as they were.
                    if (articleData.getCode() == 0) {
                        article = articleData;
                        // Cursor shift example: opened with id 5 and category 2, the response
                        // gives next id 6 and category 3, so articleId=5, previousCategories=2,
                        // nextId=6, categories=3; the next tv_next tap requests id 6.
                        articleId = nextId;
                        previousCategories = categories;
                        nextId = article.getData().getNextId();
                        categories = article.getData().getCategories();
                        adapter.setArticle(article);
                        updateStatusViews();
                        // Comments are fetched only after articleId has moved to the new article.
                        // Callers reset page to 1 first, so this load replaces the list.
                        loadComments();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }

            // onFinish runs after both success and error, so the menu is rebuilt whenever any
            // article is held, including an earlier one when a later load fails.
            @Override
            public void onFinish() {
                if (article != null) {
                    showTopRightMenu();
                }
            }
        });
    }

    private void loadComments() {
        // Requests one page of 10 comments for the article on screen.
        GetRequest<String> getRequest = OkGo.<String>get(HttpUrl.commentListUrl)
                .tag(uuid)
                .params("postId", articleId)
                .params("page", page)
                .params("perPage", 10);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CommentData commentData = GsonUtil.fromJson(response.body(), CommentData.class);
                if (ValidateUtil.isValid(commentData)) {
                    if (commentData.getCode() == 0) {
                        List<CommentBean> mData = commentData.getData();
                        // Page 1 replaces the whole adapter list with the four blank rows plus the
                        // comments, using an empty list when the page is empty. Later pages are
                        // appended as they are.
                        if (page == 1) {
                            if (ValidateUtil.isNotEmpty(mData)) {
                                comments = mData;
                            } else {
                                comments = new ArrayList<>();
                            }
                            adapter.update(buildCommentList());
                        } else {
                            if (ValidateUtil.isNotEmpty(mData)) {
                                adapter.addAll(mData);
                            }
                        }

                        // Example: page 1 returns 10 items, so page becomes 2 and more may load;
                        // page 2 returns nothing, so page stays 2 and the second argument is
                        // false.
                        if (ValidateUtil.isNotEmpty(mData)) {
                            page++;
                            mOptimumRecyclerView.loadMoreFinish(false, true);
                        } else {
                            mOptimumRecyclerView.loadMoreFinish(false, false);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On error page is not advanced, and the container is finished with the same
                // arguments as after a non-empty page, so the same page can be requested again.
                mOptimumRecyclerView.loadMoreFinish(false, true);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @BindView(R.id.tv_read_status)
    TextView tvReadStatus;

    private void updateStatusViews() {
        // Exam flag 0 keeps the button active with a count label: a count of 0 shows the bare
        // label, 1 to 99 show it in brackets (e.g. 37 gives "确认(37)"), and 150 gives "确认(99+)".
        // Any other exam value disables the button.
        if (article.getData().getExam() == 0) {
            tvConfirmUse.setEnabled(true);
            String confirm = "确认";
            if (article.getData().getExamCount() > 0 &&
                    article.getData().getExamCount() <= 99) {
                confirm = "确认(" + article.getData().getExamCount() + ")";
            }
            if (article.getData().getExamCount() > 99) {
                confirm = "确认(99+)";
            }
            tvConfirmUse.setText(confirm);
            tvConfirmUse.setBackgroundResource(R.drawable.bg_experience_submit);
        } else {
            tvConfirmUse.setEnabled(false);
            tvConfirmUse.setText("已确认");
            tvConfirmUse.setBackgroundResource(R.drawable.bg_experience_submit_un);
        }

        Drawable drawable = null;
        // The read flag picks the icon for the read toggle.
        if (article.getData().getRead() == 0) {
            drawable = ContextCompat.getDrawable(this, R.drawable.icon_read_f);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.icon_read_t);
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size here, or the icon would not show at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 设置图片尺寸位置
        }
        tvReadStatus.setCompoundDrawables(null, drawable, null, null);
    }

    private List<CommentBean> buildCommentList() {
        // Four empty beans take positions 0 to 3, so the first comment sits at index 4.
        // submitComment inserts new comments at index 4 to put them first among the comments.
        List<CommentBean> mData = new ArrayList<>();
        mData.add(new CommentBean());
        mData.add(new CommentBean());
        mData.add(new CommentBean());
        mData.add(new CommentBean());
        if (ValidateUtil.isNotEmpty(comments)) {
            mData.addAll(comments);
        }
        return mData;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        loadComments();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_msg_like:
                if (AppContext.isLoggedIn) {
                    // The id of the clicked comment is sent, and its row is refreshed after the
                    // response.
                    likeComment(adapter.getItem(position).getId(), position);
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.iv_article_like:
                if (AppContext.isLoggedIn) {
                    // The like flag is flipped locally before the request is sent, and likeArticle
                    // restores it if the request fails.
                    if (adapter.getArticle().getData().getLike() == 0) {
                        adapter.getArticle().getData().setLike(1);
                        likeArticle(1, position);
                    } else {
                        adapter.getArticle().getData().setLike(0);
                        likeArticle(0, position);
                    }
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            default:
                // Any other clicked view opens the reply box targeting that row's id; without a
                // login nothing happens.
                if (AppContext.isLoggedIn) {
                    showReplyInput(adapter.getItem(position).getId(), position);
                }
                break;
        }
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_confirm_use, R.id.tv_help, R.id.tv_speak, R.id.tv_next, R.id.tv_read_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                if (AppContext.isLoggedIn) {
                    // Shows the menu built by showTopRightMenu, which exists only after a load has
                    // finished with an article held.
                    topRightMenu.showAsDropDown(ivRight, -50, 5);
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.tv_confirm_use:
                if (AppContext.isLoggedIn) {
                    confirmExam();
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.tv_help:
                // Sets the shared static dayCount to 4 before sharing. The article must already be
                // loaded.
                HttpUrl.dayCount = 4;
                WxShareUtil.shareUrl(this, article.getData().getTitle(), article.getData().getContent(),
                        article.getData().getLink());
                break;
            case R.id.tv_speak:
                if (AppContext.isLoggedIn) {
                    showReplyInput(0, -1);
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.tv_next:
                // nextId is 0 when the last load reported no next article. Otherwise page is reset
                // so the next article's comments replace the list.
                if (nextId == 0) {
                    showToast("暂无下一题");
                } else {
                    page = 1;
                    initListeners();
                }
                break;
            case R.id.tv_read_status:
                if (AppContext.isLoggedIn) {
                    // The request asks for the opposite of the current read flag.
                    if (article.getData().getRead() == 0) {
                        setReadStatus(1);
                    } else {
                        setReadStatus(0);
                    }
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A type of 0 opens a new top-level comment, as tv_speak passes (0, -1); any other value is
     * the id of the comment being replied to and is sent as AddCommentBody's type. A position of
     * -1 skips the hint naming the author.
     */
    private void showReplyInput(final int type, final int position) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply, null);
        final EditText editText = contentView.findViewById(R.id.et_message);
        TextView textView = contentView.findViewById(R.id.tv_confirm);
        if (type == 0) {
            textView.setText("留言");
        } else {
            textView.setText("回复");
            if (position != -1) {
                editText.setHint("回复@" + adapter.getItem(position).getAuthorName());
            }
        }//留言：0留言 大于0回复评论

        // 设置数据
        String content = "";
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }

        final PopupWindow popup = new PopupWindow(contentView, -1, -2);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new PaintDrawable());
        popup.setSoftInputMode(16);
        popup.showAtLocation(mOptimumRecyclerView, Gravity.BOTTOM, 0, 0);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹框内容
                String content = editText.getText().toString();
                // Whitespace-only input is not sent, but the popup is dismissed either way.
                if (!TextUtils.isEmpty(content.trim())) {
                    submitComment(content, type);
                }
                popup.dismiss();
            }
        });
        // Toggles the soft keyboard so that it opens together with the popup.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 提交评论
    private void submitComment(String content, int type) {
        // POSTs the comment for articleId. On success the returned bean is inserted at index 4,
        // just after the four blank rows; on failure only the server message is shown.
        PostRequest postRequest = OkGo.<CommentAddData>post(HttpUrl.addCommentUrl).tag(uuid);
        postRequest.upJson(GsonUtil.toJson(new AddCommentBody(content, type, articleId, 1)));
        postRequest.execute(new NetCallback<CommentAddData>(this) {
            @Override
            public void onCallResponse(CommentAddData t) {
                handleAddComment(t);
            }

            protected void handleAddComment(CommentAddData data) {
                showToast("评论成功");
                CommentBean commentAddDataData = data.getData();
                adapter.insert(commentAddDataData, 4);
            }

            @Override
            public void onCallError(int errorCode, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    // 确认使用
    private void confirmExam() {
        // Marks the article confirmed. After success the exam flag becomes 1, updateStatusViews
        // disables the button, and a ReadRefreshEvent with kind 2 carries the new flag.
        PostRequest postRequest = OkGo.<BaseData>post(HttpUrl.examedPostUrl).tag(uuid);
        postRequest.upJson(GsonUtil.toJson(new ExamdBody(articleId, 1)));
        postRequest.execute(new NetCallback<BaseData>(this) {
            @Override
            public void onCallResponse(BaseData t) {
                handleData(t);
            }

            protected void handleData(BaseData data) {
                article.getData().setExam(1);
                updateStatusViews();
                postEvent(new ReadRefreshEvent(article.getData().getId(), 2,
                        articleType, article.getData().getExam()));
            }

            @Override
            public void onCallError(int errorCode, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    // 已读未读
    private void setReadStatus(final int status) {
        // The read toggle is disabled while the request is in flight and re-enabled in onAfter,
        // which blocks repeated taps. The local flag changes only on success and is sent with
        // event kind 0.
        tvReadStatus.setEnabled(false);
        PostRequest postRequest = OkGo.<BaseData>post(HttpUrl.readPostUrl).tag(uuid);
        postRequest.upJson(GsonUtil.toJson(new ExamdBody(articleId, status)));
        postRequest.execute(new NetCallback<BaseData>(this) {
            @Override
            public void onCallResponse(BaseData t) {
                handleData(t);
            }

            protected void handleData(BaseData data) {
                article.getData().setRead(status);
                updateStatusViews();
                postEvent(new ReadRefreshEvent(article.getData().getId(), 0,
                        articleType, article.getData().getRead()));
            }

            @Override
            public void onCallError(int errorCode, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            public void onAfter() {
                tvReadStatus.setEnabled(true);
            }
        });
    }

    // 收藏机经或文章
    private void postCollect(final int collect) {
        // The menu button is disabled until onAfter. Success sets the flag again, posts event kind
        // 1 and shows a toast. Failure sends the message that undoes the change made at tap time:
        // a failed collect sends 42 to set the flag back to 0.
        ivRight.setEnabled(false);
        PostRequest postRequest = OkGo.<BaseData>post(HttpUrl.collectPostUrl).tag(uuid);
        postRequest.upJson(GsonUtil.toJson(new ArticleCollectBody(articleId, 1, collect)));
        postRequest.execute(new NetCallback<BaseData>(this) {
            @Override
            public void onCallResponse(BaseData t) {
                handleData(t);
            }

            protected void handleData(BaseData data) {
                article.getData().setCollect(collect);
                updateStatusViews();
                postEvent(new ReadRefreshEvent(article.getData().getId(), 1,
                        articleType, article.getData().getCollect()));
                showToast(collect == 1 ? "收藏成功" : "取消收藏成功");
            }

            @Override
            public void onCallError(int errorCode, String msg, Call call, Exception e) {
                showToast(msg);
                handler.sendEmptyMessage(collect == 1 ? 42 : 41);
            }

            @Override
            public void onAfter() {
                ivRight.setEnabled(true);
            }
        });
    }

    // 机经文章点赞
    private void likeArticle(final int status, final int position) {
        // Sends the like state already set on tap. On success the count moves by one in the same
        // direction: 7 becomes 8 for a like and 6 for an unlike, and the row at position is
        // refreshed.
        PostRequest postRequest = OkGo.<BaseData>post(HttpUrl.likePostUrl).tag(uuid);
        postRequest.upJson(GsonUtil.toJson(new ArticleLikeBody(articleId, 1, status)));
        postRequest.execute(new NetCallback<BaseData>(this) {
            @Override
            public void onCallResponse(BaseData t) {
                handleData(t);
            }

            protected void handleData(BaseData data) {
                adapter.getArticle().getData().setLike(status);
                int likeCount = adapter.getArticle().getData().getLikeCount();
                if (status == 1) {
                    likeCount++;
                } else {
                    likeCount--;
                }
                adapter.getArticle().getData().setLikeCount(likeCount);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onCallError(int errorCode, String msg, Call call, Exception e) {
                showToast(msg);
                // Failure restores only the flag; the count is not changed on this path.
                adapter.getArticle().getData().setLike(status == 1 ? 0 : 1);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    // 点赞留言评论
    private void likeComment(int commentId, final int position) {
        // Sends a like for the comment. On success a comment not yet liked gets flag 1 and its
        // count goes up by one, for example 3 becomes 4; a comment already liked is only redrawn.
        PostRequest postRequest = OkGo.<BaseData>post(HttpUrl.likeCommentUrl).tag(uuid);
        postRequest.upJson(GsonUtil.toJson(new CommentLikeBody(commentId, 1)));
        postRequest.execute(new NetCallback<BaseData>(this) {
            @Override
            public void onCallResponse(BaseData t) {
                handleData(t);
            }

            protected void handleData(BaseData data) {
                if (adapter.getItem(position).getLike() == 0) {
                    adapter.getItem(position).setLike(1);
                    int likeCount = adapter.getItem(position).getLikeCount();
                    likeCount++;//点赞数+1
                    adapter.getItem(position).setLikeCount(likeCount);
                }
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onCallError(int errorCode, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    // 机经右上角菜单
    private void showTopRightMenu() {
        // Builds a new menu on each call. Item 0 shares, and item 1 collects or cancels based on
        // the collect flag at build time, which is why messages 41 and 42 rebuild it.
        topRightMenu = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.drawable.cancel_collect_jijing, "分享"));
        if (article.getData().getCollect() == 0) {
            menuItems.add(new MenuItem(R.drawable.cancel_collect_jijing, "收藏"));
        } else {
            menuItems.add(new MenuItem(R.drawable.cancel_collect_jijing, "取消收藏"));
        }
        topRightMenu
                .showIcon(false)      //显示icon
                .dimBackground(false)
                .needAnimationStyle(true)    //是否需要动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)        //动画效果
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        if (AppContext.isLoggedIn) {
                            switch (position) {
                                case 0:
                                    WxShareUtil.shareUrl(
                                            PracticeDetailActivity.this,
                                            article.getData().getTitle(),
                                            article.getData().getContent(),
                                            article.getData().getLink());
                                    break;
                                default:
                                    // The local collect flag and menu change at once through
                                    // handler messages 41/42, without waiting for the postCollect
                                    // response. postCollect sets the same flag again on success
                                    // and reverts it on failure.
                                    if (article.getData().getCollect() == 0) {
                                        postCollect(1);
                                        handler.sendEmptyMessage(41);
                                        menuItems.clear();
                                    } else {
                                        postCollect(0);
                                        handler.sendEmptyMessage(42);
                                        menuItems.clear();
                                    }
                                    break;
                            }
                        } else {
                            OneLoginActivity.startFromActivity(
                                    PracticeDetailActivity.this, false);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a BrowseRefreshEvent once the activity is destroyed.
        postEvent(new BrowseRefreshEvent());
    }

    /**
     * After a login, the cursors are rewound to the article on screen and page is reset, so the
     * reload fetches the same article again instead of the next one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        page = 1;
        nextId = articleId;
        categories = previousCategories;
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 是否显示弹窗
        if (HttpUrl.totalCount != 1 && HttpUrl.wordCount != 0) {
            ShowPopWinowUtil.showSharePopWinow(this,
                    HttpUrl.wordCount, "分享机经福利");
            HttpUrl.wordCount = 0;
        }
    }
}
