/*
 * Holds a static stack of activities that callers push onto. Name lookups and single finishes scan
 * from the newest end. finishAllActivities finishes every entry and then empties the stack.
 */
package com.client.ytkorean.library_base.manager;

import android.app.Activity;
import android.os.Build;

import java.util.Stack;

/**
 * 描述：Activity管理的堆栈栈顶为栈尾端(存放activity)
 */

public final class ActivityStack {
    private static final Stack<Activity> activities = new Stack<>();

    /**
     * 加入到管理栈
     * @param activity
     */
    public static final void pushActivity(Activity activity){
        activities.add(activity);
    }

    /**
     * 判断栈中是否有指定简单类名的activity
     * @param activity
     * @param activityNameFragment
     * @return
     */
    public static final boolean containsActivityNamed(Activity activity, String activityNameFragment){
        // The activity argument only gates the search: null gives false, and otherwise the search
        // goes by name alone.
        if(activity == null){
            return false;
        }
        boolean clazzFinded = false;
        for(int i=activities.size()-1; i>=0; i--){
            // Exact match on the simple class name, so "Main" does not match "MainActivity".
            if(activities.get(i).getClass().getSimpleName().equals(activityNameFragment)){
                clazzFinded = true;
                break;
            }
        }
        return clazzFinded;
    }

    /**
     * 结束给定Activity对象
     * @param activity
     */
    public static final void finishActivity(Activity activity){
        if(activity == null){
            return;
        }
        for(int i=activities.size()-1; i>=0; i--){
            Activity activity1 = activities.get(i);
            // Compares by reference, removes only the first match found from the top, and then
            // stops.
            if(activity == activity1){
                activities.remove(i);
                // isDestroyed exists from API 17; on older versions finish is called without that
                // check.
                if(Build.VERSION.SDK_INT >= 17){
                    if(!activity.isDestroyed()) {
                        activity.finish();
                    }
                }else{
                    activity.finish();
                }
                break;
            }
        }
    }

    /**
     * 结束所有的activity
     */
    public static final void finishAllActivities(){
        // Clearing happens once after the loop, because removing inside the for-each would break
        // its iterator.
        for(Activity activity : activities){
            activity.finish();
        }
        activities.clear();
    }
}
