/*
 * Shows one of five lists on a practice detail screen, chosen by the "type" argument that is
 * stored in mode. Modes 0 and 2 set up PracticeDetailAdapter1 without fetching anything. Mode 1
 * pages comments from commentListUrl, and modes 3 and 4 query experienceCommentListUrl for
 * PracticeDetailAdapter2 and PracticeDetailAdapter3. Row clicks are routed by view id and mode
 * either to a like request or to a bottom input popup, whose confirm button posts a comment (mode
 * 1) or a reply (modes 3 and 4) and inserts the returned item into that mode's adapter. Every
 * request shares mode, itemId and page, and host messages can swap itemId, reset page and reload;
 * initViews must run first because it creates the adapter the other methods read.
 */
package com.torbebex.client.ui.activity.read.iltes;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.PostPracticeCommentBody;
import com.torbebex.client.entity.PracticeCommentBody;
import com.torbebex.client.entity.experience.CommentAddData;
import com.torbebex.client.entity.experience.CommentBean;
import com.torbebex.client.entity.experience.CommentData;
import com.torbebex.client.entity.netbody.AddCommentBody;
import com.torbebex.client.entity.netbody.CommentLikeBody;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.experience.PracticeDetailActivity;
import com.torbebex.client.ui.activity.experience.adapter.PracticeDetailAdapter;
import com.torbebex.client.ui.activity.read.adapter.PracticeDetailAdapter1;
import com.torbebex.client.ui.activity.read.adapter.PracticeDetailAdapter2;
import com.torbebex.client.ui.activity.read.adapter.PracticeDetailAdapter3;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * As the load-more handler and item-click listener for its own list, it receives paging and
 * row-click callbacks directly; its View.OnClickListener side is handed to the list as the
 * empty-view click and does nothing.
 */
public class PracticeDetailVoiceFragment extends BaseFragment implements View.OnClickListener, LoadMoreHandler, ItemClickListener {


    @BindView(R.id.voice_rv)
    OptimumRecyclerView voiceRv;
    @BindView(R.id.no_data)
    TextView noData;

