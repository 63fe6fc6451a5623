/*
 * Wraps one int id, set by the constructor and readable only through reflection.
 */
package com.torbebex.client.entity.netbody;

public class WordDepoIdBody {
    private int id;

    public WordDepoIdBody(int id) {
        this.id = id;
    }
}
