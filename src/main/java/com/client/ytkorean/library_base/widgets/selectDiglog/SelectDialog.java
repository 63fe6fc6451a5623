/*
 * Inflates dialog_select, pins its window to the bottom at full width, and fills its list with
 * names through an ArrayAdapter of item_select rows. The listener gets the tapped row's position,
 * which indexes names, and then the dialog closes. Cancel closes the dialog without telling the
 * listener.
 */
package com.client.ytkorean.library_base.widgets.selectDiglog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.client.ytkorean.library_base.R;

import java.util.List;

/**
 * A bottom sheet listing choices, with an optional title and a cancel button; picking a choice
 * tells the listener and closes the sheet.
 */
public class SelectDialog extends Dialog {
    private final SelectDialogListener listener;
    private final List<String> names;
    private final String title;
    private final int titleColor;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        // An empty title leaves the title view as the layout defines it, so the black colour then
        // goes unused.
        this(activity, theme, listener, names, "", Color.BLACK);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names,
                        String title, int titleColor) {
        super(activity, theme);
        this.listener = listener;
        this.names = names;
        this.title = title;
        this.titleColor = titleColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        Window window = getWindow();
        // The window's attributes are changed after setContentView and written back with
        // setAttributes, since editing the returned object alone does not apply them.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        TextView titleView = findViewById(R.id.tv_select_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setTextColor(titleColor);
            titleView.setVisibility(View.VISIBLE);
        }
        ListView listView = findViewById(R.id.lv_select);
        // The adapter reads names directly, so row i shows names.get(i).
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_select, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
            // Closes even without a listener, and only after the listener has run, so the
            // listener's code still sees the dialog open.
            dismiss();
        });
        findViewById(R.id.tv_select_cancel).setOnClickListener(v -> dismiss());
    }
}
