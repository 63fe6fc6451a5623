// Stand-in for the app's one-wheel OptionsPickerView2 of Android-PickerView: one list, one choice.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView2<T> extends WheelOptionsPickerView {

    public OptionsPickerView2(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    public void setPicker(List<T> optionsItems) {
        setWheels(optionsItems);
    }

    public void setSelectOptions(int option1) {
        selectOptions(option1);
    }

    @Override
    void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option(0), 0, 0, 0, null);
        }
    }
}
