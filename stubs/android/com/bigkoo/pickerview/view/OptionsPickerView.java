// Stand-in for Android-PickerView's OptionsPickerView, in the app's five-wheel form: five independent lists, one choice each.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends WheelOptionsPickerView {

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }

    /** The wheels hold independent lists, so linkage has nothing to link. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items,
                           List<T> options4Items, List<T> options5Items, boolean linkage) {
        setWheels(options1Items, options2Items, options3Items, options4Items, options5Items);
    }

    public void setSelectOptions(int option1, int option2, int option3, int option4, int option5) {
        selectOptions(option1, option2, option3, option4, option5);
    }

    @Override
    void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(option(0), option(1), option(2), option(3), option(4), null);
        }
    }
}
