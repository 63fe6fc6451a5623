package com.torbebex.client.widgets.dragview.interfaces;

/**
 * Told when a dragged row moves from one position to another.
 */
public interface CallbackItemTouch {
    void onItemMove(int fromPosition, int toPosition);
}
