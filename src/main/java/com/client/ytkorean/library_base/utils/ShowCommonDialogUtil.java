/*
 * Builds and shows the app's shared pop-ups: bottom option sheets, full-screen share panels, a
 * photo and video picker entry, a booking-time chooser, and update, large-image, upload-success,
 * notification and loading dialogs. The option sheets for sex, more-actions and photo source all
 * go through showDialog, and the tapped option becomes an EventBus event, a router navigation, an
 * Intent or a listener call. Photo selection runs only after a permission grant; it then opens the
 * gallery library and posts the picked photos as an event. The three instance methods use the
 * object from getInstance, and each keeps its own dialog field, dismissing the previous dialog of
 * that kind before showing a new one.
 */
package com.client.ytkorean.library_base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.adapter.CourseRefuelTimeChooseAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.DownloadApkEvent;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.event.InitPageStartNextEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.torbebex.client.utils.qqShareUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * The static helpers keep no state between calls; only the three DialogCurrency instance fields
 * persist. The instance methods should therefore be reached through getInstance so that later
 * calls can find and dismiss earlier dialogs.
 */
public class ShowCommonDialogUtil {

    private static final String TAG = "ShowCommonDialogUtil";
    /**
     * Set on the first getInstance call and returned unchanged by every later call.
     */
    protected static ShowCommonDialogUtil mInstance;
    public static int PRACTICE_BACK_POP = 289;

    //版本更新弹窗
    private DialogCurrency mVersionUpdateDialog;
    //大图弹窗
    private DialogCurrency mLargePicDialog;
    //考场回忆提交成功弹窗
    private DialogCurrency mPostExpSuccessDialog;


    /**
     * Called only after the user confirms the delete tip dialog. It receives the dataId and the
     * item position that the caller passed to showSelectMoreDialog, not the index of the tapped
     * option in the sheet.
     */
    public interface SelectMoreDialogListener {
        void onDelClickCallBack(int examId, int position);
    }

    /**
     * Receives the two times last reported by the booking adapter, in milliseconds, when commit is
     * tapped. Both are 0 if the adapter has not reported a selection yet.
     */
    public interface OnCheckBookTimeListener {
        void onChecked(long startTime, long endTime);
    }

    /**
     * 初始化选择性别弹窗
     */
    private static void initSelectSexDialog(Activity activity) {
        // The switch matches on the option text, not on its index, so the two codes stay tied to
        // the labels whatever the order: the female option posts EditUserSexEvent(2) and the male
        // option posts EditUserSexEvent(1).
        List<String> list = new ArrayList();
        list.add("女生");
        list.add("男生");
        showDialog(activity, (view, actionView, position, id) -> {
            switch (list.get(position)) {
                case "女生":
                    EventBus.getDefault().post(new EditUserSexEvent(2));
                    break;
                case "男生":
                    EventBus.getDefault().post(new EditUserSexEvent(1));
                    break;
                default:
                    break;
            }

        }, list, "请选择你的性别");
    }

    /**
     * @param activity
     * @param dataId
     * @param Record
     * @param position
     * @param listener
     */
    public static void showSelectMoreDialog(Activity activity, final int dataId, final String Record, final int position, final SelectMoreDialogListener listener) {
        // Always offers delete and never report, and passes type 0, so this overload never reaches
        // the report route.
        initSelectMoreDialog(activity, dataId, Record, position, 0, true, false, listener);
    }

    /**
     * 展示更多操作的弹窗，不可删除时展示举报
     *
     * @param activity
     * @param dataId
     * @param Record
     * @param position
     * @param type
     * @param showDel
     * @param listener
     */
    public static void showSelectMoreDialog(Activity activity, final int dataId, final String Record, final int position, final int type, boolean showDel, final SelectMoreDialogListener listener) {
        // Report is shown exactly when delete is hidden, so the sheet has one option: showDel true
        // gives only delete, and false gives only report.
        initSelectMoreDialog(activity, dataId, Record, position, type, showDel, !showDel, listener);
    }

