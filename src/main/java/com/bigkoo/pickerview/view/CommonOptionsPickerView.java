/*
 * Shows a picker dialog whose columns are the WheelView children of wheel_container in the
 * inflated layout, in child order. The constructor stores the options, inflates their layout and
 * hooks up the buttons; setPicker fills wheels with lists and setSelectOptions moves them. Submit
 * passes one index per wheel to the select listener, then dismisses.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.CommonPickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class CommonOptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    public OnOptionsSelectListener optionsSelectListener;

    public CommonOptionsPickerView(CommonPickerOptions commonPickerOptions,int optionCount) {
        super(commonPickerOptions.context);
        // Must be assigned before initView, which reads layoutRes from it.
        this.mPickerOptions = commonPickerOptions;
        setLayoutRes(optionCount);
        initView(commonPickerOptions.context);
    }

    public final void initView(Context context) {
        initViews();
        initAnim();
        initEvents();
        LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, contentContainer);
        setOutSideCancelable(true);
        Button btnSubmit = (Button) findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(this);
        }
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }

        ViewGroup wheelView = getWheelContainer();

        // Every child of wheel_container must be a WheelView, or the cast throws; all wheels start
        // non-cyclic.
        for (int i = 0; i < wheelView.getChildCount(); i++) {
            WheelView wheel = (WheelView) wheelView.getChildAt(i);
            wheel.setCyclic(false);
        }
    }

    @SafeVarargs
    public final void setPicker(List<T>... listArray) {
        ViewGroup wheelView = getWheelContainer();
        for (int i = 0; i < wheelView.getChildCount(); i++) {
            WheelView wheel = (WheelView) wheelView.getChildAt(i);
            // Lists map to wheels by position: with three wheels and two lists, the third wheel
            // keeps its adapter and surplus lists are ignored.
            if (i < listArray.length) {
                wheel.setAdapter(new ArrayWheelAdapter<>(listArray[i]));
            }
            // Re-applies each wheel's index, even where no list was given, against whatever
            // adapter it now holds.
            wheel.setCurrentItem(wheel.getCurrentItem());
        }
    }

    /**
     * 设置选中时回调
     *
     * @param optionsSelectListener 监听
     */
    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /**
     * 设置各列的选中项
     */
    public void setSelectOptions(Integer... indexes) {
        ViewGroup wheelView = getWheelContainer();
        // Stops at whichever runs out first, so three wheels with one index move only the first
        // wheel.
        for (int i = 0; i < wheelView.getChildCount() && i < indexes.length; i++) {
            WheelView wheel = (WheelView) wheelView.getChildAt(i);
            wheel.setCurrentItem(indexes[i]);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSubmit) {
            optionsSelectListener.onOptionsSelect(getCurrentItems());
            dismiss();
        } else if (id == R.id.btnCancel) {
            dismiss();
        }
    }

    /**
     * Result size equals the wheel count: three wheels on items 0, 4 and 1 give [0, 4, 1].
     */
    public final List<Integer> getCurrentItems() {
        List<Integer> currentItems = new ArrayList<>();

        ViewGroup wheelView = getWheelContainer();

        for (int i = 0; i < wheelView.getChildCount(); i++) {
            WheelView wheel = (WheelView) wheelView.getChildAt(i);
            currentItems.add(wheel.getCurrentItem());
        }

        return currentItems;
    }

    /**
     * 选中选项的监听器
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(List<Integer> options);
    }

    public WheelView getWheelView(int index) {
        ViewGroup wheelView = getWheelContainer();
        // Returns null for a negative or too large index, including any index when the container
        // is empty.
        if (wheelView.getChildCount() > 0 && index >= 0 && index < wheelView.getChildCount()) {
            return (WheelView) wheelView.getChildAt(index);
        }
        return null;
    }

    public final ViewGroup getWheelContainer() {
        // Looked up on each call; every method here needs the layout to contain wheel_container.
        return (ViewGroup) contentContainer.findViewById(R.id.wheel_container);
    }
}
