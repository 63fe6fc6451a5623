// Stand-in part of Android-PickerView: the options pickers' shared body, a title bar over a row of independent wheels.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

abstract class WheelOptionsPickerView extends BasePickerView implements View.OnClickListener {
    private final LinearLayout wheelRow;
    private final List<WheelView> wheels = new ArrayList<>();

    WheelOptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews();
        initAnim();
        initEvents();
        wheelRow = createContent(this);
        setOutSideCancelable(pickerOptions.cancelable);
    }

    /** One wheel for each list given; a null list has no wheel. */
    final void setWheels(List<?>... lists) {
        wheelRow.removeAllViews();
        wheels.clear();
        for (List<?> list : lists) {
            if (list == null) {
                continue;
            }
            WheelView wheel = new WheelView(getContext());
            wheel.setCyclic(false);
            wheel.setTextSize(mPickerOptions.textSizeContent);
            wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
            wheel.setDividerType(mPickerOptions.dividerType);
            wheel.setAdapter(new ArrayWheelAdapter<>(list));
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheels.add(wheel);
        }
    }

    final void selectOptions(int... options) {
        for (int i = 0; i < options.length && i < wheels.size(); i++) {
            wheels.get(i).setCurrentItem(options[i]);
        }
    }

    /** The chosen position of wheel i, 0 where there is no such wheel. */
    final int option(int i) {
        return i < wheels.size() ? wheels.get(i).getCurrentItem() : 0;
    }

    abstract void returnData();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            returnData();
        } else if (v.getId() == R.id.btnCancel && mPickerOptions.cancelListener != null) {
            mPickerOptions.cancelListener.onClick(v);
        }
        dismiss();
    }
}