    /**
     * 初始化三个圆点展示更多操作的弹窗
     *
     * @param activity
     * @param dataId
     * @param Record
     * @param position
     * @param type
     * @param showDel
     * @param showReport
     * @param listener
     */
    private static void initSelectMoreDialog(Activity activity, final int dataId, final String Record, final int position, final int type, boolean showDel, boolean showReport, final SelectMoreDialogListener listener) {
        // Report is added before delete, so if both flags are true, report is index 0 and delete
        // is index 1. The handler matches on text, so this order does not change which branch
        // runs.
        List<String> list = new ArrayList();
        if (showReport) {
            list.add("举报");
        }
        if (showDel) {
            list.add("删除");
        }
        // The tapped index is named position1 because position already holds the caller's item
        // position, which the delete branch forwards to the listener. The sheet has an empty
        // title, and Color.RED is passed as the title colour.
        showDialog(activity, (parent, view, position1, id) -> {
            String content = list.get(position1);
            switch (content) {
                case "删除":
                    // Record is shown as the confirmation text. Cancel does nothing, and OK calls
                    // the listener only when it is non-null.
                    DialogCurrency.Builder builder1 = new DialogCurrency.Builder(activity).withTipText(Record)
                            .withBtClickListener(new DialogCurrency.OnBtClickListener() {

                                @Override
                                public void onBtCancelClick(View clickedView) {
                                }

                                @Override
                                public void onBtOkClick(View clickedView) {
                                    if (listener != null) {
                                        listener.onDelClickCallBack(dataId, position);
                                    }
                                }
                            });
                    builder1.build().show();
                    break;
                case "举报":
                    // The report page receives type as an int and dataId converted to a String
                    // under the key "id".
                    Bundle reportBundle = new Bundle();
                    reportBundle.putInt("type", type);
                    reportBundle.putString("id", String.valueOf(dataId));
                    ARouter.getInstance().build("/Community/CommunityReport").with(reportBundle).navigation();
                    break;
                default:
                    break;
            }

        }, list, "", Color.RED);
    }


    /**
     * 分享短链接
     *
     * @param activity
     * @param url
     * @param title
     * @param content
     */
    public static void showShareLink(Activity activity, String url, String title, String content) {
        // Delegates with a fixed default image URL. The Weixin and circle handlers below compare
        // imageUrl with the same literal; on a match they share the bundled launcher drawable
        // instead of passing the URL.
        showShareLink(activity, url, title, content, "http://res.app-host.example/jp/1658306162184/1658306162184.png");
    }

