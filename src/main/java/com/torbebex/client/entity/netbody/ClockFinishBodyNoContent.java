/*
 * Like ClockFinishBody but with a list of typeIds in place of content; the list is kept by
 * reference, not copied.
 */
package com.torbebex.client.entity.netbody;

import java.util.List;

public class ClockFinishBodyNoContent {
    private int cardId;
    private List<Integer> typeIds;

    public ClockFinishBodyNoContent(int cardId, List<Integer> typeIds) {
        this.cardId = cardId;
        this.typeIds = typeIds;
    }
}
