/*
 * Plain model of a name, a number and a click flag, each with a getter and no setter.
 */
package com.torbebex.client.entity.word;

public class WordDepoShowData {
    private boolean click;
    private String name;
    private int num;

    public boolean isClick() {
        return click;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