    /**
     * 分享短链接
     *
     * @param activity
     * @param url
     * @param title
     * @param content
     * @param imageUrl
     */
    public static void showShareLink(Activity activity, String url, String title, String content, String imageUrl) {
        final PopupWindow popupWindow = new PopupWindow(activity);
        // -1 is MATCH_PARENT for both width and height, so the popup covers the whole screen and
        // its own layout places the panel.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        // 填充内容
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null, false);
        popupWindow.setContentView(contentView);
        // 0x33000000 is black with alpha 0x33 (51 of 255, about 20%), which lightly dims the
        // screen behind the panel.
        ColorDrawable color = new ColorDrawable(0x33000000);
        popupWindow.setBackgroundDrawable(color);
        // Outside touches do not close it; the full-screen background layout and the cancel text
        // share one dismiss listener instead. Focusable lets the back key close the popup.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        //微信
        ImageView ivWechat = contentView.findViewById(R.id.iv_wechat);
        //qq
        ImageView ivQQ = contentView.findViewById(R.id.iv_qq);
        //朋友圈
        ImageView ivCircle = contentView.findViewById(R.id.iv_circle);
        //网页
        ImageView ivNet = contentView.findViewById(R.id.iv_net);
        //复制
        ImageView ivUrl = contentView.findViewById(R.id.iv_url);
        //取消
        TextView ivCancel = contentView.findViewById(R.id.tv_cancel);
        //背景
        RelativeLayout relContent = contentView.findViewById(R.id.test_share_back);
        // A freshly inflated view is used as the parent for showAtLocation. The Y offset equals
        // the navigation bar height, so the bottom-anchored panel sits above that bar.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_lib, null);
        View.OnClickListener listener = v -> popupWindow.dismiss();
        ivCancel.setOnClickListener(listener);
        relContent.setOnClickListener(listener);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        ivQQ.setOnClickListener(v -> {
            // Every share button ends by dismissing the popup, whether or not the share ran. If QQ
            // is missing, a long toast is shown. If the package lookup throws
            // NameNotFoundException, the error is only printed and nothing is shared.
            boolean flag = AppUtils.isQQClientAvailable(activity);
            if (flag) {
                PackageManager packageManager = activity.getPackageManager();
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(activity.getPackageName(), 0);
                    //设置要分享的图文
                    Bundle qqShare = new Bundle();
                    qqShare.putString("title", title);
                    qqShare.putString("targetUrl", url);
                    qqShare.putString("imageUrl", imageUrl);
                    qqShare.putString("summary", content);
                    // The app name sent with the share is this app's visible label, loaded through
                    // PackageManager from its own ApplicationInfo.
                    qqShare.putString("appName", info.loadLabel(packageManager).toString());
                    qqShare.putString("share_to_qq_ark_info", "http://material.app-host.example/ielts/apk/IeltsClientvi.apk");
                    qqShareUtils.ShareToQQ(activity, qqShare);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            } else {
                ToastUtil.showToastLong(activity, activity.getString(R.string.not_installed_toast_qq));
            }
            popupWindow.dismiss();
        });// 设置按钮的点击事件
        ivWechat.setOnClickListener((v -> {
            // If Weixin is unavailable, nothing is shown and the popup just closes, unlike the QQ
            // branch, which toasts.
            if (SystemHelper.isWeixinAvilible()) {
                // A caller-supplied imageUrl goes to the overload that takes the URL, with an
                // empty last argument. The default URL switches to the overload that takes the
                // activity and R.drawable.ic_launcher_share.
                if (!"http://res.app-host.example/jp/1658306162184/1658306162184.png".equals(imageUrl)) {
                    WxShareUtil.shareUrl(title, content, url, imageUrl, "");
                } else {
                    WxShareUtil.shareUrl(activity, title, content, url, R.drawable.ic_launcher_share, "");
                }
            }
            popupWindow.dismiss();
        }));
        ivCircle.setOnClickListener((v -> {
            if (SystemHelper.isWeixinAvilible()) {
                if (!"http://res.app-host.example/jp/1658306162184/1658306162184.png".equals(imageUrl)) {
                    // Makes the same default-URL choice as the Weixin button, but calls the
                    // overloads that take 2 in place of their last arguments.
                    WxShareUtil.shareUrl(title, content, url, 2, imageUrl);
                } else {
                    WxShareUtil.shareUrl(activity, title, content, url, 2);
                }
            }

            popupWindow.dismiss();
        }));
        ivNet.setOnClickListener((v -> {
            // 为了启动浏览器用
            Uri uri = Uri.parse(url);
            // ACTION_VIEW with the parsed url hands the link to whichever app the system resolves
            // for it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            popupWindow.dismiss();
        }));
        ivUrl.setOnClickListener((v -> {
            // 复制链接
            CopyStringUtils.CopyString(activity, url, "复制成功，可以发给朋友们了");
            popupWindow.dismiss();
        }));

    }

    /**
     * 展示拍照的弹窗
     *
     * @param activity
     */
    public static void showTakePhoto(Activity activity) {
        // Defaults to at most one picture and no video option.
        showTakePhoto(activity, 1, false);
    }


    /**
     * 选择拍照还是相册或者视频
     *
     * @param activity
     * @param maxNum
     * @param showChoiceVideo
     */
    public static void showTakePhoto(Activity activity, int maxNum, boolean showChoiceVideo) {

        String permission;
        // From API 33, image reads use READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE. On 33
        // and above, the request is that permission plus CAMERA. Below 33, it is
        // WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE and CAMERA.
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        // activity must be a BaseActivity or the cast throws ClassCastException. The source sheet
        // is built only after every requested permission is granted; the denial callback is empty.
        PermissionHelper.runOnPermissionGranted((BaseActivity) activity, () -> initSelectDialog(activity, maxNum, showChoiceVideo), () -> {
            // 权限被拒绝时不做处理
        }, Build.VERSION.SDK_INT >= 33
                ? new String[]{permission, Manifest.permission.CAMERA}
                : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, permission, Manifest.permission.CAMERA});
    }

    /**
     * 初始化选择照片还是拍照或者相册的弹窗
     *
     * @param activity
     * @param maxNum
     * @param showChoiceVideo
     */
    private static void initSelectDialog(Activity activity, int maxNum, boolean showChoiceVideo) {
        // Photo and album are always the first two options. Video is appended third only when
        // showChoiceVideo is true, and the same flag is passed to the album picker.
        List<String> list = new ArrayList();
        list.add("拍照");
        list.add("相册");
        if (showChoiceVideo) {
            list.add("视频");
        }
        showDialog(activity, (view, actionView, position, id) -> {
            switch (list.get(position)) {
                case "拍照":
                    //拍照
                    takePhotos(activity);
                    break;
                case "相册":
                    //相册
                    pickPhotos(activity, maxNum, showChoiceVideo);
                    break;
                case "视频":
                    //选视频
                    choiceVideo(activity);
                    break;
                default:
                    break;
            }

        }, list);
    }

    /***
     * 从文件中选择视频
     */
    private static void choiceVideo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 设置文件类型
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null),
                121);

    }

    /**
     * 拍照获取照片
     *
     * @param context
     */
    private static void takePhotos(Context context) {
        //设置图片选择器的配置信息
        GalleryFinal.init(new ImagePickerUtils().initImagePicker(context));
        // GalleryFinal is initialised with a fresh configuration before every open. The camera
        // uses request code 2. On success the photo list is posted as EditUserIconEvent; on
        // failure the error message is appended to a localized toast.
        GalleryFinal.openCamera(2, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                //图片选择成功之后的逻辑
                EventBus.getDefault().post(new EditUserIconEvent(resultList));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtil.showToastLong(context, context.getString(R.string.community_publish_toast_4) + errorMsg);
            }
        });
    }

    /**
     * 从相册获取照片
     *
     * @param context
     */
    private static void pickPhotos(Context context, int maxNum, boolean showChoiceVideo) {
        // Uses the same initialisation and the same success and failure handling as takePhotos.
        // The gallery uses request code 1, allows up to maxNum picks, and receives showChoiceVideo
        // as its last argument.
        GalleryFinal.init(new ImagePickerUtils().initImagePicker(context));
        GalleryFinal.openGalleryMuti(1, maxNum, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                //图片选择成功之后的逻辑
                EventBus.getDefault().post(new EditUserIconEvent(resultList));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                ToastUtil.showToastLong(context, context.getString(R.string.community_publish_toast_4) + errorMsg);
            }
        }, showChoiceVideo);
    }

    /**
     * 选择预约时间的弹窗
     *
     * @param activity
     * @param time
     * @param listener
     */
    public static Dialog showChooseBookTimeDialog(Activity activity, long time, OnCheckBookTimeListener listener) {
        // The window is pinned to the bottom, full width, with height wrapping its content. The
        // empty ColorDrawable and zero decor padding let the content reach the screen edges.
        Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
        View contentView = View.inflate(activity, R.layout.dialog_choose_book_time, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        // The dialog is shown before the list is set up; the adapter and click handlers attach to
        // the already visible content view.
        dialog.show();
        // 记录选中的两个时间
        long[] firstTime = new long[1];
        // Single-element arrays act as mutable holders because lambdas can only capture
        // effectively final locals. The check listener writes the times, and the commit handler
        // reads them.
        long[] secondTime = new long[1];
        RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
        // Two-column grid built from time, with position 0 checked. The change listener is
        // registered after setCheckedPosition, so the stored times and summary text change only
        // when the adapter calls it.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        CourseRefuelTimeChooseAdapter adapter = new CourseRefuelTimeChooseAdapter(time);
        recyclerView.setAdapter(adapter);
        adapter.setCheckedPosition(0);
        adapter.setOnCheckChangeListener((first, second) -> {
            firstTime[0] = first;
            secondTime[0] = second;
            String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(first);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and subtracting 1 gives an index
            // from 0 to 6 into weekDays. For example, a Monday gives 2 - 1 = 1, which selects 周一.
            int firstDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            calendar.setTimeInMillis(second);
            int secondDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            ((TextView) contentView.findViewById(R.id.tv_desc))
                    .setText("已选" + weekDays[firstDay] + "、" + weekDays[secondDay]
                            + "，指导老师将会提前联系您，和您确定好沟通时间，为您做好备考提分指导服务。");
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        // Commit only reports the times and does not dismiss the dialog, so the caller closes it
        // through the returned Dialog. A null listener makes commit do nothing.
        contentView.findViewById(R.id.tv_commit).setOnClickListener(v -> {
            if (listener != null) {
                listener.onChecked(firstTime[0], secondTime[0]);
            }
        });
        return dialog;
    }

    /**
     * 展示版本更新
     *
     * @param activity
     * @param updateContent
     * @param mForce
     */
    public void ShowVersionUpdate(Activity activity, String updateContent, boolean mForce) {
        // With an unusable activity this returns before touching the field, so any previous update
        // dialog is left as it is.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The previous update dialog is dismissed and dropped first, so repeated calls through one
        // instance leave at most one update dialog.
        if (mVersionUpdateDialog != null) {
            if (mVersionUpdateDialog.isShowing()) {
                mVersionUpdateDialog.dismiss();
            }
            mVersionUpdateDialog = null;
        }
        // mForce is passed both to cancelable and to cancel-on-outside-touch. When true, back and
        // outside touches can close the dialog; when false, only the single button is offered.
        DialogCurrency.Builder builder = new DialogCurrency.Builder(activity)
                .withCancelable(mForce)
                .withTipText(updateContent)
                .withTitleText(activity.getString(R.string.update_dialog_title))
                .withOkText(activity.getString(R.string.update_dialog_bt))
                .withTipGravity(Gravity.LEFT)
                .withCanceledOnTouchOutside(mForce)
                .withSingleButton(true)
                .withOneBtClickListener(clickedView -> {
                    // The single button posts DownloadApkEvent and nothing else here.
                    EventBus.getDefault().post(new DownloadApkEvent());
                });
        mVersionUpdateDialog = builder.build();
        mVersionUpdateDialog.show();
        // The close button and cancel listener are set after show(). When mForce is true,
        // cancelling the dialog posts InitPageStartNextEvent; when false, the close button is
        // hidden.
        if (mForce) {
            mVersionUpdateDialog.setCloseButtonVisibility(View.VISIBLE);
            mVersionUpdateDialog.setOnCancelListener(dialog -> {
                EventBus.getDefault().post(new InitPageStartNextEvent());
            });
        } else {
            mVersionUpdateDialog.setCloseButtonVisibility(View.GONE);
        }
    }


    /**
     * 大图弹窗
     *
     * @param activity
     * @param url
     */
    public void showLargePicDialog(Activity activity, String url) {
        // Unlike ShowVersionUpdate, the old dialog is cleared before the activity check, so even
        // an unusable activity still removes the previous large picture.
        if (mLargePicDialog != null) {
            if (mLargePicDialog.isShowing()) {
                mLargePicDialog.dismiss();
            }
            mLargePicDialog = null;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View inflate = View.inflate(activity, R.layout.layout_popupwindow_style18, null);
        ImageView pic = inflate.findViewById(R.id.pic);

        // The large picture cannot be closed by back or outside touch and uses single-button mode.
        // The image load starts after build and before show.
        mLargePicDialog = new DialogCurrency.Builder(activity).withCustomView(inflate).withCancelable(false).withCanceledOnTouchOutside(false).withSingleButton(true).build();
        ImageLoader.getInstance().loadImage(pic, url);
        mLargePicDialog.show();
    }

    /**
     * 考场回忆上传成功弹窗
     *
     * @param activity
     */
    public void showPostExpSuccess(Activity activity) {
        // Uses the same clearing order as showLargePicDialog: the previous success dialog is
        // removed even if the activity check then returns.
        if (mPostExpSuccessDialog != null) {
            if (mPostExpSuccessDialog.isShowing()) {
                mPostExpSuccessDialog.dismiss();
            }
            mPostExpSuccessDialog = null;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style36, null);
        TextView content = inflate.findViewById(R.id.tv_content);
        List<String> contentList = new ArrayList<>();
        contentList.add("每一份考场回忆都是考鸭路上的指明灯，照亮他人，温暖自己；");
        contentList.add("你依然能记得考试内容，当然可以拿到目标分啦；");
        contentList.add("考完雅思不代表就掌握了这门语言，继续加油；");
        contentList.add("熬过了备考雅思的心酸，梦想终将抵达！");
        contentList.add("备考时流过的汗水，即将成为想要的分数");
        contentList.add("你的考场回忆，将帮助更多的人去看更大的世界");
        contentList.add("考完雅思后，就可以去看更大的世界啦");
        contentList.add("熬过了雅思的狂风暴雨，终将迎来有彩虹的晴天");
        contentList.add("考鸭在这里收获，你给了大家整个太阳");
        contentList.add("没有过不去的雅思，只有刷不完的题库");
        contentList.add("为了想看更大的世界，重温一次高三般的炼狱");
        contentList.add("没有人愿意裸考雅思，只是没找到适合自己的方法");
        contentList.add("比考雅思更难的一步，是打开出分邮件的那一步");
        contentList.add("考鸭无关年华，它是你刷题时的每时每刻");
        contentList.add("雅思总有千万种学习方法，但带你去远方的只有一种");
        contentList.add("一旦决定去看更大的世界，最困难的雅思变得苍白无力");
        contentList.add("愿你踏遍世界每一个角落，归来依然母语如初");
        contentList.add("雅思纵有百般不如意，梦想依然照亮在远方");
        contentList.add("高考过后以为世上再无考试，直到碰到雅思");
        contentList.add("对自己好一点，国外没有家里温暖");
        contentList.add("没能在对的时间碰到对的人，至少在对的时间有了对的梦想");
        Random random = new Random();
        // nextInt(21) returns 0 to 20, matching the 21 lines added above. If lines are added or
        // removed, this bound must change too, or get throws or some lines are never chosen.
        int index = random.nextInt(21);
        content.setText(contentList.get(index));
        // Unlike the large picture, this dialog closes on back and on outside touch.
        mPostExpSuccessDialog = new DialogCurrency.Builder(activity).withCustomView(inflate).withCancelable(true).withCanceledOnTouchOutside(true).withSingleButton(true).build();
        mPostExpSuccessDialog.show();
    }

    /**
     * 创建加载中弹窗
     *
     * @param context
     */
    public static LoadingDialog initDialog(Context context) {
        // Uses "Loading...." as the message. The dialog is only created; the caller must show it.
        return initDialog(context, "Loading....");
    }

    /**
     * 创建加载中弹窗
     *
     * @param context
     * @param string
     */
    public static LoadingDialog initDialog(Context context, String string) {
        // Back and outside touches cancel it. A dim amount of 0 leaves the screen behind
        // undarkened; the window is adjusted before the caller shows the dialog.
        LoadingDialog loading = new LoadingDialog.Builder(context).setMessage(string).setCancelOutside(true).setCancelable(true).create();
        loading.getWindow().setDimAmount(0f);
        return loading;
    }


    /**
     * 展示底部选项弹窗，传数组
     *
     * @param activity
     * @param dialogListener
     * @param list
     */
    public static void showDialog(Activity activity, final SelectDialog.SelectDialogListener dialogListener, List<String> list) {
        // Uses an empty title and black title colour.
        showDialog(activity, dialogListener, list, "", Color.BLACK);
    }

    /**
     * 展示底部选项弹窗，传数组
     *
     * @param activity
     * @param dialogListener
     * @param list
     * @param title
     */
    public static void showDialog(Activity activity, final SelectDialog.SelectDialogListener dialogListener, List<String> list, String title) {
        showDialog(activity, dialogListener, list, title, Color.BLACK);
    }

    /**
     * 展示底部选项弹窗，传数组
     *
     * @param activity
     * @param dialogListener
     * @param list
     * @param title
     * @param titleColor
     */
    public static void showDialog(Activity activity, final SelectDialog.SelectDialogListener dialogListener, List<String> list, String title, int titleColor) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                dialogListener, list, title, titleColor);
        // The sheet is built either way but shown only while the activity is not finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static ShowCommonDialogUtil getInstance() {
        // Creates the instance on the first call, and every later call returns that same object,
        // keeping its dialog fields.
        if (mInstance == null) {
            synchronized (ShowCommonDialogUtil.class) {
                mInstance = new ShowCommonDialogUtil();
            }
        }
        return mInstance;
    }

    /**
     * 展示修改性别弹窗
     *
     * @param activity
     */
    public static void showEditSexDialog(Activity activity) {
        // Shows the two-option sex sheet; the choice is reported only through EditUserSexEvent.
        initSelectSexDialog(activity);
    }

    /**
     * 展示通知栏申请弹窗
     *
     * @param activity
     */
    public static DialogCurrency showNotification(Activity activity) {
        // Cancel does nothing. OK opens the system app-details settings page for this app's
        // package, using the literal APPLICATION_DETAILS_SETTINGS action with a package: URI.
        DialogCurrency mNotificationDialog = new DialogCurrency.Builder(activity)
                .withTipText(activity.getString(R.string.notify_dialog_tip))
                .withOkText(activity.getString(R.string.notify_dialog_bt))
                .withCancelable(true)
                .withTipGravity(Gravity.LEFT)
                .withCanceledOnTouchOutside(true)
                .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                    @Override
                    public void onBtCancelClick(View clickedView) {

                    }

                    @Override
                    public void onBtOkClick(View clickedView) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", BaseApplication.getInstance().getPackageName(), null));
                        activity.startActivity(intent);
                    }
                }).build();
        mNotificationDialog.show();
        // The close button is made visible after show(), and the dialog is returned so the caller
        // can dismiss it.
        mNotificationDialog.setCloseButtonVisibility(View.VISIBLE);
        return mNotificationDialog;
    }

    /**
     * 生成海报样式的分享内容
     *
     * @param activity
     * @param bitmap
     * @param newsid
     */
    public static void showSharePic(Activity activity, Bitmap bitmap, int newsid) {
        // Builds the same full-screen, 20%-dimmed popup from the same layout as showShareLink. The
        // net and copy rows are hidden, leaving QQ, Weixin and circle. newsid is not read here.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        // 填充内容
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null, false);
        popupWindow.setContentView(contentView);
        ColorDrawable color = new ColorDrawable(0x33000000);
        popupWindow.setBackgroundDrawable(color);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        //微信
        ImageView ivWechat = contentView.findViewById(R.id.iv_wechat);
        //qq
        ImageView ivQQ = contentView.findViewById(R.id.iv_qq);
        //朋友圈
        ImageView ivCircle = contentView.findViewById(R.id.iv_circle);
        //取消
        TextView ivCancel = contentView.findViewById(R.id.tv_cancel);
        //背景
        RelativeLayout relContent = contentView.findViewById(R.id.test_share_back);
        RelativeLayout relNet = contentView.findViewById(R.id.rl_net);
        RelativeLayout relCopy = contentView.findViewById(R.id.rl_copy);
        relCopy.setVisibility(View.GONE);
        relNet.setVisibility(View.GONE);
        View.OnClickListener listener = v -> popupWindow.dismiss();
        ivCancel.setOnClickListener(listener);
        relContent.setOnClickListener(listener);
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_lib, null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        ivQQ.setOnClickListener(v -> {
            //选择QQ分享图片
            boolean flag = AppUtils.isQQClientAvailable(activity);
            if (flag) {
                PackageManager packageManager = activity.getPackageManager();
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(activity.getPackageName(), 0);
                    Bundle params = new Bundle();
                    // req_type 5 with imageLocalUrl shares a local file. The bitmap is written to
                    // the gallery at tap time on the click thread, and the returned path is sent.
                    params.putInt("req_type", 5);
                    //设置非网络分享图片地址
                    String url = ScreenUtils.saveImageToGallery(activity, bitmap);
                    params.putString("imageLocalUrl", url);
                    //设置应用名称
                    params.putString("appName", info.loadLabel(packageManager).toString());
                    params.putString("share_to_qq_ark_info", "http://material.app-host.example/ielts/apk/IeltsClientvi.apk");
                    //设置要分享的图文
                    qqShareUtils.ShareToQQ(activity, params);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToastLong(activity, activity.getString(R.string.not_installed_toast_qq));
            }
            popupWindow.dismiss();
        });// 设置按钮的点击事件
        ivWechat.setOnClickListener((v -> {
            if (SystemHelper.isWeixinAvilible()) {
                // If Weixin is unavailable, nothing is shared and the popup closes without a
                // message. This button passes 2 to sharePicToWx, and the circle button passes 1,
                // with the same bitmap.
                WxShareUtil.sharePicToWx(2, bitmap);
            }
            popupWindow.dismiss();
        }));
        ivCircle.setOnClickListener((v -> {
            if (SystemHelper.isWeixinAvilible()) {
                WxShareUtil.sharePicToWx(1, bitmap);
            }
            popupWindow.dismiss();
        }));
    }

}
