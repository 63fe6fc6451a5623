/*
 * Describes the content of one class detail screen as a BaseDataT whose payload is the nested
 * DataBean, a flat set of text and media fields. The payload holds only Strings with matching
 * getters and setters and no logic. Every value is returned exactly as stored and stays null until
 * a setter or a reader fills it.
 */
package com.torbebex.client.entity.classes;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

public class ClassesDetailBean extends BaseDataT<ClassesDetailBean.DataBean> {


    /**
     * Implements Serializable so the whole payload can go where java.io.Serializable is required,
     * for example an Android Bundle or Intent extra. Every field is a String, which is itself
     * serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * None of the fields is annotated or validated, so a null or empty value is returned
         * unchanged by its getter.
         */
        private String title;
        private String subTitle;
        private String desc;
        /**
         * The teacher block keeps name, title, icon and description as four separate values, each
         * set and read on its own.
         */
        private String teacherName;
        private String teacherTitle;
        private String teacherIcon;
        private String teacherDesc;
        /**
         * baseImage, image and video are plain Strings; nothing in this class checks that they
         * hold a usable address.
         */
        private String baseImage;
        private String image;
        private String video;

        private String welfareTitle;

        private String welfareSubTitle;



        public String getBaseImage() {
            return baseImage;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTeacherDesc() {
            return teacherDesc;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherTitle() {
            return teacherTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }

        public String getWelfareSubTitle() {
            return welfareSubTitle;
        }

        public String getWelfareTitle() {
            return welfareTitle;
        }

        public void setBaseImage(String baseImage) {
            this.baseImage = baseImage;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTeacherDesc(String teacherDesc) {
            this.teacherDesc = teacherDesc;
        }

        public void setTeacherIcon(String teacherIcon) {
            this.teacherIcon = teacherIcon;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTeacherTitle(String teacherTitle) {
            this.teacherTitle = teacherTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setWelfareSubTitle(String welfareSubTitle) {
            this.welfareSubTitle = welfareSubTitle;
        }

        public void setWelfareTitle(String welfareTitle) {
            this.welfareTitle = welfareTitle;
        }
    }
}
