/*
 * Bundles the five values of a report into one object that Gson writes under the keys named in
 * @SerializedName. It has no getters or setters, so the constructor is the only way to set them.
 */
package com.torbebex.client.entity.report;

import com.google.gson.annotations.SerializedName;

public class DynamicReportBody {
    @SerializedName("reportPicture")
    private String reportPicture;
    @SerializedName("reportReason")
    private String reportReason;
    @SerializedName("content")
    private String content;
    @SerializedName("commentsId")
    private String commentsId;
    @SerializedName("type")
    private int type;

    public DynamicReportBody(String reportPicture, String reportReason, String content, String commentsId, int type) {
        this.reportPicture = reportPicture;
        this.reportReason = reportReason;
        this.content = content;
        this.commentsId = commentsId;
        this.type = type;
    }
}
