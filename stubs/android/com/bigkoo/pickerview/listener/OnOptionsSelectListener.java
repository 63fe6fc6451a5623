// Stand-in for the app's OnOptionsSelectListener of Android-PickerView: told the chosen positions of up to 4 or 5 wheels.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    // Each picker calls one form; a listener fills the one its picker calls
    default void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
    }

    default void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
    }
}
