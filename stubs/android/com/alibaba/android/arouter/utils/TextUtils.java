// Stand-in for ARouter's TextUtils (arouter-api 1.5.2), the one member the app calls.
package com.alibaba.android.arouter.utils;

public class TextUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
