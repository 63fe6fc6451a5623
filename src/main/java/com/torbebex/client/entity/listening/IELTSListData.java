/*
 * Pairs a name with a checked flag. Both are settable and start as null and false, and the class
 * has only the default constructor.
 */
package com.torbebex.client.entity.listening;

public class IELTSListData {
    private boolean checked;
    private String name;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
