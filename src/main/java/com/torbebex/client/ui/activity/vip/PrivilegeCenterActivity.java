/*
 * Shows a membership header, a three-column grid filled from privilegeListInfoUrl, and a dialog
 * for redeeming an activation code. refreshVipState draws the header's icon, expiry line, button
 * text and call-to-action label only from static fields. initData therefore draws it from cached
 * state, and each user-detail response draws it again. Redeeming posts the code, copies the
 * returned energy and end date into static fields, shows the outcome in the dialog, starts a
 * two-second auto-dismiss timer and re-fetches the user detail. The single countDownTimer is
 * cancelled by the dialog's dismiss listener, by each new redemption and in onDestroy.
 */
package com.torbebex.client.ui.activity.vip;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.Members;
import com.torbebex.client.entity.MembersListInfoData;
import com.torbebex.client.entity.temp.TempBean;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.entity.vip.VipCodeResult;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.vip.adapter.MembersListInfoRvAdapter;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.UserInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PrivilegeCenterActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_course_auth)
    TextView ivCourseAuth;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.iv_vip_icon)
    ImageView ivVipIcon;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.tv_vip_open)
    TextView tvVipOpen;
    @BindView(R.id.iv_card_1)
    ImageView ivCard1;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_card_2)
    ImageView ivCard2;
    @BindView(R.id.tv_vip_desc)
    TextView tvVipDesc;

    @BindView(R.id.iv_anim_view)
    ImageView ivAnimView;
    @BindView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Starts with an empty list, and fetchMembersList swaps in the server data; if that request
     * fails, the grid stays empty.
     */
    private MembersListInfoRvAdapter membersAdapter;

    private Dialog vipDialog;
    /**
     * Holds at most one pending auto-dismiss; cancelTimer sets it back to null so the next start
     * creates a fresh one.
     */
    private CountDownTimer countDownTimer;
    private int welfareTeamId;
    private boolean skipRefresh = false;
    /**
     * These two strings must match the texts refreshVipState writes into tvVipContent, because the
     * rl_commit click compares the label's text against them.
     */
    private String monthCardText = "99元月卡限时领取";
    private String extendText = "延长会员期限";
    @BindView(R.id.tv_vip_content)
    TextView tvVipContent;

    /**
     * Passes isVip to the next screen under the "vipTag" extra key.
     */
    public static void start2(MvpBaseActivity activity, int isVip) {
        Bundle bundle = new Bundle();
        bundle.putInt("vipTag", isVip);
        activity.navigateWithExtras(PrivilegeCenterActivity.class, bundle);
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter: this screen sends its requests directly through OkGo.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privilege_center;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(this);
        // Three columns, so seven items, for example, lay out as rows of three, three and one.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        membersAdapter = new MembersListInfoRvAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(membersAdapter);
        // SpannableUtil receives the colour, the full sentence and the substring to tint within
        // it.
        tvVipDesc.setText(SpannableUtil.changeTextColor(Color.parseColor("#cda955"), "7000万次测评验证，精准发音分、流利度等多维度指导", "7000万次"));
        // Endless horizontal sweep across the parent
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.2f, Animation.RELATIVE_TO_PARENT, 1.2f, Animation.RELATIVE_TO_SELF, 0.f, Animation.RELATIVE_TO_SELF, 0.f);
        // Start and end are fractions of the parent's width, so in a 1000 px parent the view
        // travels from -200 px to 1200 px, fully off each side, once every 2000 ms, then jumps
        // back to the start (RESTART) and repeats without end.
        ta.setDuration(2000);
        ta.setRepeatMode(Animation.RESTART);
        ta.setRepeatCount(Animation.INFINITE);
        ivAnimView.startAnimation(ta);
        // Read with a default of 0 when the preference has never been written; the cast expects
        // the stored value to be an Integer.
        welfareTeamId = (int) SharedPreferenceUtil.get("welfare_team_id", 0);
        // Both requests run in parallel, while refreshVipState paints at once from cached static
        // state so the header is not blank while fetchUserDetail is pending.
        fetchMembersList();
        fetchUserDetail();
        refreshVipState();
    }

    @OnClick({R.id.iv_left, R.id.iv_course_auth, R.id.iv_vip_get, R.id.tv_vip_open, R.id.rl_welfare, R.id.rl_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_vip_open:
                showActivateDialog();
                break;
            case R.id.rl_commit:
                MobclickAgent.onEvent(this, "ielts_request_vip");
                // Once refreshVipState has run, the label holds one of these two texts, so this
                // check passes. It then posts the operation event and opens the mini program at
                // HttpUrl.searchQuery, the same path the dialog's buy button takes.
                if (monthCardText.equals(tvVipContent.getText().toString()) || extendText.equals(tvVipContent.getText().toString())) {
                    EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
                    WxShareUtil.openMiniProgram(HttpUrl.searchQuery);
                }
                break;
        }
    }

    private void showActivateDialog() {
        // A dialog still on screen is dismissed first; its dismiss listener cancels any pending
        // timer before the replacement dialog is built.
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        vipDialog = new Dialog(this, R.style.BaseDialogStyle);
        vipDialog.setContentView(R.layout.dialog_vip_activate);
        vipDialog.findViewById(R.id.iv_close).setOnClickListener(this::dismissDialog);
        // etCode and tvMsg belong to this dialog instance and are captured by the activate
        // listener; activateMember writes its outcome into this tvMsg.
        EditText etCode = vipDialog.findViewById(R.id.et_code);
        TextView tvMsg = vipDialog.findViewById(R.id.tv_result_msg);
        vipDialog.findViewById(R.id.tv_activate).setOnClickListener(view -> activateCode(etCode, tvMsg, view));
        vipDialog.findViewById(R.id.tv_buy).setOnClickListener(this::onBuyClick);
        vipDialog.findViewById(R.id.tv_copy_url).setOnClickListener(this::onOrderDialogClick);
        // Closing the dialog by any route cancels the auto-dismiss timer, so a timer started for
        // this dialog cannot fire after it is gone.
        vipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelTimer();
            }
        });
        vipDialog.show();
    }

    private void dismissDialog(View view) {
        // vipDialog is non-null here, because the close button exists only inside that dialog.
        vipDialog.dismiss();
    }

    private void activateCode(EditText etCode, TextView tvMsg, View view) {
        // Leading and trailing spaces are stripped; an empty or whitespace-only code stops here
        // with a toast and nothing is sent.
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("激活码不能为空");
            return;
        }
        SoftKeyboardUtil.hideKeyboard(this, etCode);
        activateMember(code, tvMsg);
    }

    private void onBuyClick(View view) {
        // Uses the same event id, operation event and mini program path as the rl_commit button,
        // then closes the dialog.
        MobclickAgent.onEvent(this, "ielts_request_vip");
        EventBus.getDefault().post(new SaveUserOperationEvent("counselor"));
        WxShareUtil.openMiniProgram(HttpUrl.searchQuery);
        vipDialog.dismiss();
    }

    private void onOrderDialogClick(View view) {
        // Only records the analytics event; no screen or link is opened.
        MobclickAgent.onEvent(this, "pte_request_vip2");
    }


    private void activateMember(String code, TextView tvMsg) {
        // Any timer from an earlier attempt is cancelled and the previous message cleared before
        // the new request, so an old countdown cannot close the dialog while this one is pending.
        cancelTimer();
        if (tvMsg != null) tvMsg.setText("");
        // Tagged with uuid like every request on this screen; the body is the JSON form of a
        // Members built from the code.
        PostRequest request = OkGo.post(HttpUrl.updateMemberCodeUrl).tag(uuid).upJson(GsonUtil.toJson(new Members(code)));
        request.execute(new NetCallback<VipCodeResult>(this) {

            @Override
            public void onCallResponse(VipCodeResult result) {
                handleVipCodeResult(result);
            }

            protected void handleVipCodeResult(VipCodeResult vipCodeResult) {
                // The timer starts before the fields are updated, so the dialog closes two seconds
                // after any response, whether or not it carried data.
                startDismissTimer();
                if (vipCodeResult != null && vipCodeResult.getData() != null) {
                    // Setting totalCount to 1 makes the next refreshVipState take its member
                    // branch and show vipEndDate. getEndTime is used as epoch milliseconds and
                    // formatted as yyyy-MM-dd in the device's default time zone.
                    HttpUrl.unreadCount = vipCodeResult.getData().getEnergy();
                    HttpUrl.totalCount = 1;
                    Constants.User.vipEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(vipCodeResult.getData().getEndTime()));
                }
                // The green success text is set on every response, including one whose data is
                // null.
                if (tvMsg != null) {
                    tvMsg.setText("会员码激活成功~");
                    tvMsg.setTextColor(Color.parseColor("#24b33c"));
                }
                // The follow-up user fetch redraws the header through refreshVipState from
                // whatever static state it leaves behind.
                fetchUserDetail();
            }

            @Override
            public void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
                // An error keeps the dialog open with the message in red, and no timer is started,
                // so the user can retry.
                if (tvMsg != null) {
                    tvMsg.setText(errorMessage);
                    tvMsg.setTextColor(Color.parseColor("#e64545"));
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Replaces any running timer. Because the interval equals the total (2000, 2000), onTick is
     * left empty and only onFinish acts, dismissing the dialog if it is still visible.
     */
    private void startDismissTimer() {
        cancelTimer();
        countDownTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (vipDialog != null && vipDialog.isShowing()) {
                    vipDialog.dismiss();
                }
            }
        }.start();
    }

    /**
     * Does nothing when no timer exists, so every caller can invoke it without checking first.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Branch order matters: totalCount == 1 wins over scrollOffset == 1, and the non-member view
     * shows only when neither is 1. For example, after a successful activation totalCount is 1, so
     * the expiry line shows the expiration_time text followed by vipEndDate.
     */
    private void refreshVipState() {
        GlideUtil.loadUrl(Constants.User.icon, ivHead, R.drawable.default_avatar);
        if (HttpUrl.totalCount == 1) {
            ivVipIcon.setImageResource(R.drawable.vip2_0424);
            // The resource text is joined with "%s", so the date is placed directly after it.
            tvVipTime.setText(String.format(getResources().getString(R.string.expiration_time) + "%s", Constants.User.vipEndDate));
            tvVipOpen.setText(getResources().getString(R.string.pay_for_extension));
            tvVipContent.setText(extendText);
        } else if (HttpUrl.scrollOffset == 1) {
            ivVipIcon.setImageResource(R.drawable.vip2_0424);
            tvVipTime.setText("特权已到期，请续费");
            tvVipOpen.setText(getResources().getString(R.string.pay_for_extension));
            tvVipContent.setText(extendText);
        } else {
            ivVipIcon.setImageResource(R.drawable.vip1_0424);
            tvVipTime.setText(getResources().getString(R.string.no_vip_tip));
            tvVipOpen.setText(getResources().getString(R.string.start_now));
            tvVipContent.setText(monthCardText);
        }
    }

    private void fetchUserDetail() {
        GetRequest request = OkGo.get(HttpUrl.getUserUrl).tag(uuid);
        request.execute(new NetCallback<UserDetailData>(this) {

            @Override
            public void onCallResponse(UserDetailData result) {
                handleUserDetail(result);
            }

            // The detail is stored in TempBean and the shared user state, then the header is
            // redrawn from the static fields.
            protected void handleUserDetail(UserDetailData userDetailData) {
                TempBean.getInstance().setUserDetailData(userDetailData);
                UserInfoUtils.saveUserInfo(userDetailData);
                refreshVipState();
            }

            @Override
            public void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
                // On failure a toast appears, and the header keeps whatever refreshVipState drew
                // last.
                PrivilegeCenterActivity.this.showToast(errorMessage);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    private void fetchMembersList() {
        GetRequest request = OkGo.get(HttpUrl.privilegeListInfoUrl).tag(uuid);
        request.execute(new NetCallback<MembersListInfoData>(this) {

            @Override
            public void onCallResponse(MembersListInfoData result) {
                handleMembersList(result);
            }

            protected void handleMembersList(MembersListInfoData membersListInfoData) {
                // A null list leaves the current grid as it is; errors are ignored below with the
                // same effect.
                if (membersListInfoData.getData() != null)
                    membersAdapter.replaceData(membersListInfoData.getData());
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onCallError(int errorCode, String errorMessage, Call call, Exception e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen re-fetches the user detail unless skipRefresh is set; the
        // flag is cleared afterwards, so it skips at most one resume.
        if (!skipRefresh) {
            fetchUserDetail();
        }
        skipRefresh = false;
    }


    @Override
    public void onDestroy() {
        // The timer is cancelled and the dialog dismissed before super, so neither outlives the
        // activity's window.
        cancelTimer();
        if (vipDialog != null && vipDialog.isShowing()) {
            vipDialog.dismiss();
        }
        super.onDestroy();
    }

}
