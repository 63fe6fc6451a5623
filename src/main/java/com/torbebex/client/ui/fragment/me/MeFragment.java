/*
 * Draws the profile screen: a header with name, avatar, usage figures and membership status, above
 * a tab strip over a pager of five personal lists. User and membership data live in static HttpUrl
 * fields; loadUserInfo fills them from three requests, and refreshUserInfo, onResume and the
 * logout action read or reset them. refreshUserInfo redraws the header and then rebuilds the tabs,
 * so each call replaces the pager's child fragments. Login state moves through EventBus: a
 * LoginSucEvent triggers loadUserInfo, and this fragment posts MeRefreshEvent so the child lists
 * reload or clear.
 */
package com.torbebex.client.ui.fragment.me;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.rallavel.lib.customdialog.CustomDialogAction;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.AppConfig;
import com.torbebex.client.entity.me.MembersBean;
import com.torbebex.client.entity.temp.TempBean;
import com.torbebex.client.entity.user.ReadCountData;
import com.client.ytkorean.library_base.module.UserDetailData;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.MeRefreshEvent;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.main.CustomFragmentPagerAdapter;
import com.torbebex.client.ui.me.EditUserInfoActivity;
import com.torbebex.client.ui.me.UserVIPActivity;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.base.BaseFragment;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.PreferencesUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_login_status)
    ImageView ivLoginStatus;
    @BindView(R.id.tv_login_status)
    TextView tvLoginStatus;
    @BindView(R.id.tv_use_progress)
    TextView tvUseProgress;
    @BindView(R.id.tl_me)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.me_vip)
    ImageView meVip;
    @BindView(R.id.me_tv_intr)
    TextView meTvIntr;
    @BindView(R.id.me_tv_vip)
    TextView meTvVip;
    @BindView(R.id.me_become)
    TextView meBecome;
    Unbinder unbinder;
    /**
     * Last fetched or cached user detail; while it is null, refreshUserInfo draws the logged-out
     * header even if the login flag is set.
     */
    private UserDetailData userDetail;
    /** Whether loadUserInfo's membership request has ended: a user detail landing later redraws the header. */
    private boolean membershipLoaded;

    /**
     * Child pages in tab order: browse, comment, like, collect, messages; initTabs fills the list
     * with new instances on every call.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Assigned in initTabs before any tab view is built, because createTabView reads and writes
     * the unread flag through it.
     */
    private SharedPreferences prefs;

    @Override
    protected void initView(View rootView) {
        // Without login, or with an empty token, refreshUserInfo draws the logged-out header,
        // since userDetail is still null at this point.
        if (!AppContext.isLoggedIn || TextUtils.isEmpty(BaseApplication.token)) {
            refreshUserInfo();
        } else {
            // A user detail cached in TempBean is drawn at once with no request; otherwise
            // loadUserInfo fetches it, and the header is drawn when the membership request ends.
            if (ValidateUtil.isValid(TempBean.getInstance().getUserDetailData())) {
                userDetail = TempBean.getInstance().getUserDetailData();
                refreshUserInfo();
            } else {
                loadUserInfo(BaseApplication.token);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Name and avatar are taken from the HttpUrl statics that loadUserInfo fills; both
        // branches dismiss the loading dialog right after the avatar load starts, so it is shown
        // only while this method runs.
        ZLoadingDialog dialog = ShowPopWinowUtil.initDialog(this);
        dialog.show();
        if (tvUserName.equals(HttpUrl.userName)) {
            GlideUtil.loadUrl(HttpUrl.avatarUrl, ivAvatar);
            dialog.dismiss();
        } else {
            tvUserName.setText(HttpUrl.userName);
            GlideUtil.loadUrl(HttpUrl.avatarUrl, ivAvatar);
            dialog.dismiss();
        }
        // With login and user detail, only the read count is refreshed; otherwise the header and
        // membership area return to the logged-out look, and MeRefreshEvent lets the child lists
        // reload or clear.
        if (AppContext.isLoggedIn && ValidateUtil.isValid(userDetail)) {
            loadReadCount();
        } else {
            postEvent(new MeRefreshEvent());
            tvUserName.setText(getString(R.string.default_user_name));
            tvLoginStatus.setText(getString(R.string.login));
            ivLoginStatus.setVisibility(View.INVISIBLE);
            tvLoginStatus.setVisibility(View.VISIBLE);
            ivAvatar.setImageResource(R.drawable.default_headimg20181206);
            tvUseTime.setText(getString(R.string.use_time_empty));
            tvUseProgress.setText(getString(R.string.use_progress_empty));
            meVip.setImageResource(R.drawable.vip_icon_grey);
            meTvIntr.setText("升级学习特权");
            meTvVip.setTextColor(Color.parseColor("#b3b3b3"));
            Spannable spannable = Spannable.Factory.getInstance().newSpannable("升级会员");
            spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            meBecome.setText(spannable);
        }
    }

    private void initTabs() {
        // Five new child fragments are built on each call, and the adapter, pager and tab strip
        // are all rewired to them.
        fragments = new ArrayList<>();
        Fragment meBrowseFragment = new MeBrowseFragment();
        fragments.add(meBrowseFragment);
        Fragment meCommentFragment = new MeCommentFragment();
        fragments.add(meCommentFragment);
        Fragment meLikeFragment = new MeLikeFragment();
        fragments.add(meLikeFragment);
        Fragment meCollentFragment = new MeCollectFragment();
        fragments.add(meCollentFragment);
        Fragment meMsgFragment = new MeMsgFragment();
        fragments.add(meMsgFragment);
        //适配器
        CustomFragmentPagerAdapter vAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // The last build's listener would style the new tabs before they get their views
        mTabLayout.clearOnTabSelectedListeners();
        mViewPager.setAdapter(vAdapter);
        // With five pages, a limit of 4 keeps every page besides the visible one alive, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        // Old page listeners are removed so that repeated calls do not stack
        // TabLayoutOnPageChangeListeners on the pager.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        prefs = getContext().getSharedPreferences("data", Context.MODE_PRIVATE);
        // A nonzero redPoint flag opens the pager on index 4, the messages page, and otherwise on
        // the first page; this method only reads the flag.
        if (prefs.getInt("redPoint", 0) != 0) {
            mViewPager.setCurrentItem(4, false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
        // setupWithViewPager creates the tabs from the pager's pages and takes over its current
        // item, so the custom views must be set after it; getTabAt(0) to getTabAt(4) rely on there
        // being exactly five pages.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setCustomView(createTabView(getString(R.string.me_browse)));
        mTabLayout.getTabAt(1).setCustomView(createTabView(getString(R.string.me_comment)));
        mTabLayout.getTabAt(2).setCustomView(createTabView(getString(R.string.me_like)));
        mTabLayout.getTabAt(3).setCustomView(createTabView(getString(R.string.me_collect)));
        mTabLayout.getTabAt(4).setCustomView(createTabView(getString(R.string.me_msg)));
        // Added last, so only selection changes that happen afterwards bold or unbold a title and
        // hide its dot.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void refreshUserInfo() {
        // The logged-in header needs both the flag and userDetail; the membership area below is
        // drawn from the HttpUrl statics either way.
        if (!AppContext.isLoggedIn || !ValidateUtil.isValid(userDetail)) {
            tvLoginStatus.setVisibility(View.VISIBLE);
            ivLoginStatus.setVisibility(View.INVISIBLE);
            tvUserName.setText(getString(R.string.default_user_name));
            tvLoginStatus.setText(getString(R.string.login));
            ivAvatar.setImageResource(R.drawable.default_headimg20181206);
            tvUseTime.setText(getString(R.string.use_time_empty));
            tvUseProgress.setText(getString(R.string.use_progress_empty));
        } else {
            tvUserName.setText(userDetail.getData().getNickName());
            tvLoginStatus.setText(getString(R.string.logout));
            tvLoginStatus.setVisibility(View.INVISIBLE);
            ivLoginStatus.setVisibility(View.VISIBLE);
            GlideUtil.loadUrl(userDetail.getData().getIcon(), ivAvatar, R.drawable.default_headimg20181206);
            // Use time is getTuoAge followed by a day suffix, and the read count is then
            // requested.
            tvUseTime.setText(userDetail.getData().getTuoAge()+"天");
            loadReadCount();
        }

        // totalCount equal to 1 marks an active membership: gold card, expiry date and a renew
        // prompt. Otherwise, vipExpired equal to 1 selects the expired text with a renew prompt,
        // and any other value the upgrade prompt; both show the grey icon.
        if (HttpUrl.totalCount == 1) {
            meVip.setImageResource(R.drawable.vip_card);
            meTvIntr.setText(HttpUrl.vipExpireDate+"到期");
            meTvVip.setTextColor(Color.parseColor("#ffea00"));
            Spannable spannable = Spannable.Factory.getInstance().newSpannable("续费会员");
            spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            meBecome.setText(spannable);
        } else {
            if (HttpUrl.vipExpired == 1){
                meTvIntr.setText("会员特权已过期");
                Spannable spannable = Spannable.Factory.getInstance().newSpannable("续费会员");
                spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                meBecome.setText(spannable);
            } else {
                meTvIntr.setText("升级学习特权");
                Spannable spannable = Spannable.Factory.getInstance().newSpannable("升级会员");
                spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                meBecome.setText(spannable);
            }
            meVip.setImageResource(R.drawable.vip_icon_grey);
            meTvVip.setTextColor(Color.parseColor("#b3b3b3"));
        }
        // Runs last on every path, so the logged-out header also gets the five tabs.
        initTabs();
    }

    private void loadReadCount() {
        OkGo.<ReadCountData>get(HttpUrl.readCountUrl).tag(requestTag)
                .execute(new NetCallback<ReadCountData>(MeFragment.this) {
                    @Override
                    protected void onCallResponse(ReadCountData data) {
                        // A count of 0 shows the empty-progress text instead of a number; for
                        // example, a count of 12 shows 12 followed by the read suffix.
                        if (data.getCount() != 0){
                            tvUseProgress.setText(data.getCount()+"已阅");
                        } else {
                            tvUseProgress.setText(getString(R.string.use_progress_empty));
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        // The error whose message is the empty-token text is not shown as a toast;
                        // the progress text is reset on every error.
                        if (! message.equals("token不能为空")){
                            showToast(message);
                        }
                        tvUseProgress.setText(getString(R.string.use_progress_empty));
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
    }


    @OnClick({R.id.iv_avatar, R.id.iv_login_status, R.id.tv_login_status,R.id.me_become,R.id.me_tv_intr,R.id.me_vip})
    public void onViewClicked(View view) {
        // The avatar and the login-status icon need only the login flag; the three membership
        // views also need a non-empty token; the login-status text also needs userDetail and
        // offers logout.
        switch (view.getId()) {
            case R.id.iv_avatar:
                if (!AppContext.isLoggedIn) {
                    LoginActivity.startLoginFromFragment(MeFragment.this, true);
                } else {
                    openActivity(EditUserInfoActivity.class);
                }
                break;
            case R.id.me_become:
                if (! AppContext.isLoggedIn || TextUtils.isEmpty(BaseApplication.token)) {
                    LoginActivity.startLoginFromFragment(MeFragment.this, true);
                } else {
                    openActivity(UserVIPActivity.class);
                }
                break;
            case R.id.me_tv_intr:
                if (! AppContext.isLoggedIn || TextUtils.isEmpty(BaseApplication.token)) {
                    LoginActivity.startLoginFromFragment(MeFragment.this, true);
                } else {
                    openActivity(UserVIPActivity.class);
                }
                break;
            case R.id.me_vip:
                if (! AppContext.isLoggedIn || TextUtils.isEmpty(BaseApplication.token)) {
                    LoginActivity.startLoginFromFragment(MeFragment.this, true);
                } else {
                    openActivity(UserVIPActivity.class);
                }
                break;
            case R.id.iv_login_status:
                if (!AppContext.isLoggedIn) {
                    LoginActivity.startLoginFromFragment(MeFragment.this, true);
                } else {
                    openActivity(EditUserInfoActivity.class);
                }
                break;
            case R.id.tv_login_status:
                if (!AppContext.isLoggedIn || !ValidateUtil.isValid(userDetail)) {
                    LoginActivity.startLoginFromFragment(MeFragment.this, true);
                } else {
                    mContext.showConfirmDialog("是否注销登录", "确定", "取消", new CustomButtonCallback() {
                        @Override
                        public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction action) {
                            // Logout runs only on the positive action, and the dialog is dismissed
                            // whichever action was chosen.
                            if (action == CustomDialogAction.POSITIVE) {
                                // Clears the login flag, stored preferences, token and membership
                                // statics, and removes the token from OkGo's common headers so
                                // later requests are sent without it.
                                AppContext.isLoggedIn = false;
                                PreferencesUtil.clear(AppContext.getInstance());
                                BaseApplication.token = "";
                                HttpUrl.totalCount = 0;
                                HttpUrl.vipLevel = 0;
                                HttpUrl.vipExpireDate ="";
                                OkGo.getInstance().getCommonHeaders().remove("token");
                                // Subscribed lists such as MeCommentFragment see the login flag
                                // already false, so they drop their rows and show the empty view.
                                postEvent(new MeRefreshEvent());
                                tvUserName.setText(getString(R.string.default_user_name));
                                tvLoginStatus.setText(getString(R.string.login));
                                ivAvatar.setImageResource(R.drawable.default_headimg20181206);
                                tvUseTime.setText(getString(R.string.use_time_empty));
                                tvUseProgress.setText(getString(R.string.use_progress_empty));
                                // The header is reset by hand because refreshUserInfo is not
                                // called here; returning to this screen runs onResume, whose
                                // logged-out branch resets the membership area as well.
                                openActivity(LoginActivity.class);
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    //item的view
    private View createTabView(String title) {
        // Inflated with a null parent because the tab strip attaches it as the tab's custom view.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        RoundedImageView ivUnread = (RoundedImageView) layout.findViewById(R.id.iv_unread);
        tvTitle.setText(title);
        ivUnread.setVisibility(View.GONE);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Only the messages tab reads redPoint0: a nonzero value shows the unread dot and is
        // written back as 0 at once, so the next tab build shows no dot.
        if (title.equals(getString(R.string.me_msg))) {
            if (prefs.getInt("redPoint0", 0) != 0) {
                ivUnread.setVisibility(View.VISIBLE);
                prefs.edit().putInt("redPoint0", 0).commit();
            } else ivUnread.setVisibility(View.INVISIBLE);
        }
        return layout;
    }

    // 更新tab样式（字体加粗）
    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        TextView tv = (TextView) customView.findViewById(R.id.tv_title);
        RoundedImageView ivUnread = (RoundedImageView) customView.findViewById(R.id.iv_unread);
        // Selecting or unselecting any tab hides its unread dot.
        ivUnread.setVisibility(View.GONE);

        CharSequence tvName = tv.getText();
        // Matched by title text; selecting or leaving that tab sets the launcher badge count to 0
        // with the badge drawable.
        if (tvName.equals("消息")) {
            BadgeUtil.setBadge(getContext(), 0, R.drawable.badge);
        }

        if (selected) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Three independent requests: user detail with this token, app config for the share link, and
     * membership. Nothing orders them; refreshUserInfo runs when the membership request finishes,
     * success or error, and again when the user detail lands after it.
     */
    private void loadUserInfo(String token) {
        // Reset so that a user detail arriving before the membership response waits for that
        // response's redraw instead of drawing first.
        membershipLoaded = false;
        OkGo.<UserDetailData>get(HttpUrl.getUserUrl)
                .headers("token", token)
                .tag(requestTag)
                .execute(new NetCallback<UserDetailData>(MeFragment.this) {
                    @Override
                    protected void onCallResponse(UserDetailData data) {
                        // Copies the user detail into the HttpUrl statics read by onResume and
                        // refreshUserInfo; the membership response also sets totalCount, vipLevel
                        // and points, so whichever response lands last wins.
                        HttpUrl.userId = data.getData().getId();
                        HttpUrl.userName = data.getData().getNickName();
                        HttpUrl.avatarUrl = data.getData().getIcon();
                        HttpUrl.userCountry = data.getData().getCountry();
                        HttpUrl.vipLevel = data.getData().getIsMembers();
                        HttpUrl.vipExpired = data.getData().getIsOldMembers();
                        HttpUrl.totalCount = data.getData().getIsMembers();
                        HttpUrl.points = data.getData().getEnergy();
                        if (HttpUrl.totalCount == 1) {
                            // The end time is read as milliseconds since the epoch and formatted
                            // as year-month-day in the device's default time zone; the date is set
                            // only for an active membership, and otherwise the earlier value
                            // stays.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            String timeDate = formatter.format(new Date(data.getData().getEndTime()));
                            HttpUrl.vipExpireDate = timeDate;
                        }
                        userDetail = data;
                        // If membership has already finished, this is the only redraw that sees
                        // the new detail; otherwise the membership onAfter draws it.
                        if (membershipLoaded) {
                            refreshUserInfo();
                        }
                    }

                    @Override
                    protected void onCallError(int code, String message, Call call, Exception e) {
                        if (! message.equals("token不能为空")){
                            showToast(message);
                        }
                    }

                    @Override
                    protected void onAfter() {
                    }
                });
        OkGo.<AppConfig>get(HttpUrl.appCfgUrl).tag(requestTag).execute(new NetCallback<AppConfig>(MeFragment.this) {
            @Override
            protected void onCallResponse(AppConfig data) {
                // Only the share link is stored; a failed request leaves the previous shareUrl in
                // place.
                HttpUrl.shareUrl = data.getData().getShare().getUrl();
            }

            @Override
            protected void onAfter() {
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
            }
        });
        OkGo.<MembersBean>get(HttpUrl.getMemberByUserIdUrl).tag(requestTag).execute(new NetCallback<MembersBean>(MeFragment.this) {
            @Override
            protected void onCallResponse(MembersBean data) {
                // vipState is stored in totalCount, the field that refreshUserInfo tests against
                // 1.
                HttpUrl.totalCount = data.getData().getVipState();
                HttpUrl.vipLevel = data.getData().getVipLevel();
                HttpUrl.points = data.getData().getPoints();
                if (HttpUrl.totalCount == 1) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String timeDate = formatter.format(new Date(data.getData().getExpireTime()));
                    HttpUrl.vipExpireDate = timeDate;
                }

            }

            @Override
            protected void onAfter() {
                // Set before the redraw so that a user detail landing afterwards triggers its own
                // redraw.
                membershipLoaded = true;
                refreshUserInfo();
            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {
        // Fetches everything again with the new token; the membership request's onAfter then
        // redraws the header and rebuilds the tabs.
        loadUserInfo(BaseApplication.token);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields and the click handler to the view that BaseFragment
        // created; they are unbound in onDestroyView after super runs.
        unbinder = ButterKnife.bind( this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
