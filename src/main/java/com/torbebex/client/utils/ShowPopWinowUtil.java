/*
 * Builds the app's popup windows, loading dialogs and bottom dialogs, and reports the user's
 * choice back to the calling screen in three ways: through listener interfaces passed in, through
 * Message objects with numeric what codes sent to the host's handler, and through EventBus events.
 * Server calls go out through OkGo and are parsed with GsonUtil. The delete and member-code calls
 * treat a reply as done only when its msg field equals "success". Most popups are MATCH_PARENT
 * windows shown at the bottom of the screen and lifted by the navigation-bar height. The static
 * choosePop field links two showChooseDialog overloads to the confirm handlers of the WeChat
 * popups.
 */
package com.torbebex.client.utils;

import android.Manifest;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ScreenShotUtils;
import com.client.ytkorean.library_base.utils.ScreenUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.WxUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.Members;
import com.client.ytkorean.library_base.module.oral.VipResultBean;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.entity.user.UserInfo;
import com.torbebex.client.eventbus.DelCommentEvent;
import com.torbebex.client.eventbus.DelDyCommentEvent;
import com.torbebex.client.eventbus.DelDyEvent;
import com.torbebex.client.eventbus.ShareFinishEvent;
import com.torbebex.client.ui.activity.hearhot.adapter.FrameGuideContentAdapter;
import com.torbebex.client.ui.activity.social.PostDynamicActivity;
import com.torbebex.client.ui.activity.social.PostExpActivity;
import com.torbebex.client.ui.activity.webview.PlayVideoWebActivity;
import com.torbebex.client.ui.base.BaseWordActivity;
import com.torbebex.client.ui.me.adapter.CourseRefuelTimeChooseAdapter;
import com.torbebex.client.widgets.repo.BubbleSeekBar;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Static helpers that build and show this app's popups: loading dialogs, one-item delete menus
 * that call the server, and confirm popups. Every method touches views, so call them on the main
 * thread.
 * Full-screen PopupWindow dialogs for the VIP code, the VIP purchase and share results. Each call
 * inflates its own layout and wires its own listeners, and nothing is cached between calls.
 * These are static helpers that build popups and dialogs for MvpBaseActivity and MvpBaseFragment
 * hosts. Each popup owns its own PopupWindow, and its click handlers close it.
 * Static helpers that build a new full-screen PopupWindow on each call. Each overload pair does
 * the same work from an activity or a fragment context.
 * Static helpers that each build and show a full-screen PopupWindow at the bottom of the screen.
 * Every call inflates its own layout and wires its own dismiss handlers, and no state is kept
 * between calls.
 * Static helpers that build and show popup windows and dialogs for activities and fragments.
 */
public class ShowPopWinowUtil {

    /**
     * Holds the popup built most recently by the showChooseDialog overload for a fragment or by
     * the activity overload that takes a post listener; only those two write it. Neither overload
     * closes the popup when commit is tapped, so the WeChat confirm handlers in this class close
     * it through this field. Each such call overwrites the reference, so it always points to the
     * newest of these popups. Nothing sets it back to null, so it keeps the last popup even after
     * that popup closes.
     */
    private static PopupWindow choosePop;
    private static final String TAG = "ShowPopWinowUtil";

