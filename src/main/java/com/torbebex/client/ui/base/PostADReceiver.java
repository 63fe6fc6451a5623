/*
 * Shows a full-screen popup over the current activity with the image named by the intent's imgUrl
 * extra. Tapping the image dismisses the popup and opens the detail page for the intent's postId
 * extra. Tapping the ad_back image only dismisses it. Both extras come from the intent's bundle,
 * so the sender has to supply that bundle.
 */
package com.torbebex.client.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.torbebex.client.R;
import com.torbebex.client.ui.activity.experience.ExperienceDetailActivity;
import com.torbebex.client.utils.GlideUtil;

public class PostADReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // Needs a current activity; the popup and the detail page both use it. The application's
        // lifecycle callbacks keep it in MyActivityManager (nothing sets ActivityController's).
        final Activity activity = MyActivityManager.getInstance().getCurrentActivity();

        // The current activity's attached decor view, used only as the popup's anchor.
        View parent = activity.getWindow().getDecorView();
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Inflated with no parent, so the layout root's own size is ignored; the popup's
        // MATCH_PARENT width and height set above decide it.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style04, null);
        final ImageView iv = (ImageView) view.findViewById(R.id.main_iv);
        Log.i("", "onReceive: "+intent.getExtras().getString("imgUrl"));
        GlideUtil.loadUrl(intent.getExtras().getString("imgUrl"),iv);

        final ImageView imageView = (ImageView)view.findViewById(R.id.ad_back);

        popupWindow.setContentView(view);
        /**创建弹出菜单*/
        popupWindow.setOutsideTouchable(true);
        // Focusable plus a non-null background lets the back key and touches outside the content
        // dismiss the popup; 0xCC000000 is black at about 80% alpha.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));

        // Held as final so the click listener can still read postId after onReceive returns.
        final Bundle bundle = intent.getExtras();

        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹窗消失
                popupWindow.dismiss();

                //跳转到详情页面
                ExperienceDetailActivity.start(activity,bundle.getInt("postId"));
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }


}
