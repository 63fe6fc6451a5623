// Stand-in for afollestad material-dialogs' MaterialDialog: a dialog with a message and an optional progress bar.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView progressLabel;
    private int max;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setCancelable(builder.cancelable);
        int pad = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
        // The stub builds its view in code as a padded column holding only the message and the
        // bar, while the library's dialog inflates its own layouts with title and button areas.
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (builder.content != null) {
            TextView content = new TextView(builder.context);
            content.setText(builder.content);
            root.addView(content);
        }
        if (builder.showProgress) {
            max = builder.progressMax;
            if (builder.indeterminate) {
                progressBar = new ProgressBar(builder.context);
            } else {
                progressBar = new ProgressBar(builder.context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(max);
            }
            root.addView(progressBar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (builder.showMinMax && !builder.indeterminate) {
                progressLabel = new TextView(builder.context);
                root.addView(progressLabel);
                setProgress(0);
            }
        }
        setContentView(root);
    }

    public final void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        if (progressLabel != null) {
            // The label here reads only progress/max, for example 3/10, while the library's dialog
            // with min and max shown also shows a percent label.
            progressLabel.setText(progress + "/" + max);
        }
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence content;
        protected boolean cancelable = true;
        protected boolean showProgress;
        protected boolean indeterminate;
        protected int progressMax;
        protected boolean showMinMax;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.indeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            this.showMinMax = showMinMax;
            return progress(indeterminate, max);
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
