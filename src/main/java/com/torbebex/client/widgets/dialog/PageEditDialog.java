/*
 * Dialog with a page-number field: confirm parses and range-checks the entry, passes a valid page
 * to the callback and closes; an invalid entry keeps the dialog open with an error on the field.
 */
package com.torbebex.client.widgets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.torbebex.client.R;

/**
 * Asks for a page number from 1 to the number of pages and hands it on.
 */
public class PageEditDialog extends AppCompatDialog {
    private final int totalPages;
    private final PageNumCallback callback;

    public PageEditDialog(Context context, int totalPages, PageNumCallback callback) {
        super(context);
        this.totalPages = totalPages;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_page_edit);
        TextView tvRange = findViewById(R.id.tv_page_range);
        EditText etPage = findViewById(R.id.et_page_num);
        tvRange.setText(getContext().getString(R.string.page_edit_range, totalPages));
        findViewById(R.id.tv_page_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_page_confirm).setOnClickListener(v -> {
            String text = etPage.getText().toString().trim();
            // Anything but 1 to 8 digits becomes 0, which the range check rejects; the length
            // limit keeps parseInt inside int range, e.g. '12a' or an empty field give 0.
            int page = TextUtils.isDigitsOnly(text) && !text.isEmpty() && text.length() < 9 ? Integer.parseInt(text) : 0;
            // Both bounds are inclusive: with 20 pages, 1 and 20 pass, 0 and 21 show the error.
            if (page < 1 || page > totalPages) {
                etPage.setError(getContext().getString(R.string.page_edit_range, totalPages));
                return;
            }
            // The callback runs before dismiss, and only for a page that passed the check.
            callback.onPageNum(page);
            dismiss();
        });
    }

    public interface PageNumCallback {
        void onPageNum(int page);
    }
}
