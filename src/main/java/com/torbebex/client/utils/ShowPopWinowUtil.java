package com.torbebex.client.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.eventbus.DelCommentEvent;
import com.torbebex.client.eventbus.DelDyCommentEvent;
import com.torbebex.client.eventbus.DelDyEvent;
import com.torbebex.client.widgets.selectDiglog.SelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that build and show this app's popups: loading dialogs, one-item delete menus
 * that call the server, and confirm popups. Every method touches views, so call them on the main
 * thread.
 */
public class ShowPopWinowUtil {

    /**
     * Holds the popup from the most recent call to either showChooseDialog overload that assigns
     * it. The back-button handlers of those overloads read this field when clicked, not when the
     * popup was built.
     */
    private static PopupWindow choosePop;
    private static final String TAG = "ShowPopWinowUtil";

    public static LoadingDialog initDialogNew(MvpBaseFragment mvpBaseFragment, String content) {
        // The fragment must be attached, because its activity supplies the dialog's context. The
        // dialog is built but not shown; the caller shows and dismisses it.
        LoadingDialog dialog = new LoadingDialog.Builder(mvpBaseFragment.getActivity())
                .setMessage(content)
                .setShowMessage(true)
                .setCancelable(true)
                .create();
        // A dim amount of 0 leaves the screen behind the loading dialog undimmed.
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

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
     * Same as the content overload, with the fixed text "Loading....".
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
     * Builds the same dialog as initDialogNew(MvpBaseActivity, String).
     */
    public static LoadingDialog initDialog(MvpBaseActivity mvpBaseActivity, String content) {
        LoadingDialog dialog = new LoadingDialog.Builder(mvpBaseActivity)
                .a(content)
                .a(true)
                .b(true)
                .a();
        dialog.getWindow().setDimAmount(0f);

        return dialog;
    }

    public static LoadingDialog initDialog(MvpBaseActivity mvpBaseActivity) {
        LoadingDialog dialog = new LoadingDialog.Builder(mvpBaseActivity)
                .a("Loading....")
                .a(true)
                .b(true)
                .a();
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }

    /**
     * Shows the one-item delete menu for a clock dynamic. On success it posts DelDyEvent(objectId,
     * pos).
     */
    public static void showDelRecordDiglog(BaseActivity activity, int objectId, String disPlay, int pos) {
        initSelectDelDiglog(activity, objectId, disPlay, pos);
    }

    /**
     * Shows the one-item delete menu for a clock comment. On success it posts
     * DelDyCommentEvent(objectId, pos).
     */
    public static void showDelRecordCommentDiglog(BaseActivity activity, int objectId, String disPlay, int pos) {
        initSelectDelCommentDiglog(activity, objectId, disPlay, pos);
    }

    public static void showDelRecordDiglog(BaseFragment baseFragment, int objectId, String disPlay, int pos) {
        initSelectDelDiglog(baseFragment, objectId, disPlay, pos);
    }

    /**
     * Shows the one-item delete menu for an experience entry. On success it posts
     * DelCommentEvent(objectId, pos).
     */
    public static void showDelWriteCommentDiglog(BaseFragment baseFragment, int objectId, String disPlay, int pos) {
        initWriteSelectDelDiglog(baseFragment, objectId, disPlay, pos);
    }

    public static void showDelRecordCommentDiglog(BaseFragment baseFragment, int objectId, String disPlay, int pos) {
        initSelectDelCommentDiglog(baseFragment, objectId, disPlay, pos);
    }

    /**
     * Deletes via the caller's url. It reports success through the fragment's handler instead of
     * an event.
     */
    public static void showDelRecordCommentDiglog(BaseFragment baseFragment, int objectId, String disPlay, int pos, String url) {
        initSelectDelCommentDiglog(baseFragment, objectId, disPlay, pos, url);
    }

    /**
     * Deletes via the caller's url. It reports success through the activity's handler instead of
     * an event.
     */
    public static void showDelRecordCommentDiglog(BaseActivity baseActivity, int objectId, String disPlay, int pos, String url) {
        initSelectDelCommentDiglog(baseActivity, objectId, disPlay, pos, url);
    }


    /**
     * 提示弹框
     */
    public static PopupWindow showAlrtPopup(BaseActivity baseActivity, View parent, String title, String right, OnCommitButtonClickListener onCommitButtonClickListener) {
        return showAlrtPopup(baseActivity, parent, title, "", right, onCommitButtonClickListener);
    }

    /**
     * 提示弹框
     */
    public static PopupWindow showAlrtPopup(BaseActivity baseActivity, View parent, String title, String left, String right, OnCommitButtonClickListener onCommitButtonClickListener) {
        PopupWindow mPopupWindow = new PopupWindow(baseActivity);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_popupwindow_stylechoose, null);
        mPopupWindow.setContentView(contentView);
        // ARGB 0x66000000 is black at alpha 0x66, which is 102/255, about 40%. This is the scrim
        // behind the content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));

        // The popup fills the screen, so outside touches cannot occur. rl_back is the only
        // tap-to-close area. Focusable lets the popup take key input, including Back.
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
                        // The listener gets false only from the left button and true only from the
                        // right. A tap on rl_back dismisses without calling it.
                        onCommitButtonClickListener.onCommitButtonClick(false);
                    }
                    mPopupWindow.dismiss();
                }
            });
        }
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
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The popup is anchored at the bottom and raised by the height getNavigationBarHeight
        // returns, so the content is not drawn under the navigation bar.
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(baseActivity));
        return mPopupWindow;

    }

    private static void initSelectDelDiglog(final BaseActivity baseActivity, final int objectId, String disPlay, final int pos) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseActivity, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The menu holds the single entry "删除" (delete), so position 0 is the only item
                // that triggers the request.
                if (position == 0) {
                    OkGo.<String>post(HttpUrl.clockDynamicPrefixUrl + objectId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    // Only a msg of exactly "success" counts as deleted. Any other
                                    // msg, including null, sends no event and shows no toast. The
                                    // list position pos is passed through unchanged, so it must
                                    // still match the item when the response arrives.
                                    if ("success".equals(baseData.getMsg())) {
                                        EventBus.a().c(new DelDyEvent(objectId, pos));
                                        baseActivity.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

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
                                    // Only a msg of exactly "success" counts as deleted. Any other
                                    // msg, including null, sends nothing and shows no toast.
                                    if ("success".equals(baseData.getMsg())) {
                                        EventBus.a().c(new DelDyCommentEvent(objectId, pos));
                                        baseActivity.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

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
                                        EventBus.a().c(new DelDyEvent(objectId, pos));
                                        baseFragment.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

    private static void initWriteSelectDelDiglog(final BaseFragment baseFragment, final int objectId, String disPlay, final int pos) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseFragment, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Log.i(TAG, "onItemClick: " + objectId);
                    // This delete uses GET on a different endpoint and posts DelCommentEvent,
                    // unlike the clock delete paths, which use POST.
                    OkGo.<String>get(HttpUrl.deleteExperiencePrefixUrl + objectId)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i(TAG, "onSuccess: " + response.body());
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    // Only a msg of exactly "success" counts as deleted. On any
                                    // other msg, or on a network failure (logged in onError), the
                                    // list is left as is.
                                    if ("success".equals(baseData.getMsg())) {
                                        EventBus.a().c(new DelCommentEvent(objectId, pos));
                                        baseFragment.showToast("删除成功");
                                    }
                                }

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
                                        EventBus.a().c(new DelDyCommentEvent(objectId, pos));
                                        baseFragment.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

    private static void initSelectDelCommentDiglog(final BaseFragment baseFragment, final int objectId, String disPlay, final int pos, String url) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseFragment, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // objectId is appended to url with no separator. The caller's url must end
                    // exactly where the id belongs; for example, an id of 42 becomes the last
                    // characters of the request path.
                    OkGo.<String>post(url + objectId)
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    LogUtil.printJson("ShowPop", response.body(), "");
                                    BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                                    if ("success".equals(baseData.getMsg())) {
                                        // Tell the host's handler which item (id, position) was deleted
                                        Message msg = Message.obtain(baseFragment.handler, 301122, objectId, pos);
                                        msg.sendToTarget();
                                        baseFragment.showToast("删除成功");
                                    }
                                }
                            });
                }
            }
        }, contents, disPlay, Color.rgb(255, 113, 109));
    }

    private static void initSelectDelCommentDiglog(final BaseActivity baseActivity, final int objectId, String disPlay, final int pos, String url) {
        List<String> contents = new ArrayList<>();
        contents.add("删除");
        showDialog(baseActivity, new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // objectId is appended to url with no separator. The caller's url must end
                    // exactly where the id belongs.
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


    public static SelectDialog showDialog(BaseActivity activity, SelectDialog.SelectDialogListener listener, List<String> names, String title, int color) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names, title, color);
        // The dialog is built even when the activity is finishing. It is only shown if the
        // activity is still alive, so the returned dialog may never have been shown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static SelectDialog showDialog(BaseFragment baseFragment, SelectDialog.SelectDialogListener listener, List<String> names, String title, int color) {
        SelectDialog dialog = new SelectDialog(baseFragment.getActivity(), R.style.transparentFrameWindowStyle, listener, names, title, color);
        // The fragment must be attached. getActivity() is dereferenced both here and when building
        // the dialog.
        if (!baseFragment.getActivity().isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void showChooseDialog(MvpBaseFragment mvpBaseFragment, String tip, String cancel, String p, String cancelColor, String postColor,
                                        View.OnClickListener postClickListener) {
        View parent = LayoutInflater.from(mvpBaseFragment.getContext()).inflate(R.layout.activity_main, null);
        // Assigns the shared static field, replacing any earlier popup reference held there.
        choosePop = new PopupWindow(mvpBaseFragment.getContext());
        choosePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        choosePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mvpBaseFragment.getContext()).inflate(R.layout.layout_popupwindow_style10, null);
        TextView dialogBack = contentView.findViewById(R.id.dialog_back);
        TextView dialogCommit = contentView.findViewById(R.id.dialog_commit);
        TextView dialogTv = contentView.findViewById(R.id.dialog_tv);
        dialogCommit.setText(p);
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color. It throws
        // IllegalArgumentException on anything else, and a null string also fails, before the
        // popup is shown.
        dialogCommit.setTextColor(Color.parseColor(postColor));
        dialogBack.setText(cancel);
        dialogBack.setTextColor(Color.parseColor(cancelColor));
        dialogTv.setText(tip);
        choosePop.setContentView(contentView);
        choosePop.setOutsideTouchable(true);
        choosePop.setFocusable(true);
        choosePop.setBackgroundDrawable(new ColorDrawable(0x66000000));
        choosePop.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mvpBaseFragment.getContext()));
        dialogCommit.setOnClickListener(postClickListener);
        dialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePop.dismiss();
            }
        });
    }

    public static PopupWindow showChooseDialog1(final MvpBaseActivity mvpBaseActivity, final View parent, String tip, String cancel, String p, String cancelColor, String postColor,
                                                View.OnClickListener postClickListener, View.OnClickListener backListener) {
        // This local shadows the static field, so this popup is never stored there. Callers must
        // keep the returned reference to dismiss it.
        PopupWindow choosePop = new PopupWindow(mvpBaseActivity);
        choosePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        choosePop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.layout_popupwindow_style10, null);
        TextView dialogBack = contentView.findViewById(R.id.dialog_back);
        TextView dialogCommit = contentView.findViewById(R.id.dialog_commit);
        TextView dialogTv = contentView.findViewById(R.id.dialog_tv);
        dialogCommit.setText(p);
        // Color strings must parse with Color.parseColor, for example "#FF716D". A malformed
        // string throws here and no popup appears.
        dialogCommit.setTextColor(Color.parseColor(postColor));
        dialogBack.setText(cancel);
        dialogBack.setTextColor(Color.parseColor(cancelColor));
        dialogTv.setText(tip);
        choosePop.setContentView(contentView);
        choosePop.setOutsideTouchable(true);
        choosePop.setFocusable(true);
        choosePop.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // showAtLocation needs parent's window token. Posting defers the call until parent's queue
        // runs, so this works from onCreate. It also means the popup is returned before it is on
        // screen.
        parent.post(new Runnable() {
            @Override
            public void run() {
                choosePop.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mvpBaseActivity));
            }
        });
        dialogCommit.setOnClickListener(postClickListener);
        // backListener replaces dismissal entirely, so the back button only closes this popup if
        // the caller dismisses the returned PopupWindow itself.
        dialogBack.setOnClickListener(backListener);
        return choosePop;
    }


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
        // ARGB 0x88000000 is about 53% black (136/255). This is darker than the 40% scrim used by
        // showAlrtPopup.
        choosePop.setBackgroundDrawable(new ColorDrawable(0x88000000));
        View parent = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.activity_main, null);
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
     * isok is true for the right button and false for the left one.
     */
    public interface OnCommitButtonClickListener {
        void onCommitButtonClick(boolean isok);
    }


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
        // rl_back only dismisses; neither listener method is called for this tap.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePop.dismiss();
            }
        });

        choosePop.setContentView(contentView);
        choosePop.setOutsideTouchable(true);
        choosePop.setFocusable(true);
        // ARGB 0x88000000 gives a scrim of about 53% black.
        choosePop.setBackgroundDrawable(new ColorDrawable(0x88000000));
        View parent = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.activity_main, null);
        choosePop.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(mvpBaseActivity));
        dialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null. The popup is dismissed after the callback runs either
                // way.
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
     * Callback for the two-button showChooseDialog overload. Each button calls one method, then
     * dismisses the popup, and a null listener is allowed.
     */
    public interface ChooseDialogClickListener {
        void onCancelClick();

        void onPostClick();
    }

    /**
     * The popup closes via share_back, Back, or an outside touch. Nothing is reported to the
     * caller.
     */
    public static void showSharePopWinow(MvpBaseActivity mvpBaseActivity, int integral, String type) {
        PopupWindow mopupWindow = new PopupWindow(mvpBaseActivity);
        mopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(mvpBaseActivity).inflate(R.layout.layout_popupwindow_style07, null);
        TextView mBTN_back = contentView.findViewById(R.id.share_back);
        TextView mTv_integral = contentView.findViewById(R.id.share_count);
        TextView mTv_type = contentView.findViewById(R.id.share_type);
        // Builds the reward line from the count. For example, an integral of 5 gives "分享收获5份体力".
        mTv_integral.setText("分享收获" + integral + "份体力");
        mTv_type.setText(type);
        mopupWindow.setContentView(contentView);
        mopupWindow.setOutsideTouchable(true);
        mopupWindow.setFocusable(true);
        // ARGB 0xCC000000 is 204/255, about 80% black, the darkest scrim in this class.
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


}
