/*
 * Gson model of a word bank list response: code, msg and a list of DataBean banks, each with its
 * id, name, image, counts and study settings. The DataBean getters for blankTime, playMode,
 * pronounce and everyDayCount return defaults when the stored value is unset or not positive. The
 * class constants name the stored play modes and the list type codes. Both classes are
 * Serializable, so Java serialization can write a whole response including its banks.
 */
package com.torbebex.client.entity.word;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class WordDepoListData implements Serializable {
    /**
     * Built from the class's simple name, so renaming the class changes this key's text.
     */
    public static final String SP_WORD_LEXICON_DATA = "SP_WORD_LEXICON_DATA_" + WordDepoListData.class.getSimpleName();
    /**
     * The play modes by the names stored in playMode; ui/lexicon's screens use a mode's index here
     * (0 spell, 1 listen, 2 speed, 3 spell with hints).
     */
    public static final List<String> PLAY_MODES = Arrays.asList("拼写", "听写", "速记", "提示拼写");
    /**
     * The list type codes are not contiguous: 3 is absent, while 5 and 6 both exist. Compare
     * values against these constants rather than using them as positions.
     */
    public static final int WORD_LIST_TYPE_ALL = 1;
    public static final int WORD_LIST_TYPE_NOT_LEARNED = 2;
    public static final int WORD_LIST_TYPE_ERROR = 4;
    public static final int WORD_LIST_TYPE_LEARNED = 5;
    public static final int WORD_LIST_TYPE_LEARNED_2 = 6;

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the data key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must be Serializable as well, because serializing the outer class also writes every DataBean
     * in data.
     */
    public static class DataBean implements Serializable {
        /**
         * libraryType, blankTime, playMode, everyDayCount and pronounce have no SerializedName, so
         * Gson matches them by their Java field names. Renaming any of them changes the JSON key
         * it reads.
         */
        private int libraryType;
        private int blankTime;
        private String playMode;
        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private int type;
        @SerializedName("name")
        private String name;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("reciting")
        private int reciting;
        /**
         * Held as long, so values beyond the int range parse without loss.
         */
        @SerializedName("updateTime")
        private long updateTime;
        @SerializedName("userMaster")
        private int userMaster;
        @SerializedName("lexiconCount")
        private int lexiconCount;
        private int everyDayCount;
        private int pronounce;

        @SerializedName("stuCount")
        private int stuCount;

        @SerializedName("label")
        private String label;

        public int getLibraryType() {
            return libraryType;
        }

        public void setLibraryType(int libraryType) {
            this.libraryType = libraryType;
        }

        public int getBlankTime() {
            // Zero or negative reads as 4, including an absent key that leaves the int at 0; for
            // example, a stored -1 gives 4 and a stored 7 gives 7. The setter stores the raw
            // value, so the field itself can still be 0.
            if (blankTime <= 0) return 4;
            return blankTime;
        }

        public void setBlankTime(int blankTime) {
            this.blankTime = blankTime;
        }

        public String getPlayMode() {
            // TextUtils.isEmpty treats null and "" alike, so a bank with no stored mode reports
            // the first entry of PLAY_MODES.
            if (TextUtils.isEmpty(playMode)) {
                return "拼写";
            }
            return playMode;
        }

        public void setPlayMode(String playMode) {
            this.playMode = playMode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getReciting() {
            return reciting;
        }

        public void setReciting(int reciting) {
            this.reciting = reciting;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserMaster() {
            return userMaster;
        }

        public void setUserMaster(int userMaster) {
            this.userMaster = userMaster;
        }

        public int getLexiconCount() {
            return lexiconCount;
        }

        public void setLexiconCount(int lexiconCount) {
            this.lexiconCount = lexiconCount;
        }

        public int getPronounce() {
            // Falls back to 1 for 0 or below; for example, an unset field reads as 1, while a
            // stored 2 reads as 2.
            if (pronounce <= 0) return 1;
            return pronounce;
        }

        public void setPronounce(int pronounce) {
            this.pronounce = pronounce;
        }

        public int getEveryDayCount() {
            // Falls back to 20 for 0 or below; for example, a stored 0 reads 20 and a stored 15
            // reads 15.
            if (everyDayCount <= 0) return 20;
            return everyDayCount;
        }

        public void setEveryDayCount(int everyDayCount) {
            this.everyDayCount = everyDayCount;
        }

        public int getStuCount() {
            return stuCount;
        }

        public void setStuCount(int stuCount) {
            this.stuCount = stuCount;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
