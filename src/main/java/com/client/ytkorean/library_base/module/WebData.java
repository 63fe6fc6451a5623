/*
 * Holds a jump URL, a title, share texts, button labels, an id and flags, all readable and
 * writable through paired getters and setters with no checks. The three constructors differ only
 * in which of jumpUrl and title they set. Every other field keeps its initializer, so unset
 * strings read as empty rather than null, id reads -1 and the exit-dialog flag reads false.
 */
package com.client.ytkorean.library_base.module;

public class WebData {
    /**
     * Package-private int, not boolean; every constructor sets it to 0, the same as its default,
     * and only setHideNavigation changes it afterwards.
     */
    int hideNavigation;
    private String jumpUrl;

    private String shareUrl = "";
    private String title = "";
    private String wxCode = "";
    private String buttonStr = "";
    private String miniProgramPath = "";
    private String extendString = "";
    private boolean isShowExitDialog = false;
    /**
     * Starts at -1 on every construction path, unlike hideNavigation, which starts at 0.
     */
    private int id = -1;
    private String shareTitle = "";
    private String shareDesc = "";
    private String clickUMKey = "";

    private String buyButtonTx = "";
    private String vipButtonTx = "";

    /**
     * Sets jumpUrl to empty, so getJumpUrl does not return null for an object built this way
     * unless setJumpUrl later passes null.
     */
    public WebData() {
        this.jumpUrl = "";
        this.hideNavigation = 0;
    }

    /**
     * Stores both arguments as given, including null; all other fields keep their defaults.
     */
    public WebData(String jumpUrl, String title) {
        this.jumpUrl = jumpUrl;
        this.hideNavigation = 0;
        this.title = title;
    }

    /**
     * Leaves title at its empty default.
     */
    public WebData(String jumpUrl) {
        this.jumpUrl = jumpUrl;
        this.hideNavigation = 0;
    }

    public String getButtonStr() {
        return buttonStr;
    }

    public String getBuyButtonTx() {
        return buyButtonTx;
    }

    public String getClickUMKey() {
        return clickUMKey;
    }

    public String getExtendString() {
        return extendString;
    }

    public int getHideNavigation() {
        return hideNavigation;
    }

    public int getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVipButtonTx() {
        return vipButtonTx;
    }

    public String getWxCode() {
        return wxCode;
    }

    public boolean isShowExitDialog() {
        return isShowExitDialog;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    public void setBuyButtonTx(String buyButtonTx) {
        this.buyButtonTx = buyButtonTx;
    }

    public void setClickUMKey(String clickUMKey) {
        this.clickUMKey = clickUMKey;
    }

    public void setExtendString(String extendString) {
        this.extendString = extendString;
    }

    public void setHideNavigation(int hideNavigation) {
        this.hideNavigation = hideNavigation;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowExitDialog(boolean showExitDialog) {
        isShowExitDialog = showExitDialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipButtonTx(String vipButtonTx) {
        this.vipButtonTx = vipButtonTx;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
