/*
 * Hosts an essay editor that either submits the user's text or shows a given text read-only, with
 * a live word count. bindViews must run first, and initData then configures those views from the
 * arguments. A commit click validates the text, submits it through the presenter and blocks
 * further submits until message 1119 arrives three seconds later. The host activity type decides
 * which presenter call and analytics event are used and which refresh runs after success. Message
 * 251 replaces the target id and the text.
 */
package com.torbebex.client.ui.experience.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.PostPracticeCommentBody;
import com.torbebex.client.entity.RealExpCommentData1;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.experience.contract.PopEditContract;
import com.torbebex.client.ui.experience.presenter.PopEditPresenter;
import com.torbebex.client.ui.ielts.category.activity.IeltsWritingDetailActivity;
import com.torbebex.client.widgets.MyEditView;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class PopEditFragment extends BaseFragment<PopEditPresenter> implements PopEditContract.View {

    public MyEditView editView;
    public TextView commitButton;
    public TextView wordCountView;
    public int targetId;
    /**
     * 0 allows a submit. It is incremented on submit and reset to 0 by message 1119.
     */
    public int submitting = 0;

    /**
     * With no "type" or "text" arguments, getInt reads the type as 0 and the text as null, so the
     * editor starts empty and editable.
     */
    public static PopEditFragment newInstance(int targetId) {
        Bundle args = new Bundle();
        args.putInt("id", targetId);
        PopEditFragment fragment = new PopEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * type 0 is the user's own answer, editable and sent with the commit button, starting from
     * text; type 1 shows text (a reference answer) read-only.
     */
    public static PopEditFragment newInstance(int type, int targetId, String text) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", targetId);
        args.putString("text", text);
        PopEditFragment fragment = new PopEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onError(String msg) {
        showMessage(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pop_edit;
    }

    @Override
    public void initData(View rootView) {
        targetId = getArguments().getInt("id");
        // Both views are made visible first, and then type 1 disables editing and hides the commit
        // button.
        editView.setVisibility(View.VISIBLE);
        commitButton.setVisibility(View.VISIBLE);
        if (getArguments().getString("text") != null) {
            editView.setText(getArguments().getString("text"));
        }
        if (getArguments().getInt("type") == 1) {
            editView.setEnabled(false);
            commitButton.setVisibility(View.GONE);
        }
        commitButton.setOnClickListener(v -> onCommitClick(v));
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts the words after every edit.
                wordCountView.setText(String.valueOf(StringUtils.countWords(s.toString())));
            }
        });
    }

    @Override
    public void bindViews(View rootView) {
        editView = rootView.findViewById(R.id.pop_edit_et);
        commitButton = rootView.findViewById(R.id.tv_commit);
        wordCountView = rootView.findViewById(R.id.mTvWordCountAi);
    }

    private void onCommitClick(View v) {
        String content = "";
        if (editView.getText() != null) {
            content = editView.getText().toString();
        }
        // The empty check comes before the throttle, so it still shows while a submit is blocked.
        // Text with Chinese characters is rejected without setting submitting.
        if (content.length() <= 0) {
            showMessage("请输入您的雅思作文");
            return;
        }
        if (submitting == 0) {
            if (StringUtils.containsChinese(content)) {
                showMessage("只能输入英语作文哦~");
                return;
            }
            submitComment(content);
            submitting++;
            // The 3000 ms delay reopens commits through case 1119. A second click within that
            // window gets the retry message.
            handler.sendEmptyMessageDelayed(1119, 3000);
        } else {
            showMessage("点击太过频繁，请3s后重试");
        }
    }

    public final void submitComment(String content) {
        if (presenter != null) {
            // Shows loading, then dispatches by host: the writing-detail host uses
            // submitExperienceComment, and the write-exp host uses submitEditComment. Each host
            // also posts its own click event.
            showLoading();
            if (context instanceof IeltsWritingDetailActivity) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.WRITING_DETAIL_COMMIT).build());
                presenter.submitExperienceComment(new PostPracticeCommentBody(content, targetId));
            } else if (context instanceof WriteExpDetailActivity) {
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.WRITE_EXP_COMMIT).build());
                presenter.submitEditComment(new PostPracticeCommentBody(content, targetId, 0, 2));
            }

        }
    }

    @Override
    public void showEditResult(RealExpCommentData1 result) {
        // Clears the editor on success and asks the host activity to refresh its record views.
        showMessage("已提交，请在作答记录内查看!");
        if (editView != null) {
            editView.setText("");
        }
        if (context instanceof IeltsWritingDetailActivity) {
            ((IeltsWritingDetailActivity) context).refreshMyRecord();
            ((IeltsWritingDetailActivity) context).reportReadRefresh();
        } else if (context instanceof WriteExpDetailActivity) {
            ((WriteExpDetailActivity) context).refreshRecordFragment();
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public PopEditPresenter createPresenter() {
        return new PopEditPresenter(this);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 251:
                // arg1 carries the new target id. msg.obj must be non-null, because toString is
                // called on it.
                targetId = msg.arg1;
                String content = msg.obj.toString();
                if (editView != null) {
                    if (!TextUtils.isEmpty(content)) {
                        editView.setText(content + "");
                    } else {
                        editView.setText("");
                    }
                }
                break;
            case 1119:
                // Ends the three-second block set in onCommitClick.
                submitting = 0;
                break;
        }

    }
}
