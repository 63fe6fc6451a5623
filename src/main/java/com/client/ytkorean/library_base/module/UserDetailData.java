/*
 * Maps a JSON response made of code, data and msg onto Java objects using Gson SerializedName
 * keys, with the user record in the nested UserDetailBean and a list of NonMemberDomains inside
 * it. All three classes are plain mutable holders: Gson fills their fields by reflection, and the
 * getters and setters only read or replace them without checks or conversions. Keys missing from
 * the JSON leave fields at Java defaults, so numbers read 0, booleans false, and strings, the data
 * object and the domain list null. Callers must therefore check data and nonMemberDomains before
 * use.
 */
package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetailData {

    /**
     * Gson also accepts a numeric string such as "200" for this int, while a non-numeric value
     * fails the whole parse.
     */
    @SerializedName("code")
    private int code;
    /**
     * Null when the response omits data or sends it as null.
     */
    @SerializedName("data")
    private UserDetailBean data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public UserDetailBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UserDetailBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Fields mirror the JSON keys one to one except where the annotation names a different key;
     * here that applies to endTime and isMembers.
     */
    public static class UserDetailBean {

        @SerializedName("city")
        private String city;
        @SerializedName("configOpen")
        private int configOpen;
        @SerializedName("country")
        private String country;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("emailAddress")
        private String emailAddress;
        /**
         * Filled from the newMemberEndTime key; a JSON key named endTime is ignored.
         */
        @SerializedName("newMemberEndTime")
        private long endTime;
        /**
         * Read from this bean's own energy key and separate from the energy inside each
         * NonMemberDomains entry.
         */
        @SerializedName("energy")
        private int energy;
        /**
         * Has no SerializedName, so under Gson's default naming its key is the field name
         * freeTimes; renaming the field changes the key it reads.
         */
        private int freeTimes;
        @SerializedName("icon")
        private String icon;
        @SerializedName("id")
        private int id;
        @SerializedName("isCourseRefuel")
        private int isCourseRefuel;
        /**
         * Typed boolean, so the JSON value must be true, false or a string; a numeric 0 or 1 fails
         * the parse, unlike the int-typed flags beside it.
         */
        @SerializedName("isFill")
        private boolean isFill;
        /**
         * Filled from the newMemberLevel key and holds that int exactly as sent.
         */
        @SerializedName("newMemberLevel")
        private int isMembers;
        @SerializedName("isOldMembers")
        private int isOldMembers;
        @SerializedName("isedu")
        private int isedu;
        @SerializedName("language")
        private String language;
        @SerializedName("nickName")
        private String nickName;
        /**
         * Null when the key is absent, while an empty JSON array gives an empty list; elements are
         * built from keys energy, type and uid.
         */
        @SerializedName("nonMemberDomains")
        private List<NonMemberDomains> nonMemberDomains;
        @SerializedName("openId")
        private String openId;
        @SerializedName("phone")
        private String phone;
        @SerializedName("province")
        private String province;
        @SerializedName("sex")
        private int sex;
        @SerializedName("sourceBazaar")
        private String sourceBazaar;
        @SerializedName("specialCode")
        private int specialCode;
        @SerializedName("status")
        private int status;
        @SerializedName("tuoAge")
        private int tuoAge;
        @SerializedName("uid")
        private String uid;
        @SerializedName("userLevel")
        private int userLevel;
        @SerializedName("userName")
        private String userName;
        /**
         * Like freeTimes, unannotated and keyed by its field name; being a String, it takes a JSON
         * number as that number's text.
         */
        private String vipTimes;

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public int getIsCourseRefuel() {
            return isCourseRefuel;
        }

        public void setIsCourseRefuel(int isCourseRefuel) {
            this.isCourseRefuel = isCourseRefuel;
        }

        public String getCity() {
            return city;
        }

        public int getConfigOpen() {
            return configOpen;
        }

        public String getCountry() {
            return country;
        }

        /**
         * Returns 0 when the response lacks createTime, since the long field has no initializer.
         */
        public long getCreateTime() {
            return createTime;
        }

        public String getEmailAddress() {
            return emailAddress;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getFreeTimes() {
            return freeTimes;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public boolean isFill() {
            return isFill;
        }

        public int getIsMembers() {
            return isMembers;
        }

        public int getIsOldMembers() {
            return isOldMembers;
        }

        public int getIsedu() {
            return isedu;
        }

        public String getLanguage() {
            return language;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Returns the stored list itself, so changes the caller makes show up in this bean.
         */
        public List<NonMemberDomains> getNonMemberDomains() {
            return nonMemberDomains;
        }

        public String getOpenId() {
            return openId;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public int getSex() {
            return sex;
        }

        public String getSourceBazaar() {
            return sourceBazaar;
        }

        public int getSpecialCode() {
            return specialCode;
        }

        public int getStatus() {
            return status;
        }

        public int getTuoAge() {
            return tuoAge;
        }

        public String getUid() {
            return uid;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getUserName() {
            return userName;
        }

        public String getVipTimes() {
            return vipTimes;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setConfigOpen(int configOpen) {
            this.configOpen = configOpen;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
        }

        /**
         * Writes the field that Gson maps to newMemberEndTime, so a later toJson emits the value
         * under that key.
         */
        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFreeTimes(int freeTimes) {
            this.freeTimes = freeTimes;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFill(boolean fill) {
            isFill = fill;
        }

        public void setIsMembers(int isMembers) {
            this.isMembers = isMembers;
        }

        public void setIsOldMembers(int isOldMembers) {
            this.isOldMembers = isOldMembers;
        }

        public void setIsedu(int isedu) {
            this.isedu = isedu;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Stores the caller's list reference without copying; later changes to that list show here
         * too.
         */
        public void setNonMemberDomains(List<NonMemberDomains> nonMemberDomains) {
            this.nonMemberDomains = nonMemberDomains;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSourceBazaar(String sourceBazaar) {
            this.sourceBazaar = sourceBazaar;
        }

        public void setSpecialCode(int specialCode) {
            this.specialCode = specialCode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTuoAge(int tuoAge) {
            this.tuoAge = tuoAge;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVipTimes(String vipTimes) {
            this.vipTimes = vipTimes;
        }

        /**
         * Unannotated, so its keys are the field names energy, type and uid under default naming;
         * missing keys leave 0, 0 and null.
         */
        public static class NonMemberDomains {
            private int energy;
            private int type;
            private String uid;

            public int getEnergy() {
                return energy;
            }

            public int getType() {
                return type;
            }

            public String getUid() {
                return uid;
            }

            public void setEnergy(int energy) {
                this.energy = energy;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
