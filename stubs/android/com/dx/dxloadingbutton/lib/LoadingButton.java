// Stand-in for dx LoadingButton: a button that shows loading, then success or failure, and can be reset.
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LoadingButton extends AppCompatButton {
    private CharSequence idleText;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the text and the enabled state change here. The library button morphs into a spinning
     * circle.
     */
    public void startLoading() {
        if (idleText == null) {
            idleText = getText();
        }
        setEnabled(false);
        setText("加载中...");
    }

    public void loadingSuccessful() {
        setText("✓");
    }

    public void loadingFailed() {
        setText("✗");
    }

    public void reset() {
        if (idleText != null) {
            setText(idleText);
        }
        setEnabled(true);
    }
}
