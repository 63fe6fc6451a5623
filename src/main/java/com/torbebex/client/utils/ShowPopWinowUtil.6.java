package com.torbebex.client.utils;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.widgets.repo.BubbleSeekBar;

/**
 * choosePop is static and shared by every call; only the WeChat confirm handler below dismisses
 * it, and only when it is non-null.
 */
public class ShowPopWinowUtil {
    private static PopupWindow choosePop;
    /**
     * 添加老师微信
     */
    public static void showWeChatClub(final MvpBaseActivity activity, final String wechatId, String replyText, String imageUrl) {

        // Full-screen popup asking the user to add a teacher on WeChat. The caller's replyText is
        // shown highlighted as the keyword to send.
        final PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);    //设置宽度
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);   //设置高度

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style24_plus, null);
        popupWindowPic.setContentView(contentView);
        // 0x33 alpha is 51/255, about 20% black, so the activity stays visible behind the dim.
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));//设置背景颜色;

        popupWindowPic.setOutsideTouchable(true);
        popupWindowPic.setFocusable(true);
        popupWindowPic.update();//更新
        // The popup fills the screen, so a tap on this back layer is what closes it.
        RelativeLayout backRL = contentView.findViewById(R.id.test_share_back);
        backRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        });
        TextView copyWechat = contentView.findViewById(R.id.copy_wechat);
        ImageView iv_content = contentView.findViewById(R.id.iv_content);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView tv_wechatid = contentView.findViewById(R.id.tv_wechatid);
        tv_wechatid.setText("微信号："+wechatId);
        GlideUtil.loadUrl(imageUrl,iv_content);
        // Three spans make one text: the prompt in #050505, replyText in #5076e6, then the
        // trailing line again in #050505.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Spannable spn1 = Spannable.Factory.getInstance().newSpannable("添加老师微信，回复：");
        Spannable spn2 = Spannable.Factory.getInstance().newSpannable(replyText);
        Spannable spn3 = Spannable.Factory.getInstance().newSpannable("\n获取更多的口语备考技巧");
        spn1.setSpan(new ForegroundColorSpan(Color.parseColor("#050505")), 0, spn1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spn2.setSpan(new ForegroundColorSpan(Color.parseColor("#5076e6")), 0, spn2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spn3.setSpan(new ForegroundColorSpan(Color.parseColor("#050505")), 0, spn3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spn1);
        spannableStringBuilder.append(spn2);
        spannableStringBuilder.append(spn3);
        tv_content.setText(spannableStringBuilder);

        // The WeChat ID is copied only after the user confirms in the second dialog, not when this
        // button is tapped.
        copyWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = IsInstallWeChatOrAliPay.isWeixinAvilible(activity);
                if (result) {
                    ShowPopWinowUtil.showChooseDialog(activity, "已复制微信号，是否前往微信粘贴添加好友？",
                            "取消", "确认", "#808080", "#0080ff", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The toast is shown before the clipboard write on the next
                                    // lines.
                                    activity.showToast("已成功复制微信号");
                                    // 将老师的微信号复制
                                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(wechatId);
                                    // 调用到微信
                                    PackageManager packageManager = activity.getPackageManager();
                                    // intent1 is used only for its component. A fresh launcher
                                    // MAIN intent with NEW_TASK is built around that component.
                                    Intent intent1 = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ComponentName component = intent1.getComponent();
                                    intent.setComponent(component);
                                    activity.startActivity(intent);
                                    // Closes the confirm dialog once WeChat has been started.
                                    if(choosePop!=null){
                                        choosePop.dismiss();
                                    }
                                }
                            });
                } else {
                    activity.showToast("您还未安装微信");
                }
                // Runs on every tap, installed or not, so this popup is already gone when the
                // confirm dialog shows.
                popupWindowPic.dismiss();
            }
        });

        // Y offset is the navigation bar height, so the bottom of the popup sits above the bar.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        /**
         * 弹出popupWindow
         */
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
    }

    /**
     * 选择等级
     */
    public static void showSeekBar(final MvpBaseActivity activity, String levelValue) {
        // Level picker. levelValue must be one of "20", "30", "40", "60", "80". Any other value
        // leaves the labels unset and the bar at 20. A null value throws NullPointerException in
        // the String switch.
        final PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置宽度
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高度

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style22, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));//设置背景颜色;

        // Outside taps do not close it. Only back or submit dismiss. It is focusable, so it still
        // receives key input.
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);

        TextView submit_comment = (TextView) contentView.findViewById(R.id.pop22_submit);
        TextView back = (TextView) contentView.findViewById(R.id.pop22_back);
        final TextView tv = contentView.findViewById(R.id.tv_learn_time);
        final ImageView iv = contentView.findViewById(R.id.level_iv);
        final TextView level_tv = contentView.findViewById(R.id.level_tv);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        });
        submit_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends message 1113 with the label text ("20".."80"), not the bar position.
                // Without a handler the popup stays open.
                if (activity != null && activity.handler != null) {
                    Message message = Message.obtain(activity.handler, 1113, tv.getText().toString());
                    message.sendToTarget();
                    popupWindowPic.dismiss();
                }
            }
        });

        /**
         * 弹出popupWindow
         */
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

        // Maps the level string to index 0..4 used by the next switch.
        int bb = -1;
        switch (levelValue) {
            case "20":
                bb = 0;
                break;
            case "30":
                bb = 1;
                break;
            case "40":
                bb = 2;
                break;
            case "60":
                bb = 3;
                break;
            case "80":
                bb = 4;
                break;
        }

        // initial position of the seek bar; stays 20 for an unknown level
        int progressValue = 20;
        switch (bb) {
            case 0:
                level_tv.setText("聚沙成塔");
                iv.setImageResource(R.drawable.icon_num_1);
                tv.setText("20");
                break;
            case 1:
                progressValue = 30;
                level_tv.setText("渐入佳境");
                iv.setImageResource(R.drawable.icon_num_2);
                tv.setText("30");
                break;
            case 2:
                progressValue = 40;
                level_tv.setText("志存高远");
                iv.setImageResource(R.drawable.icon_num_3);
                tv.setText("40");
                break;
            case 3:
                progressValue = 50;
                level_tv.setText("长风破浪");
                iv.setImageResource(R.drawable.icon_num_4);
                tv.setText("60");
                break;
            case 4:
                progressValue = 60;
                level_tv.setText("学海无涯");
                iv.setImageResource(R.drawable.icon_num_5);
                tv.setText("80");
                break;
        }
        BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) contentView.findViewById(R.id.bubble_bar);

        // range 20..60 in 4 sections, colors of the track, thumb and bubble
        bubbleSeekBar.getConfigBuilder()
                .a(20.0F)
                .b(60.0F)
                .c((float) progressValue)
                .c(4)
                .a(Color.parseColor("#e6e6e6"))
                .f(Color.parseColor("#0080ff"))
                .b(Color.parseColor("#0080ff"))
                .d(Color.parseColor("#333333"))
                .e(2)
                .b()
                .c()
                .d()
                .a();

        // Only the five exact positions 20, 30, 40, 50, 60 update the view. Any other progress
        // value keeps the previous labels.
        bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Keep these cases in step with the initial switch above and with the section
                // texts below. All three encode the same position-to-level mapping.
                switch (progress) {
                    case 20:
                        level_tv.setText("聚沙成塔");
                        iv.setImageResource(R.drawable.icon_num_1);
                        tv.setText("20");
                        break;
                    case 30:
                        level_tv.setText("渐入佳境");
                        iv.setImageResource(R.drawable.icon_num_2);
                        tv.setText("30");
                        break;
                    case 40:
                        level_tv.setText("志存高远");
                        iv.setImageResource(R.drawable.icon_num_3);
                        tv.setText("40");
                        break;
                    case 50:
                        level_tv.setText("长风破浪");
                        iv.setImageResource(R.drawable.icon_num_4);
                        tv.setText("60");
                        break;
                    case 60:
                        level_tv.setText("学海无涯");
                        iv.setImageResource(R.drawable.icon_num_5);
                        tv.setText("80");
                        break;

                }

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        //自定义section分区的文本
        bubbleSeekBar.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
            @Override
            @NonNull
            public SparseArray<String> onCustomize(int sectionCount, @NonNull SparseArray<String> array) {
                // Replaces whatever default texts were passed in. Keys 0..4 are the section marks,
                // labelled with the level values rather than the bar positions.
                array.clear();
                array.put(0, "20");
                array.put(1, "30");
                array.put(2, "40");
                array.put(3, "60");
                array.put(4, "80");
                return array;
            }
        });



    }

    /**
     * Share sheet. path is the link target. uurl is passed as the QQ summary and as the WeChat
     * description argument.
     */
    public static void showShareLink(final MvpBaseActivity activity, final String path, final String title, final String uurl) {

        /**
         * 配置popupWindow
         */
        final PopupWindow popupWindowPic= new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  //设置宽度
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高度

        View contentView=LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));//设置背景颜色;

        // Outside taps do not close it. The cancel button and the back layer below do.
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        // 微信
        ImageView wechat=(ImageView) contentView.findViewById(R.id.iv_wechat);
        // QQ
        ImageView qq=(ImageView) contentView.findViewById(R.id.iv_qq);
        // 朋友圈
        ImageView wechat_circle=(ImageView) contentView.findViewById(R.id.iv_circle);
        // 网页
        ImageView net=(ImageView) contentView.findViewById(R.id.iv_net);
        // 复制链接
        ImageView url=(ImageView) contentView.findViewById(R.id.iv_url);
        // 取消
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
         final RelativeLayout relativeLayout = contentView.findViewById(R.id.test_share_back);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
        RelativeLayout netRL = (RelativeLayout)contentView.findViewById(R.id.rl_net);
        // The "open link" entry is hidden when AppContext.debugFlag is true.
        if(AppContext.debugFlag){
            netRL.setVisibility(View.GONE);
        }

        /**
         * 弹出popupWindow
         */
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // Shown before the share listeners are attached. That is fine, because they are set on the
        // same thread before any tap can be handled.
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0,  HuaWeiBottomUtils.getNavigationBarHeight(activity));


        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = IsInstallWeChatOrAliPay.isQQClientAvailable(activity);

                // Each share option checks its app first and shows a toast if it is missing.
                // Either way the popup is dismissed afterwards.
                if (result) {
                    PackageManager manager = activity.getPackageManager();
                    ApplicationInfo appInfo = null;
                    try {
                        // Looks up the app's own info only to read its display label for appName.
                        appInfo = manager.getApplicationInfo(activity.getPackageName(), 0);

                        Bundle params = new Bundle();
                        params.putString("title", title);// 标题
                        params.putString("targetUrl", path);// 分享跳转链接
                        params.putString("imageUrl", "http://images.example/share/icon.png");
                        params.putString("summary", uurl); // 摘要
                        params.putString("appName", appInfo.loadLabel(manager).toString());//app名称
                        params.putString("share_to_qq_ark_info", "http://downloads.example/app/client.apk");
                        // This runs only if the label lookup succeeded. A NameNotFoundException
                        // skips the share and just prints the trace.
                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }


                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        //微信好友
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = IsInstallWeChatOrAliPay.isWeixinAvilible(activity);
                if(result){
                    // Friends share passes the h5icon drawable as the thumbnail plus an empty
                    // trailing argument. Moments share below uses a different overload.
                    WxShareUtil.shareUrl(activity, title, uurl, path, R.drawable.h5icon, "");
                } else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        // 微信朋友圈
        wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = IsInstallWeChatOrAliPay.isWeixinAvilible(activity);
                if(result){
                    WxShareUtil.shareUrl(activity, title, uurl, path, 2);
                } else{
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

        // 打开链接
        net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens path in whatever app handles ACTION_VIEW for that URI.
                Uri uri = Uri.parse(path);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(it);
                popupWindowPic.dismiss();
            }
        });

        // 复制链接
        url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 将链接复制
                ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw link, not the title or summary.
                cmb.setText(path);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });

    }
}
