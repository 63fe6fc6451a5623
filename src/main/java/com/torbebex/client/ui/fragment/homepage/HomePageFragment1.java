/*
 * Builds a home screen from several separate GET requests and keeps each result in a field that
 * the view builders and click handlers read later. initView starts the carousel and menu loads
 * (same URL, told apart by the postion parameter), the experience-category load, the ad popup
 * request and the score-color request; pull-to-refresh repeats only the first three. Each response
 * is parsed into a field and then turned into views, and the click listeners look items up in
 * those same fields by index. The ad request then hands over to the notification prompt, and both
 * prompts use counters kept in the "data" SharedPreferences. Every request carries requestTag, so
 * onDestroy can cancel what is still pending.
 */
package com.torbebex.client.ui.fragment.homepage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.BannerBean;
import com.torbebex.client.entity.homepage.BannerData;
import com.torbebex.client.entity.homepage.PopwinowBean;
import com.torbebex.client.entity.homepage.PteExpData;
import com.torbebex.client.entity.oral.ScoreColorBean;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.net.ScoreArea;
import com.torbebex.client.ui.activity.clock.ClockListActivity;
import com.torbebex.client.ui.activity.experience.CategoriesActivity;
import com.torbebex.client.ui.activity.experience.ExperienceDetailActivity;
import com.torbebex.client.ui.activity.practice.PracticeCateActivity;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.base.BaseFragment;
import com.torbebex.client.utils.BannerJumpUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;

/**
 * Implements the slider click callback, so every carousel slide routes its taps back to
 * onSliderClick.
 */
public class HomePageFragment1 extends BaseFragment implements BaseSliderView.OnSliderClickListener {
    /**
     * Dot indicator handed to the slider; setupSlider makes it transparent when there is only one
     * slide.
     */
    @BindView(R.id.mCustomIndicator)
    PagerIndicator mCustomIndicator;
    @BindView(R.id.mSlider)
    SliderLayout mSlider;
    private String TAG = "HomePageFragment1";
    @BindView(R.id.clock_day)
    TextView homeClockday;
    @BindView(R.id.ll_menu_list)
    LinearLayout llMenuList;
    @BindView(R.id.ll_pte_exp)
    LinearLayout llPteExp;
    @BindView(R.id.ll_pte_exp0)
    LinearLayout llPteExp0;
    @BindView(R.id.ptr_layout)
    PtrClassicFrameLayout mPtrLayout;
    @BindView(R.id.postclock)
    RelativeLayout postclock;

    @BindView(R.id.tv_history)
    TextView tvHistory;

    /**
     * Shares the speaking practice route with ll_practice_speak in onViewClick.
     */
    @BindView(R.id.pearson)
    ImageView pearson;
    /**
     * Returned by ButterKnife in onCreateView and released in onDestroyView.
     */
    Unbinder binder;
    /**
     * Carousel response for postion 0; it stays null until a load succeeds, and while null
     * setupSlider shows the placeholder slide.
     */
    private BannerData homeBanner;
    /**
     * Menu response for postion 1; MenuItemClickListener indexes into its data at click time.
     */
    private BannerData menuBanner;

    /**
     * Experience categories; the rows built in populatePteExpViews and the click listener both
     * index into its items.
     */
    private PteExpData pteExpData;

