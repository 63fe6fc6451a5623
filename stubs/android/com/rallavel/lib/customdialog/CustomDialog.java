// Stand-in for the SDK's customdialog CustomDialog: a title/content dialog with one (type 2) or two (type 1) coloured buttons.
package com.rallavel.lib.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends Dialog {

    private CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int positiveColor;
        private int negativeColor;
        private int type = 1;
        private CustomButtonCallback onPositive;
        private CustomButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /** 1: positive and negative buttons; 2: the positive button alone. */
        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        /** A colour resource. */
        public Builder positiveColor(int colorRes) {
            positiveColor = colorRes;
            return this;
        }

        /** A colour resource. */
        public Builder negativeColor(int colorRes) {
            negativeColor = colorRes;
            return this;
        }

        public Builder onPositive(CustomButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(CustomButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding, padding, padding);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(17);
                root.addView(titleView);
            }
            if (!TextUtils.isEmpty(content)) {
                TextView contentView = new TextView(context);
                contentView.setText(content);
                contentView.setPadding(0, padding / 2, 0, padding / 2);
                root.addView(contentView);
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            if (type != 2) {
                buttons.addView(button(dialog, negativeText, negativeColor, onNegative, CustomDialogAction.NEGATIVE));
            }
            buttons.addView(button(dialog, positiveText, positiveColor, onPositive, CustomDialogAction.POSITIVE));
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.setCancelable(type != 2);
            return dialog;
        }

        private TextView button(final CustomDialog dialog, CharSequence text, int colorRes,
                                final CustomButtonCallback callback, final CustomDialogAction action) {
            TextView button = new TextView(context);
            button.setText(text);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding, padding, padding);
            if (colorRes != 0) {
                button.setTextColor(context.getResources().getColor(colorRes));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onClick(dialog, action);
                    }
                }
            });
            return button;
        }
    }
}
