/*
 * Defines the item kinds for a multi-type homework list built on BRVAH's MultiItemEntity, whose
 * getItemType value an adapter uses to choose a layout. UserWorksType itself reports whatever kind
 * is passed to its constructor, which is how section rows such as titles, button bars and
 * evaluations enter the list. Each nested bean instead returns one fixed constant and carries the
 * data for that kind: text, a file, a voice clip, a tag, editable text, a single image, a video, a
 * group of media, or a question with its own nested content.
 */
package com.client.ytkorean.netschool.module.works;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户上传的作业类型
 *
 */

public class UserWorksType implements MultiItemEntity {
    /**
     * The constants fall in three bands: 0 to 4 for section rows, 10 to 16 for content and
     * question rows, and 100 to 103 for further content rows. They must stay distinct, because the
     * item type alone picks the layout. The 0 to 4 constants, TYPE_QUESTION_TYPE and
     * TYPE_QUESTION_TITLE have no nested bean here and reach the list only as a plain
     * UserWorksType.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_USER_SUBMIT = 1;//用户上传类型布局
    public static final int TYPE_TEACHER_CORRECT = 2;//教师批改类型布局
    public static final int TYPE_BOTTOM_BTN_LAYOUT = 3;
    public static final int TYPE_EVALUATE_LAYOUT = 4;
    public static final int TYPE_TEXT = 10;//文本类型
    public static final int TYPE_FILE = 11;//文件类型
    public static final int TYPE_IMAGE_VIDEO = 12;//视频类型，多图片横向
    public static final int TYPE_VOICE = 13;//语音类型
    public static final int TYPE_QUESTION_TYPE = 14;//提问布局
    public static final int TYPE_QUESTION_TITLE = 15;//标题
    public static final int TYPE_QUESTION_WORKED = 16;//题目列表
    public static final int TYPE_TAG = 100;//标签
    public static final int TYPE_EDIT_TEXT = 101;//可编辑类型
    public static final int TYPE_IMAGE = 102;//图片类型，背景透明
    public static final int TYPE_VIDEO = 103;//视频类型，背景白色
    /**
     * Set once by the constructor and never changed; no range check is made, so any int becomes
     * the item type.
     */
    private int type;

    public UserWorksType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Text row whose item type is always TYPE_TEXT; the bold flag travels with the text.
     */
    public static class TypeTextBean implements MultiItemEntity {
        private String text;
        /**
         * An int flag, not a boolean; the one-argument constructor leaves it at 0, and only the
         * two-argument constructor or setIsBold changes it.
         */
        private int isBold=0;

        public TypeTextBean(String text) {
            this.text = text;
        }

        public int getIsBold() {
            return isBold;
        }

        @Override
        public int getItemType() {
            return TYPE_TEXT;
        }

        public String getText() {
            return text;
        }

        public void setIsBold(int isBold) {
            this.isBold = isBold;
        }

        public void setText(String text) {
            this.text = text;
        }

        public TypeTextBean(String text, int isBold) {
            this.text = text;
            this.isBold = isBold;
        }
    }

    /**
     * File row fixed at TYPE_FILE; the path is stored as given, with no check for null or empty.
     */
    public static class TypeFileBean implements MultiItemEntity {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public TypeFileBean(String filePath) {
            this.filePath = filePath;
        }

