/*
 * Review dialog with a star bar and a text box. onCreate inflates the layout, finds both views and
 * wires the submit button. Submit passes the whole-star count and the trimmed text to the listener
 * set through setOnEvaluateDialogClickListener. reset clears both fields so one instance can be
 * shown again.
 */
package com.client.ytkorean.netschool.ui.my.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.client.ytkorean.netschool.R;

/**
 * Asks for a lesson's review: its stars and a text, handed to the listener on submit.
 */
public class EvaluateDialog extends Dialog {
    private RatingBar rbScore;
    private EditText etContent;
    /**
     * May be null; submit then does nothing.
     */
    private OnEvaluateDialogClickListener listener;

    public EvaluateDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    public void setOnEvaluateDialogClickListener(OnEvaluateDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_evaluate);
        rbScore = findViewById(R.id.rb_score);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.bt_submit).setOnClickListener(this::onSubmit);
    }

    private void onSubmit(View v) {
        String content = etContent.getText().toString().trim();
        if (listener != null) {
            // The cast drops any fraction, so 3.5 stars is sent as "3". Submitting does not
            // dismiss the dialog.
            listener.onEvaluateSubmit(String.valueOf((int) rbScore.getRating()), content);
        }
    }

    /**
     * Clears the stars and the text of the last review.
     */
    public void reset() {
        // rbScore is null until onCreate has run, so reset before the first show does nothing.
        // etContent is assigned in the same step, so checking one view covers both.
        if (rbScore != null) {
            rbScore.setRating(0);
            etContent.setText("");
        }
    }

    public interface OnEvaluateDialogClickListener {
        void onEvaluateSubmit(String rate, String content);
    }
}