    /**
     * Created only in modes 0 and 2 and null otherwise, so code touching it must check mode first.
     */
    private PracticeDetailAdapter1 voiceAdapter;
    /**
     * Item the lists belong to, read from the "id" argument; in modes 0 and 2 a value of -1 hides
     * the list behind noData, and message 1417 replaces it.
     */
    private int itemId;
    /**
     * Copy of the "type" argument; every branch below picks its adapter, request and post target
     * from it, and a value outside 0 to 4 leaves all adapters null.
     */
    private int mode;
    private PracticeDetailAdapter3 answerAdapter;
    private PracticeDetailAdapter commentAdapter;
    private PracticeDetailAdapter2 replyAdapter;
    /**
     * One-based page for loadComments; it advances only after a non-empty page and goes back to 1
     * on message 1417.
     */
    private int page = 1;
    /**
     * First page of comments as returned by the server; buildCommentList puts it behind a blank
     * header row.
     */
    private List<CommentBean> comments;
    private List<CommentBean> pendingComments = new ArrayList<>();
    private int offset = 0;
    /**
     * Read from the "qtype" argument in modes 0 and 2 only.
     */
    private String qType;
    private String logTag = "PracticeDetailVoiceFragment";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_practicevoice;
    }

    @Override
    public void initViews(View view) {
        // getArguments must be present and carry "type", otherwise this line throws a
        // NullPointerException.
        int i = getArguments().getInt("type");
        mode = i;
        if (i == 0) {
            qType = getArguments().getString("qtype");
            itemId = getArguments().getInt("id");
            // Modes 0 and 1 cast the host to PracticeDetailActivity, so they only work inside that
            // activity; modes 2 to 4 accept any MvpBaseActivity.
            PracticeDetailActivity context = (PracticeDetailActivity) getActivity();
            voiceAdapter = new PracticeDetailAdapter1(context, this);
            voiceRv.setEmptyOnClick(this);
            voiceRv.setAdapter(voiceAdapter);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);
            // -1 means there is no item, so the empty text replaces the list; this mode makes no
            // request either way.
            if (itemId == -1) {
                voiceRv.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        } else if (i == 1) {
            itemId = getArguments().getInt("id");
            PracticeDetailActivity context = (PracticeDetailActivity) getActivity();
            commentAdapter = new PracticeDetailAdapter(context, this);
            voiceRv.setAdapter(commentAdapter);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);
            // Fetches the first page at once, since page starts at 1.
            loadComments();
        } else if (i == 2) {
            qType = getArguments().getString("qtype");
            itemId = getArguments().getInt("id");
            MvpBaseActivity context = (MvpBaseActivity) getActivity();
            voiceAdapter = new PracticeDetailAdapter1(context, this);
            voiceRv.setEmptyOnClick(this);
            voiceRv.setAdapter(voiceAdapter);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);
            Log.i(logTag, "initViews: " + itemId);
            if (itemId == -1) {
                voiceRv.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        } else if (i == 3) {
            itemId = getArguments().getInt("id");
            MvpBaseActivity context = (MvpBaseActivity) getActivity();
            replyAdapter = new PracticeDetailAdapter2(context, this);
            voiceRv.setAdapter(replyAdapter);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);
            // Modes 3 and 4 fetch at once as well; mode 3 also lets the empty text open a
            // new-comment popup.
            loadVoiceComments();
            //没有数据的时候点击评论
            noData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the new-comment form (id 0, no hint row) without the login check that
                    // the comment_edit click applies.
                    showReplyPopup(0, -1);
                }
            });
        }else if(i==4){
            itemId = getArguments().getInt("id");
            MvpBaseActivity context = (MvpBaseActivity) getActivity();
            answerAdapter = new PracticeDetailAdapter3(context, this);
            voiceRv.setAdapter(answerAdapter);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(false);
            voiceRv.setNumberBeforeMoreIsCalled(1);
            voiceRv.setLoadMoreHandler(this);
            loadVoiceComments();
        }
    }



    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // modes 0 and 2 do not load more
        if (mode == 1) {
            loadComments();
        } else if (mode == 3) {
            // Both modes call loadVoiceComments, whose query does not use page, so each call sends
            // the same parameters.
            loadVoiceComments();
        } else if (mode == 4) {
            loadVoiceComments();
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Dispatches by the id of the clicked child view: the like icon likes the row,
        // comment_edit opens a new top-level comment, and any other view opens a reply to the row;
        // modes 0 and 2 match no inner branch, so clicks there do nothing.
        switch (view.getId()) {
            case R.id.iv_msg_like:
                // Logged-out users are sent to login instead of liking; the default branch below
                // has no such redirect and just ignores the click.
                if (AppContext.isLoggedIn == true) {
                    if (mode == 1) {
                        likeComment(commentAdapter.getItem(position).getId(), position);
                    } else if(mode == 3){
                        // The getItem results of these adapters are cast to CommentBean, so a row
                        // of any other type would throw ClassCastException here.
                        likeReply(((CommentBean) replyAdapter.getItem(position)).getId(), position);
                    }else if(mode == 4){
                        likeReply(((CommentBean) answerAdapter.getItem(position)).getId(), position);
                    }
                } else {
                    OneLoginActivity.startFromFragment(this, true);
                }
                break;
            case R.id.comment_edit:
                if (AppContext.isLoggedIn == true) {
                    showReplyPopup(0, -1);
                } else {
                    OneLoginActivity.startFromFragment(this, true);
                }
                break;
            default:
                if (AppContext.isLoggedIn == true) {
                    if (mode == 1) {
                        showReplyPopup(commentAdapter.getItem(position).getId(), position);
                    } else if(mode ==3){
                        showReplyPopup(((CommentBean) replyAdapter.getItem(position)).getId(), position);
                    }else if(mode ==4){
                        showReplyPopup(((CommentBean) answerAdapter.getItem(position)).getId(), position);
                    }
                }
                break;
        }
    }

    /**
     * Loads one page of ten comments for itemId and the current page, tagged with this fragment's
     * uuid like every request here.
     */
    private void loadComments() {
        OkGo.<CommentData>get(HttpUrl.commentListUrl)
                .tag(uuid)
                .params("postId", itemId)
                .params("page", page)
                .params("perPage", 10)
                .execute(new NetCallback<CommentData>(this) {
                    @Override
                    public void onCallResponse(CommentData o) {
                        onCommentsLoaded(o);
                    }

                    // Example: page 1 returning 10 comments gives the adapter 11 rows (blank
                    // header plus 10) and moves page to 2; if page 2 then returns nothing, page
                    // stays 2 and loadMoreFinish gets false as its second argument.
                    protected void onCommentsLoaded(CommentData response) {
                        // A null response or a non-zero code changes neither the list nor page,
                        // but the host is still notified below.
                        if (ValidateUtil.isNotNull(response) && response.getCode() == 0) {
                            List<CommentBean> data = response.getData();
                            // Page 1 replaces the whole list, so a reload drops old rows; later
                            // pages are appended without a header.
                            if (page == 1) {
                                if (ValidateUtil.isNotEmpty(data)) {
                                    comments = data;
                                } else {
                                    comments = new ArrayList<>();
                                }
                                commentAdapter.update(buildCommentList());
                            } else {
                                if (ValidateUtil.isNotEmpty(data)) {
                                    commentAdapter.addAll(data);
                                }
                            }

                            // page advances only on data, so an empty or failed page is requested
                            // again with the same number next time.
                            if (ValidateUtil.isNotEmpty(data)) {
                                page++;
                                if (voiceRv != null) {
                                    voiceRv.loadMoreFinish(false, true);
                                }
                            } else {
                                if (voiceRv != null) {
                                    voiceRv.loadMoreFinish(false, false);
                                }
                            }
                        }

                        // Message 1135 goes to the host's handler after every response, whatever
                        // its code, and again on error; getActivity is null once the fragment is
                        // detached, hence the check.
                        PracticeDetailActivity act = (PracticeDetailActivity) getActivity();
                        if (act != null && act.handler != null) {
                            Message.obtain(act.handler, 1135).sendToTarget();
                        }
                    }

                    @Override
                    public void onCallError(int code, String msg, Call call, Exception e) {
                        showToast( msg );
                        PracticeDetailActivity act = (PracticeDetailActivity) getActivity();
                        if (act != null && act.handler != null) {
                            Message.obtain(act.handler, 1135).sendToTarget();
                        }
                    }

                    @Override
                    public void onAfter() {
                    }
                });

    }

    /**
     * Requests the comment list for itemId as eid with fixed id 0, type 1 and size 20, without
     * page; the success callback writes the body to the log and changes no adapter.
     */
    private void loadVoiceComments() {
        OkGo.<String>get(HttpUrl.experienceCommentListUrl)
                .tag(uuid)
                .params("eid", itemId)
                .params("id", 0)
                .params("type", 1)
                .params("size", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: "+response.body());
                    }
                });
    }


    /**
     * id 0 opens a new top-level comment, any other id is the comment being replied to; position,
     * when not -1, is the adapter row whose author name becomes the hint.
     */
    private void showReplyPopup(int id, final int position) {
        View popContent = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_reply, null);
        final EditText inputView = popContent.findViewById(R.id.et_message);
        inputView.setTextIsSelectable(true);
        TextView confirmView = popContent.findViewById(R.id.tv_confirm);
        final int commentId = id;
        // The confirm label differs between a new comment and a reply.
        if (commentId == 0) {
            confirmView.setText("留言");
        } else {
            confirmView.setText("回复");
            if (position != -1) {
                if (mode == 1) {
                    inputView.setHint("回复@" + commentAdapter.getItem(position).getAuthorName());
                } else if(mode == 3){
                    inputView.setHint("回复@" + ((CommentBean) replyAdapter.getItem(position)).getAuthorName());
                }else if(mode == 4){
                    inputView.setHint("回复@" + ((CommentBean) answerAdapter.getItem(position)).getAuthorName());
                }
            }
        }
        String content = "";
        if (!TextUtils.isEmpty(content)) {
            inputView.setText(content);
            inputView.setSelection(0);
        }

        final PopupWindow popupWindow = new PopupWindow(popContent,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take keyboard input; ADJUST_RESIZE lets the popup sit
        // above the soft keyboard instead of under it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        // Placed at the bottom edge, full width, with no offset.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = inputView.getText().toString();
                // Blank or whitespace-only text is not sent, and modes other than 1, 3 and 4 post
                // nothing; the popup is dismissed either way, discarding the text.
                if (!TextUtils.isEmpty(message.trim())) {
                    if(mode == 1){
                        postComment(message, commentId);
                    }else if(mode == 3){
                        postReply(message, commentId);
                    }else if(mode== 4){
                        postReply(message, commentId);
                    }
                }
                popupWindow.dismiss();
            }
        });
        // Toggling the keyboard and then requesting it for inputView brings it up for the new
        // popup.
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(inputView, 0);
    }

    /**
     * Sends a new comment (commentId 0) or a reply to commentId for itemId, with the last
     * AddCommentBody argument fixed at 1.
     */
    private void postComment(String content, int commentId) {
        OkGo.<CommentAddData>post(HttpUrl.addCommentUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new AddCommentBody(content, commentId, itemId, 1)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    public void onCallResponse(CommentAddData o) {
                        onCommentAdded(o);
                    }

                    protected void onCommentAdded(CommentAddData response) {
                        showToast( "留言成功");
                        CommentBean addcomment = response.getData();
                        if (voiceRv != null) {
                            (voiceRv).setVisibility(View.VISIBLE);
                            (noData).setVisibility(View.GONE);
                        }
                        // Index 1 puts the new comment just under the blank header row that
                        // buildCommentList keeps at 0, above older comments; the list is revealed
                        // first in case noData was showing.
                        commentAdapter.insert(addcomment, 1);
                    }

                    @Override
                    public void onCallError(int code, String msg, Call call, Exception e) {
                        showToast( msg);
                    }

                    @Override
                    public void onAfter() {
                    }
                });

    }

    /**
     * Posts text for itemId as a reply to commentId, or as a new entry when commentId is 0, then
     * adds the returned item to the current mode's adapter.
     */
    private void postReply(String content, int commentId) {
        OkGo.<CommentAddData>post(HttpUrl.addExperienceCommentUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody(content, commentId, itemId)))
                .execute(new NetCallback<CommentAddData>(this) {
                    @Override
                    public void onCallResponse(CommentAddData o) {
                        onCommentAdded(o);
                    }

                    protected void onCommentAdded(CommentAddData response) {
                        showToast("留言成功");
                        if (voiceRv != null) {
                            (voiceRv).setVisibility(View.VISIBLE);
                            (noData).setVisibility(View.GONE);
                        }
                        CommentBean addcomment = response.getData();
                        if (mode == 3) {
                            // Mode 3 lists keep a blank CommentBean at index 0, so an empty list
                            // gets that placeholder first and the new reply then lands at index 1.
                            if(replyAdapter.getData().size() >0){
                                replyAdapter.insert(addcomment, 1);
                            }else {
                                replyAdapter.add(new CommentBean());
                                replyAdapter.insert(addcomment, 1);
                            }

                        }else if(mode ==4){
                            // PracticeDetailAdapter3 has no header row, so an empty answer list
                            // simply takes the new answer.
                            if(answerAdapter.getData().size() >0){
                                // A non-empty answer list gets the new answer at index 1, after
                                // the item already at index 0.
                                answerAdapter.insert(addcomment, 1);
                            }else {
                                answerAdapter.add(addcomment);
                            }
                        }
                    }

                    @Override
                    public void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Builds the first-page rows: a blank CommentBean at index 0 acts as the header, followed by
     * the comments, so comment k sits at row k+1. Example: 3 comments give 4 rows, while null or
     * empty comments give the header alone.
     */
    private List<CommentBean> buildCommentList() {
        List<CommentBean> newList = new ArrayList<>();
        newList.add(new CommentBean());

        if (ValidateUtil.isNotEmpty(comments)) {
            newList.addAll(comments);
        }

        return newList;
    }

    /**
     * Likes commentId for itemId, then marks the row at position as liked in place.
     */
    private void likeComment(final int commentId, final int position) {
        OkGo.<BaseData>post(HttpUrl.likeCommentUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new CommentLikeBody(commentId, itemId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData o) {
                        onLiked(o);
                    }

                    protected void onLiked(BaseData response) {
                        // Only an unliked row (like 0) is changed, so like 0 with likeCount 4
                        // becomes like 1 with 5, while an already liked row keeps its count and is
                        // just redrawn; position is the one from the click, so it names whatever
                        // row holds that index when the reply arrives.
                        if (commentAdapter.getItem(position).getLike() == 0) {
                            commentAdapter.getItem(position).setLike(1);
                            final int likeCount = (commentAdapter.getItem(position).getLikeCount() + 1);
                            commentAdapter.getItem(position).setLikeCount(likeCount);
                        }
                        commentAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Same as likeComment but for modes 3 and 4: posts to addExperienceLikeUrl and updates
     * replyAdapter or answerAdapter.
     */
    private void likeReply(final int id, final int position) {
        OkGo.<BaseData>post(HttpUrl.addExperienceLikeUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(id, itemId)))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onCallResponse(BaseData o) {
                        onLiked(o);
                    }

                    protected void onLiked(BaseData response) {
                        if (mode == 3) {
                            if (((CommentBean) replyAdapter.getItem(position)).getLike() == 0) {
                                ((CommentBean) replyAdapter.getItem(position)).setLike(1);
                                final int countLike = (((CommentBean) replyAdapter.getItem(position)).getLikeCount() + 1);
                                ((CommentBean) replyAdapter.getItem(position)).setLikeCount(countLike);
                            }
                            replyAdapter.notifyItemChanged(position);
                        }else if(mode==4){
                            if (((CommentBean) answerAdapter.getItem(position)).getLike() == 0) {
                                ((CommentBean) answerAdapter.getItem(position)).setLike(1);
                                final int countLike = (((CommentBean) answerAdapter.getItem(position)).getLikeCount() + 1);
                                ((CommentBean) answerAdapter.getItem(position)).setLikeCount(countLike);
                            }
                            answerAdapter.notifyItemChanged(position);
                        }
                    }
                    @Override
                    public void onCallError(int code, String msg, Call call, Exception e) {
                        showToast(msg);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }


    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; every request is made directly from this fragment.
        return null;
    }

    /**
     * Row index received in message 1645; nothing shown here reads it.
     */
    public int selectedIndex = -1;
    public int loadedCount = 0;
    public int retryCount = 0;

    /**
     * Host messages: 1645 carries an Integer index and 1417 an Integer item id; a non-Integer obj
     * fails at the cast and a null one at unboxing.
     */
    @Override
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        switch (message.what) {
            case 1645:
                selectedIndex = (int) message.obj;
                break;
            // Switches to another item: resets paging, clears the list and takes the new id; modes
            // 3 and 4 reload at once, modes 0 and 2 only clear, and mode 1 only resets page.
            case 1417:
                page = 1;
                if (mode == 0 || mode == 2) {
                    voiceAdapter.clear();
                    itemId = (int) message.obj;
                } else if (mode == 3) {
                    replyAdapter.clear();
                    itemId = (int) message.obj;
                    loadVoiceComments();
                }else if(mode == 4){
                    answerAdapter.clear();
                    page = 1;
                    itemId = (int) message.obj;
                    loadVoiceComments();
                }
                break;
        }
    }


}
