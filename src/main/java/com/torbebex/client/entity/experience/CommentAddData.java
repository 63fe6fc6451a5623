/*
 * Holds one CommentBean as data; getData returns null until it is filled.
 */
package com.torbebex.client.entity.experience;

public class CommentAddData {
    private CommentBean data;

    public CommentBean getData() {
        return data;
    }
}
