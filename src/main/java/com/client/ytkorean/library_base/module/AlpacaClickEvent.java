/*
 * Records one click or stay-time entry: a type code, click name, nick name, extend string, stay
 * time, id and a new-user flag. Instances are assembled through the nested Builder, whose build
 * method hands the builder to the constructor. The constructor recomputes the new-user flag from
 * Constants.User.createTime through TimeUtil.isToday, ignoring earlier builder state. resetType
 * turns the two shared click types into their standalone counterparts by building a fresh copy.
 * After construction every field except isNewUser can be changed through plain setters.
 */
package com.client.ytkorean.library_base.module;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.TimeUtil;

public class AlpacaClickEvent {

    private int type;
    private String clickName;
    /**
     * These initializers are always overwritten by the constructor, so the builder's defaults
     * decide the starting values.
     */
    private String extendString="";
    private String clickNickName="";
    private int stayTime;
    private int id;
    private int isNewUser;

    /**
     * Type codes 0 to 7; they are static but not final, so resetType compares against whatever
     * values they hold at call time.
     */
    public static int ALPACA_CLICK_EVENT_TYPE_CLICK=0;
    public static int ALPACA_CLICK_EVENT_TYPE_CLICK_ALONE=1;//单独点击事件不跟自然返流混用type重新打包
    public static int ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK=2;
    public static int ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK_ALONE=3;
    public static int ALPACA_CLICK_EVENT_TYPE_STAY_TIME=4;
    public static int ALPACA_CLICK_EVENT_TYPE_DAILY_LIVING_USER=5;
    public static int ALPACA_CLICK_EVENT_TYPE_NEW_USER=6;
    public static int ALPACA_CLICK_EVENT_TYPE_ACTIVATION=7;


    public String getClickName() {
        return clickName;
    }

    public String getClickNickName() {
        return clickNickName;
    }

    public String getExtendString() {
        return extendString;
    }

    public int getId() {
        return id;
    }

    /**
     * Recomputes the flag from Constants.User.createTime (a user registered today is new) on every
     * call and overwrites the stored value. toString therefore shows either the build-time value
     * or the value from the last call.
     */
    public int getIsNewUser() {
        if(TimeUtil.isToday(Constants.User.createTime)){
            this.isNewUser=1;
            return 1;
        }else {
            this.isNewUser=0;
            return 0;
        }

    }

    public int getStayTime() {
        return stayTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Example: type 0 yields a new event of type 1, and type 2 yields type 3, copying name, nick
     * name, id, extend string and stay time. Any other type, such as 1 or 3, returns this same
     * object. The copy's isNewUser is recomputed during its build.
     */
    public AlpacaClickEvent resetType(){
        if (getType()==ALPACA_CLICK_EVENT_TYPE_CLICK||getType()==ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK){
            return new Builder().setType(getType()==ALPACA_CLICK_EVENT_TYPE_CLICK?ALPACA_CLICK_EVENT_TYPE_CLICK_ALONE:ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK_ALONE)
                    .setClickName(getClickName())
                    .setClickNickName(getClickNickName())
                    .setId(getId())
                    .setExtendString(getExtendString())
                    .setStayTime(getStayTime())
                    .build();
        }else{
            return this;
        }
    }

    /**
     * Refreshes the builder's new-user flag before copying, so the flag reflects
     * Constants.User.createTime at build time; this also changes the builder passed in.
     */
    public AlpacaClickEvent(Builder builder) {
        builder.setIsNewUser();
        type = Builder.getType2(builder);
        clickName = Builder.getClickName2(builder);
        clickNickName = Builder.getClickNickName2(builder);
        stayTime = Builder.getStayTime2(builder);
        id = Builder.getId2(builder);
        extendString = Builder.getExtendString2(builder);
        isNewUser = Builder.getIsNewUser2(builder);
    }

    /**
     * Ignores this and builds a default event: type 0, null click name, empty extend string and
     * nick name, stay time and id 0.
     */
    public AlpacaClickEvent TestPerson() {
        return new Builder().build();
    }

    /**
     * The event stays mutable after build; no setter exists for isNewUser.
     */
    public void setClickName(String clickName) {
        this.clickName = clickName;
    }

    public void setClickNickName(String clickNickName) {
        this.clickNickName = clickNickName;
    }

    public void setExtendString(String extendString) {
        this.extendString = extendString;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AlpacaClickEvent{" +
                "type=" + type +
                ", clickName='" + clickName + '\'' +
                ", extendString='" + extendString + '\'' +
                ", clickNickName='" + clickNickName + '\'' +
                ", stayTime=" + stayTime +
                ", id=" + id +
                ", isNewUser=" + isNewUser +
                '}';
    }

    /**
     * Collects values for the constructor; clickName starts null while extendString and
     * clickNickName start empty.
     */
    public static final class Builder {


        private int type;
        private String clickName;
        private String extendString = "";
        private String clickNickName = "";
        private int stayTime;
        private int id;
        private int isNewUser;

        public Builder() {
        }

        /**
         * Static accessors through which the event constructor reads the builder's private fields.
         */
        public static String getClickName2(Builder builder) {
            return builder.clickName;
        }

        public static String getClickNickName2(Builder builder) {
            return builder.clickNickName;
        }

        public static String getExtendString2(Builder builder) {
            return builder.extendString;
        }

        public static int getId2(Builder builder) {
            return builder.id;
        }

        public static int getIsNewUser2(Builder builder) {
            return builder.isNewUser;
        }

        public static int getStayTime2(Builder builder) {
            return builder.stayTime;
        }

        public static int getType2(Builder builder) {
            return builder.type;
        }

        public AlpacaClickEvent build() {
            return new AlpacaClickEvent(this);
        }

        public Builder setClickName(String clickName) {
            this.clickName = clickName;
            return this;
        }

        public Builder setClickNickName(String clickNickName) {
            this.clickNickName = clickNickName;
            return this;
        }

        public Builder setExtendString(String extendString) {
            this.extendString = extendString;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        /**
         * Returns void, so it cannot be chained; the constructor calls it anyway, so callers need
         * not.
         */
        public void setIsNewUser() {
            if(TimeUtil.isToday(Constants.User.createTime)){
                this.isNewUser=1;
            }else {
                this.isNewUser=0;
            }
        }

        public Builder setStayTime(int stayTime) {
            this.stayTime = stayTime;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }
    }
}
