/*
 * Shows the detail screen for one knowledge-circle item, with a paged comment list, a popup for
 * posting comments and several contact actions. initData reads the item and contact strings from
 * the intent extras and sets up the recycler with auto load-more; initListeners then fetches the
 * first page. loadComments pages by a lastId cursor in steps of 20: the first page replaces the
 * adapter data behind a blank header placeholder at index 0, and later pages append. onRefresh
 * resets the cursor and clears the adapter before reloading. A posted comment that succeeds is
 * inserted at index 1, just below that placeholder.
 */
package com.torbebex.client.ui.activity.social;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.netbody.KnowCommentBody;
import com.torbebex.client.entity.social.KnowCommentBackData;
import com.torbebex.client.entity.social.KnowCommentListData;
import com.torbebex.client.entity.social.KnowledgeCircleData;
import com.torbebex.client.ui.activity.social.adapter.KnowDetailCommentAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class KnowledgeDetailActivity extends BaseActivity
        implements LoadMoreHandler, ItemClickListener, OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.rv_comment_list)
    OptimumRecyclerView rvCommentList;

    private KnowDetailCommentAdapter adapter;

    /**
     * Item passed in the "data" extra; it supplies the title, the id used for every comment
     * request, the window text, the file URL and wxCode.
     */
    private KnowledgeCircleData.DataBean.DataGroupsBean dataGroup;
    /**
     * Starts as the "weChatId" extra and is replaced by the item's wxCode when that is non-empty.
     */
    private String weChatId;
    private String miniProgramPath;
    private String windowText;
    /**
     * Overwritten in initData by the item's id before any request is sent.
     */
    private int dataGroupId = 3;
    /**
     * Paging cursor: the id of the last comment received, and 0 for the first page or after a
     * refresh.
     */
    private int lastId = 0;
    private KnowCommentListData commentListData;
    private String tag = "KnowledgeDetailActivity";
    /**
     * Stays 0 unless the item has a wxCode; a non-zero value selects the subscription branch in
     * onItemClick.
     */
    private int htmlId = 0;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledgedetail;
    }

    @Override
    public void initData() {
        // The extras must be present and must hold a serializable "data" entry, because dataGroup
        // is dereferenced below without a null check.
        dataGroup = (KnowledgeCircleData.DataBean.DataGroupsBean) getIntent().getExtras().getSerializable("data");
        weChatId = getIntent().getExtras().getString("weChatId");
        miniProgramPath = getIntent().getExtras().getString("miniprogramPath");

        // When the item has its own wxCode, it wins over the intent's weChatId, and htmlId is read
        // only in this case.
        if (dataGroup.getWxCode() != null && !TextUtils.isEmpty(dataGroup.getWxCode())) {
            weChatId = dataGroup.getWxCode();
            htmlId = dataGroup.getHtmlId();
        }

        tvTitle.setText(dataGroup.getTitle());
        dataGroupId = dataGroup.getId();
        windowText = dataGroup.getWindowText();

        rvCommentList.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling on the inner RecyclerView.
        rvCommentList.getRecyclerView().setNestedScrollingEnabled(false);
        adapter = new KnowDetailCommentAdapter(this, this);
        rvCommentList.setAdapter(adapter);
        adapter.setDataGroup(dataGroup);

        // Reaching the end of the list calls onLoadMore, which requests the next page from the
        // current lastId.
        rvCommentList.getLoadMoreContainer().setAutoLoadMore(true);
        rvCommentList.setNumberBeforeMoreIsCalled(1);
        rvCommentList.setLoadMoreHandler(this);
        rvCommentList.setRefreshListener(this);
    }

    @Override
    public void initListeners() {
        // The first load runs here, after initData has set dataGroupId, so the request carries the
        // real item id.
        loadComments();
    }


    @OnClick({R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void postComment(String content, int dataGroupId) {
        // Sends the comment as a JSON body built from KnowCommentBody; the request is tagged with
        // the activity's uuid.
        PostRequest<String> stringPostRequest = OkGo.<String>post(HttpUrl.feedbackUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new KnowCommentBody(content, dataGroupId)));
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KnowCommentBackData knowCommentBackData = GsonUtil.fromJson(response.body(), KnowCommentBackData.class);
                // Needs a parsed body, non-null data and msg "success". Index 1 keeps the new
                // comment below the index-0 header placeholder. If the body does not parse,
                // nothing is shown.
                if (knowCommentBackData != null && knowCommentBackData.getData() != null && "success".equals(knowCommentBackData.getMsg())) {
                    adapter.insert(knowCommentBackData.getData(), 1);
                } else if (knowCommentBackData != null) {
                    showToast(knowCommentBackData.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a network failure only the "net_error" analytics event is recorded, and the
                // list is left unchanged.
                super.onError(response);
                MobclickAgent.onEvent(getActivity(), "net_error");
            }
        });
    }

    private void loadComments() {
        // Asks for up to 20 comments of this item after lastId. The modulus check below assumes
        // this same page size.
        GetRequest<String> stringGetRequest = OkGo.<String>get(HttpUrl.feedbacksUrl)
                .tag(uuid)
                .params("dataGroupId", dataGroupId)
                .params("lastId", lastId)
                .params("size", 20);
        stringGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.printJson(tag, response.body(), "");
                commentListData = GsonUtil.fromJson(response.body(), KnowCommentListData.class);
                if (commentListData != null && "success".equals(commentListData.getMsg()) && commentListData.getData() != null) {
                    // lastId 0 means a first page or a refresh, so the data is replaced rather
                    // than appended.
                    if (lastId == 0) {
                        // placeholder item at the top for the header
                        KnowCommentListData.DataBean dataBean = new KnowCommentListData.DataBean();
                        commentListData.getData().add(0, dataBean);
                        adapter.update(commentListData.getData());
                    } else {
                        adapter.addAll(commentListData.getData());
                    }
                    // Moves the cursor to the id of the last list entry. On a first page the
                    // placeholder is already in the list, so it is never empty there.
                    if (!commentListData.getData().isEmpty()) {
                        lastId = commentListData.getData().get(commentListData.getData().size() - 1).getId();
                    }

                    // The second argument of loadMoreFinish tells whether more pages may exist.
                    if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
                        if (rvCommentList != null)
                            rvCommentList.loadMoreFinish(false, false);
                    } else if (!commentListData.getData().isEmpty() && adapter.getData().size() > 1
                            && (adapter.getData().size() - 1) % 20 == 0) {
                        if (rvCommentList != null)
                            rvCommentList.loadMoreFinish(false, true);
                    } else {
                        if (rvCommentList != null)
                            rvCommentList.loadMoreFinish(false, false);
                    }
                } else if (commentListData != null) {
                    showToast(commentListData.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                MobclickAgent.onEvent(getActivity(), "net_error");
            }
        });
    }


    private void showConsultDialog() {
        // Falls back to the item's wxCode when the weChatId extra was empty.
        String wechatId = weChatId;
        if (TextUtils.isEmpty(weChatId)) {
            wechatId = dataGroup.getWxCode();
        }
        String freeMsg = "资料每周更新\n添加顾问回复\n" + windowText + "即可";
        SpannableString freeMsgSp = new SpannableString(freeMsg);
        // Colours the windowText part of the message #ffff33 inside the spannable string.
        freeMsgSp = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), freeMsgSp, windowText);

        String freeTitle = "免费领取";
        String consultMsg = "备考顾问微信号：" + wechatId;
        String consultTip = "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号，即可搜索并添加顾问";

        ShowFlowDialogUtils.showCommonDialog(getActivity(), freeTitle, SpannableStringBuilder.valueOf(freeMsgSp),
                consultMsg, consultTip, R.drawable.intro_20200313, wechatId, null, false);
    }

    @Override
    public void onItemClick(View view, int i) {
        switch (view.getId()) {
            case R.id.tv_copy_link:
                // Copying the file link needs a logged-in user; it copies the item's file URL
                // together with the tip text.
                if (AppContext.checkLogin(getActivity())) {
                    MobclickAgent.onEvent(this, "Circle_copy_button");
                    String tipsStr = "已复制链接，使用浏览器粘贴链接下载\n" +
                            "如有问题可点击“顾问领取”";
                    CopyStringUtils.CopyString(this, dataGroup.getFileUrl(), tipsStr);
                }
                break;

            case R.id.tv_post_comment:
                if (AppContext.checkLogin(getActivity())) {
                    // A position of -1 opens the popup for a new comment, with no "reply to"
                    // label.
                    showReplyPopup(-1, view);
                }
                break;

            case R.id.tv_post_teacher1:
            case R.id.tv_post_teacher:
                // Order of choice: a non-empty miniProgramPath opens the mini program; otherwise a
                // non-zero htmlId is stored in HttpUrl.retryCount before oneSubscription runs;
                // otherwise the consult dialog opens.
                MobclickAgent.onEvent(this, "Data_Loop_Advisor_button");
                if (!TextUtils.isEmpty(miniProgramPath)) {
                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                    WxShareUtil.openMiniProgram(miniProgramPath);
                } else if (htmlId != 0) {
                    HttpUrl.retryCount = htmlId;
                    WxShareUtil.oneSubscription();
                } else {
                    showConsultDialog();
                }
                break;
        }
    }

    /**
     * Position only sets the "reply to" label from the adapter item's nickname. Confirm always
     * posts a comment on the item through postComment.
     */
    private void showReplyPopup(final int position, View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_input_reply1, null);
        final EditText input = (EditText) contentView.findViewById(R.id.et_message);
        input.setTextIsSelectable(true);
        TextView confirm = contentView.findViewById(R.id.tv_confirm);
        ImageView close = contentView.findViewById(R.id.reply_close);
        TextView replyName = contentView.findViewById(R.id.reply_name);

        if (position != -1) {
            replyName.setVisibility(View.VISIBLE);
            replyName.setText("回复：" + ((KnowCommentListData.DataBean) adapter.getItem(position)).getUserNickName());
        } else {
            replyName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty("")) {
            input.setText("");
            input.setSelection(0);
        }

        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable so that its EditText can take keyboard input, and its window
        // resizes above the soft keyboard.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new PaintDrawable());
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = input.getText().toString();
                // Blank or whitespace-only input is not sent, but the popup closes either way;
                // non-blank text is sent untrimmed.
                if (!TextUtils.isEmpty(msg.trim())) {
                    postComment(msg, dataGroupId);
                }

                popup.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // This toggles rather than shows, so tapping the field while the keyboard is
                // visible hides it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard up right after the popup appears, so typing can start at once.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }


    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Goes on from the current lastId, which the last successful load set.
        loadComments();
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // The cursor must be reset before loading so that the reply takes the
        // replace-and-placeholder path, not the append path.
        lastId = 0;
        adapter.clear();
        loadComments();
    }
}
