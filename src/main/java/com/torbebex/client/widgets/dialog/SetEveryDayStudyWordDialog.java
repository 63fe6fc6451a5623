/*
 * Dialog listing fixed daily word counts, each row with the days needed for the bank's words not
 * yet studied. fillCounts builds the list and is called from both onCreate and setData, since
 * either may come first, and it does nothing until both list and bank exist. Confirm writes the
 * checked count into the bank and passes the bank to the listener; the dialog closes in every
 * case.
 */
package com.torbebex.client.widgets.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordDepoListData.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks how many new words a day to learn from a word bank, each choice with the days it takes
 * to finish the bank; the one button hands the bank back with the chosen count.
 */
public class SetEveryDayStudyWordDialog extends AppCompatDialog {
    /**
     * The choices; a row's position in the list is its index here.
     */
    private static final int[] COUNTS = {10, 20, 30, 50, 100};
    private final OnOneBtClickListener listener;
    private DataBean depo;
    private ListView countList;

    private SetEveryDayStudyWordDialog(Context context, OnOneBtClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_every_day_count);
        countList = findViewById(R.id.lv_every_day_count);
        countList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        TextView confirm = findViewById(R.id.tv_every_day_confirm);
        confirm.setOnClickListener(v -> {
            int checked = countList.getCheckedItemPosition();
            // With no bank or no checked row nothing is written, but the dialog still closes.
            if (depo != null && checked >= 0) {
                depo.setEveryDayCount(COUNTS[checked]);
                if (listener != null) {
                    listener.onOneBtClick(depo);
                }
            }
            dismiss();
        });
        fillCounts();
    }

    /**
     * The bank whose count is edited; the list shows its current count checked.
     */
    public void setData(DataBean depo) {
        this.depo = depo;
        fillCounts();
    }

    private void fillCounts() {
        if (countList == null || depo == null) {
            return;
        }
        // Words still to learn, held at 0 when more are studied than the bank holds.
        int left = Math.max(0, depo.getLexiconCount() - depo.getStuCount());
        List<String> rows = new ArrayList<>();
        int checked = -1;
        for (int i = 0; i < COUNTS.length; i++) {
            // Ceiling division: 95 words left at 20 a day give (95 + 19) / 20 = 5 days; 0 left
            // gives 0.
            int days = (left + COUNTS[i] - 1) / COUNTS[i];
            rows.add(getContext().getString(R.string.every_day_count_row, COUNTS[i], days));
            // Pre-checks the row matching the bank's current count; when none matches, no row is
            // checked.
            if (COUNTS[i] == depo.getEveryDayCount()) {
                checked = i;
            }
        }
        countList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, rows));
        if (checked >= 0) {
            countList.setItemChecked(checked, true);
        }
    }

    public interface OnOneBtClickListener {
        void onOneBtClick(DataBean depo);
    }

    public static class Builder {
        private final Context context;
        private OnOneBtClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnOneBtClickListener(OnOneBtClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The only way to create the dialog, since its constructor is private.
         */
        public SetEveryDayStudyWordDialog build() {
            return new SetEveryDayStudyWordDialog(context, listener);
        }
    }
}
