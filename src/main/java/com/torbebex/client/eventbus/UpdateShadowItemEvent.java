/*
 * Carries one item index, set at construction and readable through the field or the getter.
 */
package com.torbebex.client.eventbus;

public class UpdateShadowItemEvent {
    public int itemIndex;

    public UpdateShadowItemEvent(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }
}
