/*
 * Picker options holding the given layout resource, with cancelable turned on by default.
 */
package com.bigkoo.pickerview.configure;

/**
 * 选项选择器配置类
 */

public class CommonPickerOptions extends PickerOptions {

    public CommonPickerOptions(int layoutRes){
        super(-1);
        this.layoutRes = layoutRes;
        cancelable = true;
    }
}
