package com.torbebex.client.utils;
import android.Manifest;
import android.app.ActionBar;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.Members;
import com.torbebex.client.entity.oral.VipResultBean;
import com.torbebex.client.entity.user.UserInfo;
import com.torbebex.client.widgets.selectDiglog.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * These are static helpers that build popups and dialogs for MvpBaseActivity and MvpBaseFragment
 * hosts. Each popup owns its own PopupWindow, and its click handlers close it.
 */
public class ShowPopWinowUtil {
    private static final String TAG;

    /**
     * This shows the member-code popup. Entering an 8-character code posts it to the server, and
     * on acceptance it records the VIP end date and notifies the fragment's handler.
     */
    public static void showUserVip(MvpBaseFragment activity, int count) {
        // This view is never attached to a window. It is only the anchor passed to showAsDropDown.
        View v = LayoutInflater.from(activity.getActivity()).inflate(R.layout.activity_main, null);
        PopupWindow popupWindow = new PopupWindow(activity.getActivity());
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        View pv = LayoutInflater.from(activity.getActivity()).inflate(R.layout.layout_popupwindow_style09, null);
        popupWindow.setContentView(pv);
        // 0xcc is 204/255, so the backdrop is black at about 80% opacity.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        // Outside taps do not close this popup. Focusable is needed so the EditText can take
        // keyboard input, which leaves back, tb and copy as the only ways to close it.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);

        EditText et = (EditText) pv.findViewById(R.id.vip_code);
        TextView count_tv = (TextView) pv.findViewById(R.id.vip_count);
        TextView tb = (TextView) pv.findViewById(R.id.vip_tb);
        TextView copy = (TextView) pv.findViewById(R.id.vip_copy);
        // setFlags replaces the paint's whole flag set, so underline is the only flag left on
        // these two labels.
        copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ImageView back = (ImageView) pv.findViewById(R.id.vip_back);
        // bringToFront draws the back icon above any overlapping sibling in the layout, so it
        // receives taps first.
        back.bringToFront();
        // A zero totalCount shows the numeric unreadCount. Any other value shows "Max" in red with
        // its own left margin.
        if (HttpUrl.totalCount == 0) {
            count_tv.setText(HttpUrl.unreadCount + "");
            // A count of two or more digits is moved to a 132dp left margin. The "Max" text below
            // uses 121dp, and both use a 48dp top margin.
            if (HttpUrl.unreadCount >= 10) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil.dip2px(activity.getActivity(), 132f), DensityUtil.dip2px(activity.getActivity(),
                        48f), 0, 0);
                count_tv.setLayoutParams(params);
            }
            // A count of zero is shown in red and any other count in blue.
            if (HttpUrl.unreadCount == 0) {
                count_tv.setTextColor(Color.parseColor("#ee2525"));
            } else {
                count_tv.setTextColor(Color.parseColor("#008cff"));
            }
        } else {
            count_tv.setText("Max");
            count_tv.setTextColor(Color.parseColor("#ee2525"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dip2px(activity.getActivity(), 121f), DensityUtil.dip2px(activity.getActivity(),
                    48f), 0, 0);
            count_tv.setLayoutParams(params);
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the code is checked as soon as all 8 characters are entered
                if (s.length() == 8) {
                    ZLoadingDialog zLoadingDialog = new ZLoadingDialog(activity.getActivity());
                    zLoadingDialog.a(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                            .a(Color.parseColor("#1B6CBF"))//颜色
                            .a("正在验证中....")//文字
                            .a(false);
                    zLoadingDialog.b();
                    // Tagging with the fragment's uuid groups this request with that fragment's
                    // other requests, so OkGo can cancel them together by tag.
                    OkGo.<String>post(HttpUrl.updateMemberCodeUrl).tag(activity.uuid).upJson(GsonUtil.toJson(new Members(s.toString()))).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, "onSuccess: " + response.body());
                            VipResultBean bean = GsonUtil.fromJson(response.body(), VipResultBean.class);
                            // Only the exact message "success" counts as accepted. Any other
                            // message is reported as an invalid code.
                            if (bean.getMsg().equals("success")) {
                                // Both branches close the code popup and the loading dialog before
                                // opening the result popup, so only one popup is on screen at a
                                // time.
                                popupWindow.dismiss();
                                zLoadingDialog.d();
                                // Setting totalCount to 1 makes the next call of this popup take
                                // the "Max" branch instead of showing unreadCount.
                                HttpUrl.totalCount = 1;
                                // The end time goes to Date(long), which reads it as milliseconds
                                // since the epoch and formats it in the device's default time
                                // zone. For example, 0 becomes "1970-01-01" on a UTC device.
                                Constants.User.vipEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getData()
                                        .getEndTime()));
                                Message.obtain(activity.handler, 52).sendToTarget();
                                showVipCodePopWinow(activity, "验证成功，开始学习吧！");
                            } else {
                                popupWindow.dismiss();
                                zLoadingDialog.d();
                                showVipCodePopWinow(activity, "您输入的会员码无效");
                            }
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is logged before the shop URL is opened in a VIEW intent.
                MobclickAgent.onEvent(activity.getActivity(), "pte_request_vip");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(HttpUrl.shopItemUrl);
                intent.setData(content_url);
                activity.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy path logs its own analytics event, separate from the open-link path.
                MobclickAgent.onEvent(activity.getActivity(), "pte_request_vip2");
                ClipboardManager cmbText = (ClipboardManager) activity.getActivity().getSystemService(Context
                        .CLIPBOARD_SERVICE);
                // The shop URL is put on the clipboard as plain text so it can be pasted
                // elsewhere.
                cmbText.setText(HttpUrl.shopItemUrl);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * This opens the take-photo or album chooser for a fragment. The chosen photo is uploaded as
     * the new avatar.
     */
    public static void showTakePhoto(MvpBaseFragment activity) {
        initSelectDiglog(activity);
    }

    public static void showTakePhoto(MvpBaseActivity activity) {
        initSelectDiglog(activity);
    }

    private static void initSelectDiglog(MvpBaseFragment activity) {
        List<String> list = new ArrayList<>();
        // The order of this list must match the switch below: index 0 takes a photo and index 1
        // picks from the album.
        list.add("拍照");
        list.add("相册");
        showDialog(activity, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any index other than 0 or 1 is ignored.
                switch (i) {
                    case 0:
                        takePhotos(activity);
                        break;
                    case 1:
                        pickPhotos(activity);
                        break;
                    default:
                        break;
                }
            }
        }, list);
    }

    private static void initSelectDiglog(MvpBaseActivity activity) {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        showDialog(activity, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        takePhotos(activity);
                        break;
                    case 1:
                        pickPhotos(activity);
                        break;
                    default:
                        break;
                }
            }
        }, list);
    }

    public static SelectDialog showDialog(MvpBaseActivity activity, SelectDialog.SelectDialogListener listener, List<String>
            list) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, list);
        // A finishing activity gets no dialog shown, but the built dialog is still returned to the
        // caller.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static SelectDialog showDialog(MvpBaseFragment activity, SelectDialog.SelectDialogListener listener, List<String>
            list) {
        SelectDialog dialog = new SelectDialog(activity.getActivity(), R.style.transparentFrameWindowStyle, listener, list);

        // The fragment must be attached here, because getActivity() is dereferenced without a
        // check.
        if (!activity.getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private static void pickPhotos(MvpBaseFragment activity) {
        // The first lambda runs once both storage permissions are granted, and the second runs on
        // denial.
        PermissionHelper.runOnPermissionGranted(activity.getActivity(),
                () -> {
                    GalleryFinal.init(AppContext.galleryConfigAlt);
                    GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Nothing happens for a null or empty result. Only the first photo is
                            // uploaded, even when more come back.
                            if (resultList != null && resultList.size() > 0) {
                                LoadingDialog loadingDialog = initDialogNew(activity);
                                loadingDialog.show();
                                // Each upload gets a random UUID tag, so no two uploads share a
                                // tag.
                                OkGo.<String>post(HttpUrl.updateImageAndNickNameUrl).tag(UUID
                                        .randomUUID()).params("file", new File(resultList.get(0).getPhotoPath())).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        UserInfo userInfo = GsonUtil.fromJson(response.body(), UserInfo.class);
                                        Constants.User.nickName = userInfo.getData().getNikeName();
                                        Constants.User.icon = userInfo.getData().getIcon();
                                        // The handler receives message 53 with the uploaded
                                        // photo's File as its obj.
                                        Message.obtain(activity.handler, 53, new File(resultList.get(0).getPhotoPath())).sendToTarget();
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                        }
                    });
                }, () -> activity.showToast("权限已拒绝，无法执行"),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void pickPhotos(MvpBaseActivity activity) {
        PermissionHelper.runOnPermissionGranted(activity,
                () -> {
                    GalleryFinal.init(AppContext.galleryConfigAlt);
                    GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            if (resultList != null && resultList.size() > 0) {
                                LoadingDialog loadingDialog = initDialogNew(activity);
                                loadingDialog.show();
                                OkGo.<String>post(HttpUrl.updateImageAndNickNameUrl).tag(UUID
                                        .randomUUID()).params("file", new File(resultList.get(0).getPhotoPath())).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        UserInfo userInfo = GsonUtil.fromJson(response.body(), UserInfo.class);
                                        // If the response or its data is null, the stored user
                                        // fields and the handler message are skipped, but the
                                        // loading dialog is still dismissed.
                                        if (userInfo == null || userInfo.getData() == null) {
                                        } else {
                                            Constants.User.nickName = userInfo.getData().getNikeName();
                                            Constants.User.icon = userInfo.getData().getIcon();
                                            Message.obtain(activity.handler, 53, new File(resultList.get(0).getPhotoPath())).sendToTarget();
                                        }
                                        loadingDialog.dismiss();
                                    }

                                    // On a failed request the raw response body is shown as a
                                    // toast.
                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        activity.showToast(response.body());
                                    }
                                });
                            }
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                        }
                    });
                }, () -> activity.showToast("权限已拒绝，无法执行"),
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void takePhotos(MvpBaseFragment activity) {
        // Taking a photo asks only for the camera permission. The gallery path asks for storage
        // permissions.
        PermissionHelper.runOnPermissionGranted(activity.getActivity(),
                () -> {
                    GalleryFinal.init(AppContext.galleryConfigAlt);
                    GalleryFinal.openCamera(2, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            if (resultList != null && resultList.size() > 0) {
                                LoadingDialog loadingDialog = initDialogNew(activity);
                                loadingDialog.show();
                                OkGo.<String>post(HttpUrl.updateImageAndNickNameUrl).tag(UUID
                                        .randomUUID()).params("file", new File(resultList.get(0).getPhotoPath())).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        UserInfo userInfo = GsonUtil.fromJson(response.body(), UserInfo.class);
                                        Constants.User.nickName = userInfo.getData().getNikeName();
                                        Constants.User.icon = userInfo.getData().getIcon();
                                        Message.obtain(activity.handler, 53, new File(resultList.get(0).getPhotoPath())).sendToTarget();
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                        }
                    });
                }, () -> activity.showToast("拍照权限已拒绝，无法拍照"),
                Manifest.permission.CAMERA);
    }

    private static void takePhotos(MvpBaseActivity activity) {
        PermissionHelper.runOnPermissionGranted(activity,
                () -> {
                    GalleryFinal.init(AppContext.galleryConfigAlt);
                    GalleryFinal.openCamera(2, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            if (resultList != null && resultList.size() > 0) {
                                LoadingDialog loadingDialog = initDialogNew(activity);
                                loadingDialog.show();
                                OkGo.<String>post(HttpUrl.updateImageAndNickNameUrl).tag(UUID
                                        .randomUUID()).params("file", new File(resultList.get(0).getPhotoPath())).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        UserInfo userInfo = GsonUtil.fromJson(response.body(), UserInfo.class);
                                        Constants.User.nickName = userInfo.getData().getNikeName();
                                        Constants.User.icon = userInfo.getData().getIcon();
                                        Message.obtain(activity.handler, 53, new File(resultList.get(0).getPhotoPath())).sendToTarget();
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                        }
                    });
                }, () -> activity.showToast("拍照权限已拒绝，无法拍照"),
                Manifest.permission.CAMERA);
    }

    /**
     * The dialog is only configured, not shown. The caller must show and dismiss it.
     */
    public static ZLoadingDialog initDialog(MvpBaseFragment fragment) {
        ZLoadingDialog mLoadingDialog = new ZLoadingDialog(fragment.getContext());
        mLoadingDialog.a(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .a(Color.parseColor("#1B6CBF"))//颜色
                .a("loading......")//文字
                .a(false);
        return mLoadingDialog;
    }

    /**
     * This is the same as initDialog(fragment), except that the caller supplies the displayed
     * text.
     */
    public static ZLoadingDialog initDialog(MvpBaseFragment fragment, String displayText) {
        ZLoadingDialog mLoadingDialog = new ZLoadingDialog(fragment.getContext());
        mLoadingDialog.a(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .a(Color.parseColor("#1B6CBF"))//颜色
                .a(displayText)//文字
                .a(false);
        return mLoadingDialog;
    }

    public static void showChooseDialog(MvpBaseActivity activity, String str, View.OnClickListener onClickListener) {
        View v = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        View pv = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        TextView back = (TextView) pv.findViewById(R.id.dialog_back);
        TextView commit = (TextView) pv.findViewById(R.id.dialog_commit);
        TextView textView = (TextView) pv.findViewById(R.id.dialog_tv);
        textView.setText(str);
        popupWindow.setContentView(pv);
        // With a background drawable set and outside touch enabled, a tap outside the content
        // closes the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.showAsDropDown(v);
        // Commit only runs the caller's listener. The popup stays open until back or an outside
        // tap closes it.
        commit.setOnClickListener(onClickListener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    public static void showChooseDialog(MvpBaseActivity activity, String str, String yes, String no) {
        View v = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        View pv = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        TextView back = (TextView) pv.findViewById(R.id.dialog_back);
        TextView commit = (TextView) pv.findViewById(R.id.dialog_commit);
        TextView textView = (TextView) pv.findViewById(R.id.dialog_tv);
        back.setText(no);
        commit.setText(yes);
        textView.setText(str);
        popupWindow.setContentView(pv);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 0x33 is 51/255, a backdrop of about 20% black. The 0x88 backdrops elsewhere are 136/255,
        // about 53%.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        // The popup is placed at the bottom, raised by the navigation bar height, so it sits above
        // that bar.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

        // Confirming closes the popup and then finishes the whole activity. Cancelling only closes
        // the popup.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                activity.finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    public static void showChooseDialog(MvpBaseFragment activity, String str, String yes, String no) {
        View v = LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        PopupWindow popupWindow = new PopupWindow(activity.getContext());
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        View pv = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style10, null);
        TextView back = (TextView) pv.findViewById(R.id.dialog_back);
        TextView commit = (TextView) pv.findViewById(R.id.dialog_commit);
        TextView textView = (TextView) pv.findViewById(R.id.dialog_tv);
        back.setText(no);
        commit.setText(yes);
        textView.setText(str);
        popupWindow.setContentView(pv);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
        // In the fragment variant, commit only dismisses.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Back posts message 187181517 to the fragment's handler before closing, so the fragment
        // reacts to this button only.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message.obtain(activity.handler, 187181517).sendToTarget();
                popupWindow.dismiss();
            }
        });
    }

    public static void showNewChooseDialog(MvpBaseActivity activity, String str, String yes, String no) {
        View v = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        View pv = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style13, null);
        // In this layout the field named back is bound to dialog_commit and the field named commit
        // to dialog_canncle.
        TextView back = (TextView) pv.findViewById(R.id.dialog_commit);
        TextView commit = (TextView) pv.findViewById(R.id.dialog_canncle);
        TextView textView = (TextView) pv.findViewById(R.id.dialog_tv);
        textView.setText(str);
        popupWindow.setContentView(pv);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        // Tapping the dialog_canncle view opens the system Wi-Fi settings, then closes the popup.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                popupWindow.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

}
