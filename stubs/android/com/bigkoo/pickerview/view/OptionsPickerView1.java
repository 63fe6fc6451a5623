// Stand-in for the app's four-wheel OptionsPickerView1 of Android-PickerView: up to four independent lists.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView1<T> extends WheelOptionsPickerView {

    public OptionsPickerView1(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /** A null list has no wheel; the wheels hold independent lists, so linkage has nothing to link. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items,
                           List<T> options4Items, boolean linkage) {
        setWheels(options1Items, options2Items, options3Items, options4Items);
    }

    public void setSelectOptions(int option1, int option2) {
        selectOptions(option1, option2);
    }

    @Override
    void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option(0), option(1), option(2), option(3), null);
        }
    }
}
