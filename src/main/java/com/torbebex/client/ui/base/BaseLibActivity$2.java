package com.torbebex.client.ui.base;

import android.widget.Toast;

class BaseLibActivity$2 implements Runnable {
    int resId;
    BaseLibActivity host;

    @Override
    public void run() {
        // Reuses the host's single Toast, so messages replace each other.
        if (host.toast == null) {
            host.toast = Toast.makeText(host, resId, Toast.LENGTH_SHORT);
        }
        host.toast.setText(resId);
        host.toast.show();
    }
}
