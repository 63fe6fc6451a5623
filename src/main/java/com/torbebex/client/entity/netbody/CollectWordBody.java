/*
 * Holds an int type and a list of words, which the constructor stores by reference.
 */
package com.torbebex.client.entity.netbody;

import java.util.List;

public class CollectWordBody {
    private int type;
    private List<String> words;

    public CollectWordBody(int type, List<String> words) {
        this.type = type;
        this.words = words;
    }
}
