// Stand-in for Android-PickerView's TimePickerView: wheels for year to second within a date range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    // the first value of each wheel's list (month counted from 1)
    private final int[] firstValue = new int[6];

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        initAnim();
        initEvents();
        LinearLayout row = createContent(this);
        for (int i = 0; i < 6; i++) {
            final int field = i;
            wheels[i] = new WheelView(getContext());
            wheels[i].setCyclic(false);
            wheels[i].setTextSize(pickerOptions.textSizeContent);
            wheels[i].setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
            wheels[i].setDividerType(pickerOptions.dividerType);
            wheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> refill(selected(), field + 1));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        if (pickerOptions.startDate == null) {
            pickerOptions.startDate = Calendar.getInstance();
            pickerOptions.startDate.set(1900, 0, 1, 0, 0, 0);
        }
        if (pickerOptions.endDate == null) {
            pickerOptions.endDate = Calendar.getInstance();
            pickerOptions.endDate.set(2100, 11, 31, 23, 59, 59);
        }
        setOutSideCancelable(pickerOptions.cancelable);
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        Calendar c = (Calendar) date.clone();
        if (c.before(mPickerOptions.startDate)) {
            c = (Calendar) mPickerOptions.startDate.clone();
        } else if (c.after(mPickerOptions.endDate)) {
            c = (Calendar) mPickerOptions.endDate.clone();
        }
        refill(c, 0);
    }

    /** The wheels' current date, a day past the month's end taken as its last day. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, value(0));
        c.set(Calendar.MONTH, value(1) - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            c.set(FIELDS[i], value(i));
        }
        return c;
    }

    private int value(int i) {
        return firstValue[i] + wheels[i].getCurrentItem();
    }

    /** Refills the wheels from index from on with the values the range allows, keeping date's where it can. */
    private void refill(Calendar date, int from) {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        int[] want = new int[6];
        for (int i = 0; i < 6; i++) {
            want[i] = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        // the chosen year and month, on day 1, for the month's length
        Calendar month = Calendar.getInstance();
        month.clear();
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int offset = i == 1 ? 1 : 0;
            int lowest = i == 1 || i == 2 ? 1 : 0;
            int highest = i == 0 ? Integer.MAX_VALUE : i == 1 ? 12
                    : i == 2 ? month.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            int min = atStart ? start.get(FIELDS[i]) + offset : lowest;
            int max = atEnd ? Math.min(end.get(FIELDS[i]) + offset, highest) : highest;
            int current = i < from ? value(i) : Math.max(min, Math.min(max, want[i]));
            if (i >= from) {
                List<String> items = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    items.add(v + LABELS[i]);
                }
                firstValue[i] = min;
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[i].setCurrentItem(current - min);
            }
            if (i == 0) {
                month.set(Calendar.YEAR, current);
            } else if (i == 1) {
                month.set(Calendar.MONTH, current - 1);
            }
            atStart = atStart && current == start.get(FIELDS[i]) + offset;
            atEnd = atEnd && current == end.get(FIELDS[i]) + offset;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (mPickerOptions.timeSelectListener != null) {
                // The listener gets null as its view argument in this stub, where the library
                // passes the view that was clicked.
                mPickerOptions.timeSelectListener.onTimeSelect(selected().getTime(), null);
            }
        } else if (v.getId() == R.id.btnCancel && mPickerOptions.cancelListener != null) {
            mPickerOptions.cancelListener.onClick(v);
        }
        dismiss();
    }
}
