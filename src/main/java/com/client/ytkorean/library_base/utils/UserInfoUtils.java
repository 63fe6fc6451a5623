/*
 * Copies the user-detail payload from the server into static fields of Constants.User and HttpUrl,
 * where other code reads them. If the response or its payload is null, nothing is written and the
 * earlier values stay.
 */
package com.client.ytkorean.library_base.utils;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.client.ytkorean.library_base.net.HttpUrl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the user details the server sent in the shared user state (Constants.User and the
 * membership counts in HttpUrl) that the screens read.
 */
public class UserInfoUtils {

    public static void saveUserInfo(UserDetailData data) {
        if (data == null || data.getData() == null) {
            return;
        }
        UserDetailData.UserDetailBean user = data.getData();
        // The whole bean is kept, and its single fields are also copied so readers don't have to
        // go through it.
        Constants.User.userDetail = user;
        Constants.User.uid = user.getUid();
        Constants.User.userId = user.getId();
        Constants.User.nickName = user.getNickName();
        Constants.User.icon = user.getIcon();
        Constants.User.phone = user.getPhone();
        Constants.User.email = user.getEmailAddress();
        Constants.User.openId = user.getOpenId();
        Constants.User.sex = user.getSex();
        Constants.User.createTime = user.getCreateTime();
        Constants.User.userLevel = user.getUserLevel();
        Constants.User.useDays = user.getTuoAge();
        Constants.User.vipLevel = user.getIsMembers();
        // getEndTime is read as epoch ms, and both endTime and vipEndDate get the same yyyy-MM-dd
        // string in the device time zone.
        Constants.User.vipEndDate = Constants.User.endTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(user.getEndTime()));
        HttpUrl.hasLoaded = user.isFill();
        HttpUrl.selectedIndex = user.getIsCourseRefuel();
        HttpUrl.unreadCount = user.getEnergy();
        // totalCount and vipLevel are both taken from getIsMembers.
        HttpUrl.totalCount = user.getIsMembers();
        HttpUrl.scrollOffset = user.getIsOldMembers();
    }
}
