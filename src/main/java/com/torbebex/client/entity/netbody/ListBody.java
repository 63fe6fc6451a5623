/*
 * Holds page and size ints from the constructor, with no bounds check on either.
 */
package com.torbebex.client.entity.netbody;

public class ListBody {
    private int page;
    private int size;

    public ListBody(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