    private List<BannerBean> menuItems;
    private MenuItemClickListener menuClickListener;
    private PteExpItemClickListener pteExpClickListener;
    /**
     * The "data" preferences file, holding the ad popup count and the notification prompt
     * counters.
     */
    private SharedPreferences prefs;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_new;
    }

    @Override
    protected void initView(View v) {
        // Must be set before showAdPopup, whose callbacks read it.
        prefs = getContext().getSharedPreferences("data", Context.MODE_PRIVATE);

        // HttpUrl.dayCount is read once here; a pull-to-refresh does not update this text.
        homeClockday.setText(HttpUrl.dayCount + "天");
        menuClickListener = new MenuItemClickListener();
        pteExpClickListener = new PteExpItemClickListener();
        // The requests run asynchronously and can finish in any order; each callback touches only
        // its own field and container.
        loadBanner(0);//轮播banner
        loadBanner(1);//菜单
        loadPteExp();//Pte胶囊

        mPtrLayout.setEnabled(true);
        // A pull repeats the three content loads; only loadPteExp's onAfter calls refreshComplete,
        // so the spinner ends when that request ends, whatever the banner loads are doing.
        mPtrLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadBanner(0);//轮播banner
                loadBanner(1);//菜单
                loadPteExp();//Pte胶囊
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // The fragment's root view serves as the anchor passed to showAsDropDown for the popups.
        showAdPopup(v);
        // Not repeated on refresh, so the colors are fetched once each time the view is set up.
        loadScoreColors();//加载分数颜色

    }

    /**
     * Fetches one banner list: position 0 fills homeBanner and builds the slider, position 1 fills
     * menuBanner and builds the menu; any other value parses and builds nothing. The query key is
     * sent as postion, as written.
     */
    private void loadBanner(final int position) {

        OkGo.<String>get(HttpUrl.carouselFigureListUrl).tag(requestTag)
                .params("postion", position)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (position == 0) {
                            homeBanner = GsonUtil.fromJson(response.body(), BannerData.class);
                        } else if (position == 1) {
                            menuBanner = GsonUtil.fromJson(response.body(), BannerData.class);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Views are rebuilt after success and failure alike; after a failed
                        // request the field keeps its earlier value, so the old data is redrawn,
                        // or the placeholder slide or an empty menu is shown if no load has
                        // succeeded yet.
                        if (position == 0) {
                            setupSlider();
                        } else if (position == 1) {
                            populateMenu();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    private void loadPteExp() {
        ((GetRequest) OkGo.get(HttpUrl.categoriesGetUrl).tag(requestTag)
                .params("slug", "pteexp"))
                .execute(new NetCallback<PteExpData>(this) {
                    @Override
                    protected void onCallResponse(PteExpData pteExpData) {
                        HomePageFragment1.this.pteExpData = pteExpData;
                        populatePteExpViews();
                    }

                    @Override
                    protected void onCallError(int errCode, String errMsg, Call call, Exception e) {
                        // The two token error messages are not shown; every other error message is
                        // toasted.
                        if (errMsg.equals("token不能为空")||errMsg.equals("token无效")) {
                            return;
                        }
                        showToast(errMsg);
                    }

                    @Override
                    protected void onAfter() {
                        // Ends the pull-to-refresh animation; no other request here does so.
                        mPtrLayout.refreshComplete();
                    }
                });
    }

    /**
     * Clears both experience containers first, so a refresh does not stack duplicate rows. Each
     * inflated row shows two consecutive items, so the loop steps by 2 and reads items i and i+1.
     * With 4 items, i=0 puts items 0 and 1 into llPteExp, and i=2 puts items 2 and 3 into
     * llPteExp0 with the reading and writing images.
     */
    private void populatePteExpViews() {
        llPteExp.removeAllViews();
        llPteExp0.removeAllViews();
        // Null data or an empty item list leaves both containers empty.
        if (!ValidateUtil.isValid(pteExpData) || !ValidateUtil.isValid(pteExpData.getItems())) {
            return;
        }
        for (int i = 0; i < pteExpData.getItems().size(); i += 2) {
            View view = View.inflate(context, R.layout.item_pte_exp, null);
            // Weight 1 gives every row an equal share of its container.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvName0 = view.findViewById(R.id.tv_name0);
            TextView tvUpdate = view.findViewById(R.id.tv_update);
            TextView tvUpdate0 = view.findViewById(R.id.tv_update0);
            ImageView imageView = view.findViewById(R.id.iv_item);
            ImageView imageView0 = view.findViewById(R.id.iv_item0);
            CardView card1 = view.findViewById(R.id.card1);
            CardView card2 = view.findViewById(R.id.card2);
            // Only the second row swaps in fixed images; every other row keeps the images from its
            // layout.
            if (i == 2) {
                imageView.setImageResource(R.drawable.jijing_reading);
                imageView0.setImageResource(R.drawable.jijing_writing);
            }
            tvName.setText(pteExpData.getItems().get(i).getName());
            tvName0.setText(pteExpData.getItems().get(i + 1).getName());
            tvUpdate.setText(pteExpData.getItems().get(i).getUpdate());
            tvUpdate0.setText(pteExpData.getItems().get(i + 1).getUpdate());
            // Copied to a final local so each anonymous listener keeps this row's index; the right
            // card uses index + 1.
            final int index = i;
            card1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pteExpClickListener.onItemClick(v, index);
                }
            });
            card2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pteExpClickListener.onItemClick(v, index + 1);
                }
            });
            // The first row goes to llPteExp and all later rows go to llPteExp0.
            if (i < 2) {
                llPteExp.addView(view);
            } else {
                llPteExp0.addView(view);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with requestTag, so none of their callbacks reach
        // this fragment after it is destroyed.
        OkGo.getInstance().cancelTag(requestTag);
    }


    /**
     * Opens the category list for the tapped item when logged in, otherwise the login screen;
     * position indexes the current pteExpData items.
     */
    class PteExpItemClickListener implements com.rallavel.rvhelper.interfaces.ItemClickListener {
        @Override
        public void onItemClick(View v, int position) {
            if (AppContext.isLoggedIn) {
                CategoriesActivity.start(context, pteExpData.getItems().get(position).getId());
            } else {
                openActivity(LoginActivity.class);

            }
        }

    }

    /**
     * Clears the menu strip, then adds one equally weighted row per menu banner, showing its title
     * and its image loaded from the URL; no data leaves the strip empty.
     */
    private void populateMenu() {
        llMenuList.removeAllViews();
        if (!ValidateUtil.isValid(menuBanner) || !ValidateUtil.isValid(menuBanner.getData())) {
            return;
        }
        menuItems = menuBanner.getData();

        for (int i = 0; i < menuItems.size(); ++i) {
            View view = View.inflate(context, R.layout.item_home_action, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView tvAction = view.findViewById(R.id.tv_action);
            ImageView ivAction = view.findViewById(R.id.iv_action);
            tvAction.setText(menuItems.get(i).getTitle());
            GlideUtil.loadUrl(menuItems.get(i).getImagePath(), ivAction);
            // Final copy of the loop index for the click listener, pointing into menuBanner's
            // list.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuClickListener.onItemClick(v, index);
                }
            });
            llMenuList.addView(view);
        }
    }

    /**
     * 轮播图
     */

    private void setupSlider() {
        // Removes earlier slides before adding, so repeated loads do not stack. Each real banner
        // becomes a CenterCrop slide that shows the default image while empty or on error, and
        // carries its BannerBean in the bundle under "extra" for onSliderClick.
        mSlider.removeAllSliders();
        // without banner data only the default placeholder is shown, treated as a single banner
        boolean isSingleBanner = true;
        if (homeBanner != null && ValidateUtil.isValid(homeBanner.getData())) {
            List<BannerBean> bs = homeBanner.getData();
            // A single banner is treated like the placeholder; two or more turn on cycling.
            isSingleBanner = bs.size() == 1;
            for (BannerBean b : bs) {
                DefaultSliderView sliderView = new DefaultSliderView(getContext());
                sliderView
                        .image(b.getImagePath())
                        .empty(R.drawable.default_bannar)
                        .error(R.drawable.default_bannar)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnSliderClickListener(this);
                // The bundle has to exist before getBundle can hold the banner.
                sliderView.bundle(new Bundle());
                sliderView.getBundle().putSerializable("extra", b);
                mSlider.addSlider(sliderView);
            }
        } else {
            // The placeholder carries dynamicType -1, which the click handlers treat as having no
            // target.
            BannerBean bannerBean = new BannerBean();
            bannerBean.setDynamicType(-1);
            DefaultSliderView sliderView = new DefaultSliderView(getContext());
            sliderView
                    .image(R.drawable.default_bannar)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);
            sliderView.bundle(new Bundle());
            sliderView.getBundle().putSerializable("extra", bannerBean);
            mSlider.addSlider(sliderView);
        }
        // Cycling is stopped first and restarted only for several slides, so a refresh that drops
        // to one banner leaves the slider still.
        mSlider.stopAutoCycle();
        if (isSingleBanner) {
            // Both indicator colors are transparent, which hides the dot for a single slide.
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.transparent_color),
                    ContextCompat.getColor(getContext(), R.color.transparent_color));
            mSlider.setCustomIndicator(mCustomIndicator);
        } else {
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(getContext(), R.color.pagerIndicator_select_color),
                    ContextCompat.getColor(getContext(), R.color.pagerIndicator_unSelect_color));
            mSlider.setCustomIndicator(mCustomIndicator);
            mSlider.setCustomAnimation(new DescriptionAnimation());
            // Each slide stays for 3000 ms before the next one.
            mSlider.setDuration(3000);
            mSlider.setRecoverCycleDuration(200);
            mSlider.startAutoCycle();
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Reads back the BannerBean stored under "extra"; slides with dynamicType -1 are ignored,
        // and the rest are routed by BannerJumpUtil.
        BannerBean b = (BannerBean) slider.getBundle().getSerializable("extra");
        if (ValidateUtil.isValid(b) && b.getDynamicType() != -1) {
            BannerJumpUtil.dealBannerData(b, context);
        }
    }


    /**
     * Every listed view needs a login: logged-out users go to LoginActivity and nothing else runs.
     * The practice entries open PracticeCateActivity with a category string, pearson and
     * ll_practice_speak both use "speaking", postclock opens the check-in list, and tv_history
     * does nothing beyond the login check.
     */
    @OnClick({R.id.pearson, R.id.postclock, R.id.tv_history, R.id.ll_practice_read, R.id.ll_practice_hear, R.id.ll_practice_write, R.id.ll_practice_speak})
    public void onViewClick(View view) {
        // 未登陆时跳出该页面
        if (!AppContext.isLoggedIn) {
            LoginActivity.startLoginFromFragment(this, true);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_practice_read://练题库
                PracticeCateActivity.start(context, "reading");
                break;
            case R.id.ll_practice_hear://练听力
                PracticeCateActivity.start(context, "listening");
                break;
            case R.id.ll_practice_write://练作文
                PracticeCateActivity.start(context, "writing");
                break;
            case R.id.ll_practice_speak://口语模考
            case R.id.pearson:
                PracticeCateActivity.start(context, "speaking");
                break;
            case R.id.postclock://跳转到打卡
                openActivity(ClockListActivity.class);
                break;
            case R.id.tv_history:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds ButterKnife to the root made by BaseFragment, so the @BindView fields are usable
        // once this returns.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        binder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        binder.unbind();
    }

    /**
     * Looks the banner up in menuBanner at click time; populateMenu rebuilds the rows on each menu
     * load, so row positions match the current list. Items with dynamicType -1 are ignored.
     */
    class MenuItemClickListener implements com.rallavel.rvhelper.interfaces.ItemClickListener {
        @Override
        public void onItemClick(View v, int position) {
            BannerBean b = menuBanner.getData().get(position);
            if (ValidateUtil.isValid(b) && b.getDynamicType() != -1) {
                BannerJumpUtil.dealBannerData(b, context);
            }
        }
    }

    /**
     * Requests popup data, may show an ad popup for the first entry and schedule an alarm
     * broadcast for the second, then moves on from onAfter to the notification prompt with the
     * same anchor view.
     */
    private void showAdPopup(View view) {
        ((GetRequest) OkGo.get(HttpUrl.popupUrl).tag(requestTag))
                .execute(new NetCallback<PopwinowBean>(this) {
                    @Override
                    protected void onCallResponse(PopwinowBean data) {
                        // Nothing happens unless the first entry has a non-empty image URL and a
                        // non-zero postId.
                        if (data != null && data.getData().size() > 0 && data.getData().get(0).getImageUrl() != null && !data.getData().get(0).getImageUrl().equals("") && data.getData().get(0).getPostId() != 0) {

                            // The stored count limits the ad: while it is not 0 the ad shows and
                            // the count drops by one. If absent it reads -1, is stored as -2 and
                            // keeps falling, so the ad shows every time; a stored 2 shows it twice
                            // (2 to 1, 1 to 0) and then stops.
                            if (prefs.getInt("count", -1) != 0) {
                                prefs.edit().putInt("count", prefs.getInt("count", -1) - 1).commit();
                                // A second entry schedules an ELITOR_CLOCK broadcast with its
                                // postId and imgUrl; here only its presence is checked, unlike the
                                // fuller check in the else branch.
                                if (data.getData().size() > 1) {
                                    Intent intent = new Intent("ELITOR_CLOCK");
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("postId", data.getData().get(1).getPostId());
                                    bundle.putString("imgUrl", data.getData().get(1).getImageUrl());
                                    intent.putExtras(bundle);
                                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one
                                    // PendingIntent for this action and updates its extras, and
                                    // AlarmManager.set replaces an alarm already set with it, so
                                    // only the latest schedule remains.
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    // windowTime counts minutes: a value of 5 gives 5 * 60 * 1000
                                    // = 300000 ms from now.
                                    long triggerAtTime = System.currentTimeMillis() + data.getData().get(1).getWindowTime() * 60 * 1000;
                                    // RTC_WAKEUP counts in wall-clock time and wakes the device
                                    // when the alarm fires.
                                    AppContext.alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
                                }

                                PopupWindow pop = new PopupWindow(getContext());
                                pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style04, null);
                                ImageView ad_main = view1.findViewById(R.id.main_iv);


                                GlideUtil.loadUrl(data.getData().get(0).getImageUrl(), ad_main);
                                ImageView imageView = view1.findViewById(R.id.ad_back);

                                pop.setContentView(view1);//让pop拿到布局
                                pop.setOutsideTouchable(true);//点击其他地方时pop消失
                                pop.setFocusable(true);//让pop获得焦点，以便点击其他地方的时候pop消失
                                pop.setBackgroundDrawable(new ColorDrawable(0xcc000000));
                                // Anchored below the fragment root; at full size with focus, a
                                // touch outside closes it.
                                pop.showAsDropDown(view);

                                // Tapping the image closes the popup and opens the post given by
                                // the first entry's postId.
                                ad_main.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pop.dismiss();
                                        //跳转到对应帖子

                                        ExperienceDetailActivity.start(context, data.getData().get(0).getPostId());

                                    }
                                });
                                //点击取消按钮之后，pop消失
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pop.dismiss();

                                    }
                                });

                            } else {
                                // Once the count reaches 0 the ad no longer shows, but a valid
                                // second entry still schedules the same alarm.
                                if (data.getData().size() > 1 && data.getData().get(1).getImageUrl() != null && !data.getData().get(1).getImageUrl().equals("") && data.getData().get(1).getPostId() != 0) {
                                    Intent intent = new Intent("ELITOR_CLOCK");
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("postId", data.getData().get(1).getPostId());
                                    bundle.putString("imgUrl", data.getData().get(1).getImageUrl());
                                    intent.putExtras(bundle);
                                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    long triggerAtTime = System.currentTimeMillis() + data.getData().get(1).getWindowTime() * 60 * 1000;
                                    AppContext.alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);

                                }
                            }


                        }
                    }

                    @Override
                    protected void onCallError(int errCode, String errMsg, Call call, Exception e) {
                    }

                    @Override
                    protected void onAfter() {
                        // Starts the notification prompt only after the ad request, so its popup
                        // comes after any ad popup.
                        showNotificationPopup(view);

                    }
                });

    }


    /**
     * Fills the static score thresholds and colors in ScoreArea, which outlive this fragment.
     * Level 0 sets the first band, level 1 the second, and any other level the third; a null body
     * or an error writes fixed defaults instead.
     */
    private void loadScoreColors() {
        ((GetRequest) OkGo.get(HttpUrl.getVoiceColorUrl).tag(requestTag))
                .execute(new NetCallback<ScoreColorBean>(this) {
                    @Override
                    protected void onCallResponse(ScoreColorBean data) {
                        if (data != null) {
                            // A later item with the same level overwrites an earlier one.
                            for (int i = 0; i < data.getItems().size(); i++) {

                                if (data.getItems().get(i).getLevel() == 0) {
                                    ScoreArea.scoreLevel1 = data.getItems().get(i).getValue();
                                    ScoreArea.colorLevel1 = data.getItems().get(i).getColor();
                                } else if (data.getItems().get(i).getLevel() == 1) {
                                    ScoreArea.scoreLevel2 = data.getItems().get(i).getValue();
                                    ScoreArea.colorLevel2 = data.getItems().get(i).getColor();
                                } else {
                                    ScoreArea.scoreLevel3 = data.getItems().get(i).getValue();
                                    ScoreArea.colorLevel3 = data.getItems().get(i).getColor();

                                }
                            }
                        } else {

                            // Same defaults as onCallError, used when the body parses to null.
                            ScoreArea.scoreLevel1 = 60;
                            ScoreArea.scoreLevel2 = 80;
                            ScoreArea.scoreLevel3 = 90;

                            ScoreArea.colorLevel1 = "#CC00FF";
                            ScoreArea.colorLevel2 = "#333333";
                            ScoreArea.colorLevel3 = "#CC00FF";
                        }

                    }

                    @Override
                    protected void onCallError(int errCode, String errMsg, Call call, Exception e) {

                        ScoreArea.scoreLevel1 = 60;
                        ScoreArea.scoreLevel2 = 80;
                        ScoreArea.scoreLevel3 = 90;

                        ScoreArea.colorLevel1 = "#CC00FF";
                        ScoreArea.colorLevel2 = "#333333";
                        ScoreArea.colorLevel3 = "#CC00FF";
                    }

                    @Override
                    protected void onAfter() {

                    }
                });

    }


    /**
     * Prompts only while notifications are off for the app. The "notictaioncount" counter, 2 when
     * absent, allows the prompt while above 0, and each Cancel lowers it by one, so two cancels
     * end that phase (2 to 1 to 0). After that the prompt shows only when the "isshow" flag is
     * true.
     */
    private void showNotificationPopup(View view) {
        if (!NotificationManagerCompat.from(AppContext.getInstance().getApplicationContext()).areNotificationsEnabled()) {

            if (prefs.getInt("notictaioncount", 2) > 0) {
                PopupWindow pop = new PopupWindow(getContext());
                pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style05, null);
                TextView remind_cancle = view1.findViewById(R.id.notication_cancle);
                TextView remind_post = view1.findViewById(R.id.notication_post);

                pop.setContentView(view1);//让pop拿到布局
                pop.setOutsideTouchable(true);//点击其他地方时pop消失
                pop.setFocusable(true);//让pop获得焦点，以便点击其他地方的时候pop消失
                pop.setBackgroundDrawable(new ColorDrawable(0xcc000000));
                pop.showAsDropDown(view);

                // Confirm opens this app's system details page, built from its package name; it
                // leaves the counter unchanged, so the prompt can return while notifications stay
                // off.
                remind_post.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", AppContext.getInstance().getPackageName(), null);
                        intent.setData(uri);

                        startActivity(intent);
                    }
                });
                remind_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                        // Only Cancel uses up one of the prompt chances.
                        prefs.edit().putInt("notictaioncount", prefs.getInt("notictaioncount", 2) - 1).commit();

                    }
                });


            } else {
                if (prefs.getBoolean("isshow", false)) {
                    // The flag is cleared before showing, so each time it is set to true gives one
                    // prompt.
                    prefs.edit().putBoolean("isshow", false).commit();
                    PopupWindow pop = new PopupWindow(getContext());
                    pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style05, null);
                    TextView remind_cancle = view1.findViewById(R.id.notication_cancle);
                    TextView remind_post = view1.findViewById(R.id.notication_post);

                    pop.setContentView(view1);//让pop拿到布局
                    pop.setOutsideTouchable(true);//点击其他地方时pop消失
                    pop.setFocusable(true);//让pop获得焦点，以便点击其他地方的时候pop消失
                    pop.setBackgroundDrawable(new ColorDrawable(0xcc000000));
                    pop.showAsDropDown(view);

                    // Same settings route as in the first branch.
                    remind_post.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            //  跳转到系统设置权限页面
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", AppContext.getInstance().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });
                    remind_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            // Cancel here closes the popup and lowers the stored notictaionCount
                            // value, read as -1 when absent.
                            prefs.edit().putInt("notictaionCount", prefs.getInt("notictaionCount", -1) - 1).commit();

                        }
                    });

                }
            }


        }

    }


}
