/*
 * Runs the invite-rewards screen. initData sets the header, checks login, wires click handlers and
 * builds a ShareCardView from the user's uid. initListeners fetches invitation counts and a
 * scrolling list of reward notices. The two WeChat share actions and copy-link do nothing until a
 * handler message with code 0x93F sets shareEnabled. Tapping the sign view shows ivSign, and a
 * delayed handler message hides it again. WelfareConfigCallback calls requestWelfareTeam, which
 * stores a team id and builds a QR code from it.
 */
package com.torbebex.client.ui.me;

import android.app.Dialog;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.InviteMemaryData;
import com.torbebex.client.entity.me.WelfareAddData;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.QRCodeUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.ShareCardView;
import com.torbebex.client.widgets.marqueeview.MarqueeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WelfareActivity extends BaseActivity {

    @BindView(R.id.iv_day_bg)
    ImageView ivDayBg;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.tv_frend_all)
    TextView tvFrendAll;
    @BindView(R.id.tv_frend)
    TextView tvFrend;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.notice)
    MarqueeView notice;
    @BindView(R.id.rl_day)
    RelativeLayout rlDay;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.tv_bottom_sign)
    TextView tvBottomSign;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Not bound by the view binding. initData creates it, and WelfareConfigCallback dismisses it
     * on error, so it is package-visible.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.iv_sign)
    ImageView ivSign;

    /**
     * The same code both posts and cancels the delayed hide of ivSign, so the two calls in
     * onSignClick act on the same message.
     */
    private final int signHideMessageWhat = 0x614;
    private ShareCardView shareCardView;
    /**
     * Starts false and is raised only in onHandleMessage. All three share actions check it before
     * touching shareCardView.
     */
    private boolean shareEnabled = false;
    /**
     * The uid is appended at each use, so the link reflects Constants.User.uid at that moment.
     */
    private final String inviteUrl = HttpUrl.baseApiUrl+"/static/appPage/active-invitation/index.html?uid=";
    /**
     * Holds the id from the last requestWelfareTeam response, which is also saved under
     * "welfare_team_id".
     */
    private int welfareTeamId;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 0x93F:
                // shareCardView is only created for a logged-in user, so this check keeps
                // shareEnabled false otherwise and the share handlers never render from a null
                // card.
                if (shareCardView != null) {
                    shareEnabled = true;
                }
                break;
            case signHideMessageWhat:
                // The binding's unbind sets ivSign to null, so a hide message delivered after
                // unbinding is ignored.
                if (ivSign != null) ivSign.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare;
    }


    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getActivity(), "inviteFrend");
        tvTitle.setText("邀请有礼");
        tvRight.setText("邀请规则");
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        // The dialog is created before the login check, so loadingDialog is non-null on both
        // paths.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // When the user is logged out, the method returns right after starting login. No click
        // listeners are attached and shareCardView stays null, so sharing stays disabled.
        if (!AppContext.isLoggedIn) {
            LoginActivity.startLogin(this, true);
            return;
        }
        ivLeft.setOnClickListener(this::onBackClick);
        tvSign.setOnClickListener(this::onSignClick);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this::onRulesClick);

        shareCardView = new ShareCardView(getActivity());
        shareCardView.setmActivity(getActivity());
        shareCardView.setInfo(inviteUrl + Constants.User.uid);
        tvWechat.setOnClickListener(this::shareToWechatSession);
        tvCircle.setOnClickListener(this::shareToWechatTimeline);
        tvCopy.setOnClickListener(this::onCopyLinkClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSignClick(View v) {
        // A null handler skips the tap entirely, so ivSign is never shown without a way to hide
        // it.
        if (handler == null) {
            return;
        }
        ivSign.setVisibility(View.VISIBLE);
        // Clearing a pending hide first restarts the timer. For example, taps at 0 s and 1.5 s
        // hide the view at 3.5 s, not at 2 s.
        handler.removeMessages(signHideMessageWhat);
        handler.sendEmptyMessageDelayed(signHideMessageWhat, 2000);
    }

    private void onRulesClick(View v) {
        showRulesDialog();
    }

    private void shareToWechatSession(View v) {
        if (shareEnabled) {
            MobclickAgent.onEvent(getActivity(), "inviteFrendClick");
            // Renders a fresh bitmap on every tap and passes 2 as the first argument; the timeline
            // handler passes 1 instead.
            WxShareUtil.sharePicToWx(2, shareCardView.renderBitmap());
        }
    }

    private void shareToWechatTimeline(View v) {
        if (shareEnabled) {
            MobclickAgent.onEvent(getActivity(), "inviteFrendClick");
            WxShareUtil.sharePicToWx(1, shareCardView.renderBitmap());
        }
    }

    private void onCopyLinkClick(View v) {
        if (shareEnabled) {
            MobclickAgent.onEvent(getActivity(), "inviteFrendClick");
            // Copies the same uid-based link the share card received; the third argument is the
            // confirmation text handed to CopyStringUtils.
            CopyStringUtils.CopyString(getActivity(), inviteUrl + Constants.User.uid, "已为您复制分享链接，快分享给好友吧~");
        }
    }

    @Override
    public void initListeners() {
        // This method starts the request for invitation stats rather than registering listeners;
        // the call is tagged with uuid.
        OkGo.<String>get(HttpUrl.getUserRecommendUrl).tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                InviteMemaryData info = GsonUtil.fromJson(response.body(), InviteMemaryData.class);
                List<String> list = new ArrayList<>();
                // The three counters are set only when data and its list are both present;
                // otherwise they keep their layout values.
                if (info != null && info.getData() != null && info.getData().getList() != null) {
                    tvDay.setText(String.valueOf(info.getData().getDayNum()));
                    tvFrendAll.setText(String.valueOf(info.getData().getInvitationNum()));
                    tvFrend.setText(String.valueOf(info.getData().getIsGetNum()));
                    for (int i = 0; i < info.getData().getList().size(); i++) {
                        // Each entry becomes one notice. A list of two users gives two lines, each
                        // of the form 恭喜 + nickName + 成功获得 + num + 天会员.
                        list.add("恭喜" + info.getData().getList().get(i).getNickName() + "成功获得" + info.getData().getList().get(i).getNum() + "天会员");
                    }
                } else {
                    // A single blank entry gives the marquee a non-empty list when the response
                    // lacks data.
                    list.add(" ");
                }
                notice.setNotices(list);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The raw response body is shown as the error text.
                showToast(response.body());
            }
        });
    }

    private void showRulesDialog() {
        // The dialog window is stretched to match the parent in both directions, so the rules
        // cover the whole screen.
        Dialog dialog = new Dialog(this, R.style.BaseDialogStyle);
        View root = View.inflate(this, R.layout.dialog_welfare_activity_rules, null);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        dialog.show();
        // Tapping the back icon, the back row or the content area all dismiss the dialog, as do
        // outside touches and the back key.
        root.findViewById(R.id.iv_back).setOnClickListener(v -> dialog.dismiss());
        root.findViewById(R.id.rl_back).setOnClickListener(v -> dialog.dismiss());
        root.findViewById(R.id.rl_content).setOnClickListener(v -> dialog.dismiss());
        // The flag is written as true every time the rules are opened.
        SharedPreferenceUtil.put("welfare_show_dialog", true);

    }

    /**
     * The loading dialog must already exist, so this only works after initData has run. onAfter
     * dismisses it.
     */
    final void requestWelfareTeam() {
        loadingDialog.show();
        OkGo.<WelfareAddData>get(HttpUrl.addInitiatorUrl)
                .tag(uuid)
                .execute(new NetCallback<WelfareAddData>(this) {
                    @Override
                    public void onCallResponse(WelfareAddData info) {
                        //申请福利团的团队Id
                        WelfareActivity.this.welfareTeamId = info.getData();
                        // The id is kept in memory and saved, and the QR content below is built
                        // from it with the nickname URI-encoded.
                        SharedPreferenceUtil.put("welfare_team_id", welfareTeamId);
                        //根据团队ID生成二维码
                        String content = "https://assist.example/appPage/Assistance/index.html?id=" + welfareTeamId + "&name=" + Uri.encode(Constants.User.nickName);
                        // Only a null result is acted on, by showing a failure toast.
                        if (QRCodeUtil.createQRCode(content) == null) {
                            showToast("二维码生成失败");
                        }
                    }

                    @Override
                    public void onCallError(int code, String message, Call call, Exception e) {

                    }

                    @Override
                    public void onAfter() {
                        // Closing the dialog here rather than in each branch keeps it from staying
                        // on screen after the request ends.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base resume behaviour.
        super.onResume();
    }

}
