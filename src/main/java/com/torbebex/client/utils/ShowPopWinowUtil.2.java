package com.torbebex.client.utils;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.Members;
import com.torbebex.client.entity.oral.VipResultBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;
import java.text.SimpleDateFormat;

/**
 * Full-screen PopupWindow dialogs for the VIP code, the VIP purchase and share results. Each call
 * inflates its own layout and wires its own listeners, and nothing is cached between calls.
 */
public class ShowPopWinowUtil {

    public static void showVipCodePopWinow(final MvpBaseActivity activity, String resultString) {
        // The popup is anchored to a freshly inflated activity_main view. Width and height are
        // MATCH_PARENT, so the popup's size does not depend on that anchor.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style08, null);
        TextView rusult = view.findViewById(R.id.vip_result);
        RelativeLayout vip_result_rl = view.findViewById(R.id.vip_result_rl);
        // Tapping the container or the message text dismisses the popup. Outside touches also
        // dismiss it, because setOutsideTouchable is true below.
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
        // Focusable so the popup takes key events, including the back key.
        popupWindow.setFocusable(true);
        // 0xcc000000 is black at alpha 204/255, about 80 % opacity, dimming whatever lies beneath.
        // Some platform versions only dismiss a PopupWindow on outside touches or back presses
        // when a background drawable is set.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.showAsDropDown(rootView);
    }

    /**
     * Same as the activity variant. The fragment must be attached, because getActivity() returns
     * null otherwise.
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

    public static void showSharePopWinow(final MvpBaseFragment activity, int integralCount, String translateType) {
        View rootView = LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity.getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style07, null);
        TextView back = view.findViewById(R.id.share_back);
        TextView Count = view.findViewById(R.id.share_count);
        TextView Type = view.findViewById(R.id.share_type);
        // integralCount is placed inside the sentence as is, so 5 gives "分享收获5份体力". Zero or
        // negative values are shown unchanged.
        Count.setText("分享收获" + integralCount + "份体力");
        Type.setText(translateType);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.showAsDropDown(rootView);
        // The listener is attached after showAsDropDown. That still works, because the popup only
        // reacts to taps once the UI thread has handled this call.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Outside touches do not dismiss this popup. Only the back icon, a link or the verification
     * result closes it. value is not read.
     */
    public static void showVipPopWinow(final MvpBaseActivity activity, int value) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style06, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        // Unlike the result popup, a stray tap outside must not discard a half-typed code.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(rootView);
        final EditText editText = view.findViewById(R.id.vip_code);
        TextView vip_count = view.findViewById(R.id.vip_count);
        TextView vip_tb = view.findViewById(R.id.vip_tb);
        TextView vip_copy = view.findViewById(R.id.vip_copy);
        // setFlags replaces the paint's whole flag set, so underline is the only flag left on
        // these two links.
        vip_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        vip_tb.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ImageView back = view.findViewById(R.id.vip_back);
        // Raised above overlapping siblings so the close icon stays on top and receives taps.
        back.bringToFront();
        // totalCount 0 shows the numeric unreadCount: red when it is 0, blue otherwise. Any other
        // totalCount shows "Max" in red.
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
                                    // On success the input popup is dismissed before the result
                                    // popup opens, so only one overlay is on screen. Every other
                                    // msg value is reported as an invalid code.
                                    if (vipResultBean.getMsg().equals("success")) {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        // Setting totalCount to 1 makes the next opening of any
                                        // VIP popup show "Max" in red instead of the unread count.
                                        HttpUrl.totalCount = 1;
                                        // getEndTime() is read as epoch milliseconds and formatted
                                        // in the device's default time zone; 86400000 gives
                                        // "1970-01-02" when that zone is UTC. The result is stored
                                        // as a shared static for other screens to read.
                                        Constants.User.vipEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(vipResultBean.getData().getEndTime()));
                                        // The handler receives what = 51 here. showUserVip sends
                                        // 52 to the same kind of handler, so the handler's cases
                                        // must stay in step with both values.
                                        Message.obtain(activity.handler, 51).sendToTarget();
                                        showVipCodePopWinow(activity, "验证成功，开始学习吧！");
                                    } else {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        showVipCodePopWinow(activity, "您输入的会员码无效");
                                    }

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
                // Two analytics events are sent per click. showUserVip sends only the first of
                // each pair.
                MobclickAgent.onEvent(activity, "pte_request_vip");
                MobclickAgent.onEvent(activity, "pte_request_vip3");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(HttpUrl.shopItemUrl);
                intent.setData(content_url);
                // ACTION_VIEW on shopItemUrl. startActivity throws ActivityNotFoundException if no
                // installed app can open the URI.
                activity.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        vip_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "pte_request_vip2");
                MobclickAgent.onEvent(activity, "pte_request_vip4");
                // android.content.ClipboardManager's setText stores plain text only.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(HttpUrl.shopItemUrl);
                activity.showToast("复制成功，可以发给朋友们了");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fragment copy of the activity version. The fragment must stay attached until the request
     * returns, since getActivity() is used for the dialog, analytics and clipboard.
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
                                        // Same state changes as the activity version: totalCount
                                        // is set to 1, the end date is stored and what = 51 is
                                        // posted.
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
     * Variant with layout style09. The count label is repositioned by hand because its text width
     * varies between one digit, two digits and "Max".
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
            // Two or more digits get a 132 dp left margin and a 48 dp top margin. A single digit
            // keeps the position from the XML.
            if (HttpUrl.unreadCount >= 10) {
                // New LayoutParams replace the ones from the layout file, so any rules set there
                // for this view no longer apply.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(DensityUtil.dip2px(activity, 132f), DensityUtil.dip2px(activity, 48), 0, 0);
                vip_count.setLayoutParams(params);
            }
            if (HttpUrl.unreadCount == 0) {
                vip_count.setTextColor(Color.parseColor("#ee2525"));
            } else {
                vip_count.setTextColor(Color.parseColor("#008cff"));
            }
        } else {
            vip_count.setText("Max");
            vip_count.setTextColor(Color.parseColor("#ee2525"));
            // "Max" is wider than two digits, so its left margin is 121 dp rather than 132 dp. The
            // top margin stays at 48 dp.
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
                                    // Both branches dismiss the input popup, then show the result
                                    // popup.
                                    if (vipResultBean.getMsg().equals("success")) {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        HttpUrl.totalCount = 1;
                                        Constants.User.vipEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(vipResultBean.getData().getEndTime()));
                                        // This popup posts 52, not the 51 used by showVipPopWinow.
                                        // Anything that tells the two popups apart relies on this
                                        // value.
                                        Message.obtain(activity.handler, 52).sendToTarget();
                                        showVipCodePopWinow(activity, "验证成功，开始学习吧！");
                                    } else {
                                        popupWindow.dismiss();
                                        dialog.dismiss();
                                        showVipCodePopWinow(activity, "您输入的会员码无效");
                                    }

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

}
