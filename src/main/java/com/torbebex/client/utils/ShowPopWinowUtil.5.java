package com.torbebex.client.utils;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import java.util.List;

public class ShowPopWinowUtil {
    private static  PopupWindow choosePop;

    public static void showWechatAdd(MvpBaseFragment context, int type, String id) {
        PopupWindow popupWindow = new PopupWindow(context.getContext());
        // -1 is MATCH_PARENT, so the popup covers the whole window in both directions.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.layout_popupwindow_style30, null);
        popupWindow.setContentView(view);
        // A semi-transparent black scrim behind the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xAA000000));
        // Outside touches don't dismiss it; focusable lets the back key close it, and the rlBack
        // listener closes it when the scrim area is tapped.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        ImageView iv1 = view.findViewById(R.id.iv1_pop30);
        ImageView iv2 = view.findViewById(R.id.iv2_pop30);
        TextView tvTitle = view.findViewById(R.id.tv_pop30_title);
        TextView tvContent = view.findViewById(R.id.tv_pop30_content);
        TextView tvCopy =  view.findViewById(R.id.tv_pop30_copy);
        // Only types 1 and 3 change the layout; any other type shows the layout defaults, with the
        // same copy behaviour as type 3.
        if (type == 1) {
            iv1.setImageResource(R.drawable.gonghzong_fuli);
            iv2.setImageResource(R.drawable.gonghzong_tianjia);
            tvTitle.setText("已复制公众号账号，前往微信搜索添加即可。");
            tvContent.setText("关注置顶后联系小助手，还可领取免费课程哦~");
        } else if (type == 3) {
            iv1.setImageResource(R.drawable.bulletwindow);
            iv2.setVisibility(View.GONE);
            tvTitle.setText("报名直播课");
            tvContent.setVisibility(View.GONE);
            tvCopy.setText("复制微信号去报名");
        }
        RelativeLayout rlBack =  view.findViewById(R.id.test_share_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(context.getContext())) {
                    showChooseDialog(context, "已复制微信号，是否前往微信粘贴添加好友？", "取消", "确认", "#808080", "#0080ff", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 1 copies an official-account id; every other type copies a
                            // WeChat contact id. Both then open the app.
                            if (type == 1) {
                                context.showToast("已成功复制公众号");
                                ClipboardManager cm = (ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(id);
                                // Only the component of the package's launch intent is reused,
                                // inside a fresh MAIN/LAUNCHER intent with NEW_TASK so the app
                                // opens in its own task. The isWeixinAvilible check above is what
                                // keeps intent3 non-null here.
                                Intent intent3 = context.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                Intent intents3 = new Intent("android.intent.action.MAIN");
                                intents3.addCategory("android.intent.category.LAUNCHER");
                                intents3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intents3.setComponent(intent3.getComponent());
                                context.startActivity(intents3);
                            } else {
                                context.showToast("已成功复制助教老师的微信账号");
                                ClipboardManager cm = (ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(id);
                                Intent intent3 = context.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                Intent intents3 = new Intent("android.intent.action.MAIN");
                                intents3.addCategory("android.intent.category.LAUNCHER");
                                intents3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intents3.setComponent(intent3.getComponent());
                                context.startActivity(intents3);
                                // Only the non-type-1 path posts message 251730 to the fragment's
                                // handler.
                                Message.obtain(context.handler, 251730).sendToTarget();
                            }
                            // choosePop is shared static state; it is dismissed here only if
                            // something has set it.
                            if (choosePop != null) {
                                choosePop.dismiss();
                            }
                        }
                    });
                } else {
                    context.showToast("您还未安装微信");
                }
                // Runs whether or not the app is installed, so this popup closes right away and
                // the confirm dialog, if any, stays on its own.
                popupWindow.dismiss();
            }
        });
        // Gravity.BOTTOM with a y offset of the navigation bar height lifts the bottom edge above
        // the bar. For example, a 126 px bar puts it 126 px above the screen bottom.
        popupWindow.showAtLocation(LayoutInflater.from(context.getContext()).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(context.getContext()));
    }

    public static PopupWindow showDetailListenSign(BaseActivity activity, View view) {
        // Shown only while "detaillisten_show" is 0; otherwise nothing is built and null is
        // returned.
        if ((int) SharedPreferenceUtil.getData("detaillisten_show", 0) == 0) {
            PopupWindow popupWindow = new PopupWindow(activity);
            popupWindow.setWidth(-1);
            popupWindow.setHeight(-1);
            View view1 = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style30_more, null);
            popupWindow.setContentView(view1);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xAA000000));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            ImageView iv1 = view1.findViewById(R.id.iv1_pop30);
            TextView tv2 = view1.findViewById(R.id.tv_pop30_copy);
            TextView tvCancel =  view1.findViewById(R.id.tv_cancel);
            tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvCancel.getPaint().setAntiAlias(true);
            RelativeLayout rlBack = view1.findViewById(R.id.test_share_back);
            rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this button stores 1, so closing by the back layout or tv2 lets the
                    // popup appear again next time.
                    SharedPreferenceUtil.putData("detaillisten_show", 1);
                    popupWindow.dismiss();
                }
            });
            // Showing is deferred until the anchor view has been through the message queue, so the
            // returned popup is not yet on screen when the caller gets it.
            view.post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
                }
            });
            return popupWindow;
        }
        return null;
    }


    public static PopupWindow showGoodComment(MvpBaseActivity activity, View view) {
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View view1 = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style32, null);
        popupWindow.setContentView(view1);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xAA000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        TextView tvCancel = view1.findViewById(R.id.tv_cancel);
        TextView tvGood = view1.findViewById(R.id.tv_good);
        TextView tvfeed = view1.findViewById(R.id.tv_feedback);
        RelativeLayout rlBack = view1.findViewById(R.id.rl_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores 2 and feedback stores -1 in "appRunCount"; the rate button leaves
                // it unchanged.
                SharedPreferenceUtil.putNotClear("appRunCount", 2);
                popupWindow.dismiss();
            }
        });
        tvGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=com.torbebex.client");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.torbebex.client")));
                }
                popupWindow.dismiss();
            }
        });
        tvfeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceUtil.putNotClear("appRunCount",-1);
                popupWindow.dismiss();
            }
        });
        view.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return popupWindow;
    }

    /**
     * select is 0, 1 or 2 and picks the row highlighted on open; any other value highlights no
     * row.
     */
    public static void showLearnRemind(MvpBaseActivity context, int select) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_style31, null);
        popupWindow.setContentView(view);
        // 0x33 alpha is about 20% black, lighter than the 0xAA (about 67%) scrim used by the other
        // popups.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        ImageView iv1 = view.findViewById(R.id.iv_pop31_1);
        ImageView iv2 = view.findViewById(R.id.iv_pop31_2);
        ImageView iv3 = view.findViewById(R.id.iv_pop31_3);
        TextView tv1 = view.findViewById(R.id.tv_pop31_1);
        TextView tv2 = view.findViewById(R.id.tv_pop31_2);
        TextView tv3 = view.findViewById(R.id.tv_pop31_3);
        LinearLayout rl1 =view.findViewById(R.id.rl_pop31_1);
        LinearLayout rl2 =view.findViewById(R.id.rl_pop31_2);
        LinearLayout rl3 =view.findViewById(R.id.rl_pop31_3);
        RelativeLayout rlBack = view.findViewById(R.id.test_share_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        switch (select){
            case 0:
                iv1.setVisibility(View.VISIBLE);
                tv1.setTextColor(Color.parseColor("#5b69db"));
                break;
            case 1:
                iv2.setVisibility(View.VISIBLE);
                tv2.setTextColor(Color.parseColor("#5b69db"));
                break;
            case 2:
                iv3.setVisibility(View.VISIBLE);
                tv3.setTextColor(Color.parseColor("#5b69db"));
                break;
        }

        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Un-highlights the row given by select, highlights this one, and then sends
                // message 131055 with the row index as obj.
                switch (select){
                    case 1:
                        iv2.setVisibility(View.INVISIBLE);
                        tv2.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 2:
                        iv3.setVisibility(View.INVISIBLE);
                        tv3.setTextColor(Color.parseColor("#333333"));
                        break;
                }
                iv1.setVisibility(View.VISIBLE);
                tv1.setTextColor(Color.parseColor("#5b69db"));
                // The message is sent only when the activity and its handler exist, and the popup
                // is dismissed either way.
                if (context!=null&&context.handler!=null){
                    Message.obtain(context.handler,131055,0).sendToTarget();
                }
                popupWindow.dismiss();
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (select){
                    case 0:
                        iv1.setVisibility(View.INVISIBLE);
                        tv1.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 2:
                        iv3.setVisibility(View.INVISIBLE);
                        tv3.setTextColor(Color.parseColor("#333333"));
                        break;
                }
                iv2.setVisibility(View.VISIBLE);
                tv2.setTextColor(Color.parseColor("#5b69db"));
                if (context!=null&&context.handler!=null){
                    Message.obtain(context.handler,131055,1).sendToTarget();
                }
                popupWindow.dismiss();
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (select){
                    case 0:
                        iv1.setVisibility(View.INVISIBLE);
                        tv1.setTextColor(Color.parseColor("#333333"));
                        break;
                    case 1:
                        iv2.setVisibility(View.INVISIBLE);
                        tv2.setTextColor(Color.parseColor("#333333"));
                        break;
                }
                iv3.setVisibility(View.VISIBLE);
                tv3.setTextColor(Color.parseColor("#5b69db"));
                // Here the dismiss comes before the message, unlike the other two rows; the
                // message is still sent.
                popupWindow.dismiss();
                if (context!=null&&context.handler!=null){
                    Message.obtain(context.handler,131055,2).sendToTarget();
                }
            }
        });
        popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(context));
    }

    public static void showUserGuide(MvpBaseFragment context, List<Integer> paths) {
        PopupWindow popupWindowPic = new PopupWindow(context.getContext());
        popupWindowPic.setWidth(-1);
        // Height is the full screen height rather than -1, and clipping is off, so the guide image
        // can extend past the normal window bounds.
        popupWindowPic.setHeight(ScreenUtil.getScreenHeight(context.getContext()));
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.layout_popupwindow_style26, null);
        popupWindowPic.setContentView(view);
        // Fully transparent background, so only the guide image shows.
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        popupWindowPic.setClippingEnabled(false);
        ImageView iv =  view.findViewById(R.id.iv_guide);
        TextView tv =  view.findViewById(R.id.tv_back);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
        // With a null or empty list the image keeps its layout default, taps on it do nothing, and
        // only tv_back closes the popup.
        if (paths != null && paths.size() > 0) {
            iv.setImageResource(paths.get(0));
            int[] num = new int[]{1};
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // num[0] is the index of the next image; it lives in a one-element array
                    // because the listener can only capture effectively final locals. With 3 ids:
                    // open on 0 with num=1, then tap shows 1 (num=2), tap shows 2 (num=3), and the
                    // next tap dismisses.
                    if (num[0] == paths.size()){
                        popupWindowPic.dismiss();
                    }else{
                        iv.setImageResource(paths.get(num[0]));
                        num[0]++;
                    }
                }
            });
        }

        popupWindowPic.showAtLocation(LayoutInflater.from(context.getContext()).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(context.getContext()));

    }

    public static void showWeChatClub(MvpBaseActivity activity, String weChatId){
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(-1);
        popupWindowPic.setHeight(-1);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style24,null);
        popupWindowPic.setContentView(view);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        // Unlike the other popups, this one can be dismissed by tapping outside it.
        popupWindowPic.setOutsideTouchable(true);
        popupWindowPic.setFocusable(true);
        popupWindowPic.update();
        RelativeLayout layout =  view.findViewById(R.id.test_share_back);
        TextView title =  view.findViewById(R.id.tv_title);
        // This variant hides the title and always shows the team5 image.
        title.setVisibility(View.GONE);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
        TextView tvCopy =  view.findViewById(R.id.copy_wechat);
        ImageView iv_content =  view.findViewById(R.id.iv_content);
        iv_content.setImageResource(R.drawable.team5);
        // The empty listener makes the image clickable, so a tap on it is consumed there instead
        // of reaching any clickable parent.
        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies weChatId and opens the app only if it is installed; the popup is
                // dismissed in both branches.
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)){
                    activity.showToast("已成功复制助教的微信账号");
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(weChatId);
                    Intent intent3 = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    Intent intents3 = new Intent("android.intent.action.MAIN");
                    intents3.addCategory("android.intent.category.LAUNCHER");
                    intents3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents3.setComponent(intent3.getComponent());
                    activity.startActivity(intents3);
                }else{
                    activity.showToast("您还未安装微信");
                }
                popupWindowPic.dismiss();
            }
        });
        popupWindowPic.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
    }

    /**
     * Same popup, but with a fixed title, caller-supplied button text and the layout's own image.
     */
    public static void showWeChatClub(MvpBaseActivity activity, String weChatId,String buttonText){
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(-1);
        popupWindowPic.setHeight(-1);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style24,null);
        popupWindowPic.setContentView(view);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(true);
        popupWindowPic.setFocusable(true);
        popupWindowPic.update();
        RelativeLayout layout =  view.findViewById(R.id.test_share_back);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });
        TextView tvCopy =  view.findViewById(R.id.copy_wechat);
        TextView title =  view.findViewById(R.id.tv_title);
        // The title text is fixed here, whatever weChatId is passed.
        title.setText("加入口语点评群，老师免费点评指导");
        ImageView iv_content =  view.findViewById(R.id.iv_content);
        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tvCopy.setText(buttonText);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)){
                    activity.showToast("已成功复制助教的微信账号");
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(weChatId);
                    Intent intent3 = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    Intent intents3 = new Intent("android.intent.action.MAIN");
                    intents3.addCategory("android.intent.category.LAUNCHER");
                    intents3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents3.setComponent(intent3.getComponent());
                    activity.startActivity(intents3);
                }else{
                    activity.showToast("您还未安装微信");
                }
                popupWindowPic.dismiss();
            }
        });
        popupWindowPic.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
    }
}
