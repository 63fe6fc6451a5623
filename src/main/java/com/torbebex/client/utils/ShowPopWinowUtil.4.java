package com.torbebex.client.utils;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that build a new full-screen PopupWindow on each call. Each overload pair does
 * the same work from an activity or a fragment context.
 */
public class ShowPopWinowUtil {
    private static PopupWindow choosePop;


    /**
     * 互动-学情点评
     *
     * @param activity 当前Activity
     * @param url      图片地址
     * @param wxNum    微信号
     */
    public static void showReviewDialog(final MvpBaseActivity activity, String url, final String wxNum) {
        // 作为弹出锚点的视图
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // 创建popupWindow
        final PopupWindow popupWindow = new PopupWindow(activity);
        // 设置popupWindow的宽高
        popupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        // Both dimensions are MATCH_PARENT, so the translucent background covers the whole screen
        // behind the dialog.
        popupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 填充popupWindow的布局
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style12, null);
        ImageView back = (ImageView) v.findViewById(R.id.review_back);//返回
        ImageView pic = (ImageView) v.findViewById(R.id.review_img);//图片
        TextView copy = (TextView) v.findViewById(R.id.review_copy);//复制

        popupWindow.setContentView(v);
        // 设置外部是否能点击
        popupWindow.setOutsideTouchable(true);
        // 获得焦点(点击屏幕时,外部不能点击)
        popupWindow.setFocusable(true);
        // 设置popupWindow的背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        // 显示popupWindow
        popupWindow.showAsDropDown(rootView);

        GlideUtil.loadUrl(url, pic);

