package com.torbebex.client.utils;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;

public class ShowPopWinowUtil {

    /**
     * 分享链接，并按 from 直接执行一种分享方式
     *
     * @param path 分享地址
     * @param from 直接执行的分享方式
     */
    public static void showShareLink(MvpBaseActivity activity, String path, String title, String uurl, int from, int share_type) {
        // path is the link that is opened, sent as targetUrl and copied. title and uurl fill the
        // card's title and summary text. A new popup is built on every call and no reference to it
        // is kept.
        PopupWindow popupWindowPic = new PopupWindow(activity);
        // -1 is MATCH_PARENT, so the popup fills the whole window. There is no outside area to
        // tap, and closing depends on the cancel text, the backdrop layout or a share button.
        popupWindowPic.setWidth(-1);
        popupWindowPic.setHeight(-1);
        View view;
        view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(view);
        // 0x33000000 is ARGB black with alpha 0x33 = 51 of 255, which dims the screen behind the
        // sheet by about 20%.
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        // Focusable lets the popup receive key events, including Back, while it is showing.
        popupWindowPic.setFocusable(true);
        ImageView ivWechat = (ImageView) view.findViewById(R.id.iv_wechat);
        ImageView ivQq = (ImageView) view.findViewById(R.id.iv_qq);
        ImageView ivCircle = (ImageView) view.findViewById(R.id.iv_circle);
        ImageView ivNet = (ImageView) view.findViewById(R.id.iv_net);
        ImageView ivUrl = (ImageView) view.findViewById(R.id.iv_url);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        RelativeLayout testShareBack = (RelativeLayout) view.findViewById(R.id.test_share_back);
        RelativeLayout rlNet = (RelativeLayout) view.findViewById(R.id.rl_net);
        // The global flag hides the whole browser row. ivNet keeps its listener but cannot be
        // tapped while the row is gone.
        if (AppContext.hideNetShare)
            rlNet.setVisibility(View.GONE);
        // One listener serves both the cancel text and the full-screen backdrop, so tapping either
        // one closes the popup.
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        };
        tvCancel.setOnClickListener(cancelListener);
        testShareBack.setOnClickListener(cancelListener);
        // The from value triggers one share action right away, before the user taps anything. 1 is
        // QQ, 2 is WeChat friend, 3 is Moments, 4 is browser and 5 is copy. Any other value does
        // nothing here. Unlike the button handlers below, these direct actions do not check
        // whether QQ or WeChat is installed first.
        switch (from) {
            case 1:
                //QQ
                PackageManager packageManager = activity.getPackageManager();
                ApplicationInfo applicationInfo = null;
                try {
                    // The app looks up its own package here, only to read its display label for
                    // the QQ card. If the lookup throws, the stack trace is printed and nothing is
                    // shared.
                    applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("targetUrl", path);
                    bundle.putString("imageUrl", "http://cdn.example/image/activity/20190322/790b30fa61394161905c25caa1f5dfba.png");
                    bundle.putString("summary", uurl);
                    // loadLabel returns the label shown on the launcher, which QQ displays as the
                    // source app.
                    bundle.putString("appName", applicationInfo.loadLabel(packageManager).toString());
                    bundle.putString("share_to_qq_ark_info", "http://download.example/apk/app.apk");
                    qqShareUtils.ShareToQQ(activity, bundle);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                //微信好友
                WxShareUtil.shareUrl(activity, title, uurl, path, R.drawable.ic_launcher_share, "");
                break;
            case 3:
                //朋友圈
                WxShareUtil.shareUrl(activity, title, uurl, path, 2);
                break;
            case 4:
                //浏览器
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                break;
            case 5:
                //复制
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // This replaces whatever text is on the clipboard with path.
                cm.setText(path);
                activity.showToast("复制成功，可以发给朋友们了");
                break;
            default:
                break;
        }
        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share runs only if the QQ client is detected, otherwise a toast is shown.
                // Either way the popup is dismissed afterwards.
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager packageManager = activity.getPackageManager();
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("targetUrl", path);
                        bundle.putString("imageUrl", "http://cdn.example/image/activity/20190322/790b30fa61394161905c25caa1f5dfba.png");
                        bundle.putString("summary", uurl);
                        bundle.putString("appName", applicationInfo.loadLabel(packageManager).toString());
                        bundle.putString("share_to_qq_ark_info", "http://download.example/apk/app.apk");
                        qqShareUtils.ShareToQQ(activity, bundle);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                // Dismissing after the share call closes the sheet even when QQ is missing or the
                // package lookup failed.
                popupWindowPic.dismiss();
            }
        });
        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, title, uurl, path, R.drawable.h5icon,"");
                } else {

                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        ivCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, title, uurl, path, 2);
                } else {

                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        ivNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //浏览器打开
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });
        ivUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制链接
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(path);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * This overload shows the popup at once. drawAble is passed unchanged as the WeChat friend
     * icon, with no fallback for 0.
     */
    public static void showShareLink(MvpBaseActivity activity, String path, String title, String uurl, int drawAble) {
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(-1);
        popupWindowPic.setHeight(-1);
        View view;
        view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(view);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        ImageView ivWechat = (ImageView) view.findViewById(R.id.iv_wechat);
        ImageView ivQq = (ImageView) view.findViewById(R.id.iv_qq);
        ImageView ivCircle = (ImageView) view.findViewById(R.id.iv_circle);
        ImageView ivNet = (ImageView) view.findViewById(R.id.iv_net);
        ImageView ivUrl = (ImageView) view.findViewById(R.id.iv_url);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        RelativeLayout testShareBack = (RelativeLayout) view.findViewById(R.id.test_share_back);
        RelativeLayout rlNet = (RelativeLayout) view.findViewById(R.id.rl_net);
        if (AppContext.hideNetShare)
            rlNet.setVisibility(View.GONE);
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        };
        tvCancel.setOnClickListener(cancelListener);
        testShareBack.setOnClickListener(cancelListener);
        // Gravity.BOTTOM with a y offset equal to the navigation bar height keeps the popup's
        // bottom edge above that bar. The anchor is a newly inflated activity_main view, not one
        // taken from the current screen.
        popupWindowPic.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

        // The click listeners are attached after showAtLocation. Taps are delivered on the main
        // thread only after this method returns, so no tap can reach a button before its listener
        // is set.
        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager packageManager = activity.getPackageManager();
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("targetUrl", path);
                        bundle.putString("imageUrl", "http://cdn.example/image/activity/20190322/790b30fa61394161905c25caa1f5dfba.png");
                        bundle.putString("summary", uurl);
                        bundle.putString("appName", applicationInfo.loadLabel(packageManager).toString());
                        bundle.putString("share_to_qq_ark_info", "http://download.example/apk/app.apk");
                        qqShareUtils.ShareToQQ(activity, bundle);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    // Only the friend share uses drawAble. The Moments button below makes the same
                    // call as in the other overloads.
                    WxShareUtil.shareUrl(activity, title, uurl, path, drawAble,"");
                } else {

                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        ivCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, title, uurl, path, 2);
                } else {

                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        ivNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //浏览器打开
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });
        ivUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制链接
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(path);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * 分享链接
     *
     * @param path 分享地址
     * @param img  微信分享图标，为 0 时使用默认图标
     */
    public static void showShareLink(MvpBaseFragment fragment, String path, String title, String uurl, int img) {
        // Every handler in this overload reaches the host through fragment.getContext() or
        // fragment.getActivity() at click time. Both return null once the fragment is detached, so
        // the fragment must stay attached while the popup is open.
        PopupWindow popupWindowPic = new PopupWindow(fragment.getContext());
        popupWindowPic.setWidth(-1);
        popupWindowPic.setHeight(-1);
        View view;
        view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(view);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        ImageView ivWechat = (ImageView) view.findViewById(R.id.iv_wechat);
        ImageView ivQq = (ImageView) view.findViewById(R.id.iv_qq);
        ImageView ivCircle = (ImageView) view.findViewById(R.id.iv_circle);
        ImageView ivNet = (ImageView) view.findViewById(R.id.iv_net);
        ImageView ivUrl = (ImageView) view.findViewById(R.id.iv_url);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        RelativeLayout testShareBack = (RelativeLayout) view.findViewById(R.id.test_share_back);
        RelativeLayout rlNet = (RelativeLayout) view.findViewById(R.id.rl_net);
        if (AppContext.hideNetShare)
            rlNet.setVisibility(View.GONE);
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        };
        tvCancel.setOnClickListener(cancelListener);
        testShareBack.setOnClickListener(cancelListener);
        popupWindowPic.showAtLocation(LayoutInflater.from(fragment.getContext()).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(fragment.getActivity()));
        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(fragment.getContext())) {
                    PackageManager packageManager = fragment.getActivity().getPackageManager();
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = packageManager.getApplicationInfo(fragment.getActivity().getPackageName(), 0);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("targetUrl", path);
                        // Unlike the activity overloads, this QQ bundle carries no imageUrl.
                        bundle.putString("summary", uurl);
                        bundle.putString("appName", applicationInfo.loadLabel(packageManager).toString());
                        bundle.putString("share_to_qq_ark_info", "http://download.example/apk/app.apk");
                        // The fragment, not its activity, is handed to the QQ helper here.
                        qqShareUtils.ShareToQQ(fragment, bundle);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    fragment.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(fragment.getContext())) {
                    if (img != 0) {
                        WxShareUtil.shareUrl(fragment.getActivity(), title, uurl, path, img,"");
                    } else {
                        WxShareUtil.shareUrl(fragment.getActivity(), title, uurl, path, R.drawable.h5icon,"");
                    }

                } else {
                    fragment.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        ivCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(fragment.getContext())) {
                    WxShareUtil.shareUrl(fragment.getActivity(), title, uurl, path, 2);

                } else {
                    fragment.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        ivNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //浏览器打开
                Uri uri = Uri.parse(path);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // fragment.startActivity requires the fragment to be attached to an activity.
                fragment.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });
        ivUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制链接
                ClipboardManager cm = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(path);
                fragment.showToast("复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * 分享图片
     */
    public static void showSharePic(MvpBaseFragment fragment, Bitmap bitmap, int type) {
        // This is the image variant. Only QQ, WeChat friend and Moments are offered, because there
        // is no link to open or copy.
        PopupWindow popupWindowPic = new PopupWindow(fragment.getContext());
        popupWindowPic.setWidth(-1);
        popupWindowPic.setHeight(-1);
        View view;
        view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(view);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        ImageView ivWechat = (ImageView) view.findViewById(R.id.iv_wechat);
        ImageView ivQq = (ImageView) view.findViewById(R.id.iv_qq);
        ImageView ivCircle = (ImageView) view.findViewById(R.id.iv_circle);
        ImageView ivNet = (ImageView) view.findViewById(R.id.iv_net);
        ImageView ivUrl = (ImageView) view.findViewById(R.id.iv_url);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        RelativeLayout testShareBack = (RelativeLayout) view.findViewById(R.id.test_share_back);
        RelativeLayout rlNet = (RelativeLayout) view.findViewById(R.id.rl_net);
        RelativeLayout rlCopy = (RelativeLayout) view.findViewById(R.id.rl_copy);
        // The copy and browser rows are hidden whatever the value of hideNetShare.
        rlCopy.setVisibility(View.GONE);
        rlNet.setVisibility(View.GONE);
        if (AppContext.hideNetShare)
            rlNet.setVisibility(View.GONE);
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        };
        tvCancel.setOnClickListener(cancelListener);
        testShareBack.setOnClickListener(cancelListener);
        popupWindowPic.showAtLocation(LayoutInflater.from(fragment.getContext()).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(fragment.getActivity()));
        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(fragment.getContext())) {
                    PackageManager packageManager = fragment.getActivity().getPackageManager();
                    ApplicationInfo applicationInfo = null;
                    try {
                        applicationInfo = packageManager.getApplicationInfo(fragment.getActivity().getPackageName(), 0);
                        Bundle bundle = new Bundle();
                        bundle.putInt("req_type", 5);
                        // The bitmap is written to the gallery only when QQ is chosen and
                        // installed. The write happens synchronously on the click, and the saved
                        // file's path is passed to QQ.
                        bundle.putString("imageLocalUrl", ScreenShotUtils.saveImageToGallerygetPath(fragment.getContext(), bitmap));
                        bundle.putString("appName", applicationInfo.loadLabel(packageManager).toString());
                        bundle.putString("share_to_qq_ark_info", "http://download.example/apk/app.apk");
                        qqShareUtils.ShareToQQ(fragment, bundle);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    fragment.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        // The WeChat install check uses the fragment's context. The image share itself takes no
        // context argument.
        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(fragment.getContext())) {
                    // Friend and Moments use different first arguments to the same WeChat picture
                    // call. Both send the same bitmap without saving it first.
                    WxShareUtil.sharePicToWx(2, bitmap);

                } else {
                    fragment.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        ivCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(fragment.getContext())) {
                    WxShareUtil.sharePicToWx(1, bitmap);
                } else {
                    fragment.showToast("您的设备还未安装该软件");
                }

                // As with the other buttons, the popup closes whether or not WeChat was found.
                popupWindowPic.dismiss();
            }
        });
    }

}
