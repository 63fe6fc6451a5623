package com.torbebex.client.eventbus;

/**
 * The user's answer to a WeChat subscribe-message request: who, which template, which scene.
 */
public class WxTemplateEvent {

    private String openId;
    private String templateId;
    private int scene;

    public String getOpenId() {
        return openId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getScene() {
        return scene;
    }
}
