/*
 * Holds a list of menu entries for BaseDataT. Each DataBean implements MultiItemEntity, so a
 * multi-type list adapter can choose a layout from getItemType. Entries are filled either by
 * deserialization and setters or by the two-argument constructor, which sets only a title and a
 * background resource. Item type, background resource and text color are plain ints with defaults
 * set at the fields, and the login requirement is kept as an int with a boolean view.
 */
package com.torbebex.client.entity.homepage;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class JianYaMenuBean extends BaseDataT<List<JianYaMenuBean.DataBean>> {

    public static class DataBean implements MultiItemEntity {

        /**
         * Seven item-type values, consecutive from 0 to 6. Assign one through setItemType so that
         * getItemType reports it.
         */
        public static final int TYPE_HOME_1 = 0;
        public static final int TYPE_HOME_2 = 1;
        public static final int TYPE_HOME_3 = 2;
        public static final int TYPE_HOME_4 = 3;
        public static final int TYPE_HOME_5 = 4;
        public static final int TYPE_PRACTICE = 5;
        public static final int TYPE_COURSE = 6;
        private int id;
        /**
         * bgRes and txColor start at -1 rather than the int default 0. Each keeps -1 until a
         * setter replaces it, or, for bgRes, the two-argument constructor.
         */
        private int bgRes = -1;
        private String title;
        private String subTitle;
        private String img;
        private String jumpUrl;
        private int isNeedLogin;
        private int newQuantityNum;
        private String clickUMKey;
        private String badgeIcon;
        private String bgImg;
        private int imgDefault;
        private int txColor = -1;
        /**
         * itemType defaults to 0, which equals TYPE_HOME_1, so an entry whose type is never set
         * reports that first type.
         */
        private int itemType;

        public DataBean() {
        }

        /**
         * Sets only title and bgRes. itemType stays 0 (TYPE_HOME_1), txColor stays -1 and every
         * other field keeps its default.
         */
        public DataBean(String title, int bg) {
            this.title = title;
            bgRes = bg;
        }

        public String getBadgeIcon() {
            return badgeIcon;
        }

        public String getBgImg() {
            return bgImg;
        }

        public int getBgRes() {
            return bgRes;
        }

        public String getClickUMKey() {
            return clickUMKey;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getImgDefault() {
            return imgDefault;
        }

        public int getIsNeedLogin() {
            return isNeedLogin;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getNewQuantityNum() {
            return newQuantityNum;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public int getTxColor() {
            return txColor;
        }

        /**
         * True only when the raw int is exactly 1, so 0, 2 or -1 all give false. getIsNeedLogin
         * still returns the raw value.
         */
        public boolean isNeedLogin() {
            return isNeedLogin == 1;
        }

        public void setBadgeIcon(String badgeIcon) {
            this.badgeIcon = badgeIcon;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setBgRes(int bgRes) {
            this.bgRes = bgRes;
        }

        public void setClickUMKey(String clickUMKey) {
            this.clickUMKey = clickUMKey;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImgDefault(int imgDefault) {
            this.imgDefault = imgDefault;
        }

        public void setIsNeedLogin(int isNeedLogin) {
            this.isNeedLogin = isNeedLogin;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setNewQuantityNum(int newQuantityNum) {
            this.newQuantityNum = newQuantityNum;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTxColor(int txColor) {
            this.txColor = txColor;
        }
    }
}
