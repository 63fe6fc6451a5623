/*
 * Mutable pair of integer ids, an object id and a record type, whose JSON keys are pinned by Gson
 * SerializedName annotations.
 */
package com.torbebex.client.entity.netbody;

import com.google.gson.annotations.SerializedName;

public class AddPracticeRecordBody {

    /**
     * Because of these annotations, renaming either field leaves its serialized key unchanged.
     */
    @SerializedName("objId")
    private int objId;
    @SerializedName("recordType")
    private int recordType;

    public AddPracticeRecordBody(int objId, int recordType) {
        this.objId = objId;
        this.recordType = recordType;
    }

    public int getObjId() {
        return objId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }
}
