/*
 * Shows a chat input dialog for the live course, with a text box, a horizontal emoji strip, an
 * image button and a confirm button. Text leaves through sendText, which trims it and hands it,
 * together with the current custom message and private flag, to the OnTextSendDelegate before
 * closing the dialog. The image button hands over only the custom message. setSendDelegate must be
 * called before either send path runs, because both call the delegate directly; updateHint
 * supplies the custom message they pass along. The dialog also watches its own layout and closes
 * itself once the soft keyboard goes away.
 */
package com.client.ytkorean.netschool.ui.livecourse.input;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.livecourse.LiveCustomMsgBean;
import com.client.ytkorean.netschool.ui.livecourse.bottombar.EmojiAdapter;
import com.client.ytkorean.netschool.ui.livecourse.face.Emoji;
import com.client.ytkorean.netschool.ui.livecourse.face.FaceManager;

public class InputTextMsgDialog extends Dialog {

    public Context context;
    public InputMethodManager inputMethodManager;
    public EditText inputEdit;
    public TextView confirmBtn;
    public RelativeLayout outsideView;
    public ImageView imgBtn,emojiBtn;
    public RecyclerView emojiList;
    public EmojiAdapter emojiAdapter;

    /**
     * Last measured gap, in pixels, between the root view's height and the bottom of the visible
     * frame. A value above zero means the keyboard was seen open, and onLayoutChange needs that
     * before it will close the dialog.
     */
    public int keyboardHeight = 0;
    public OnTextSendDelegate sendDelegate;
    /**
     * Passed unchanged with each text sent; nothing in this class changes it from false.
     */
    public boolean isPrivate = false;
    /**
     * Set by updateHint and forwarded by both send paths; it stays null until updateHint runs.
     */
    public LiveCustomMsgBean customMsg;

    public interface OnTextSendDelegate {
        void onSend(String message, LiveCustomMsgBean messageBean, boolean isPrivate);
        void onImageSend(LiveCustomMsgBean customMsgBean);
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.live_dialog_input_text);
        inputEdit = findViewById(R.id.et_input_message);
        // A text class without the multi-line flag keeps Enter as an editor action, which
        // onEditorAction turns into a send.
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        confirmBtn = (TextView) findViewById(R.id.confirm_btn);
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        emojiBtn = findViewById(R.id.mBtEmoji);
        imgBtn = findViewById(R.id.mBtImg);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards only the custom message; the typed text stays in the box and the dialog
                // stays open.
                sendDelegate.onImageSend(customMsg);
            }
        });
        emojiBtn.setOnClickListener(v -> onEmojiBtnClick(v));
        inputEdit.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        inputEdit.setOnKeyListener((v, keyCode, event) -> logKey(v, keyCode, event));
        outsideView = (RelativeLayout) findViewById(R.id.rl_outside_view);
        outsideView.setOnClickListener(v -> onOutsideClick(v));
        RelativeLayout inputDlgView = (RelativeLayout) findViewById(R.id.rl_inputdlg_view);
        // Every relayout of the input area measures the keyboard gap again; see onLayoutChange.
        inputDlgView.addOnLayoutChangeListener((View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) ->
                onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        inputDlgView.setOnClickListener(v -> onInputAreaClick(v));
        emojiList = findViewById(R.id.mRecyclerView);

        initEmojiList();
    }

    /**
     * Returning false leaves each key event to the EditText, so the logging never blocks typing.
     */
    public static boolean logKey(View v, int k, KeyEvent e) {
        Log.d("My test", "onKey " + e.getCharacters());
        return false;
    }

    public static Context getDialogContext(InputTextMsgDialog dialog) {
        return dialog.context;
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // Reset so the next show starts from a closed keyboard. Otherwise the first layout of the
        // next show, before the keyboard rises, would see a gap of zero while the old height is
        // still positive, and the dialog would close at once.
        keyboardHeight = 0;
    }

    public final void initEmojiList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        emojiList.setLayoutManager(layoutManager);
        emojiAdapter = new EmojiAdapter(FaceManager.getInstance(context).getEmojis());
        emojiList.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Emoji emoji = emojiAdapter.getItem(position);
                if (emoji == null) {
                    return;
                }
                // The whole text plus the emoji's code is parsed into a spannable again, so emoji
                // already in the box keep their images. For text "hi" the new string is "hi"
                // followed by the emoji text.
                String text = inputEdit.getText() != null ? inputEdit.getText().toString() : "";
                inputEdit.setText(FaceManager.getInstance(getDialogContext(InputTextMsgDialog.this)).createEmojiSpannable(text.concat(emoji.getText())));
                if (inputEdit.getText() != null) {
                    // Puts the caret after the last character so typing continues at the end.
                    inputEdit.setSelection(inputEdit.getText().toString().length());
                }
            }
        });
    }

    public static void onEmojiBtnClick(View v) {
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // DONE and the null action, which an Enter key without a specific action produces, send
        // and consume the event. SEND closes the dialog without sending and falls out of the
        // switch to return false. Any other action is left to the default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_NULL:
                sendText();
                return true;
            case EditorInfo.IME_ACTION_SEND:
                dismiss();
        }
        return false;
    }

    public final void onOutsideClick(View v) {
        if (v.getId() != R.id.rl_inputdlg_view) {
            dismiss();
        }
    }

    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Rect r = new Rect();
        // Example: a root height of 2000 and a visible bottom of 1200 give h = 800, so the
        // keyboard is up. When the visible bottom returns to 2000, h is 0 while keyboardHeight is
        // still 800, so the dialog closes.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int h = getWindow().getDecorView().getRootView().getHeight() - r.bottom;

        if (h <= 0 && keyboardHeight > 0){
            //相等的时候软键盘被隐藏了
            dismiss();
        }
        // Stored after the check, so the comparison uses the value from the previous layout.
        keyboardHeight = h;
    }

    public final void onInputAreaClick(View v) {
        // The keyboard is hidden before dismissing so it does not linger over the screen after the
        // dialog window goes.
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show(), so the field is in a shown window when it takes
        // focus.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
    }

    public final void sendText() {
        String content = inputEdit.getText().toString().trim(); //trim()  把字符串两端的空格去掉, 中间的空格不去掉
        // Whitespace-only input trims to empty and gets the warning toast, and the dialog then
        // stays open.
        if (!TextUtils.isEmpty(content)) {
            sendDelegate.onSend(content, customMsg, isPrivate);
            inputMethodManager.showSoftInput(inputEdit, 2);
            // Hides the keyboard before the dialog closes, so closing does not wait on the layout
            // listener.
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            inputEdit.setText("");
            dismiss();
        } else {
            ToastUtil.showToastLong(getContext(), R.string.live_warning_not_empty);
        }
        // Runs in both branches, so the box is cleared even when the toast is shown.
        inputEdit.setText(null);
    }

    public void updateHint(String hint, LiveCustomMsgBean customMsgBean) {
        // Stored before the null check, so the custom message is kept even if the view is missing.
        customMsg = customMsgBean;
        if (inputEdit != null) {
            if (!TextUtils.isEmpty(hint)) {
                inputEdit.setHint(hint);
            } else {
                // An empty or null hint falls back to the default hint string.
                inputEdit.setHint(R.string.live_input_text_hint);
            }
        }
    }

    public void setSendDelegate(OnTextSendDelegate listener) {
        sendDelegate = listener;
    }

}