    /**
     * Builds a cancelable loading dialog with the given text but does not show it; the caller must
     * call show() and dismiss(). The context is mvpBaseFragment.getActivity(), so the fragment
     * must be attached when this is called, or the builder gets a null context.
     */
    public static LoadingDialog initDialogNew(MvpBaseFragment mvpBaseFragment, String content) {
        LoadingDialog dialog = new LoadingDialog.Builder(mvpBaseFragment.getActivity())
                .setMessage(content)
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        // Setting the dim amount to 0 leaves the screen behind the dialog at full brightness, so
        // only the spinner and its text mark the wait. The same setting is applied in every
        // LoadingDialog overload here.
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

    /**
     * Builds the same dialog as the fragment overload, using the activity directly as its context,
     * so there is no attachment requirement.
     */
    public static LoadingDialog initDialogNew(MvpBaseActivity mvpBaseActivity, String content) {
        LoadingDialog dialog = new LoadingDialog.Builder(mvpBaseActivity)
                .setMessage(content)
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }


    /**
     * Uses the fixed text "Loading....". The fragment forms of pickPhotos and takePhotos show this
     * dialog while an avatar upload runs and close it when the reply arrives.
     */
    public static LoadingDialog initDialogNew(MvpBaseFragment mvpBaseFragment) {
        LoadingDialog dialog = new LoadingDialog.Builder(mvpBaseFragment.getActivity())
                .setMessage("Loading....")
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

    /**
     * Activity form of the fixed-text loading dialog. The activity forms of pickPhotos and
     * takePhotos use it around their upload.
     */
    public static LoadingDialog initDialogNew(MvpBaseActivity mvpBaseActivity) {
        LoadingDialog dialog = new LoadingDialog.Builder(mvpBaseActivity)
                .setMessage("Loading....")
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

    /**
     * Returns the same LoadingDialog as initDialogNew(MvpBaseActivity, String). The initDialog
     * overloads that take a fragment further down return a ZLoadingDialog instead, so the return
     * type depends on which host is passed.
     */
    public static LoadingDialog initDialog(MvpBaseActivity mvpBaseActivity, String content) {
        LoadingDialog dialog = new LoadingDialog.Builder(mvpBaseActivity)
                .setMessage(content)
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        dialog.getWindow().setDimAmount(0f);

        return dialog;
    }

    /**
     * Fixed-text activity form that matches initDialogNew(MvpBaseActivity). The dialog is
     * cancelable, so the user can dismiss it while the request it covers keeps running.
     */
    public static LoadingDialog initDialog(MvpBaseActivity mvpBaseActivity) {
        LoadingDialog dialog = new LoadingDialog.Builder(mvpBaseActivity)
                .setMessage("Loading....")
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

    /**
     * Public entry to the delete menu for a dynamic post, called from an activity. disPlay becomes
     * the menu title, objectId is appended to the request path, and pos is passed back unchanged
     * in the DelDyEvent posted on success.
     */
    public static void showDelRecordDiglog(BaseActivity activity, int objectId, String disPlay, int pos) {
        initSelectDelDiglog(activity, objectId, disPlay, pos);
    }

    /**
     * Activity entry to the comment-delete menu. On success it posts a DelDyCommentEvent with the
     * same objectId and pos.
     */
    public static void showDelRecordCommentDiglog(BaseActivity activity, int objectId, String disPlay, int pos) {
        initSelectDelCommentDiglog(activity, objectId, disPlay, pos);
    }

    /**
     * Fragment entry to the dynamic-delete menu. Its toast goes through the fragment instead of an
     * activity.
     */
    public static void showDelRecordDiglog(BaseFragment baseFragment, int objectId, String disPlay, int pos) {
        initSelectDelDiglog(baseFragment, objectId, disPlay, pos);
    }

    /**
     * Fragment entry to the experience-delete menu. That menu sends a GET request instead of a
     * POST and announces success with a DelCommentEvent.
     */
    public static void showDelWriteCommentDiglog(BaseFragment baseFragment, int objectId, String disPlay, int pos) {
        initWriteSelectDelDiglog(baseFragment, objectId, disPlay, pos);
    }

    /**
     * Fragment entry to the comment-delete menu that uses the fixed comment URL prefix.
     */
    public static void showDelRecordCommentDiglog(BaseFragment baseFragment, int objectId, String disPlay, int pos) {
        initSelectDelCommentDiglog(baseFragment, objectId, disPlay, pos);
    }

    /**
     * Takes a caller-supplied URL prefix, and objectId is appended to it. Success goes to the
     * fragment's handler as a Message instead of an EventBus event.
     */
    public static void showDelRecordCommentDiglog(BaseFragment baseFragment, int objectId, String disPlay, int pos, String url) {
        initSelectDelCommentDiglog(baseFragment, objectId, disPlay, pos, url);
    }

    /**
     * Activity form of the URL-prefix delete. Success goes to the activity's handler as a Message.
     */
    public static void showDelRecordCommentDiglog(BaseActivity baseActivity, int objectId, String disPlay, int pos, String url) {
        initSelectDelCommentDiglog(baseActivity, objectId, disPlay, pos, url);
    }


    /**
     * 提示弹框
     */
    public static PopupWindow showAlrtPopup(BaseActivity baseActivity, View parent, String title, String right, OnCommitButtonClickListener onCommitButtonClickListener) {
        // Passes an empty left text, so the full overload hides the left button and its divider.
        // The listener can then only receive true from the right button, or no call at all if the
        // backdrop is tapped.
        return showAlrtPopup(baseActivity, parent, title, "", right, onCommitButtonClickListener);
    }

    /**
     * 提示弹框
     */
    public static PopupWindow showAlrtPopup(BaseActivity baseActivity, View parent, String title, String left, String right, OnCommitButtonClickListener onCommitButtonClickListener) {
        // Confirm popup with one or two buttons. The listener receives true from the right button
        // and false from the left one, and the popup closes after either tap. A null listener is
        // allowed because both handlers check for it before calling it.
        PopupWindow mPopupWindow = new PopupWindow(baseActivity);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_popupwindow_stylechoose, null);
        mPopupWindow.setContentView(contentView);
        // 0x66000000 is black at alpha 0x66, which is 102 of 255 or about 40%, so the screen
        // behind shows through dimmed. The other popups use the same ARGB form with different
        // alpha bytes.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));

        // Outside touches do not close this popup. The window fills the screen anyway, so taps
        // land on its own layout, where rl_back and the two buttons are the views that close it.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        RelativeLayout rl_back = contentView.findViewById(R.id.rl_back);

        TextView mBTN_cancel = contentView.findViewById(R.id.dialog_left);
        TextView commit = contentView.findViewById(R.id.dialog_right);
        TextView dialogTv = contentView.findViewById(R.id.dialog_tv);
        TextView tv_line = contentView.findViewById(R.id.tv_line);
        dialogTv.setText(title);
        // Without left text only the right button is shown
        if (TextUtils.isEmpty(left)) {
            mBTN_cancel.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        } else {
            mBTN_cancel.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            mBTN_cancel.setText(left);
            mBTN_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommitButtonClickListener != null) {
                        onCommitButtonClickListener.onCommitButtonClick(false);
                    }
                    mPopupWindow.dismiss();
                }
            });
        }
        // The right button always gets a text and a listener, including when the left one is
        // hidden, so at least one button can always close the popup with a result.
        commit.setText(right);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommitButtonClickListener != null) {
                    onCommitButtonClickListener.onCommitButtonClick(true);
                }
                mPopupWindow.dismiss();
            }
        });
        // Tapping rl_back closes the popup without calling the listener. A caller that waits for
        // true or false receives neither in this case.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // With Gravity.BOTTOM, the y offset counts up from the bottom edge, so passing the
        // navigation-bar height keeps the popup's lower edge above the on-screen navigation bar.
        // Most bottom-placed popups in this class use the same offset.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(baseActivity));
        // The popup is returned so the caller can dismiss it or check isShowing() later, for
        // example when the screen is being destroyed.
        return mPopupWindow;

    }

    /**
     * Opens a one-entry menu titled disPlay whose only entry deletes the dynamic post objectId on
     * the server. The entry sits at position 0, and any other position the dialog might report is
     * ignored.
     */
    private static void initSelectDelDiglog(final BaseActivity baseActivity, final int objectId, String disPlay, final int pos) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        // The last argument, Color.rgb(255, 113, 109), is the coral-red color passed to
        // SelectDialog together with the one-entry list and the title. The same color is used by
        // every delete menu here.
        showDialog(baseActivity, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Sends a POST to the dynamic-delete prefix with the id appended, so id 42
                    // gives the prefix followed by "42". On success a DelDyEvent carries the id
                    // and list position to subscribers. A reply whose msg is anything other than
                    // "success" changes nothing and shows nothing.
                    OkGo.<String>post(HttpUrl.clockDynamicPrefixUrl + objectId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    // The literal is written first, so a null msg counts as a
                                    // failure instead of throwing a NullPointerException.
                                    if ("success".equals(baseData.getMsg())) {
                                        EventBus.getDefault().post(new DelDyEvent(objectId, pos));
                                        baseActivity.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

    /**
     * Same menu as the dynamic delete, but for a comment. It sends a POST to the comment-delete
     * prefix and announces success with a DelDyCommentEvent carrying objectId and pos.
     */
    private static void initSelectDelCommentDiglog(final BaseActivity baseActivity, final int objectId, String disPlay, final int pos) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseActivity, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    OkGo.<String>post(HttpUrl.clockCommentPrefixUrl + objectId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    if ("success".equals(baseData.getMsg())) {
                                        EventBus.getDefault().post(new DelDyCommentEvent(objectId, pos));
                                        // The toast appears only after the event has been posted,
                                        // so subscribers already know about the deletion when the
                                        // user sees the confirmation.
                                        baseActivity.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

    /**
     * Fragment version of the dynamic delete. The dialog's context comes from the fragment's
     * activity and the toast goes through the fragment. The request and the event are the same as
     * in the activity version.
     */
    private static void initSelectDelDiglog(final BaseFragment baseFragment, final int objectId, String disPlay, final int pos) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseFragment, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    OkGo.<String>post(HttpUrl.clockDynamicPrefixUrl + objectId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    if ("success".equals(baseData.getMsg())) {
                                        EventBus.getDefault().post(new DelDyEvent(objectId, pos));
                                        baseFragment.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

    /**
     * Deletes an experience post. Unlike the other delete menus, it sends a GET to the
     * experience-delete prefix, logs the id and the raw reply under TAG, and announces success
     * with a DelCommentEvent.
     */
    private static void initWriteSelectDelDiglog(final BaseFragment baseFragment, final int objectId, String disPlay, final int pos) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseFragment, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Log.i(TAG, "onItemClick: " + objectId);
                    OkGo.<String>get(HttpUrl.deleteExperiencePrefixUrl + objectId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i(TAG, "onSuccess: " + response.body());
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    if ("success".equals(baseData.getMsg())) {
                                        EventBus.getDefault().post(new DelCommentEvent(objectId, pos));
                                        baseFragment.showToast("删除成功");
                                    }
                                }

                                // An error is only logged. No toast appears and no event is
                                // posted, so the list keeps showing the item.
                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    Log.i(TAG, "onError: " + response.body());
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

    /**
     * Fragment version of the comment delete. It uses the fixed comment prefix and announces
     * success with a DelDyCommentEvent.
     */
    private static void initSelectDelCommentDiglog(final BaseFragment baseFragment, final int objectId, String disPlay, final int pos) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseFragment, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    OkGo.<String>post(HttpUrl.clockCommentPrefixUrl + objectId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    if ("success".equals(baseData.getMsg())) {
                                        EventBus.getDefault().post(new DelDyCommentEvent(objectId, pos));
                                        baseFragment.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

    /**
     * Delete with a URL prefix supplied by the caller. objectId is appended directly, so url must
     * end exactly where the id belongs, for example with a slash. Success goes to the fragment's
     * handler instead of EventBus.
     */
    private static void initSelectDelCommentDiglog(final BaseFragment baseFragment, final int objectId, String disPlay, final int pos, String url) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseFragment, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    OkGo.<String>post(url + objectId)
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    // printJson logs the raw reply under the tag "ShowPop" before
                                    // it is parsed, so a malformed body can still be seen in the
                                    // log.
                                    LogUtil.printJson("ShowPop", response.body(), "");
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    if ("success".equals(baseData.getMsg())) {
                                        // Tell the host's handler which item (id, position) was deleted
                                        Message msg = Message.obtain(baseFragment.handler, 301122, objectId, pos);
                                        // Message.obtain(handler, what, arg1, arg2) puts objectId
                                        // in arg1 and pos in arg2, with what set to 301122. The
                                        // host's handleMessage has to switch on that code.
                                        // sendToTarget queues the message on the handler's looper
                                        // instead of calling the handler inline.
                                        msg.sendToTarget();
                                        baseFragment.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

    /**
     * Activity version of the URL-prefix delete. It sends the same what code 301122, with objectId
     * and pos, to the activity's handler.
     */
    private static void initSelectDelCommentDiglog(final BaseActivity baseActivity, final int objectId, String disPlay, final int pos, String url) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseActivity, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    OkGo.<String>post(url + objectId)
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    LogUtil.printJson("ShowPop", response.body(), "");
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    if ("success".equals(baseData.getMsg())) {
                                        // Tell the host's handler which item (id, position) was deleted
                                        Message msg = Message.obtain(baseActivity.handler, 301122, objectId, pos);
                                        msg.sendToTarget();
                                        baseActivity.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }


    /**
     * Builds the select dialog on every call but shows it only while the activity is not
     * finishing. A late call during teardown therefore returns a dialog that never appeared
     * instead of trying to attach a window to a closing activity. The dialog is returned in both
     * cases.
     */
    public static SelectDialog showDialog(BaseActivity activity, SelectDialog.SelectDialogListener listener, List<String> names, String title, int color) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names, title, color);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Reads baseFragment.getActivity() twice, and both reads must be non-null, so the fragment has
     * to be attached when this runs.
     */
    public static SelectDialog showDialog(BaseFragment baseFragment, SelectDialog.SelectDialogListener listener, List<String> names, String title, int color) {
        SelectDialog dialog = new SelectDialog(baseFragment.getActivity(), R.style.transparentFrameWindowStyle, listener, names, title, color);
        if (!baseFragment.getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Two-button confirm popup. tip is the message, p and cancel are the button texts, and
     * postColor and cancelColor are color strings such as "#0080ff" that go through
     * Color.parseColor, which throws IllegalArgumentException for text it cannot parse. The commit
     * button runs postClickListener and does not close the popup; only the cancel button does.
     */
    public static void showChooseDialog(MvpBaseFragment mvpBaseFragment, String tip, String cancel, String p, String cancelColor, String postColor,
                                        View.OnClickListener postClickListener) {
        // A fresh activity_main inflation with no parent is passed only as the parent argument of
        // showAtLocation. It is not added to any screen.
        View parent = LayoutInflater.from(mvpBaseFragment.getContext()).inflate(R.layout.activity_main, null);
        // Stored in the static field instead of a local variable, so a commit listener passed in
        // can close this popup later through choosePop.
        choosePop = new PopupWindow(mvpBaseFragment.getContext());
        choosePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        choosePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mvpBaseFragment.getContext()).inflate(R.layout.layout_popupwindow_style10, null);
        TextView dialogBack = contentView.findViewById(R.id.dialog_back);
        TextView dialogCommit = contentView.findViewById(R.id.dialog_commit);
        TextView dialogTv = contentView.findViewById(R.id.dialog_tv);
        dialogCommit.setText(p);
        dialogCommit.setTextColor(Color.parseColor(postColor));
        dialogBack.setText(cancel);
        dialogBack.setTextColor(Color.parseColor(cancelColor));
        dialogTv.setText(tip);
        choosePop.setContentView(contentView);
        // Outside touches are allowed here, unlike in showAlrtPopup. The backdrop is part of the
        // full-screen window, though, so this flag has little effect on taps.
        choosePop.setOutsideTouchable(true);
        choosePop.setFocusable(true);
        choosePop.setBackgroundDrawable(new ColorDrawable(0x66000000));
        choosePop.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mvpBaseFragment.getContext()));
        // The click listeners are attached after showAtLocation. Both steps run on the main
        // thread, so no click can arrive before this method returns and the order does not matter.
        dialogCommit.setOnClickListener(postClickListener);
        dialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePop.dismiss();
            }
        });
    }

    /**
     * Returns the popup and leaves both buttons to the caller's listeners. Neither button closes
     * the popup by itself, so the caller has to keep the returned reference to dismiss it. The
     * local choosePop hides the static field, so choosePop.dismiss() elsewhere in this class does
     * not reach this popup.
     */
    public static PopupWindow showChooseDialog1(final MvpBaseActivity mvpBaseActivity, final View parent, String tip, String cancel, String p, String cancelColor, String postColor,
                                                View.OnClickListener postClickListener, View.OnClickListener backListener) {
        PopupWindow choosePop = new PopupWindow(mvpBaseActivity);
        choosePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        choosePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.layout_popupwindow_style10, null);
        TextView dialogBack = contentView.findViewById(R.id.dialog_back);
        TextView dialogCommit = contentView.findViewById(R.id.dialog_commit);
        TextView dialogTv = contentView.findViewById(R.id.dialog_tv);
        dialogCommit.setText(p);
        dialogCommit.setTextColor(Color.parseColor(postColor));
        dialogBack.setText(cancel);
        dialogBack.setTextColor(Color.parseColor(cancelColor));
        dialogTv.setText(tip);
        choosePop.setContentView(contentView);
        choosePop.setOutsideTouchable(true);
        choosePop.setFocusable(true);
        choosePop.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // Showing is posted to parent's message queue. showAtLocation needs the window token of an
        // attached view, and posting lets a caller run this before parent is laid out, for example
        // from onCreate. The listeners and the return value are already set by the time the posted
        // runnable shows the popup.
        parent.post(new Runnable() {
            @Override
            public void run() {
                choosePop.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mvpBaseActivity));
            }
        });
        dialogCommit.setOnClickListener(postClickListener);
        dialogBack.setOnClickListener(backListener);
        return choosePop;
    }


    /**
     * Activity form of the fragment confirm popup. It also stores the popup in choosePop and
     * additionally returns it. The backdrop is darker: 0x88000000 is black at 136 of 255, about
     * 53%.
     */
    public static PopupWindow showChooseDialog(MvpBaseActivity mvpBaseActivity, String tip, String cancel, String p, String cancelColor, String postColor,
                                               View.OnClickListener postClickListener) {
        choosePop = new PopupWindow(mvpBaseActivity);
        choosePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        choosePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.layout_popupwindow_style10, null);
        TextView dialogBack = contentView.findViewById(R.id.dialog_back);
        TextView dialogCommit = contentView.findViewById(R.id.dialog_commit);
        TextView dialogTv = contentView.findViewById(R.id.dialog_tv);
        dialogCommit.setText(p);
        dialogCommit.setTextColor(Color.parseColor(postColor));
        dialogBack.setText(cancel);
        dialogBack.setTextColor(Color.parseColor(cancelColor));
        dialogTv.setText(tip);
        choosePop.setContentView(contentView);
        choosePop.setOutsideTouchable(true);
        choosePop.setFocusable(true);
        choosePop.setBackgroundDrawable(new ColorDrawable(0x88000000));
        View parent = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.activity_main, null);
        // Anchored like the fragment form, using a fresh activity_main inflation with no parent.
        choosePop.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mvpBaseActivity));
        dialogCommit.setOnClickListener(postClickListener);
        dialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePop.dismiss();
            }
        });
        return choosePop;
    }

    /**
     * Receives the result of showAlrtPopup: true for the right button and false for the left one.
     * It is not called when the popup closes through rl_back.
     */
    public interface OnCommitButtonClickListener {
        void onCommitButtonClick(boolean isok);
    }


    /**
     * Confirm popup whose two buttons each call the ChooseDialogClickListener and then close the
     * popup, while rl_back closes it without a callback. The popup lives only in a local variable,
     * so the static choosePop is left unchanged and this popup cannot be reached through it.
     */
    public static void showChooseDialog(MvpBaseActivity mvpBaseActivity, String tip, String cancel, String p, String cancelColor, String postColor,
                                        ChooseDialogClickListener chooseDialogClickListener) {
        PopupWindow choosePop = new PopupWindow(mvpBaseActivity);
        choosePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        choosePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.layout_popupwindow_style10, null);
        TextView dialogBack = contentView.findViewById(R.id.dialog_back);
        TextView dialogCommit = contentView.findViewById(R.id.dialog_commit);
        TextView dialogTv = contentView.findViewById(R.id.dialog_tv);
        RelativeLayout rl_back = contentView.findViewById(R.id.rl_back);
        dialogCommit.setText(p);
        dialogCommit.setTextColor(Color.parseColor(postColor));
        dialogBack.setText(cancel);
        dialogBack.setTextColor(Color.parseColor(cancelColor));
        dialogTv.setText(tip);
        // rl_back is wired before the popup is shown, unlike the two buttons, but all three
        // handlers are in place before any tap can reach them because everything runs on the main
        // thread.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePop.dismiss();
            }
        });

        choosePop.setContentView(contentView);
        choosePop.setOutsideTouchable(true);
        choosePop.setFocusable(true);
        choosePop.setBackgroundDrawable(new ColorDrawable(0x88000000));
        View parent = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.activity_main, null);
        choosePop.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mvpBaseActivity));
        dialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check allows showing the popup with no listener. The buttons then only
                // close it.
                if (chooseDialogClickListener != null) {
                    chooseDialogClickListener.onCancelClick();
                }
                choosePop.dismiss();
            }
        });
        dialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseDialogClickListener != null) {
                    chooseDialogClickListener.onPostClick();
                }
                choosePop.dismiss();
            }
        });
    }

    /**
     * Callbacks for the listener-based showChooseDialog. Each callback runs before the popup
     * closes.
     */
    public interface ChooseDialogClickListener {
        void onCancelClick();

        void onPostClick();
    }

    /**
     * Shows a share-reward notice. integral is inserted into the count text, so 5 becomes
     * "分享收获5份体力", and type is shown exactly as given. Only share_back and outside taps close it.
     */
    public static void showSharePopWinow(MvpBaseActivity mvpBaseActivity, int integral, String type) {
        PopupWindow mopupWindow = new PopupWindow(mvpBaseActivity);
        mopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.layout_popupwindow_style07, null);
        TextView mBTN_back = contentView.findViewById(R.id.share_back);
        TextView mTv_integral = contentView.findViewById(R.id.share_count);
        TextView mTv_type = contentView.findViewById(R.id.share_type);
        mTv_integral.setText("分享收获" + integral + "份体力");
        mTv_type.setText(type);
        mopupWindow.setContentView(contentView);
        mopupWindow.setOutsideTouchable(true);
        mopupWindow.setFocusable(true);
        // 0xCC000000 is black at 204 of 255, about 80%, which hides most of the screen behind the
        // notice.
        mopupWindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        View parent = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.activity_main, null);
        mopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mvpBaseActivity));
        mBTN_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mopupWindow.dismiss();
            }
        });
    }

    /**
     * Result popup shown after a member-code check. It displays resultString and closes when
     * either the text or its surrounding layout vip_result_rl is tapped, or on an outside tap. It
     * is placed with showAsDropDown below a fresh activity_main inflation instead of being
     * anchored at the bottom.
     */
    public static void showVipCodePopWinow(final MvpBaseActivity activity, String resultString) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style08, null);
        TextView rusult = view.findViewById(R.id.vip_result);
        RelativeLayout vip_result_rl = view.findViewById(R.id.vip_result_rl);
        vip_result_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The text is set on each call, so the same layout can show both the success message and
        // the invalid-code message.
        rusult.setText(resultString);
        rusult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.showAsDropDown(rootView);
    }

    /**
     * Here activity is an MvpBaseFragment, so every context is taken from activity.getActivity().
     * The fragment must therefore be attached, including when this is called from a network
     * callback after a code check.
     */
    public static void showVipCodePopWinow(final MvpBaseFragment activity, String resultString) {
        View rootView = LayoutInflater.from(activity.getActivity()).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity.getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity.getActivity()).inflate(R.layout.layout_popupwindow_style08, null);
        TextView rusult = view.findViewById(R.id.vip_result);
        RelativeLayout vip_result_rl = view.findViewById(R.id.vip_result_rl);
        vip_result_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        rusult.setText(resultString);
        rusult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.showAsDropDown(rootView);
    }

    /**
     * Fragment form of the share-reward notice. It takes its context from getContext() and uses
     * showAsDropDown, while the activity form uses a bottom showAtLocation.
     */
    public static void showSharePopWinow(final MvpBaseFragment activity, int integralCount, String translateType) {
        View rootView = LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity.getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style07, null);
        TextView back = view.findViewById(R.id.share_back);
        TextView Count = view.findViewById(R.id.share_count);
        TextView Type = view.findViewById(R.id.share_type);
        // integralCount is concatenated as a decimal number, so 0 shows "分享收获0份体力" and negative
        // values show a minus sign.
        Count.setText("分享收获" + integralCount + "份体力");
        Type.setText(translateType);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.showAsDropDown(rootView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Member-code entry popup. The counter reflects two global fields, typing the eighth character
     * sends the code for checking, and the two underlined links open or copy HttpUrl.shopItemUrl.
     */
    public static void showVipPopWinow(final MvpBaseActivity activity, int value) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style06, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        // Outside taps are ignored. vip_back, the two links and a successful or rejected check are
        // the ways this popup closes.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(rootView);
        final EditText editText = view.findViewById(R.id.vip_code);
        TextView vip_count = view.findViewById(R.id.vip_count);
        TextView vip_tb = view.findViewById(R.id.vip_tb);
        TextView vip_copy = view.findViewById(R.id.vip_copy);
        // UNDERLINE_TEXT_FLAG is set through setFlags on the view's Paint, so both link texts are
        // drawn underlined like web links.
        vip_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vip_tb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ImageView back = view.findViewById(R.id.vip_back);
        // bringToFront moves vip_back to the end of its parent's drawing order, so it is drawn
        // above overlapping siblings and receives taps where they overlap.
        back.bringToFront();
        // While HttpUrl.totalCount is 0, the counter shows HttpUrl.unreadCount, in red when it is
        // 0 and in blue otherwise. Once totalCount is nonzero, it shows a red "Max". For example,
        // totalCount 0 and unreadCount 3 give a blue "3".
        if (HttpUrl.totalCount == 0) {
            vip_count.setText("" + HttpUrl.unreadCount);
            if (HttpUrl.unreadCount == 0) {
                vip_count.setTextColor(Color.parseColor("#ee2525"));
            } else {
                vip_count.setTextColor(Color.parseColor("#008cff"));
            }
        } else {
            vip_count.setText("Max");
            vip_count.setTextColor(Color.parseColor("#ee2525"));
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the member code is verified as soon as all 8 characters are entered
                if (s.length() == 8) {
                    // onTextChanged runs on every edit, so a request is sent each time the length
                    // becomes exactly 8. Typing a ninth character sends nothing, and deleting back
                    // to 8 characters sends the code again. The loading dialog cannot be
                    // cancelled, so it stays until a reply or an error arrives.
                    ZLoadingDialog dialog = new ZLoadingDialog(activity);
                    dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                            .setLoadingColor(Color.parseColor("#1B6CBF")) //设置颜色
                            .setHintText("正在验证中....") //设置文字
                            .setCancelable(false);
                    dialog.show();
                    // Tagging the request with activity.uuid groups it under the host's tag, which
                    // OkGo can use to cancel everything with that tag. The body is the JSON of a
                    // Members object built from the eight typed characters.
                    OkGo.<String>post(HttpUrl.updateMemberCodeUrl)
                            .tag(activity.uuid)
                            .upJson(GsonUtil.toJson(new Members(s.toString())))
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    VipResultBean vipResultBean = GsonUtil.fromJson(response.body(), VipResultBean.class);
                                    // On success both windows close and HttpUrl.totalCount becomes
                                    // 1, so the next popup shows "Max". getEndTime() is read as
                                    // epoch milliseconds and formatted as yyyy-MM-dd in the device
                                    // time zone; in UTC, 86400000 gives "1970-01-02". After that,
                                    // what code 51 goes to the host's handler and the result popup
                                    // opens.
                                    if (vipResultBean.getMsg().equals("success")) {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        HttpUrl.totalCount = 1;
                                        Constants.User.vipEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(vipResultBean.getData().getEndTime()));
                                        Message.obtain(activity.handler, 51).sendToTarget();
                                        showVipCodePopWinow(activity, "验证成功，开始学习吧！");
                                    } else {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        showVipCodePopWinow(activity, "您输入的会员码无效");
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // A failed request only removes the loading dialog. The entry
                                    // popup stays open with the code still typed, so the user must
                                    // edit it to send it again.
                                    super.onError(response);
                                    dialog.dismiss();
                                }

                            });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        vip_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs two analytics events for each tap, then hands the shop URL to whichever app
                // handles ACTION_VIEW for it. If no app can handle the URL, startActivity throws.
                MobclickAgent.onEvent(activity, "pte_request_vip");
                MobclickAgent.onEvent(activity, "pte_request_vip3");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(HttpUrl.shopItemUrl);
                intent.setData(content_url);
                activity.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        vip_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "pte_request_vip2");
                MobclickAgent.onEvent(activity, "pte_request_vip4");
                // ClipboardManager.setText puts the shop URL on the clipboard as plain text. The
                // toast then invites the user to send it to friends.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(HttpUrl.shopItemUrl);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fragment version of showVipPopWinow. It has the same counter, check and links, takes every
     * context from activity.getActivity(), and sends the same handler code 51 on success.
     */
    public static void showVipPopWinow(final MvpBaseFragment activity, int value) {
        View rootView = LayoutInflater.from(activity.getActivity()).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity.getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity.getActivity()).inflate(R.layout.layout_popupwindow_style06, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(rootView);
        final EditText editText = view.findViewById(R.id.vip_code);
        TextView vip_count = view.findViewById(R.id.vip_count);
        TextView vip_tb = view.findViewById(R.id.vip_tb);
        TextView vip_copy = view.findViewById(R.id.vip_copy);
        vip_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vip_tb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ImageView back = view.findViewById(R.id.vip_back);
        back.bringToFront();
        if (HttpUrl.totalCount == 0) {
            vip_count.setText("" + HttpUrl.unreadCount);
            if (HttpUrl.unreadCount == 0) {
                vip_count.setTextColor(Color.parseColor("#ee2525"));
            } else {
                vip_count.setTextColor(Color.parseColor("#008cff"));
            }
        } else {
            vip_count.setText("Max");
            vip_count.setTextColor(Color.parseColor("#ee2525"));
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the member code is verified as soon as all 8 characters are entered
                if (s.length() == 8) {
                    ZLoadingDialog dialog = new ZLoadingDialog(activity.getActivity());
                    dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                            .setLoadingColor(Color.parseColor("#1B6CBF")) //设置颜色
                            .setHintText("正在验证中....") //设置文字
                            .setCancelable(false);
                    dialog.show();
                    // The request is tagged with the fragment's uuid, so cancelling that tag when
                    // the fragment goes away also drops this check.
                    OkGo.<String>post(HttpUrl.updateMemberCodeUrl)
                            .tag(activity.uuid)
                            .upJson(GsonUtil.toJson(new Members(s.toString())))
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    VipResultBean vipResultBean = GsonUtil.fromJson(response.body(), VipResultBean.class);
                                    if (vipResultBean.getMsg().equals("success")) {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        HttpUrl.totalCount = 1;
                                        Constants.User.vipEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(vipResultBean.getData().getEndTime()));
                                        Message.obtain(activity.handler, 51).sendToTarget();
                                        showVipCodePopWinow(activity, "验证成功，开始学习吧！");
                                    } else {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        showVipCodePopWinow(activity, "您输入的会员码无效");
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dialog.dismiss();
                                }

                            });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        vip_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the same two analytics events as the activity version, using the fragment's
                // activity as the context.
                MobclickAgent.onEvent(activity.getActivity(), "pte_request_vip");
                MobclickAgent.onEvent(activity.getActivity(), "pte_request_vip3");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(HttpUrl.shopItemUrl);
                intent.setData(content_url);
                activity.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        vip_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity.getActivity(), "pte_request_vip2");
                MobclickAgent.onEvent(activity.getActivity(), "pte_request_vip4");
                ClipboardManager clipboard = (ClipboardManager) activity.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(HttpUrl.shopItemUrl);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Variant of the member-code popup on layout_popupwindow_style09. It also moves the counter:
     * counts of two or more digits and the "Max" text get explicit margins. Success sends handler
     * code 52 instead of 51, and each link logs one analytics event instead of two.
     */
    public static void showUserVip(final MvpBaseActivity activity, int value) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style09, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(rootView);
        final EditText editText = view.findViewById(R.id.vip_code);
        TextView vip_count = view.findViewById(R.id.vip_count);
        TextView vip_tb = view.findViewById(R.id.vip_tb);
        TextView vip_copy = view.findViewById(R.id.vip_copy);

        vip_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vip_tb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ImageView back = view.findViewById(R.id.vip_back);
        back.bringToFront();

        if (HttpUrl.totalCount == 0) {
            vip_count.setText("" + HttpUrl.unreadCount);
            // A count of 10 or more gets a left margin of 132dp and a top margin of 48dp,
            // converted to pixels by DensityUtil.dip2px. For example, unreadCount 12 shows "12" at
            // that position. The new WRAP_CONTENT parameters replace the ones from the layout, so
            // any rules set in XML for vip_count no longer apply.
            if (HttpUrl.unreadCount >= 10) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil.dip2px(activity, 132f), DensityUtil.dip2px(activity, 48), 0, 0);
                vip_count.setLayoutParams(params);
            }
            // The color rule matches the other member-code popups: red for 0 and blue for any
            // other count.
            if (HttpUrl.unreadCount == 0) {
                vip_count.setTextColor(Color.parseColor("#ee2525"));
            } else {
                vip_count.setTextColor(Color.parseColor("#008cff"));
            }
        } else {
            // "Max" uses a 121dp left margin instead of 132dp, with the same 48dp top margin and
            // the same replacement of the XML layout parameters.
            vip_count.setText("Max");
            vip_count.setTextColor(Color.parseColor("#ee2525"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dip2px(activity, 121f), DensityUtil.dip2px(activity, 48), 0, 0);
            vip_count.setLayoutParams(params);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the member code is verified as soon as all 8 characters are entered
                if (s.length() == 8) {
                    ZLoadingDialog dialog = new ZLoadingDialog(activity);
                    dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                            .setLoadingColor(Color.parseColor("#1B6CBF")) //设置颜色
                            .setHintText("正在验证中....") //设置文字
                            .setCancelable(false);
                    dialog.show();
                    OkGo.<String>post(HttpUrl.updateMemberCodeUrl)
                            .tag(activity.uuid)
                            .upJson(GsonUtil.toJson(new Members(s.toString())))
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    VipResultBean vipResultBean = GsonUtil.fromJson(response.body(), VipResultBean.class);
                                    if (vipResultBean.getMsg().equals("success")) {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        // The bookkeeping is the same as in showVipPopWinow; only
                                        // the what code differs, 52 here. The host can tell from
                                        // that code which popup completed the check.
                                        HttpUrl.totalCount = 1;
                                        Constants.User.vipEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(vipResultBean.getData().getEndTime()));
                                        Message.obtain(activity.handler, 52).sendToTarget();
                                        showVipCodePopWinow(activity, "验证成功，开始学习吧！");
                                    } else {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        showVipCodePopWinow(activity, "您输入的会员码无效");
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    dialog.dismiss();
                                }

                            });
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        vip_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one analytics event is logged here, unlike the two logged by
                // showVipPopWinow.
                MobclickAgent.onEvent(activity, "pte_request_vip");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(HttpUrl.shopItemUrl);
                intent.setData(content_url);
                activity.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        vip_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "pte_request_vip2");
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(HttpUrl.shopItemUrl);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fragment version of showUserVip. It has the same counter margins and handler code 52, and
     * its contexts come from activity.getActivity(). The count parameter does not affect the
     * counter, which always reads HttpUrl.
     */
    public static void showUserVip(MvpBaseFragment activity, int count) {
        View v = LayoutInflater.from(activity.getActivity()).inflate(R.layout.activity_main, null);
        PopupWindow popupWindow = new PopupWindow(activity.getActivity());
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        View pv = LayoutInflater.from(activity.getActivity()).inflate(R.layout.layout_popupwindow_style09, null);
        popupWindow.setContentView(pv);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);

        EditText et = (EditText) pv.findViewById(R.id.vip_code);
        TextView count_tv = (TextView) pv.findViewById(R.id.vip_count);
        TextView tb = (TextView) pv.findViewById(R.id.vip_tb);
        TextView copy = (TextView) pv.findViewById(R.id.vip_copy);
        copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ImageView back = (ImageView) pv.findViewById(R.id.vip_back);
        back.bringToFront();
        if (HttpUrl.totalCount == 0) {
            count_tv.setText(HttpUrl.unreadCount + "");
            // Same two-digit threshold as the activity version: 10 or more moves the counter to
            // 132dp from the left and 48dp from the top.
            if (HttpUrl.unreadCount >= 10) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil.dip2px(activity.getActivity(), 132f), DensityUtil.dip2px(activity.getActivity(),
                        48f), 0, 0);
                count_tv.setLayoutParams(params);
            }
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
                    zLoadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                            .setLoadingColor(Color.parseColor("#1B6CBF")) //颜色
                            .setHintText("正在验证中....") //文字
                            .setCancelable(false);
                    zLoadingDialog.show();
                    OkGo.<String>post(HttpUrl.updateMemberCodeUrl).tag(activity.uuid).upJson(GsonUtil.toJson(new Members(s.toString()))).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Logs the raw reply under TAG before parsing it, which the other
                            // member-code checks do not do.
                            Log.i(TAG, "onSuccess: " + response.body());
                            VipResultBean bean = GsonUtil.fromJson(response.body(), VipResultBean.class);
                            if (bean.getMsg().equals("success")) {
                                popupWindow.dismiss();
                                zLoadingDialog.dismiss();
                                HttpUrl.totalCount = 1;
                                Constants.User.vipEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getData()
                                        .getEndTime()));
                                Message.obtain(activity.handler, 52).sendToTarget();
                                showVipCodePopWinow(activity, "验证成功，开始学习吧！");
                            } else {
                                popupWindow.dismiss();
                                zLoadingDialog.dismiss();
                                showVipCodePopWinow(activity, "您输入的会员码无效");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            zLoadingDialog.dismiss();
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
                MobclickAgent.onEvent(activity.getActivity(), "pte_request_vip2");
                ClipboardManager cmbText = (ClipboardManager) activity.getActivity().getSystemService(Context
                        .CLIPBOARD_SERVICE);
                cmbText.setText(HttpUrl.shopItemUrl);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Opens a two-entry menu: position 0 takes a photo with the camera and position 1 picks one
     * from the gallery. Either way the image is then uploaded as the new avatar.
     */
    public static void showTakePhoto(MvpBaseFragment activity) {
        initSelectDiglog(activity);
    }

    /**
     * Activity version of the photo menu. It goes through the title-less showDialog overload for
     * activities.
     */
    public static void showTakePhoto(MvpBaseActivity activity) {
        initSelectDiglog(activity);
    }

    /**
     * Uses the showDialog overload without a title or color, so the menu looks different from the
     * red delete menus.
     */
    private static void initSelectDiglog(MvpBaseFragment activity) {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        showDialog(activity, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any position other than 0 or 1 is ignored, so an unexpected index does nothing.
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

    /**
     * Title-less, color-less form of showDialog. It also skips show() on a finishing activity but
     * still returns the dialog.
     */
    public static SelectDialog showDialog(MvpBaseActivity activity, SelectDialog.SelectDialogListener listener, List<String>
            list) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, list);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static SelectDialog showDialog(MvpBaseFragment activity, SelectDialog.SelectDialogListener listener, List<String>
            list) {
        // The fragment must be attached, because getActivity() provides both the dialog's context
        // and the finishing check.
        SelectDialog dialog = new SelectDialog(activity.getActivity(), R.style.transparentFrameWindowStyle, listener, list);

        if (!activity.getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Runs the gallery flow only after both storage permissions are granted. If the user denies
     * them, a toast appears and nothing else happens.
     */
    private static void pickPhotos(MvpBaseFragment activity) {
        PermissionHelper.runOnPermissionGranted(activity.getActivity(),
                () -> {
                    // GalleryFinal.init runs on every pick with AppContext.galleryConfigAlt, so
                    // this picker always uses that configuration even if another screen has set up
                    // GalleryFinal differently.
                    GalleryFinal.init(AppContext.galleryConfigAlt);
                    GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Only the first returned photo is uploaded. A null or empty result
                            // list is ignored, and no loading dialog appears in that case.
                            if (resultList != null && resultList.size() > 0) {
                                LoadingDialog loadingDialog = initDialogNew(activity);
                                loadingDialog.show();
                                // The photo file is sent in a POST as the form field "file" to the
                                // avatar-and-nickname URL. The request is tagged with a fresh
                                // random UUID, so it shares no tag with the screen's other
                                // requests.
                                OkGo.<String>post(HttpUrl.updateImageAndNickNameUrl).tag(UUID
                                        .randomUUID()).params("file", new File(resultList.get(0).getPhotoPath())).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // When the reply parses and carries data, the returned
                                        // nickname and icon overwrite Constants.User, and what
                                        // code 53 sends a File for the uploaded photo to the
                                        // host's handler. Once the reply arrives, the loading
                                        // dialog is dismissed in both branches.
                                        UserInfo userInfo = GsonUtil.fromJson(response.body(), UserInfo.class);
                                        if (userInfo != null && userInfo.getData() != null) {
                                            Constants.User.nickName = userInfo.getData().getNikeName();
                                            Constants.User.icon = userInfo.getData().getIcon();
                                            Message.obtain(activity.handler, 53, new File(resultList.get(0).getPhotoPath())).sendToTarget();
                                        }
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

    /**
     * Activity version of the gallery flow. It asks for the same two storage permissions in the
     * opposite order and adds an error handler.
     */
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
                                        // The empty branch covers a null or data-less reply: no
                                        // field changes and no message is sent, and execution
                                        // continues to the dismissal below.
                                        if (userInfo == null || userInfo.getData() == null) {
                                        } else {
                                            Constants.User.nickName = userInfo.getData().getNikeName();
                                            Constants.User.icon = userInfo.getData().getIcon();
                                            Message.obtain(activity.handler, 53, new File(resultList.get(0).getPhotoPath())).sendToTarget();
                                        }
                                        loadingDialog.dismiss();
                                    }

                                    // An error shows the reply body as a toast.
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

    /**
     * Camera flow behind the CAMERA permission. After the shot, the upload and bookkeeping match
     * pickPhotos, including handler code 53 with the photo File.
     */
    private static void takePhotos(MvpBaseFragment activity) {
        PermissionHelper.runOnPermissionGranted(activity.getActivity(),
                () -> {
                    GalleryFinal.init(AppContext.galleryConfigAlt);
                    // openCamera receives 2 here, while the gallery flow passes 1 as the first
                    // argument of openGalleryMuti. The result callback works the same way in both
                    // flows.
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
                                        if (userInfo != null && userInfo.getData() != null) {
                                            Constants.User.nickName = userInfo.getData().getNikeName();
                                            Constants.User.icon = userInfo.getData().getIcon();
                                            Message.obtain(activity.handler, 53, new File(resultList.get(0).getPhotoPath())).sendToTarget();
                                        }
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
     * Activity version of the camera flow. It uses the same permission, the same upload and the
     * same handler code 53.
     */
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
                                        if (userInfo != null && userInfo.getData() != null) {
                                            Constants.User.nickName = userInfo.getData().getNikeName();
                                            Constants.User.icon = userInfo.getData().getIcon();
                                            Message.obtain(activity.handler, 53, new File(resultList.get(0).getPhotoPath())).sendToTarget();
                                        }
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
     * Returns a ZLoadingDialog that is not shown yet and cannot be cancelled, with a double-circle
     * spinner in #1B6CBF and the hint "loading......". The caller must show and dismiss it.
     */
    public static ZLoadingDialog initDialog(MvpBaseFragment fragment) {
        ZLoadingDialog mLoadingDialog = new ZLoadingDialog(fragment.getContext());
        mLoadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.parseColor("#1B6CBF")) //颜色
                .setHintText("loading......") //文字
                .setCancelable(false);
        return mLoadingDialog;
    }

    /**
     * Same dialog with a caller-supplied hint. Because it cannot be cancelled, the caller must
     * dismiss it on every path, including errors.
     */
    public static ZLoadingDialog initDialog(MvpBaseFragment fragment, String displayText) {
        ZLoadingDialog mLoadingDialog = new ZLoadingDialog(fragment.getContext());
        mLoadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.parseColor("#1B6CBF")) //颜色
                .setHintText(displayText) //文字
                .setCancelable(false);
        return mLoadingDialog;
    }

    /**
     * Confirm popup that keeps the layout's own button texts and colors and sets only the message.
     * Commit runs the caller's listener, and back closes the popup.
     */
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
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        // Placed with showAsDropDown below a fresh activity_main inflation. The backdrop is
        // 0xCC000000, about 80% black.
        popupWindow.showAsDropDown(v);
        commit.setOnClickListener(onClickListener);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Confirm popup for leaving a screen. yes closes the popup and finishes the activity, and no
     * only closes it. The backdrop is 0x33000000, black at 51 of 255, about 20%.
     */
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
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

        // The popup is dismissed before finish(), so it is already gone when the activity's window
        // is torn down.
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

    /**
     * Fragment form with different behavior: the yes button only closes the popup, while the no
     * button first sends what code 187181517 to the fragment's handler and then closes it.
     */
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
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message.obtain(activity.handler, 187181517).sendToTarget();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The network-problem prompt of the library BaseActivity; the layout has its own button texts.
     */
    public static void showNewChooseDialog(MvpBaseActivity activity, String str) {
        showNewChooseDialog(activity, str, null, null);
    }

    /**
     * Network-prompt popup on layout_popupwindow_style13. The view with id dialog_canncle, held in
     * the variable commit, opens the system Wi-Fi settings and closes the popup. The view with id
     * dialog_commit, held in back, only closes it.
     */
    public static void showNewChooseDialog(MvpBaseActivity activity, String str, String yes, String no) {
        View v = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        View pv = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style13, null);
        TextView back = (TextView) pv.findViewById(R.id.dialog_commit);
        TextView commit = (TextView) pv.findViewById(R.id.dialog_canncle);
        TextView textView = (TextView) pv.findViewById(R.id.dialog_tv);
        textView.setText(str);
        popupWindow.setContentView(pv);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings.ACTION_WIFI_SETTINGS opens the system Wi-Fi screen on top of the app,
                // and the popup closes right after.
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
        // MATCH_PARENT in both directions makes the popup cover the whole screen, so the 0xCC
        // backdrop set below acts as the dim layer.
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

        // GlideUtil.loadUrl receives the image URL and the ImageView after the popup is already
        // showing.
        GlideUtil.loadUrl(url, pic);

        //复制微信号
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cbm.setText(wxNum);
                // The activity and fragment forms of this popup differ only in their toast text
                // and in where the clipboard service comes from.
                activity.showToast("微信号复制成功，去咨询点评吧");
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
                // The clipboard service is taken from fragment.getContext(), so the fragment must
                // still be attached when the copy button is tapped.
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
        // Full-screen share prompt. Outside taps are ignored, so only its three views close it.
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
                // The back area sends what code 812 to the host before closing. Only that view
                // sends a message, so the host can tell a plain close apart from the share
                // buttons.
                Message msg = Message.obtain(mActivity.handler, 812);
                msg.sendToTarget();
                popupWindow.dismiss();
            }
        });
        erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both share buttons call WxShareUtil.sharePicToWx with the activity and a mode
                // number: 1 for erweima and 2 for weixin. Neither sends a handler message.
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
        // Full-screen picture view on an opaque white background, 0xffffffff. Only pop18_back
        // closes it, since outside touches are turned off.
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

        // The picture is requested after the back listener is set and before the popup is shown.
        // Only the URL and the target ImageView are passed.
        GlideUtil.loadUrl(url,imageView);

        // 作为弹出锚点的视图
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);

        // The activity form places the popup with showAsDropDown below a fresh activity_main
        // inflation, while the fragment form below uses a bottom showAtLocation.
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

        // Bottom placement lifted by the navigation-bar height, as in most popups here, instead of
        // the activity form's drop-down.
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(fragment.getContext()));

    }

    //微信号的复制粘贴
    public static void showWechatAdd(final MvpBaseActivity activity, final int type, final String wechatId, String title) {
        // WeChat-contact popup whose texts and images depend on type: 1 for an official account, 4
        // for a title with a highlighted quoted part, and 5 for a course adviser with wechatId in
        // the text. Other types keep the layout defaults. The copy button closes this popup and,
        // when WeChat is installed, opens a confirm popup that copies wechatId and opens WeChat or
        // a mini program.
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
        if (type == 1) {
            iv1.setImageResource(R.drawable.gonghzong_fuli);
            iv2.setImageResource(R.drawable.gonghzong_tianjia);
            tvTitle.setText("已复制公众号账号，前往微信搜索添加即可。");
            tvContent.setText("关注置顶后联系小助手，还可领取免费课程哦~");
        } else if (type == 4) {
            iv1.setImageResource(R.drawable.ziliao_tianjia1190701);
            iv2.setVisibility(View.GONE);
            tvTitle.setMaxLines(3);

            // indexOf finds the first “ and the first ”. For the title "A“B”C", strStart is "A“",
            // strMiddle is "B" and strEnd is "”C". The title must contain “ before ”; otherwise a
            // -1 index or a reversed range makes substring throw StringIndexOutOfBoundsException.
            String strStart = title.substring(0, title.indexOf("“") + 1);
            String strMiddle = title.substring(title.indexOf("“") + 1, title.indexOf("”"));
            String strEnd = title.substring(title.indexOf("”"), title.length());

            // The three parts are appended as separate spans, so only the quoted middle turns
            // #3399ff while both ends stay #333333. SPAN_EXCLUSIVE_EXCLUSIVE keeps each color from
            // spreading onto text appended next to it.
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
            tvContent.setText("添加课程顾问微信号： " + wechatId + "\n了解更多课程安排");
            // Type 5 replaces the button text with a copy-and-open label and puts wechatId into
            // the body line.
            tvCopy.setText("复制并打开微信");
        }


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

                // pop is dismissed after this check in both branches, so the confirm popup stands
                // alone and a missing WeChat install shows only the toast.
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    // This goes to the activity showChooseDialog with a post listener, which
                    // stores its popup in choosePop. The listener below relies on that to close
                    // it.
                    showChooseDialog(activity, "已复制微信号，是否前往微信粘贴添加好友？", "取消", "确认", "#808080", "#0080ff", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Types 1 and 5 copy wechatId and open WeChat directly. Every other
                            // type, 4 included, goes through the analytics and mini-program branch
                            // below.
                            if (type == 1) {
                                activity.showToast("已成功复制公众号");
                                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(wechatId);

                                //打开微信   代码如下：
                                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                Intent home = new Intent(Intent.ACTION_MAIN);
                                home.addCategory(Intent.CATEGORY_LAUNCHER);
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

                                // Type 4 logs Data_circle_receiving_button, and every other
                                // remaining type logs Prepare_for_the_plan_to_collect.
                                if (type == 4) {
                                    MobclickAgent.onEvent(activity, "Data_circle_receiving_button");
                                } else {
                                    MobclickAgent.onEvent(activity, "Prepare_for_the_plan_to_collect");
                                }
                                // A non-empty mini-program path in the app config takes priority:
                                // a "counselor" SaveUserOperationEvent is posted and the mini
                                // program opens, with nothing copied. Without a path, the code
                                // copies wechatId and opens WeChat. Constants.AppConfig.configData
                                // and every getter in this chain must be non-null here.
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

                            // choosePop holds the confirm popup that showChooseDialog has just
                            // built. That popup does not close itself on commit, so it is closed
                            // here after whichever branch ran.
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

        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

    }

    /**
     * 课程顾问
     */
    public static void showWechatAdd(final MvpBaseActivity activity, final String wechatId, String source, final String htmlId) {
        // Course-adviser popup. tv_start, when WeChat is installed, opens a confirm popup whose
        // commit either opens the mini program htmlId or copies wechatId and opens WeChat. rl_back
        // closes the popup.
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

        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    showChooseDialog(activity, "是否打开微信", "取消", "确认", "#808080", "#0080ff", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // TextUtils.isEmpty treats null and "" alike, so a null htmlId also
                            // falls back to copying the WeChat id.
                            if (!TextUtils.isEmpty(htmlId)) {
                                //去老师小程序
                                EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                                WxShareUtil.openMiniProgram(htmlId);
                            } else {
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
                            // Closes the confirm popup that the activity showChooseDialog stored
                            // in choosePop, because its commit button does not close it.
                            if (choosePop != null) {
                                choosePop.dismiss();
                            }
                        }
                    });

                } else {
                    activity.showToast("您还未安装微信");
                }
                // The adviser popup closes as soon as tv_start is tapped, whether or not WeChat is
                // installed.
                pop.dismiss();
            }
        });

        // 作为弹出锚点的视图
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);

        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

    }

    /**
     * Fragment form of the WeChat-contact popup for types 1 and 3. Type 3 shows a live-class
     * banner with one image and no body text. On confirm, type 1 copies id and opens WeChat; every
     * other type does the same and then sends what code 251730 to the fragment's handler.
     */
    public static void showWechatAdd(MvpBaseFragment context, int type, String id) {
        PopupWindow popupWindow = new PopupWindow(context.getContext());
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the screen as
        // in the overloads that use the named constant.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.layout_popupwindow_style30, null);
        popupWindow.setContentView(view);
        // 0xAA000000 is black at 170 of 255, about 67%.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xAA000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        ImageView iv1 = view.findViewById(R.id.iv1_pop30);
        ImageView iv2 = view.findViewById(R.id.iv2_pop30);
        TextView tvTitle = view.findViewById(R.id.tv_pop30_title);
        TextView tvContent = view.findViewById(R.id.tv_pop30_content);
        TextView tvCopy =  view.findViewById(R.id.tv_pop30_copy);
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
                    // context is the fragment here, so this call resolves to the fragment
                    // showChooseDialog, which stores its popup in choosePop for the dismissal
                    // below.
                    showChooseDialog(context, "已复制微信号，是否前往微信粘贴添加好友？", "取消", "确认", "#808080", "#0080ff", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == 1) {
                                context.showToast("已成功复制公众号");
                                ClipboardManager cm = (ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(id);
                                // Only the component of the package's launch intent is reused,
                                // inside a fresh MAIN/LAUNCHER intent with NEW_TASK so the app
                                // opens in its own task. The isWeixinAvilible check above is what
                                // keeps weChatIntent non-null here.
                                Intent weChatIntent = context.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                                launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launcherIntent.setComponent(weChatIntent.getComponent());
                                context.startActivity(launcherIntent);
                            } else {
                                context.showToast("已成功复制助教老师的微信账号");
                                ClipboardManager cm = (ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(id);
                                Intent weChatIntent = context.getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                                launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launcherIntent.setComponent(weChatIntent.getComponent());
                                context.startActivity(launcherIntent);
                                // Only the non-type-1 branch tells the host through a handler
                                // message, and it does so after WeChat has been started.
                                Message.obtain(context.handler, 251730).sendToTarget();
                            }
                            if (choosePop != null) {
                                choosePop.dismiss();
                            }
                        }
                    });
                } else {
                    context.showToast("您还未安装微信");
                }
                popupWindow.dismiss();
            }
        });
        // The anchor view is inflated inline only for this call and is used only as the parent
        // argument.
        popupWindow.showAtLocation(LayoutInflater.from(context.getContext()).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(context.getContext()));
    }

    /**
     * One-time tip. It is shown only while the stored flag detaillisten_show is 0; otherwise
     * nothing is built and null is returned, so callers must check for null. tv_cancel stores 1,
     * which stops the tip from appearing again, while the other two controls only close it.
     */
    public static PopupWindow showDetailListenSign(BaseActivity activity, View view) {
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
            // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG, so anti-aliasing is
            // turned on again on the next line to keep the text smooth.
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
                    // The flag is written before the popup closes. From then on, every later call
                    // takes the early null return.
                    SharedPreferenceUtil.putData("detaillisten_show", 1);
                    popupWindow.dismiss();
                }
            });
            // Showing is deferred with view.post so it runs once view is attached and has a window
            // token. The popup is returned before it actually appears.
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


    /**
     * Rating prompt. Cancel stores appRunCount 2 and feedback stores -1 through putNotClear. The
     * rating button opens the app's store page, and the backdrop just closes the popup.
     */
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
                SharedPreferenceUtil.putNotClear("appRunCount", 2);
                popupWindow.dismiss();
            }
        });
        tvGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI is tried first. When no app handles it,
                // ActivityNotFoundException is caught and the store's web page opens through
                // ACTION_VIEW instead.
                Uri uri = Uri.parse("market://details?id=com.torbebex.client");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack after the user leaves
                // it. NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task each
                // time.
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
        // The popup is shown through view.post, as in showDetailListenSign, so it waits until the
        // anchor is attached.
        view.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return popupWindow;
    }

    /**
     * Three-option picker. select (0, 1 or 2) marks the current row with its check image and
     * #5b69db text; any other value marks no row. Tapping a row unmarks the old one, marks itself,
     * sends what code 131055 with the row index as obj to the host's handler, and closes.
     */
    public static void showLearnRemind(MvpBaseActivity context, int select) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-1);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_style31, null);
        popupWindow.setContentView(view);
        // 0x33000000 is black at 51 of 255, about 20%, a light dim.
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
                // Unmarking is based on select, the value when the popup opened, since the popup
                // closes after one pick. A row never needs to clear its own mark, so its own index
                // has no case.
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
                // The handler check skips the message when the host has no handler, but the popup
                // still closes.
                if (context!=null&&context.handler!=null){
                    // The three-argument Message.obtain stores the index in obj as an autoboxed
                    // Integer, so the host reads (Integer) msg.obj rather than arg1.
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
                // This row closes the popup before sending its message, the reverse of the other
                // two rows. The host sees the same message either way.
                popupWindow.dismiss();
                if (context!=null&&context.handler!=null){
                    Message.obtain(context.handler,131055,2).sendToTarget();
                }
            }
        });
        popupWindow.showAtLocation(LayoutInflater.from(context).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(context));
    }

    /**
     * User guide that steps through the drawables in paths. Each tap on the image shows the next
     * one, and the tap after the last image closes the guide. tv_back closes it at any point.
     */
    public static void showUserGuide(MvpBaseFragment context, List<Integer> paths) {
        PopupWindow popupWindowPic = new PopupWindow(context.getContext());
        popupWindowPic.setWidth(-1);
        // The height is the full screen height and clipping is turned off, so the window may
        // extend beyond the normal popup bounds, for example under the status bar.
        popupWindowPic.setHeight(ScreenUtil.getScreenHeight(context.getContext()));
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.layout_popupwindow_style26, null);
        popupWindowPic.setContentView(view);
        // A fully transparent background, 0x00000000, leaves all of the guide's look to the
        // images.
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
        // With a null or empty list the image keeps its layout source and has no tap handler, so
        // only tv_back closes the guide.
        if (paths != null && paths.size() > 0) {
            iv.setImageResource(paths.get(0));
            // num[0] is the index of the next image and starts at 1 because image 0 is already
            // showing. With three paths, the first tap shows index 1, the second shows index 2,
            // and the third finds num[0] == 3 and closes. A single-element array is used so the
            // anonymous listener can change the counter.
            int[] num = new int[]{1};
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    /**
     * Popup for joining an assistant's group. It hides the title, shows the team5 image, and its
     * copy button copies weChatId and opens WeChat directly, with no confirm step, when WeChat is
     * installed.
     */
    public static void showWeChatClub(MvpBaseActivity activity, String weChatId){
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
        TextView title =  view.findViewById(R.id.tv_title);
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
        // The empty listener makes the image clickable, so taps on it are consumed there instead
        // of reaching the enclosing test_share_back, whose listener would close the popup.
        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)){
                    activity.showToast("已成功复制助教的微信账号");
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(weChatId);
                    Intent weChatIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                    launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherIntent.setComponent(weChatIntent.getComponent());
                    activity.startActivity(launcherIntent);
                }else{
                    activity.showToast("您还未安装微信");
                }
                // The popup closes after the copy button in both branches, including when WeChat
                // is missing and only the toast is shown.
                popupWindowPic.dismiss();
            }
        });
        popupWindowPic.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null),
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
    }

    /**
     * Variant that keeps the title, sets it to the review-group text, and puts buttonText on the
     * copy button. The copy behavior is the same as the two-argument form.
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
        title.setText("加入口语点评群，老师免费点评指导");
        ImageView iv_content =  view.findViewById(R.id.iv_content);
        // The empty listener has the same purpose as in the two-argument form: it stops a tap on
        // the image from closing the popup.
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
                    Intent weChatIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                    launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launcherIntent.setComponent(weChatIntent.getComponent());
                    activity.startActivity(launcherIntent);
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
     * 添加老师微信
     */
    public static void showWeChatClub(final MvpBaseActivity activity, final String wechatId, String replyText, String imageUrl) {

        // Popup for adding a teacher on WeChat. It shows wechatId, loads imageUrl into the content
        // image, and builds a message with replyText highlighted. Copying goes through the
        // activity confirm popup first.
        final PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);    //设置宽度
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);   //设置高度

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style24_plus, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));//设置背景颜色;

        popupWindowPic.setOutsideTouchable(true);
        popupWindowPic.setFocusable(true);
        popupWindowPic.update();//更新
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
        // The message is assembled from three spans. With replyText "1", it reads "添加老师微信，回复：1"
        // followed by a new line and the tips line, and only the "1" is colored #5076e6.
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

        copyWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When WeChat is installed, a confirm popup appears, and its commit copies
                // wechatId, opens WeChat and closes that popup through choosePop. This teacher
                // popup closes right after the tap in both cases.
                boolean result = IsInstallWeChatOrAliPay.isWeixinAvilible(activity);
                if (result) {
                    ShowPopWinowUtil.showChooseDialog(activity, "已复制微信号，是否前往微信粘贴添加好友？",
                            "取消", "确认", "#808080", "#0080ff", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.showToast("已成功复制微信号");
                                    // 将老师的微信号复制
                                    ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setText(wechatId);
                                    // 调用到微信
                                    PackageManager packageManager = activity.getPackageManager();
                                    // weChatIntent is used only for its component. A fresh launcher
                                    // MAIN intent with NEW_TASK is built around that component.
                                    Intent weChatIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ComponentName component = weChatIntent.getComponent();
                                    intent.setComponent(component);
                                    activity.startActivity(intent);
                                    if(choosePop!=null){
                                        choosePop.dismiss();
                                    }
                                }
                            });
                } else {
                    activity.showToast("您还未安装微信");
                }
                popupWindowPic.dismiss();
            }
        });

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
        // Level picker built around a BubbleSeekBar. levelValue preselects the seek-bar position
        // and labels, moving the bar updates the labels, and submit sends the chosen level text to
        // the host.
        final PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置宽度
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置高度

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style22, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));//设置背景颜色;

        // Outside touches are turned off, so only back or a successful submit closes the picker.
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
                // Submit sends what code 1113 with the level text as obj, for example "60", to the
                // host's handler. Without an activity or handler the tap does nothing and the
                // picker stays open.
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

        // bb turns the stored level string into an index from 0 to 4. Any other string, for
        // example "50", leaves it at -1. A switch on a null String throws NullPointerException, so
        // levelValue must not be null.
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
        // Maps the index to a seek-bar position and labels: positions 20, 30, 40, 50 and 60 stand
        // for levels 20, 30, 40, 60 and 80. For example, "60" gives bb 3, progress 50, the label
        // "60" and icon_num_4. With bb -1 the progress stays 20 and the three views keep their
        // layout defaults.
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
        // The range from 20 to 60 split into 4 sections gives (60 - 20) / 4 = 10 per section, so
        // the marks fall on 20, 30, 40, 50 and 60, the five progress values handled by the
        // listener below.
        BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) contentView.findViewById(R.id.bubble_bar);

        // range 20..60 in 4 sections, colors of the track, thumb and bubble
        bubbleSeekBar.getConfigBuilder()
                .min(20.0F)
                .max(60.0F)
                .progress((float) progressValue)
                .sectionCount(4)
                .trackColor(Color.parseColor("#e6e6e6"))
                .secondTrackColor(Color.parseColor("#0080ff"))
                .thumbColor(Color.parseColor("#0080ff"))
                .sectionTextColor(Color.parseColor("#333333"))
                .sectionTextPosition(2)
                .showSectionText()
                .showSectionMark()
                .autoAdjustSectionMark()
                .build();

        bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Only these five progress values update the labels. Any other reported progress
                // leaves the level name, icon and text as they were.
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
                // The section texts are replaced with 20, 30, 40, 60 and 80, so the marks at 50
                // and 60 read as the levels 60 and 80 that tv sends on submit.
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
     * Share sheet for a link. It offers QQ, WeChat friend, WeChat circle, opening the link in a
     * browser and copying it, and every button closes the sheet after acting.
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
        // The "open link" entry is hidden when AppContext.isDebug is true.
        if(AppContext.isDebug){
            netRL.setVisibility(View.GONE);
        }

        /**
         * 弹出popupWindow
         */
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // The sheet is shown before the share buttons get their listeners. Everything runs on the
        // main thread, so no tap can arrive in between.
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0,  HuaWeiBottomUtils.getNavigationBarHeight(activity));


        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean result = IsInstallWeChatOrAliPay.isQQClientAvailable(activity);

                if (result) {
                    PackageManager manager = activity.getPackageManager();
                    ApplicationInfo appInfo = null;
                    try {
                        // appName comes from the app's own label. NameNotFoundException for the
                        // app's own package is caught and only printed, and in that case the share
                        // is skipped.
                        appInfo = manager.getApplicationInfo(activity.getPackageName(), 0);

                        Bundle params = new Bundle();
                        params.putString("title", title);// 标题
                        params.putString("targetUrl", path);// 分享跳转链接
                        params.putString("imageUrl", "http://images.example/share/icon.png");
                        // uurl is sent as the QQ summary here and as the third argument of
                        // WxShareUtil.shareUrl in the WeChat handlers below.
                        params.putString("summary", uurl); // 摘要
                        params.putString("appName", appInfo.loadLabel(manager).toString());//app名称
                        params.putString("share_to_qq_ark_info", "http://downloads.example/app/client.apk");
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
                    // The friend share passes the h5icon drawable and an empty trailing string,
                    // while the circle share below passes the number 2 instead.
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
                // path is parsed as given and opened with ACTION_VIEW. If no app can handle it,
                // for example because it has no scheme, startActivity throws
                // ActivityNotFoundException.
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
                cmb.setText(path);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });

    }

    /**
     * 分享链接，并按 from 直接执行一种分享方式
     *
     * @param path 分享地址
     * @param from 直接执行的分享方式
     */
    public static void showShareLink(MvpBaseActivity activity, String path, String title, String uurl, int from, int share_type) {
        // from picks one action to run as soon as the sheet is built: 1 shares to QQ, 2 shares to
        // a WeChat friend with ic_launcher_share, 3 shares to the WeChat circle, 4 opens path in a
        // browser, and 5 copies path. Any other value runs none of them. The buttons are wired
        // with the same actions for later taps.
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
        // In debug builds the open-link row is hidden, as in every link and picture sheet here.
        if (AppContext.isDebug)
            rlNet.setVisibility(View.GONE);
        // One listener object serves both tv_cancel and the backdrop, so both close the sheet the
        // same way.
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        };
        tvCancel.setOnClickListener(cancelListener);
        testShareBack.setOnClickListener(cancelListener);
        switch (from) {
            // Case 1 sends the QQ share without the install check that the QQ button handler below
            // performs.
            case 1:
                //QQ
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
                cm.setText(path);
                activity.showToast("复制成功，可以发给朋友们了");
                break;
            default:
                break;
        }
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
     * A list row's share: the row's context is the screen that shows the list.
     */
    public static void showShareLink(Context context, String path, String title, String uurl, int drawAble) {
        // Casts context to MvpBaseActivity, so the context must be one, or the call throws
        // ClassCastException. After the cast it continues as the drawable overload.
        showShareLink((MvpBaseActivity) context, path, title, uurl, drawAble);
    }

    /**
     * Link share sheet in which drawAble sets the icon for WeChat friend shares. QQ and circle
     * shares are the same as in the other activity forms.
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
        if (AppContext.isDebug)
            rlNet.setVisibility(View.GONE);
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
            }
        };
        tvCancel.setOnClickListener(cancelListener);
        testShareBack.setOnClickListener(cancelListener);
        // The sheet is shown right after cancel and the backdrop are wired. The share buttons get
        // their listeners just after, still within the same main-thread call.
        popupWindowPic.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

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
        // Fragment link share sheet. img is the WeChat friend icon, and 0 selects the default
        // h5icon. Contexts come from getContext() and getActivity(), so the fragment must be
        // attached.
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
        if (AppContext.isDebug)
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
                        bundle.putString("summary", uurl);
                        bundle.putString("appName", applicationInfo.loadLabel(packageManager).toString());
                        // The fragment's QQ bundle has no imageUrl, unlike the activity forms, and
                        // it goes to qqShareUtils.ShareToQQ with the fragment.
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
        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(fragment.getContext())) {
                    // The check against 0 works because a real drawable resource id is never 0.
                    // Passing 0 therefore reliably means the default icon.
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
        // Picture share sheet. The copy-link and open-link rows are hidden. QQ receives req_type 5
        // and imageLocalUrl, the path where ScreenShotUtils saves the bitmap. WeChat friend and
        // circle pass the bitmap with modes 2 and 1.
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
        rlCopy.setVisibility(View.GONE);
        rlNet.setVisibility(View.GONE);
        if (AppContext.isDebug)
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
                        // The bitmap is saved to the gallery on each QQ tap, before the share
                        // starts, so repeated taps save repeated copies.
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
        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(fragment.getContext())) {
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

                popupWindowPic.dismiss();
            }
        });
    }

    //绘制截图分享图片
    public static void  showSharePic(MvpBaseActivity activity, Bitmap bitmap, int type){
        // Activity picture share sheet. It posts a ShareFinishEvent from cancel, from the backdrop
        // and from every share button, so a listener can react however the sheet is left through
        // those views.
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View itemView =  LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(itemView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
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
        if(AppContext.isDebug){
            rl_net.setVisibility(View.GONE);
        }
        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The event is posted before dismiss, so subscribers receive it while the sheet is
                // still showing.
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        rl_share.setOnClickListener(listener);
        View rootView =  LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    ApplicationInfo ai = null;
                    try {
                        ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        Bundle params = new Bundle();
                        params.putInt("req_type", 5);
                        String imageLocalUrl  = ScreenShotUtils.saveImageToGallerygetPath( activity, bitmap);
                        params.putString("imageLocalUrl", imageLocalUrl);
                        params.putString("appName", ai.loadLabel(pm).toString());
                        // The QQ ark info here is a different download link from the one in the
                        // other QQ shares in this class.
                        params.putString("share_to_qq_ark_info", "http://material.app.example/ielts/apk/IeltsClientvi.apk");
                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                }else {
                    activity.showToast("您的设备还未安装该软件");
                }
                // Posted whether or not QQ is installed or the share actually started.
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });
        iv_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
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
     * Recording popup with an elapsed-seconds label and a moving voice line. tv_finish_record
     * closes the popup and stops the timer.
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
        // A single-element array, because the timer's anonymous subclass cannot assign to a
        // captured local.
        final int[] acturalTime = {0};
        popupWindowPic.showAtLocation(inflate, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        // The total is 60 * 60 * 1000 = 3,600,000 ms, one hour, and the step is 1,000 ms. Each
        // onTick shows the current count and then increments it, so the first tick shows
        // "Recording time：0S" and passes 1 to setVolume.
        MyCountDownTimer countDownTimer = new MyCountDownTimer(60 * 60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvRecordTIme.setText("Recording time："+acturalTime[0]+"S");
                acturalTime[0]++;
                voicLine.setVolume(acturalTime[0]);

            }
            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
        voicLine.start();
        tvFinishRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the timer is cancelled. Both run on the main
                // thread, so no tick can run between them.
                popupWindowPic.dismiss();
                countDownTimer.cancel();
            }
        });
    }

    /**
     * Popup for writing a post. It shows today's date and weekday, a greeting based on the hour,
     * and a random quote, and offers two tiles that open PostDynamicActivity or PostExpActivity.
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
        // "MM/dd" gives, for example, "03/05" for March 5, in the device's default locale and time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        tvMMdd.setText(sdf.format(new Date()));
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH");
        String format = sdf2.format(new Date());
        Log.i(TAG, "showPostSoical: "+format);
        if(!TextUtils.isEmpty(Constants.User.nickName)){
            // "HH" gives the hour from 0 to 23. Below 12 gets the morning greeting, 12 to 18 the
            // afternoon one and 19 or later the evening one, so 18:30 shows the afternoon text.
            int  acutalTime = Integer.parseInt(format);
            Log.i(TAG, "showPostSoical: "+acutalTime);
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
        // nextInt(15) returns 0 to 14, so HttpUrl.motivationalQuotes must hold at least 15
        // entries, or get throws IndexOutOfBoundsException.
        int i = random.nextInt(15);
        tvMotional.setText(HttpUrl.motivationalQuotes.get(i));
        ShadowRelativeLayout rl_post_blog = (ShadowRelativeLayout) contentView.findViewById(R.id.rl_post_blog);
        ShadowRelativeLayout rl_post_ielts = (ShadowRelativeLayout) contentView.findViewById(R.id.rl_post_ielts);
        rl_post_blog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
                // The popup closes before navigation, so it does not stay over the fragment while
                // the new screen opens.
                activity.navigateWithExtras(PostDynamicActivity.class,new Bundle());
            }
        });
        rl_post_ielts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowPic.dismiss();
                MobclickAgent.onEvent(activity.getContext(), "fabiaohuiyi");
                activity.navigateWithExtras(PostExpActivity.class,new Bundle());
            }
        });
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setOutsideTouchable(true);
        popupWindowPic.setFocusable(true);
        // 0xEEECECEC is a light gray at alpha 238 of 255, about 93%, almost opaque.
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
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so every day maps to a
        // name and the empty default is never returned. The day is taken in the device's default
        // time zone.
        String week = "";
        Calendar c = Calendar.getInstance();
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

    /**
     * Picture view like showLargePicDialog, but with a 0x88 black dim instead of an opaque white
     * background and with bottom placement.
     */
    public static void showLargeImage(MvpBaseActivity activity, String url) {
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View itemView =  LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style18, null);
        popupWindowPic.setContentView(itemView);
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

    /**
     * Shows message in a scrollable box. The host must be a BaseWordActivity, and tv_back is the
     * only control that closes the box.
     */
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
        // ScrollingMovementMethod makes the TextView scroll its own text when the answer is taller
        // than the view, instead of cutting it off.
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        View rootView =  LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(rootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

    }

    /**
     * Practice-tag popup. tagType 1 labels tv_back for the Part 1 multiple-choice set, and any
     * other value labels it for the Part 2&3 single-choice set. Tapping that label closes the
     * popup.
     */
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
        // rv_tag receives a vertical LinearLayoutManager here. Its items come from outside this
        // method.
        rvTag.setLayoutManager(new LinearLayoutManager(activity));
        TextView tvBack = (TextView) itemView.findViewById(R.id.tv_back);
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
     * Notification-permission prompt. tv_back closes it and opens this app's system settings page,
     * and rl_back only closes it. The popup is returned so the host can check or close it.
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
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts("package", name, null) builds "package:" followed by the package
                // name, which ACTION_APPLICATION_DETAILS_SETTINGS uses to pick this app's settings
                // page.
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

    /**
     * Shows a title and a scrollable message, and iv_close is the only control that closes it. The
     * 0x88 backdrop matches the other explanation popups.
     */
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

    /**
     * 显示考试回忆成功界面
     */
    public static void showPostExpSuccess(final MvpBaseActivity activity) {
        // Success popup shown after an exam recollection is posted. It shows one of 21 encouraging
        // lines at random, and tv_back, rl_back and bt_ok all close it.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style36, null);
        popupWindow.setContentView(contentView);
        // 设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        // 设置点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        TextView tv_back = contentView.findViewById(R.id.tv_back);
        TextView tv_content = contentView.findViewById(R.id.tv_content);

        RelativeLayout rl_back = contentView.findViewById(R.id.rl_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        List<String> stringList = new ArrayList<>();
        stringList.add("每一份考场回忆都是考鸭路上的指明灯，照亮他人，温暖自己；");
        stringList.add("你依然能记得考试内容，当然可以拿到目标分啦；");
        stringList.add("考完雅思不代表就掌握了这门语言，继续加油；");
        stringList.add("熬过了备考雅思的心酸，梦想终将抵达！");
        stringList.add("备考时流过的汗水，即将成为想要的分数");
        stringList.add("你的考场回忆，将帮助更多的人去看更大的世界");
        stringList.add("考完雅思后，就可以去看更大的世界啦");
        stringList.add("熬过了雅思的狂风暴雨，终将迎来有彩虹的晴天");
        stringList.add("考鸭在这里收获，你给了大家整个太阳");
        stringList.add("没有过不去的雅思，只有刷不完的题库");
        stringList.add("为了想看更大的世界，重温一次高三般的炼狱");
        stringList.add("没有人愿意裸考雅思，只是没找到适合自己的方法");
        stringList.add("比考雅思更难的一步，是打开出分邮件的那一步");
        stringList.add("考鸭无关年华，它是你刷题时的每时每刻");
        stringList.add("雅思总有千万种学习方法，但带你去远方的只有一种");
        stringList.add("一旦决定去看更大的世界，最困难的雅思变得苍白无力");
        stringList.add("愿你踏遍世界每一个角落，归来依然母语如初");
        stringList.add("雅思纵有百般不如意，梦想依然照亮在远方");
        stringList.add("高考过后以为世上再无考试，直到碰到雅思");
        stringList.add("对自己好一点，国外没有家里温暖");
        stringList.add("没能在对的时间碰到对的人，至少在对的时间有了对的梦想");
        Random random = new Random();
        // nextInt(21) picks an index from 0 to 20, so each of the 21 lines above has the same
        // chance.
        int i = random.nextInt(stringList.size());
        tv_content.setText(stringList.get(i));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The layout's 我知道了 (bt_ok, the button of ShowCommonDialogUtil's dialog) closes this popup too
        contentView.findViewById(R.id.bt_ok).setOnClickListener(v -> popupWindow.dismiss());
        View rootview = LayoutInflater.from(activity).inflate(R.layout.activity_main, null); //this view is a layout that want to appear popwindow
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));

    }

    /**
     * 口语热词相关素材
     */
    public static PopupWindow showSpeakHotExp(final MvpBaseFragment activity, View view, String remoteWord
            , FrameGuidenceContentData data, FremeXiyuData fremeIdiomsData) {
        // Popup listing materials related to a hot word. data supplies sentences and vocabulary;
        // when data is null, fremeIdiomsData supplies idioms. Exactly one of them must be
        // non-null, because the null branch dereferences fremeIdiomsData.
        final PopupWindow popupWindow = new PopupWindow(activity.getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_stylespeakhot, null);
        popupWindow.setContentView(contentView);
        // 设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        // 设置点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        RecyclerView rv_speakhot_frame = contentView.findViewById(R.id.rv_speakhot_frame);
        rv_speakhot_frame.setLayoutManager(new LinearLayoutManager(activity.getContext()));
        FrameGuideContentAdapter adapter = new FrameGuideContentAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }
        });
        rv_speakhot_frame.setAdapter(adapter);
        if (data != null) {
            if ("success".equals(data.getMsg())) {
                // With data present and msg "success", sentences and vocabulary go to the adapter,
                // followed by a list of two empty placeholder strings. Any other msg leaves the
                // list empty.
                adapter.setSentences(data.getData().getFrameSentences());
                adapter.setVocabularies(data.getData().getFrameVocabularys());
                List<String> strings = new ArrayList<>();
                strings.add("");
                strings.add("");
                adapter.update(strings);
            }
        } else {
            if ("success".equals(fremeIdiomsData.getMsg())) {
                // The idiom branch passes one "1" per idiom, so three idioms give ["1", "1", "1"].
                // getFrameIdioms() must be non-null for the loop to run.
                adapter.setIdioms(fremeIdiomsData.getData().getFrameIdioms());
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < fremeIdiomsData.getData().getFrameIdioms().size(); i++) {
                    strings.add("1");
                }
                adapter.update(strings);
            }
        }


        RelativeLayout rl_back = contentView.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The title is remoteWord followed by the materials suffix, so "travel" becomes
        // "travel相关素材".
        tv_title.setText(remoteWord + "相关素材");
        // Shown through view.post so the anchor is attached first. The popup is returned at once,
        // before it appears.
        view.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
            }
        });

        return popupWindow;
    }

    public static Dialog showChooseBookTimeDialog(BaseActivity activity, long markTime, OnCheckBookTimeListener listener) {
        // Bottom dialog for choosing booking days. It is full width and wraps its height, and a
        // clear ColorDrawable with zero decor padding lets the layout reach the screen edges.
        Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
        View view = View.inflate(activity, R.layout.dialog_choose_book_time, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        dialog.show();

        // Single-element arrays hold the chosen times so the lambdas can write them. Both stay 0
        // until the adapter's check listener runs, so commit before any check reports 0 and 0.
        final long[] startTimeMillis = new long[1];
        final long[] endTimeMillis = new long[1];
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        CourseRefuelTimeChooseAdapter timeChooseAdapter = new CourseRefuelTimeChooseAdapter(markTime);
        mRecyclerView.setAdapter(timeChooseAdapter);
        // The adapter selects position 0 before the check listener is attached.
        timeChooseAdapter.selectPosition(0);
        timeChooseAdapter.setCheckListener((startTime, endTime) -> {
            startTimeMillis[0] = startTime;
            endTimeMillis[0] = endTime;
            // DAY_OF_WEEK minus 1 indexes this Sunday-first array. A start time on a Monday gives
            // 2 - 1 = 1, "周一", and an end time on a Wednesday gives 3, "周三".
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六",};
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            int index1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            calendar.setTimeInMillis(endTime);
            int index2 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            TextView tv_desc = view.findViewById(R.id.tv_desc);
            tv_desc.setText("已选" + weeks[index1] + "、" + weeks[index2] +
                    "，指导老师将会提前联系您，和您确定好沟通时间，为您做好备考提分指导服务。");
        });


        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> dialog.dismiss());
        // Commit only reports the times and does not close the dialog; the listener or the
        // iv_close button has to close it. A null listener makes commit do nothing.
        view.findViewById(R.id.tv_commit).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onChecked(startTimeMillis[0], endTimeMillis[0]);
                    }
                }
        );

        return dialog;
    }

    public interface OnCheckBookTimeListener {
        void onChecked(long startTimeMillis, long endTimeMillis);
    }



    private static boolean checkPackage(String packageName) {
        File file = new File("/data/data/" + packageName);
        return file.exists();
    }

    /**
     * Bottom dialog offering a WeChat contact. bgResId sets the background image and wxNum is only
     * displayed, while wxName is what the copy button passes to WxUtil.copyWxAndOpen, which also
     * logs an analytics event.
     */
    public static void showBookDialog(BaseActivity activity,String wxName,int bgResId, String wxNum) {
        Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
        View view = View.inflate(activity, R.layout.dialog_my_wx_invite, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        dialog.show();

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        iv_bg.setImageResource(bgResId);
        TextView tv_wx_num = view.findViewById(R.id.tv_wx_num);
        tv_wx_num.setText(wxNum);
        view.findViewById(R.id.tv_copy_wx).setOnClickListener(v -> {
            // The dialog stays open after copying, so iv_close is the only control that closes it.
            WxUtil.copyWxAndOpen(activity, wxName);
            MobclickAgent.onEvent(activity, "course_refuel_copy_wx");
        });
    }
    /**
     * 用户权限提示
     */
    public static PopupWindow showUserPermisstion(final MvpBaseActivity activity, View view) {
        // Consent popup for user permissions. Agreeing stores USERPERMISS_VERSION 1, tells the
        // host, starts the tracking and reporting services and closes the popup. Declining only
        // sends a message and leaves the popup open.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_user_permiss, null);
        popupWindow.setContentView(contentView);
        // 设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // 设置点击窗口外边窗口不消失
        popupWindow.setOutsideTouchable(false);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        TextView tv_permiss_content = contentView.findViewById(R.id.tv_permiss_content);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        // Sets the welcome paragraph above the terms text, which is built from spans below.
        tv_permiss_content.setText("欢迎使用“羊驼雅思”，我们非常重视每一位用户的信息和隐私保护，在您使用前，为了更好地维护您的权益，请仔细阅读并充分理解相关条款。");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Spannable show1 = Spannable.Factory.getInstance().newSpannable("1、为了更好的提供课程推荐、学习课程等服务，协助您更好的排查使用过程中遇到的问题，我们会根据您在使用过程中的具体功能需要，申请必要的权限，如：设备信息、存储、应用列表、录音等相关权限。\n2、您可以通过阅读");
        Spannable show2 = Spannable.Factory.getInstance().newSpannable("服务使用协议");
        Spannable show3 = Spannable.Factory.getInstance().newSpannable("和");
        Spannable show4 = Spannable.Factory.getInstance().newSpannable("隐私政策");
        Spannable show5 = Spannable.Factory.getInstance().newSpannable("了解我们申请使用相关权限的情况和具体内容，以及对您隐私信息的保护措施。");
        show1.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, show1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show3.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, show3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show5.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, show5.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show2.setSpan(new ForegroundColorSpan(Color.parseColor("#468cfd")), 0, show2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        show4.setSpan(new ForegroundColorSpan(Color.parseColor("#468cfd")), 0, show4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The two link texts get a ClickableSpan each. Tapping one opens PlayVideoWebActivity with
        // a url and a title in the Bundle, showing the service agreement or the privacy policy
        // page.
        show2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/static/appPage/userAgreement-ielts.html");
                bundle.putString("title", "服务使用协议");
                activity.navigateWithExtras(PlayVideoWebActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // updateDrawState sets the link color and turns off the default underline, so the
                // links look like colored text rather than underlined links.
                ds.setColor(0xff468cfd);
                ds.setUnderlineText(false);
            }
        }, 0, show2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        show4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/static/appPage/privacyPolicy-ielts.html");
                bundle.putString("title", "隐私协议");
                activity.navigateWithExtras(PlayVideoWebActivity.class,bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(0xff468cfd);
                ds.setUnderlineText(false);
            }
        }, 0, show4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(show1);
        spannableStringBuilder.append(show2);
        spannableStringBuilder.append(show3);
        spannableStringBuilder.append(show4);
        spannableStringBuilder.append(show5);
        tv_content.setText(spannableStringBuilder);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. Without this
        // line, the two links would be plain colored text.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//同意
                // Consent is stored with putNotClear and what code 191029 goes to the host. Only
                // after that are analytics, push, crash reporting and device headers started, so
                // none of them start before the user agrees.
                SharedPreferenceUtil.putNotClear("USERPERMISS_VERSION", 1);
                Message.obtain(activity.handler, 191029).sendToTarget();
                AppContext.getInstance().initUmeng();
                AppContext.getInstance().initPush();
                AppContext.getInstance().initCrashReporting();
                AppContext.getInstance().addDeviceHeaders();
                popupWindow.dismiss();
            }
        });
        TextView tv_no_right = contentView.findViewById(R.id.tv_no_right);
        tv_no_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining sends what code 191032 and leaves the popup showing. The host decides
                // what happens next.
                Message.obtain(activity.handler, 191032).sendToTarget();
            }
        });
        // Shown through view.post. The runnable checks that the activity is still present and not
        // finishing, and catches any exception from showAtLocation, so a screen closed in the
        // meantime shows nothing instead of crashing.
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return popupWindow;
    }
}
