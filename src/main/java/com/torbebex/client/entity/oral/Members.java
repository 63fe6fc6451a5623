/*
 * Wraps one code string, set in the constructor, with no accessors.
 */
package com.torbebex.client.entity.oral;

public class Members {
    private String code;

    public Members(String code) {
        this.code = code;
    }
}
