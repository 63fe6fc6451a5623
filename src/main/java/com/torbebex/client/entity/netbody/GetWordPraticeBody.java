/*
 * Carries a list of Integer ids, which the constructor keeps by reference.
 */
package com.torbebex.client.entity.netbody;

import java.util.List;

public class GetWordPraticeBody {
    private List<Integer> ids;

    public GetWordPraticeBody(List<Integer> ids) {
        this.ids = ids;
    }
}