        //复制微信号
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service is fetched inside the click, at the moment the user taps
                // copy.
                ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cbm.setText(wxNum);
                activity.showToast("微信号复制成功，去咨询点评吧");
                // The dialog closes only after the id is copied and the toast is shown.
                popupWindow.dismiss();

            }

        });

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 互动-学情点评
     *
     * @param fragment 当前Fragment
     * @param url      图片地址
     * @param wxNum    微信号
     */
    public static void showReviewDialog(final MvpBaseFragment fragment, String url, final String wxNum) {
        // 作为弹出锚点的视图
        View rootView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.activity_main, null);
        // 创建popupWindow
        final PopupWindow popupWindow = new PopupWindow(fragment.getContext());
        // 设置popupWindow的宽高
        popupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 填充popupWindow的布局
        View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_popupwindow_style12, null);
        ImageView back = (ImageView) v.findViewById(R.id.review_back);//返回
        ImageView pic = (ImageView) v.findViewById(R.id.review_img);//图片
        TextView copy = (TextView) v.findViewById(R.id.review_copy);//复制

        popupWindow.setContentView(v);
        // 设置外部是否能点击
        popupWindow.setOutsideTouchable(true);
        // 获得焦点(点击屏幕时,外部不能点击)
        popupWindow.setFocusable(true);
        // 设置popupWindow的背景颜色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        // 显示popupWindow
        popupWindow.showAsDropDown(rootView);

        GlideUtil.loadUrl(url, pic);

        //复制微信号
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's context both for the clipboard and for inflating the layout.
                // The toast text differs from the activity overload.
                ClipboardManager cbm = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cbm.setText(wxNum);
                fragment.showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();

            }

        });

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                popupWindow.dismiss();
            }
        });
    }



    /**
     * 申请开通自主评测弹框
     */
    public static void showShareDialog(final MvpBaseActivity mActivity) {
        // 作为弹出锚点的视图
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.activity_main, null);
        // 创建popupWindow
        final PopupWindow popupWindow = new PopupWindow(mActivity);
        // 设置popupWindow的宽高
        popupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 填充popupWindow的布局
        View v = LayoutInflater.from(mActivity).inflate(R.layout.layout_popupwindow_style11, null);
        ImageView erweima = (ImageView) v.findViewById(R.id.test_share_url);
        ImageView weixin = (ImageView) v.findViewById(R.id.test_share_app);
        RelativeLayout back = (RelativeLayout) v.findViewById(R.id.test_share_back);

        popupWindow.setContentView(v);
        // 设置pop里的背景色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));

        // 设置外部是否能点击
        popupWindow.setOutsideTouchable(false);
        // 获得焦点(点击屏幕时,外部不能点击)
        popupWindow.setFocusable(true);
        // 显示popupWindow
        popupWindow.showAsDropDown(rootView);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the activity's handler, through message code 812, that the dialog was
                // closed with back. This value has to match what that handler expects.
                Message msg = Message.obtain(mActivity.handler, 812);
                msg.sendToTarget();
                popupWindow.dismiss();
            }
        });
        erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share buttons call the same share method and differ only in the int they
                // pass, then close the dialog.
                WxShareUtil.sharePicToWx(mActivity, 1);
                popupWindow.dismiss();
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WxShareUtil.sharePicToWx(mActivity, 2);
                popupWindow.dismiss();
            }
        });


    }

    /**
     * 查看大图弹框
     */
    public static void showLargePicDialog(final MvpBaseActivity activity, String url) {

        // 创建popupWindow
        final PopupWindow popupWindowPic = new PopupWindow(activity);
        // 设置popupWindow的宽高
        popupWindowPic.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 填充popupWindow的布局
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style18, null);

        popupWindowPic.setContentView(v);
        // 设置pop里的背景色
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0xffffffff));

        // 设置外部是否能点击
        popupWindowPic.setOutsideTouchable(false);
        // 获得焦点(点击屏幕时,外部不能点击)
        popupWindowPic.setFocusable(true);

        ImageView imageView = (ImageView) v.findViewById(R.id.pic);
        ImageView back = (ImageView) v.findViewById(R.id.pop18_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });

        GlideUtil.loadUrl(url,imageView);

        // 作为弹出锚点的视图
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);

        // The window is shown last, after the image request and the back listener are set up.
        popupWindowPic.showAsDropDown(rootView);

    }

    /**
     * 查看大图弹框
     */
    public static void showLargePicDialog(final MvpBaseFragment fragment, String url) {

        // 创建popupWindow
        final PopupWindow popupWindowPic = new PopupWindow(fragment.getContext());
        // 设置popupWindow的宽高
        popupWindowPic.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 填充popupWindow的布局
        View v = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_popupwindow_style18, null);

        popupWindowPic.setContentView(v);
        // 设置pop里的背景色
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0xffffffff));

        // 设置外部是否能点击
        popupWindowPic.setOutsideTouchable(false);
        // 获得焦点(点击屏幕时,外部不能点击)
        popupWindowPic.setFocusable(true);

        ImageView imageView = (ImageView) v.findViewById(R.id.pic);
        ImageView back = (ImageView) v.findViewById(R.id.pop18_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        });

        GlideUtil.loadUrl(url,imageView);

        // 作为弹出锚点的视图
        View rootView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.activity_main, null);

        // With Gravity.BOTTOM the y offset lifts the window by the navigation bar height so it
        // sits above the bar. The activity overload shows the same layout with showAsDropDown
        // instead.
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(fragment.getContext()));

    }

    //微信号的复制粘贴
    public static void showWechatAdd(final MvpBaseActivity activity, final int type, final String wechatId, String title) {
        final PopupWindow pop = new PopupWindow(activity);
        pop.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 填充popupWindow的布局
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style30, null);

        pop.setContentView(v);
        // 设置pop里的背景色
        pop.setBackgroundDrawable(new ColorDrawable(0x60000000));

        // 设置外部是否能点击
        pop.setOutsideTouchable(false);
        // 获得焦点(点击屏幕时,外部不能点击)
        pop.setFocusable(true);

        //初始操作
        ImageView iv1 = v.findViewById(R.id.iv1_pop30);
        ImageView iv2 = v.findViewById(R.id.iv2_pop30);
        TextView tvTitle = v.findViewById(R.id.tv_pop30_title);
        TextView tvContent = v.findViewById(R.id.tv_pop30_content);
        final TextView tvCopy = v.findViewById(R.id.tv_pop30_copy);
        // type picks the layout variant: 1, 4 and 5 are set here, and any other value keeps the
        // layout's defaults. title is read only for type 4.
        if (type == 1) {
            iv1.setImageResource(R.drawable.gonghzong_fuli);
            iv2.setImageResource(R.drawable.gonghzong_tianjia);
            tvTitle.setText("已复制公众号账号，前往微信搜索添加即可。");
            tvContent.setText("关注置顶后联系小助手，还可领取免费课程哦~");
        } else if (type == 4) {
            iv1.setImageResource(R.drawable.ziliao_tianjia1190701);
            iv2.setVisibility(View.GONE);
            // Up to three lines so the coloured title can wrap.
            tvTitle.setMaxLines(3);

            // Title must contain “ and then ”. For "ab“cd”ef", strStart is "ab“", strMiddle is
            // "cd" and strEnd is "”ef", so both quote marks stay grey and only the quoted text
            // turns blue.
            String strStart = title.substring(0, title.indexOf("“") + 1);
            String strMiddle = title.substring(title.indexOf("“") + 1, title.indexOf("”"));
            String strEnd = title.substring(title.indexOf("”"), title.length());

            SpannableStringBuilder builder = new SpannableStringBuilder();
            Spannable spanColor1 = Spannable.Factory.getInstance().newSpannable(strStart);
            Spannable spanColor2 = Spannable.Factory.getInstance().newSpannable(strMiddle);
            Spannable spanColor3 = Spannable.Factory.getInstance().newSpannable(strEnd);
            spanColor1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spanColor1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanColor2.setSpan(new ForegroundColorSpan(Color.parseColor("#3399ff")), 0, spanColor2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanColor3.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spanColor3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanColor1);
            builder.append(spanColor2);
            builder.append(spanColor3);

            tvTitle.setText(builder);
            tvContent.setText("点击下方按钮，前往微信完成顾问添加");
        } else if (type == 5) {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.VISIBLE);
            tvTitle.setText("免费咨询课程顾问\n定制属于自己的提分计划");
            // Plain string concatenation, so a null wechatId is shown as the text "null".
            tvContent.setText("添加课程顾问微信号： " + wechatId + "\n了解更多课程安排");
            tvCopy.setText("复制并打开微信");
        }


        // Every variant shares this back area, and tapping it only closes the popup.
        RelativeLayout back = (RelativeLayout) v.findViewById(R.id.test_share_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        //复制并打开微信
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The WeChat check comes first. When WeChat is missing, only a toast is shown and
                // the popup still closes below.
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    showChooseDialog(activity, "已复制微信号，是否前往微信粘贴添加好友？", "取消", "确认", "#808080", "#0080ff", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (type == 1) {
                                activity.showToast("已成功复制公众号");
                                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The id is put on the clipboard before WeChat is launched, so it
                                // is ready to paste once WeChat opens.
                                cmb.setText(wechatId);

                                //打开微信   代码如下：
                                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                Intent home = new Intent(Intent.ACTION_MAIN);
                                home.addCategory(Intent.CATEGORY_LAUNCHER);
                                // The new-task flag starts WeChat in its own task rather than on
                                // top of this activity's task.
                                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                home.setComponent(intent.getComponent());
                                activity.startActivity(home);
                            } else if (type == 5) {
                                activity.showToast("已成功复制课程顾问微信号");
                                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(wechatId);

                                //打开微信   代码如下：
                                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                Intent home = new Intent(Intent.ACTION_MAIN);
                                home.addCategory(Intent.CATEGORY_LAUNCHER);
                                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                home.setComponent(intent.getComponent());
                                activity.startActivity(home);
                            } else {

                                // Types other than 1 and 5 reach this branch. Type 4 logs its own
                                // event and every other type logs the plan event.
                                if (type == 4) {
                                    MobclickAgent.onEvent(activity, "Data_circle_receiving_button");
                                } else {
                                    MobclickAgent.onEvent(activity, "Prepare_for_the_plan_to_collect");
                                }
                                // For every type except 1 and 5, a non-empty mini program path in
                                // the app config opens the mini program instead of copying
                                // wechatId. The clipboard and WeChat launch are only the fallback.
                                if (!TextUtils.isEmpty(Constants.AppConfig.configData.getData().getReferencePlan().getMiniprogramPath())) {
                                    //备考计划顾问小程序
                                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                                    WxShareUtil.openMiniProgram(Constants.AppConfig.configData.getData().getReferencePlan().getMiniprogramPath());
                                } else {
                                    activity.showToast("已成功复制助教老师的微信账号");
                                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(wechatId);

                                    //打开微信   代码如下：
                                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                    Intent home = new Intent(Intent.ACTION_MAIN);
                                    home.addCategory(Intent.CATEGORY_LAUNCHER);
                                    home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    home.setComponent(intent.getComponent());
                                    activity.startActivity(home);
                                }
                            }

                            // The confirm handler closes whatever choosePop holds, the one piece
                            // of static state in this class, and skips the call when the field is
                            // still null.
                            if (choosePop != null) {
                                choosePop.dismiss();
                            }
                        }
                    });

                } else {
                    activity.showToast("您还未安装微信");
                }

                // Runs right after showChooseDialog returns, so this popup closes without waiting
                // for the user's choice. The confirm listener can still use type and wechatId
                // because they are final captures.
                pop.dismiss();
            }

        });


        // 作为弹出锚点的视图
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);

        // Same placement as the large picture dialog: bottom gravity, raised by the navigation bar
        // height.
        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

    }

    /**
     * 课程顾问
     */
    public static void showWechatAdd(final MvpBaseActivity activity, final String wechatId, String source, final String htmlId) {
        final PopupWindow pop = new PopupWindow(activity);
        pop.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        // 填充popupWindow的布局
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style39, null);

        pop.setContentView(v);
        // 设置pop里的背景色
        pop.setBackgroundDrawable(new ColorDrawable(0x88000000));

        // 设置外部是否能点击
        pop.setOutsideTouchable(false);
        // 获得焦点(点击屏幕时,外部不能点击)
        pop.setFocusable(true);

        //初始化操作
        RelativeLayout rlContent = v.findViewById(R.id.rl_back);
        TextView tvStart = v.findViewById(R.id.tv_start);

        // Tapping the outer area closes the popup. tvStart carries the actual action.
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is offered only when WeChat is installed. Either way this
                // popup closes after the tap.
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    showChooseDialog(activity, "是否打开微信", "取消", "确认", "#808080", "#0080ff", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A non-empty htmlId opens that mini program. Otherwise wechatId is
                            // copied and WeChat is opened.
                            if (!TextUtils.isEmpty(htmlId)) {
                                //去老师小程序
                                EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                                WxShareUtil.openMiniProgram(htmlId);
                            } else {
                                // Both branches above end by closing choosePop, whichever path the
                                // user took.
                                MobclickAgent.onEvent(activity, "Prepare_for_the_plan_to_collect");
                                activity.showToast("已成功复制助教老师的微信账号");
                                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(wechatId);

                                //打开微信   代码如下：
                                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                Intent home = new Intent(Intent.ACTION_MAIN);
                                home.addCategory(Intent.CATEGORY_LAUNCHER);
                                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                home.setComponent(intent.getComponent());
                                activity.startActivity(home);
                            }
                            if (choosePop != null) {
                                choosePop.dismiss();
                            }
                        }
                    });

                } else {
                    activity.showToast("您还未安装微信");
                }
                pop.dismiss();
            }
        });

        // 作为弹出锚点的视图
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);

        // Same bottom placement, raised by the navigation bar height.
        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

    }

}
