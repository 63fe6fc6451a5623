/*
 * Carries one boolean, set at construction and exposed both as a public field and through
 * isShowTrans.
 */
package com.torbebex.client.eventbus;

/**
 * 		影子跟读-显示与隐藏-翻译文字
 */
public class ShadowListenShowTransEvent {
    public boolean showTrans;

    public ShadowListenShowTransEvent(boolean showTrans) {
        this.showTrans = showTrans;
    }

    public boolean isShowTrans() {
        return showTrans;
    }
}
