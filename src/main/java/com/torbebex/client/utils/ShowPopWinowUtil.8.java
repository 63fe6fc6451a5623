package com.torbebex.client.utils;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.ShareFinishEvent;
import com.torbebex.client.ui.activity.social.PostDynamicActivity;
import com.torbebex.client.ui.activity.social.PostExpActivity;
import com.torbebex.client.ui.base.BaseWordActivity;
import com.umeng.analytics.MobclickAgent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Static helpers that each build and show a full-screen PopupWindow at the bottom of the screen.
 * Every call inflates its own layout and wires its own dismiss handlers, and no state is kept
 * between calls.
 */
public class ShowPopWinowUtil {
    private  static  final String TAG;

    //绘制截图分享图片
    public static void  showSharePic(MvpBaseActivity activity, Bitmap bitmap, int type){
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View itemView =  LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(itemView);
        // 0x33000000 is ARGB black with alpha 0x33 (51/255, about 20%), a light dim behind the
        // sheet.
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        // Focusable, so the back key can dismiss the window. Outside taps do not dismiss it,
        // because outside touch is off.
        popupWindowPic.setFocusable(true);
        ImageView iv_wechat = (ImageView) itemView.findViewById(R.id.iv_wechat);
        ImageView iv_qq = (ImageView) itemView.findViewById(R.id.iv_qq);
        ImageView iv_circle = (ImageView) itemView.findViewById(R.id.iv_circle);
        ImageView iv_net = (ImageView) itemView.findViewById(R.id.iv_net);
        ImageView iv_url = (ImageView) itemView.findViewById(R.id.iv_url);
        TextView tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
        RelativeLayout rl_share = (RelativeLayout) itemView.findViewById(R.id.test_share_back);
        RelativeLayout rl_net = (RelativeLayout) itemView.findViewById(R.id.rl_net);
        RelativeLayout rl_copy = (RelativeLayout) itemView.findViewById(R.id.rl_copy);

        rl_copy.setVisibility(View.GONE);
        rl_net.setVisibility(View.GONE);
        if(AppContext.debugFlag){
            rl_net.setVisibility(View.GONE);
        }
        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        // Tapping the backdrop closes the sheet the same way as Cancel, including posting
        // ShareFinishEvent.
        rl_share.setOnClickListener(listener);
        View rootView =  LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // Bottom gravity with a y offset equal to the navigation bar height keeps the window's
        // bottom edge above that bar.
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every path, including a missing client or a failed lookup, still posts
                // ShareFinishEvent and dismisses the window, so each press ends the share sheet.
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    ApplicationInfo ai = null;
                    try {
                        // This looks up the app's own package. If the lookup throws, the share is
                        // skipped and only the stack trace is printed.
                        ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        Bundle params = new Bundle();
                        params.putInt("req_type", 5);
                        // The params carry a local image path, so the bitmap is saved to the
                        // gallery before the share call.
                        String imageLocalUrl  = ScreenShotUtils.saveImageToGallerygetPath( activity, bitmap);
                        params.putString("imageLocalUrl", imageLocalUrl);
                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "http://material.app.example/ielts/apk/IeltsClientvi.apk");
                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }else {
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });
        iv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    // Both WeChat buttons send the same bitmap and differ only in the first
                    // argument: 1 here, 2 for iv_wechat.
                    WxShareUtil.sharePicToWx(1, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(2, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });

    }

    /**
     * Shows a recording panel with an elapsed-seconds counter and volume line, driven by a
     * one-hour timer until the finish button is pressed.
     */
    public static void showRecordPopWinow(MvpBaseActivity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View  contentView =  LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style33, null);
        TextView tvRecordTIme = (TextView) contentView.findViewById(R.id.tv_record_time);
        VoiceLineView voicLine = (VoiceLineView) contentView.findViewById(R.id.voicLine);
        TextView tvFinishRecord = (TextView) contentView.findViewById(R.id.tv_finish_record);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setOutsideTouchable(true);
        popupWindowPic.setFocusable(true);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        // A one-element array lets the anonymous timer change the counter while the captured local
        // stays effectively final.
        final int[] acturalTime = {0};
        popupWindowPic.showAtLocation(inflate, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        // The total span is 60 * 60 * 1000 = 3,600,000 ms (one hour), with a tick every 1,000 ms,
        // so the shown count advances about once per second.
        MyCountDownTimer countDownTimer = new MyCountDownTimer(60 * 60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The text is set before the increment, so the first tick shows "0S" and the
                // volume passed below is one ahead of the displayed count.
                tvRecordTIme.setText("Recording time："+acturalTime[0]+"S");
                acturalTime[0]++;
                voicLine.setVolume(acturalTime[0]);

            }
            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
        voicLine.a();
        tvFinishRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing both closes the window and cancels the timer, so no further ticks
                // write to these views.
                popupWindowPic.dismiss();
                countDownTimer.cancel();
            }
        });
    }

    /**
     * Shows the posting menu with today's date, weekday, a time-of-day greeting and a random
     * quote, offering two post types.
     */
    public static void showPostSoical(MvpBaseFragment activity) {
        View inflate = LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        PopupWindow popupWindowPic = new PopupWindow(activity.getContext());
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View  contentView =  LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style01, null);
        RelativeLayout rlBack = (RelativeLayout) contentView.findViewById(R.id.rl_back);
        TextView tvMMdd = (TextView) contentView.findViewById(R.id.pop_mmdd);
        TextView tvWeek = (TextView) contentView.findViewById(R.id.pop_week);
        TextView tvName = (TextView) contentView.findViewById(R.id.pop_name);
        TextView tvMotional = (TextView) contentView.findViewById(R.id.pop_tips);
        // These formats use the default locale and time zone. "MM/dd" shows 03/07 for the 7th of
        // March.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        tvMMdd.setText(sdf.format(new Date()));
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH");
        String format = sdf2.format(new Date());
        Log.i(TAG, "showPostSoical: "+format);
        if(!TextUtils.isEmpty(Constants.User.nickName)){
            // "HH" formats the hour as 00 to 23, so the parsed value falls in 0..23. For example,
            // "09" becomes 9 (morning), 18 is still afternoon, and 19 switches to evening.
            int  acutalTime = Integer.parseInt(format);
            Log.i(TAG, "showPostSoical: "+acutalTime);
            // Hours 0–11 greet morning, 12–18 afternoon and 19–23 evening. The branch without a
            // nickname repeats the same cut-offs.
            if(acutalTime<12){
                tvName.setText(Constants.User.nickName+"，上午好～" );
            }else if(acutalTime<19){
                tvName.setText(Constants.User.nickName+"，下午好～" );
            }else{
                tvName.setText(Constants.User.nickName+"，晚上好～" );
            }
        }else{
            int  acutalTime = Integer.parseInt(format);
            if(acutalTime<12){
                tvName.setText("上午好～" );
            }else if(acutalTime<19){
                tvName.setText("下午好～" );
            }else{
                tvName.setText("晚上好～" );
            }
        }
        tvWeek.setText(getWeek());
        Random  random = new Random();
        // nextInt(15) yields indices 0 to 14, so HttpUrl.motivationalQuotes must hold at least 15
        // entries. Entries after index 14 are never picked.
        int i = random.nextInt(15);
        tvMotional.setText(HttpUrl.motivationalQuotes.get(i));
        ShadowRelativeLayout rl_post_blog = (ShadowRelativeLayout) contentView.findViewById(R.id.rl_post_blog);
        ShadowRelativeLayout rl_post_ielts = (ShadowRelativeLayout) contentView.findViewById(R.id.rl_post_ielts);
        rl_post_blog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before navigating, so the next screen does not open
                // under the popup.
                popupWindowPic.dismiss();
                activity.navigateWithExtras(PostDynamicActivity.class,new Bundle());
            }
        });
        rl_post_ielts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
                // The analytics event is logged before navigating, and only for the experience
                // post, not for the dynamic post.
                MobclickAgent.onEvent(activity.getContext(), "fabiaohuiyi");
                activity.navigateWithExtras(PostExpActivity.class,new Bundle());
            }
        });
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setOutsideTouchable(true);
        popupWindowPic.setFocusable(true);
        // Alpha 0xEE makes this backdrop a nearly opaque light grey instead of a dim overlay.
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0xEEECECEC));
        popupWindowPic.showAtLocation(inflate, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * 获取星期
     */
    public static String getWeek() {
        String week = "";
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The empty string is returned only if
        // the value falls outside that range.
        int wek = c.get(Calendar.DAY_OF_WEEK);

        switch (wek) {
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;

            case 3:
                week = "星期二";
                break;

            case 4:
                week = "星期三";
                break;

            case 5:
                week = "星期四";
                break;

            case 6:
                week = "星期五";
                break;

            case 7:
                week = "星期六";
                break;

        }
        return week;
    }

    public static void showLargeImage(MvpBaseActivity activity, String url) {
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View itemView =  LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style18, null);
        popupWindowPic.setContentView(itemView);
        // Alpha 0x88 (136/255, about 53%) gives a darker backdrop than the share sheet's 0x33.
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        ImageView ivPic = (ImageView) itemView.findViewById(R.id.pic);
        ImageView ivback = (ImageView) itemView.findViewById(R.id.pop18_back);
        GlideUtil.loadUrl(url,ivPic);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
        View rootView =  LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
    }

    public static void showWriteAnswer(BaseWordActivity activity, String message) {
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View itemView =  LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style34, null);
        popupWindowPic.setContentView(itemView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        TextView tvMessage = (TextView) itemView.findViewById(R.id.tv_answer);
        TextView tvBack = (TextView) itemView.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
        tvMessage.setText(message);
        // Without a movement method a TextView does not scroll, so long answers would be cut off
        // at the view's height.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        View rootView =  LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

    }

    public static void showWriteTag(MvpBaseActivity activity, int tagType) {
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View itemView =  LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style35, null);
        popupWindowPic.setContentView(itemView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        RecyclerView rvTag = (RecyclerView) itemView.findViewById(R.id.rv_tag);
        rvTag.setLayoutManager(new LinearLayoutManager(activity));
        TextView tvBack = (TextView) itemView.findViewById(R.id.tv_back);
        // Only 1 selects the Part 1 (multiple choice) label. Any other value gets the Part 2&3
        // (single choice) label.
        if(tagType ==1){
            tvBack.setText("Part 1对应练习题（多选）");
        }else{
            tvBack.setText("Part 2&3对应练习题（单选）");
        }
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
        View rootView =  LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
    }

    /**
     * The window is returned so the caller can hold it and dismiss it later.
     */
    public static PopupWindow showNotification(MvpBaseFragment activity) {
        PopupWindow popupWindowPic = new PopupWindow(activity.getContext());
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View itemView =  LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style37, null);
        popupWindowPic.setContentView(itemView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        RelativeLayout rlBack = (RelativeLayout) itemView.findViewById(R.id.rl_back);
        TextView tvBack = (TextView) itemView.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
                // 打开应用设置界面
                Intent intent = new Intent();
                // This opens the system app-details screen for this package, where the user can
                // change the app's settings such as notifications.
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", AppContext.getInstance().getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
        View rootView =  LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
        return  popupWindowPic;

    }

    public static void showExplain(MvpBaseFragment activity, String title, String message) {
        PopupWindow popupWindowPic = new PopupWindow(activity.getContext());
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View itemView =  LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style38, null);
        popupWindowPic.setContentView(itemView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        ImageView ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
        TextView tvMessage = (TextView) itemView.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvMessage.setText(message);
        // This lets a long explanation scroll inside the text view instead of being clipped.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
        View rootView =  LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
    }
}
