/*
 * Shows or hides the soft keyboard for a given view; the static method does the work, and
 * `targetView` is only a field that `setTargetView` stores.
 */
package com.torbebex.client.widgets.fillbank;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ImmFocus {

    //软键盘显示隐藏、获取焦点
    public View targetView;

    public static boolean showOrHideSoftInput(boolean needShow, View targetView) {
        InputMethodManager softInputManager = (InputMethodManager) targetView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (needShow) {
            // Focus is requested before asking for the keyboard. The boolean returned is whatever
            // `InputMethodManager` reports for the show or hide request.
            targetView.requestFocus();
            return softInputManager.showSoftInput(targetView, 0);
        } else {
            return softInputManager.hideSoftInputFromWindow(targetView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }
}
