/*
 * Keeps each pending request's granted and denied actions in a static map under a fresh request
 * code. The activity must pass its permission results to onRequestPermissionsResult, which looks
 * the pair up, removes it and runs one action; without that forwarding neither action runs.
 */
package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runs an action once the given permissions are granted: at once when they already are,
 * otherwise after the user answers the request (the activity forwards the answer to
 * onRequestPermissionsResult).
 */
public class PermissionHelper {
    private static final SparseArray<Runnable[]> pending = new SparseArray<>();
    /**
     * Codes start at 0x100 and rise by one per request, giving each pending pair its own key.
     */
    private static int nextRequestCode = 0x100;

    public static void runOnPermissionGranted(Context context, Runnable onGranted, Runnable onDenied,
                                              String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            onGranted.run();
        } else if (context instanceof Activity) {
            int requestCode = nextRequestCode++;
            pending.put(requestCode, new Runnable[]{onGranted, onDenied});
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        } else if (onDenied != null) {
            onDenied.run();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runnable[] actions = pending.get(requestCode);
        if (actions == null) {
            return;
        }
        pending.remove(requestCode);
        // An empty result array, as sent when the request is interrupted, counts as denied;
        // otherwise every permission must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Runnable action = granted ? actions[0] : actions[1];
        if (action != null) {
            action.run();
        }
    }
}
