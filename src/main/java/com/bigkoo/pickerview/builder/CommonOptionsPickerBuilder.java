/*
 * Collects a context, a layout resource and an option count, then creates a generic options picker
 * from them. Both stored values are public fields, so callers may change them before build, which
 * reads them only at that moment.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.CommonPickerOptions;
import com.bigkoo.pickerview.view.CommonOptionsPickerView;

/**
 * 选项选择建造者
 */

public class CommonOptionsPickerBuilder {
    public CommonPickerOptions pickerOptions;
    public int optionCount;

    /**
     * 初始化参数
     *
     * @param context     上下文
     * @param layoutRes   布局资源
     * @param optionCount 传给选择控件的参数
     */
    public CommonOptionsPickerBuilder(Context context, int layoutRes,int optionCount) {
        pickerOptions = new CommonPickerOptions(layoutRes);
        pickerOptions.context = context;
        this.optionCount = optionCount;
    }

    /**
     * @return 选项选择控件
     */
    public <T> CommonOptionsPickerView<T> build() {
        return new CommonOptionsPickerView<T>(pickerOptions,optionCount);
    }
}
