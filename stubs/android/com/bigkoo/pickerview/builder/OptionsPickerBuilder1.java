// Stand-in for the app's OptionsPickerBuilder1 of Android-PickerView: makes an OptionsPickerView1.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView1;

public class OptionsPickerBuilder1 {
    private final PickerOptions mPickerOptions;

    public OptionsPickerBuilder1(Context context, OnOptionsSelectListener listener) {
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }

    public <T> OptionsPickerView1<T> build() {
        return new OptionsPickerView1<>(mPickerOptions);
    }
}
