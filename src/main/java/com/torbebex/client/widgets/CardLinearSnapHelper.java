/*
 * A LinearSnapHelper that can be switched off: while snapDisabled is true it reports a zero
 * distance, so no snap scroll happens and the list stays where it stopped; otherwise the normal
 * snap distance is returned.
 */
package com.torbebex.client.widgets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CardLinearSnapHelper extends LinearSnapHelper {
    public boolean snapDisabled = false;
    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager,
            @NonNull View targetView) {

        if (snapDisabled) {
            return new int[]{0, 0};
        }

        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
