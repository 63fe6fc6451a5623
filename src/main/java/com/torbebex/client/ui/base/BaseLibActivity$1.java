package com.torbebex.client.ui.base;

import android.text.TextUtils;
import android.widget.Toast;

class BaseLibActivity$1 implements Runnable {
    String text;
    BaseLibActivity host;

    @Override
    public void run() {
        // Empty text is ignored; the one Toast is reused, replacing any shown message.
        if (!TextUtils.isEmpty(text)) {
            if (host.toast == null) {
                host.toast = Toast.makeText(host, text, Toast.LENGTH_SHORT);
            }
            host.toast.setText(text);
            host.toast.show();
        }
    }
}
