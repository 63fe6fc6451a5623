// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): a user's profile as the IM server keeps it.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String userID;
    private String nickName;
    private String faceUrl;

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