        @Override
        public int getItemType() {
            return TYPE_FILE;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * Row holding several media entries in one horizontal group, fixed at TYPE_IMAGE_VIDEO; each
     * DataBean pairs a path with its mineType string.
     */
    public static class TypeImageBean implements MultiItemEntity {
        private List<DataBean> dataBeans;

        /**
         * Keeps the caller's list reference, so later changes to that list show up in this row.
         */
        public TypeImageBean(List<DataBean> dataBeans) {
            this.dataBeans = dataBeans;
        }

        /**
         * Leaves the list null; getDataBeans creates it on the first read.
         */
        public TypeImageBean() {

        }

        /**
         * Never returns null. A null list, left by the no-arg constructor or by
         * setDataBeans(null), is replaced by a new empty ArrayList and stored, so items added to
         * the returned list stay in the bean.
         */
        public List<DataBean> getDataBeans() {
            if (dataBeans == null) {
                dataBeans = new ArrayList<>();
            }
            return dataBeans;
        }

        @Override
        public int getItemType() {
            return TYPE_IMAGE_VIDEO;
        }

        public void setDataBeans(List<DataBean> dataBeans) {
            this.dataBeans = dataBeans;
        }

        /**
         * One media entry; mineType is free text and is not checked against the path.
         */
        public static class DataBean {
            private String path;
            private String mineType;

            public DataBean(String path, String mineType) {
                this.path = path;
                this.mineType = mineType;
            }

            public String getMineType() {
                return mineType;
            }

            public String getPath() {
                return path;
            }

            public void setMineType(String mineType) {
                this.mineType = mineType;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * Voice row fixed at TYPE_VOICE, holding only the clip path.
     */
    public static class TypeVoiceBean implements MultiItemEntity {
        private String voicePath;

        public TypeVoiceBean(String voicePath) {
            this.voicePath = voicePath;
        }

        @Override
        public int getItemType() {
            return TYPE_VOICE;
        }

        public String getVoicePath() {
            return voicePath;
        }

        public void setVoicePath(String voicePath) {
            this.voicePath = voicePath;
        }
    }

    /**
     * Tag row fixed at TYPE_TAG, holding a single text label.
     */
    public static class TypeTextTagBean implements MultiItemEntity {
        private String text;

        public TypeTextTagBean(String text) {
            this.text = text;
        }

        @Override
        public int getItemType() {
            return TYPE_TAG;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class TypeEditTextBean implements MultiItemEntity {
        private String text;

        public TypeEditTextBean(String text) {
            this.text = text;
        }

        @Override
        public int getItemType() {
            return TYPE_EDIT_TEXT;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Single image row fixed at TYPE_IMAGE, unlike TypeImageBean, which groups several entries
     * under TYPE_IMAGE_VIDEO.
     */
    public static class TypeSingleImageBean implements MultiItemEntity {
        private String ImagePath;

        public TypeSingleImageBean(String imagePath) {
            ImagePath = imagePath;
        }

        public String getImagePath() {
            return ImagePath;
        }

        @Override
        public int getItemType() {
            return TYPE_IMAGE;
        }

        public void setImagePath(String imagePath) {
            ImagePath = imagePath;
        }
    }

    /**
     * Video row fixed at TYPE_VIDEO, holding one video path.
     */
    public static class TypeVideoBean implements MultiItemEntity {
        private String videoPath;

        public TypeVideoBean(String videoPath) {
            this.videoPath = videoPath;
        }

        @Override
        public int getItemType() {
            return TYPE_VIDEO;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }
    }

    /**
     * Question row fixed at TYPE_QUESTION_WORKED; besides its header strings it nests a List of
     * MultiItemEntity, so each nested entry still reports its own item type.
     */
    public static class TypeQuestionReplyBean implements MultiItemEntity {
        //题型
        private String type;
        //标题背景色
        private String backGroundColor;
        //标题名
        private String title;
        //用户信息
        private String userName;
        //如果是问题，存储跳转套题的url
        private String jumpUrl;
        //实际内容，里面包含两种类型数据，标题和题目内容（图片，语音，视频，文本）
        private List<MultiItemEntity> content;

        /**
         * Leaves jumpUrl null; the six-argument constructor below also sets it.
         */
        public TypeQuestionReplyBean(String type, String backGroundColor, String title, String userName, List<MultiItemEntity> content) {
            this.type = type;
            this.backGroundColor = backGroundColor;
            this.title = title;
            this.userName = userName;
            this.content = content;
        }

        public TypeQuestionReplyBean(String type, String backGroundColor, String title, String userName, String jumpUrl, List<MultiItemEntity> content) {
            this.type = type;
            this.backGroundColor = backGroundColor;
            this.title = title;
            this.userName = userName;
            this.jumpUrl = jumpUrl;
            this.content = content;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }

        /**
         * Returns the stored list as is, which may be null, since the constructors neither copy it
         * nor supply a default.
         */
        public List<MultiItemEntity> getContent() {
            return content;
        }

        @Override
        public int getItemType() {
            return TYPE_QUESTION_WORKED;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUserName() {
            return userName;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public void setContent(List<MultiItemEntity> content) {
            this.content = content;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
