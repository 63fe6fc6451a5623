/*
 * Hosts the live chat message list. It inflates its layout into itself, creates one
 * ChatMessageListAdapter over an empty list, and exposes calls that add, clear or revoke messages.
 * It also forwards the long-click delegate, the fullscreen flag and the list alpha to the adapter
 * or list. Every constructor runs initView, so messageAdapter and messageList are set before any
 * public method can be called.
 */
package com.client.ytkorean.netschool.ui.livecourse.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.netschool.R;

import java.util.ArrayList;

public class ChatLayout extends LinearLayout {

    public LinearLayout rootLayout;
    public RecyclerView messageList;
    public Context context;

    public ChatMessageListAdapter messageAdapter;

    /**
     * Bound to the main looper, so the posted scroll runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChatLayout(Context context) {
        super(context);
        initView(context);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void addMessage(ChatEntity entity) {
        messageAdapter.addData(entity);
        // Posting defers the scroll until the current main-thread work is done, so the list has
        // taken in the new row first. The target index is read when the runnable runs; for
        // example, 10 rows scroll to index 9.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (messageList != null) {
                    messageList.smoothScrollToPosition(messageAdapter.getData().size() - 1);
                }
            }
        });
    }

    public void clearMessages() {
        messageAdapter.replaceData(new ArrayList<>());
    }

    public final void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so rootLayout is the ChatLayout itself.
        rootLayout = (LinearLayout) View.inflate(context, R.layout.live_layout_chat, this);
        messageList = (RecyclerView) rootLayout.findViewById(R.id.lv_im_message);
        messageList.setLayoutManager(new LinearLayoutManager(this.context));
        messageAdapter = new ChatMessageListAdapter(new ArrayList<>());
        messageList.setAdapter(messageAdapter);
    }

    public void markRevoked(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // Linear scan: only the first row with a matching msgId is marked and redrawn, and an
        // unknown id changes nothing.
        for (int i=0; i<messageAdapter.getData().size(); i++) {
            if (msgId.equals(messageAdapter.getData().get(i).getMsgId())) {
                // 6 表示消息已撤回
                messageAdapter.getData().get(i).setStatus(6);
                messageAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void setChatMessageListDelegate(ChatMessageListAdapter.ChatMessageListDelegate delegate) {
        if (messageAdapter != null) {
            messageAdapter.setDelegate(delegate);
        }
    }

    public void setIfCurrentIsFullscreen(boolean isFullscreen) {
        if (messageAdapter != null) {
            messageAdapter.setFullscreen(isFullscreen);
        }
    }

    public void setListIMMessageAlpha(float alpha) {
        if (messageList != null) {
            messageList.setAlpha(alpha);
        }
    }
}
