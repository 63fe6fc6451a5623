/*
 * On each broadcast, deletes all stored ad records, then updates counters in the "data"
 * preferences. The count is set to 2, and day advances from 0 up to 3; on the run after that it
 * wraps to 0 and isshow is set true.
 */
package com.torbebex.client.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torbebex.client.database.DaoUtil;

public class CleanADReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //每次执行时需要将以前的广告数据清空
        DaoUtil.INSTANCE.getDaoSession().getAdDao().deleteAll();

        //在这里用sharedpreference来作为计数器
        SharedPreferences share = context.getSharedPreferences("data", 0);

        //为后面每次执行计数次数将次数与boolean条件修改
        share.edit().putInt("count", 2).commit();
        //日期是否已满，如果第三天轮询那么赋default值，并设置boolean判断使其弹窗
        if(share.getInt("day", 0) == 3){
            share.edit().putInt("day", 0).commit();
            share.edit().putBoolean("isshow",true).commit();
        }else {
            // With no stored day this writes 0, since the default read here is -1.
            share.edit().putInt("day", share.getInt("day", -1)+1).commit();
        }

    }
}
