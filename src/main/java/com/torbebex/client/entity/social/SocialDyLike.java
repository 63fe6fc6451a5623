/*
 * Request body of two ints, dynamicId and type. SerializedName pins their JSON keys, so renaming
 * the Java fields leaves the names sent by Gson unchanged.
 */
package com.torbebex.client.entity.social;

import com.google.gson.annotations.SerializedName;

public class SocialDyLike {

    @SerializedName("dynamicId")
    private int dynamicId;
    @SerializedName("type")
    private int type;

    public SocialDyLike(int dynamicId, int type) {
        this.dynamicId = dynamicId;
        this.type = type;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
