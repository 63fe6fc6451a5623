package com.torbebex.client.widgets.selectDiglog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.torbebex.client.R;

import java.util.List;

/**
 * Bottom sheet with a list of choices, an optional title and a cancel button; a choice goes to
 * the listener and closes the sheet.
 */
public class SelectDialog extends AppCompatDialog {

    private final SelectDialogListener listener;
    private final List<String> names;
    private final String title;
    private final int titleColor;

    public SelectDialog(Context context, int theme, SelectDialogListener listener, List<String> names) {
        this(context, theme, listener, names, null, 0);
    }

    public SelectDialog(Context context, int theme, SelectDialogListener listener, List<String> names, String title, int titleColor) {
        super(context, theme);
        this.listener = listener;
        this.names = names;
        this.title = title;
        this.titleColor = titleColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_list);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = findViewById(R.id.select_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setTextColor(titleColor);
        }
        ListView list = findViewById(R.id.select_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select_list, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            dismiss();
        });
        findViewById(R.id.select_cancel).setOnClickListener(v -> dismiss());
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
