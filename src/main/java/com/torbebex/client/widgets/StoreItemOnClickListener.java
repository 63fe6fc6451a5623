/*
 * Callback invoked with a course id when an item is clicked.
 */
package com.torbebex.client.widgets;

public interface StoreItemOnClickListener {
    public void onItemClick(int courseId);
}
