// Stand-in for ARouter's Postcard (com.alibaba:arouter-api 1.5.2), see launcher/ARouter: a path and its extras.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {

    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /** Starts the activity registered under the path from the application, with the extras. */
    public Object navigation() {
        Class<?> destination = ARouter.destination(path);
        if (destination == null) {
            Log.w("ARouter", "There is no route match the path [" + path + "]");
            return null;
        }
        Context context = ARouter.context();
        Intent intent = new Intent(context, destination).putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return null;
    }
}
