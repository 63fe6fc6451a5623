/*
 * Its BaseDataT payload is a DataBean holding a list of PushMessageDomainBean entries. Each entry
 * is read-only except for readStatus and status, whose setters let code update one entry without
 * reloading the list. createTime is the only long; the other fields are ints and strings that read
 * 0 or null when unset.
 */
package com.torbebex.client.entity.me;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class UserMessageData extends BaseDataT<UserMessageData.DataBean> {
    public static class DataBean {
        private List<PushMessageDomainBean> pushMessageDomain;

        public List<PushMessageDomainBean> getPushMessageDomain() {
            return pushMessageDomain;
        }

        public static class PushMessageDomainBean {
            /**
             * commentsFid, fid and ftype are separate int fields; nothing in this class relates
             * them to id or targetId.
             */
            private int commentsFid;
            private String content;
            private long createTime;
            private String fcontent;
            private int fid;
            private int ftype;
            private int id;
            private int questionsType;
            private int readStatus;
            private String senderImage;
            private String senderName;
            /**
             * status and readStatus are plain ints with no range check, so their setters accept
             * any value, including negative ones.
             */
            private int status;
            private int targetId;
            private int type;

            public int getCommentsFid() {
                return commentsFid;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getFcontent() {
                return fcontent;
            }

            public int getFid() {
                return fid;
            }

            public int getFtype() {
                return ftype;
            }

            public int getId() {
                return id;
            }

            public int getQuestionsType() {
                return questionsType;
            }

            /**
             * Changes only this entry object; the other entries in the list keep their values.
             */
            public void setReadStatus(int readStatus) {
                this.readStatus = readStatus;
            }

            public String getSenderImage() {
                return senderImage;
            }

            public String getSenderName() {
                return senderName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getTargetId() {
                return targetId;
            }

            public int getType() {
                return type;
            }
        }
    }
}
