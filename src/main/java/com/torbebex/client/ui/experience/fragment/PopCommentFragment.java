/*
 * Shows a paged list of comments for one target id and lets the user like, delete or reply to
 * them, with an optional header row for writing a new top-level comment. initData reads the
 * arguments and then builds the adapter and the load-more helper, whose load-more and refresh
 * callbacks both go through loadComments to ask the presenter for the page after lastCommentId.
 * The presenter answers through showCommentData, onLikeResult, showEditedComment and
 * onCommentActionResult, which update the adapter in place. draftText is shared by every reply
 * popup, so unsent text comes back the next time one opens.
 */
package com.torbebex.client.ui.experience.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseData;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.PostPracticeCommentBody;
import com.torbebex.client.entity.RealExpCommentData;
import com.torbebex.client.entity.RealExpCommentData1;
import com.torbebex.client.ui.experience.adapter.PopCommentAdapter;
import com.torbebex.client.ui.experience.contract.PopCommentContract;
import com.torbebex.client.ui.experience.presenter.PopCommentPresenter;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class PopCommentFragment extends BaseFragment<PopCommentPresenter> implements View.OnClickListener, PopCommentContract.View {

    public int targetId;
    /**
     * Paging cursor: 0 on the first request, then the id of the last newly added comment from
     * showCommentData.
     */
    public int lastCommentId = 0;
    /**
     * Stays true when there are no arguments; otherwise it comes from "haveTop", which
     * Bundle.getBoolean reads as false when the key is absent.
     */
    public boolean hasHeader = true;
    public RecyclerView recyclerView;
    public LoadMoreHelp loadMoreHelper;
    public PopCommentAdapter adapter;
    public String draftText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_browse;
    }

    @Override
    public void showToast(String msg) {
        // Does not display msg; it only reports a failed request to the load-more helper.
        if (loadMoreHelper != null) {
            loadMoreHelper.onRequestFaild();
        }
    }

    @Override
    public void initData(View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            targetId = arguments.getInt("id");
            hasHeader = getArguments().getBoolean("haveTop");
        }
        initRecyclerView();
    }

    @Override
    public void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.mRecyclerView);
    }

    @Override
    public PopCommentPresenter createPresenter() {
        return new PopCommentPresenter(this);
    }

    @Override
    public void onError(String msg) {
        showMessage(msg);
    }

    /**
     * The like count is raised only when the item is not already liked, so a repeated callback
     * cannot count twice. position indexes the data list, so the header count is added to reach
     * the adapter row: with a header, data item 3 is row 4.
     */
    @Override
    public void onLikeResult(BaseData data, int position) {
        RealExpCommentData.DataBean itemData = adapter.getItem(position);
        if (itemData == null) {
            return;
        }
        if (itemData.getIsLike() == 0) {
            itemData.setIsLike(1);
            itemData.setLikeCount(itemData.getLikeCount() + 1);
        }
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * loadMoreHelper must already exist, because its page size is read here; initRecyclerView
     * creates it before any callback can fire.
     */
    private void loadComments() {
        if (presenter != null)
            presenter.loadCommentSummary(targetId, lastCommentId, loadMoreHelper.getPageSize(), 1);
    }

    private View createHeaderView() {
        // The header shows the current user's icon, and its edit box opens a top-level comment
        // popup.
        View headerView = View.inflate(getContext(), R.layout.popcomment_top, null);
        final RoundedImageView roundedImageView = headerView.findViewById(R.id.comment_icon);
        ImageLoader.getInstance().loadImage(roundedImageView, Constants.User.icon);
        headerView.findViewById(R.id.comment_edit).setOnClickListener(v -> {
            onCommentEditClick(v);
        });
        return headerView;
    }

    /**
     * recyclerView must already be bound by bindViews, because it is used at once. The header is
     * added before setAdapter, and load-more and refresh share the same loader.
     */
    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PopCommentAdapter(new ArrayList<>());
        if (hasHeader)
            adapter.addHeaderView(createHeaderView());
        adapter.setEmptyView(createEmptyView("暂无作答", R.drawable.null_191218, -1, 48));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });

        loadMoreHelper.init(recyclerView, adapter, () -> {
            loadComments();
            return null;
        });
        loadMoreHelper.onRefresh(() -> {
            loadComments();
            return null;
        });
    }

    private void onCommentEditClick(View v) {
        if (!BaseApplication.checkLogin(getContext()))
            return;
        // commentId 0 marks a top-level comment, and position -1 means there is no target row;
        // showReplyInput handles that case through its null check on itemData.
        showReplyInput(0, -1);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RealExpCommentData.DataBean itemData = this.adapter.getItem(position);
        if (itemData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_msg_like:
                if (!BaseApplication.checkLogin(getContext()))
                    return;
                likeComment(itemData.getId(), position);
                break;
            case R.id.iv_del:
                // The boolean tells the dialog whether the current user wrote this comment. It is
                // false when uid is null. The dialog's callback is deleteComment.
                ShowCommonDialogUtil.showSelectMoreDialog(activity, itemData.getId(), getString(R.string.community_dialog_delete_2), position, 2,
                        Constants.User.uid != null && Constants.User.uid.equals(itemData.getUid()), this::deleteComment);
                break;
            default:
                // Any other child view opens a reply to that comment, but only after the login
                // check passes.
                if (!BaseApplication.checkLogin(getContext()))
                    return;
                showReplyInput(itemData.getId(), position);
        }
    }

    /**
     * Builds a bottom popup with an input box each time it is called. Top-level comments and
     * replies differ only in the button text, in the hint naming the replied-to user, and in the
     * commentId passed to postComment.
     */
    public final void showReplyInput(int commentId, int position) {
        RealExpCommentData.DataBean itemData = this.adapter.getItem(position);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_reply, null);
        EditText editText = contentView.findViewById(R.id.et_message);
        editText.setTextIsSelectable(true);
        editText.requestFocus();
        //编辑框获取焦点，并显示软件盘
        TextView commitText = contentView.findViewById(R.id.tv_confirm);
        if (commentId == 0) {
            commitText.setText(R.string.comment_dialog_tip_2);
        } else {
            commitText.setText(R.string.comment_dialog_tip_3);
            if (itemData != null)
                editText.setHint(getString(R.string.comment_dialog_tip_4, itemData.getUserName()));
        }

        // Restores any unsent draft and puts the cursor at its end.
        if (!TextUtils.isEmpty(draftText) && !draftText.equals("")) {
            editText.setText(draftText);
            editText.setSelection(draftText.length());
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saves every keystroke, so closing the popup without sending keeps the text for
                // the next popup.
                draftText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        String s = "";
        if (!TextUtils.isEmpty(s)) {
            editText.setText(s);
            editText.setSelection(0);
        }
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup must be focusable for the EditText to receive keyboard input. ADJUST_RESIZE
        // keeps it above the soft keyboard.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        commitText.setOnClickListener(v -> {
            String content = editText.getText().toString();
            // Blank or whitespace-only text is not posted, but the popup still closes and the
            // draft is cleared.
            if (!TextUtils.isEmpty(content.trim())) {
                postComment(content, commentId);
            }
            popupWindow.dismiss();
            draftText = "";
        });
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it opens along with the popup.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void postComment(String content, int isReplyId) {
        // isReplyId is 0 for a top-level comment, or else the id of the comment being replied to.
        if (presenter != null)
            presenter.submitComment(new PostPracticeCommentBody(content, targetId, isReplyId, 1));
    }

    /**
     * Passes id and position on to the presenter. onCommentActionResult later gets an id and a
     * position back, and removes the row only when both still match.
     */
    public void deleteComment(int id, int position) {
        if (presenter != null)
            presenter.loadReplyList(id, position);
    }

    public final void likeComment(int id, int position) {
        if (presenter != null)
            presenter.likeExperience(id, position);
    }

    /**
     * New items are filtered against the adapter's current ids. For example, if the adapter holds
     * 5 and 4 and the page returns 4 and 3, only 3 is kept and lastCommentId becomes 3. When
     * nothing new arrives, lastCommentId stays unchanged. The helper uses the count of kept items
     * to choose between the replace and append callbacks.
     */
    @Override
    public void showCommentData(RealExpCommentData commentBean) {
        if (recyclerView == null || adapter == null)
            return;
        List<RealExpCommentData.DataBean> data = new ArrayList<>();
        if (ValidateUtil.isValidate(commentBean.getData())) {
            for (RealExpCommentData.DataBean item : commentBean.getData()) {
                boolean shouldAdd = true;
                for (RealExpCommentData.DataBean oldItem : adapter.getData()) {
                    if (item.getId() == oldItem.getId()) {
                        shouldAdd = false;
                        break;
                    }
                }
                if (shouldAdd) data.add(item);
            }
            if (data.size() > 0)
                lastCommentId = data.get(data.size() - 1).getId();
            LogUtil.d(TAG, "getExperienceCommentListSuccess:" + lastCommentId);
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.onRequestComplete(data.size(), () -> {
                adapter.replaceData(data);
                return null;
            }, () -> {
                adapter.addData(data);
                return null;
            });
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void showEditedComment(RealExpCommentData1 data) {
        if (data == null || data.getData() == null)
            return;
        showMessage("留言成功");
        // Inserts the new comment at data index 0, which is the top of the list and just under any
        // header.
        adapter.addData(0, data.getData());
    }

    @Override
    public void onCommentActionResult(BaseData result, int id, int position) {
        showMessage(getString(R.string.community_toast_delete_success));
        if (adapter != null) {
            // The list may have changed since the delete started. The row is removed only if
            // position is in range and still holds the same id. For example, if position 2 now
            // holds another comment, nothing is removed.
            if (position != -1 && position < adapter.getData().size()) {
                if (adapter.getData().get(position).getId() == id)
                    adapter.remove(position);
            }
        }
    }
}
