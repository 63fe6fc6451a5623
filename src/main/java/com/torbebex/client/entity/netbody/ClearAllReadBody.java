/*
 * Carries one int categoryId, fixed by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class ClearAllReadBody {
    private int categoryId;

    public ClearAllReadBody(int categoryId) {
        this.categoryId = categoryId;
    }
}
