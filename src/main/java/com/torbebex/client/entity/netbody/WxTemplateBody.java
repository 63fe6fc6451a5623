/*
 * Bundles two strings and two ints, fixed at construction with no accessors; scene and retryCount
 * are both ints placed last, so a swap between them still compiles.
 */
package com.torbebex.client.entity.netbody;

public class WxTemplateBody {
    private String openId;
    private String templateId;
    private int scene;
    private int retryCount;

    public WxTemplateBody(String openId, String templateId, int scene, int retryCount) {
        this.openId = openId;
        this.templateId = templateId;
        this.scene = scene;
        this.retryCount = retryCount;
    }
}
