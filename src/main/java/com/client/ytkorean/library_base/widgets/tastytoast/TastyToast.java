package com.client.ytkorean.library_base.widgets.tastytoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast in a coloured bubble that tells its kind: success (green), warning (orange), error
 * (red), info (blue), default (grey) and confusing (purple).
 */
public class TastyToast {
    private static final int LENGTH_LONG = 1;
    private static final int DEFAULT = 5;
    /**
     * By type: 1 success, 2 warning, 3 error, 4 info, 5 default, 6 confusing.
     */
    private static final int[] COLORS = {Color.parseColor("#757575"), Color.parseColor("#2E9E5B"),
            Color.parseColor("#F08A24"), Color.parseColor("#D93B3B"), Color.parseColor("#2F7FD8"),
            Color.parseColor("#757575"), Color.parseColor("#8A4FC4")};

    /**
     * Shows msg for duration (0 short, 1 long) in the colour of type, and returns the
     * toast.
     */
    public static Toast makeText(Context context, String msg, int duration, int type) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(COLORS[type >= 0 && type < COLORS.length ? type : DEFAULT]);
        background.setCornerRadius(20 * density);
        text.setBackground(background);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(text);
        toast.setDuration(duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
