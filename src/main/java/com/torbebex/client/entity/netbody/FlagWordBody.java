/*
 * Holds an int id and a word string, fixed by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class FlagWordBody {
    private int id;
    private String word;

    public FlagWordBody(int id, String word) {
        this.id = id;
        this.word = word;
    }
}
