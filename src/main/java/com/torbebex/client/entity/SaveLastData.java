/*
 * Holds one list of strings, named last, exposed through a getter only.
 */
package com.torbebex.client.entity;

import java.util.List;

public class SaveLastData {
    private List<String> last;

    public List<String> getLast() {
        return last;
    }
}
