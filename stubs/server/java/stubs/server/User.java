// Stand-in for the app's backend: a user account, serialised with the keys of library_base UserDetailData.UserDetailBean.
package stubs.server;

import java.util.ArrayList;
import java.util.List;

public class User {
    /** Energy left for one practice domain (UserDetailBean.NonMemberDomains). */
    public static class Domain {
        int type;
        int energy;
        String uid;
    }

    int id;
    String uid;
    String phone;
    String emailAddress;
    String nickName;
    String icon;
    int sex;
    long createTime;
    String sourceBazaar;
    /** Energy that members/subtract counts down */
    int energy;
    int freeTimes;
    /** AI essay corrections bought (HomeworkHandlers), spent after freeTimes */
    String vipTimes = "0";
    /** Member level, 0 for none (the app reads it as isMembers) */
    int newMemberLevel;
    long newMemberEndTime;
    int isOldMembers;
    boolean isFill;
    int status;
    /** 个性化推荐 on (1) or off (0) */
    int tailoredDeals;
    List<Domain> nonMemberDomains = new ArrayList<>();
    /** Claimed the onboarding study plan (the app config's user_extend.is_get); not in the user's details */
    transient boolean welfareGot;
    /** The exam target and study plan (IeltsTarget, home/addTarget), kept on the server only */
    transient com.google.gson.JsonObject target;

    boolean isMember() {
        return newMemberLevel > 0 && newMemberEndTime > System.currentTimeMillis();
    }

    Domain domain(int type) {
        for (Domain d : nonMemberDomains) {
            if (d.type == type) {
                return d;
            }
        }
        return null;
    }
}
