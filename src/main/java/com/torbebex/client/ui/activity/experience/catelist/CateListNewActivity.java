/*
 * Shows one category's entries in four paged tabs with a read count, and offers a top-right menu
 * that clears every read mark. start packs the category and slug into a Bundle, and readArguments
 * unpacks them before initView fills the header and builds the menu and pager. currentTab is the
 * shared state: both card clicks and page swipes set it and call updateTabColors, which restyles
 * the four cards and moves the pager. The "read/total" text is rebuilt from category after a
 * successful clear request and on each ReadCountChangeEvent.
 */
package com.torbebex.client.ui.activity.experience.catelist;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallavel.lib.customdialog.CustomButtonCallback;
import com.rallavel.lib.customdialog.CustomDialog;
import com.rallavel.lib.customdialog.CustomDialogAction;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.experience.CategoriesData;
import com.torbebex.client.entity.netbody.ClearAllReadBody;
import com.torbebex.client.eventbus.ClearReadAllEvent;
import com.torbebex.client.eventbus.LoginSucEvent;
import com.torbebex.client.eventbus.ReadCountChangeEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.main.CustomFragmentPagerAdapter;
import com.torbebex.client.ui.activity.usermanager.LoginActivity;
import com.torbebex.client.ui.base.BaseActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.toprightmenu.MenuItem;
import com.torbebex.client.widgets.toprightmenu.TopRightMenu;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CateListNewActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_cate)
    TextView tvCate;
    @BindView(R.id.tv_cate_name)
    TextView tvCateName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.cv_all)
    CardView cvAll;
    @BindView(R.id.tv_unread)
    TextView tvUnread;
    @BindView(R.id.cv_unread)
    CardView cvUnread;
    @BindView(R.id.tv_recent)
    TextView tvRecent;
    @BindView(R.id.cv_recent)
    CardView cvRecent;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.cv_hot)
    CardView cvHot;
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;


    /**
     * Selected tab index, 0 to 3, equal to the pager page index; card order is all, unread,
     * recent, hot.
     */
    private int currentTab = 0;

    private TopRightMenu topRightMenu;

    /**
     * Passed in by start under "data"; initView dereferences it right away, so launching without
     * that extra fails there.
     */
    private CategoriesData.CategoryBean category;
    private ArrayList<Fragment> fragments;
    /**
     * Static, so it is shared by every instance; readArguments sets it from the extra (empty
     * string if absent) and initView then replaces it with the category's slug.
     */
    public static String slug;


    /**
     * The Bundle keys "data" and "slug" must match the ones read in readArguments.
     */
    public static void start(MvpBaseActivity activity, String slug, CategoriesData.CategoryBean category) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", category);
        bundle.putString("slug", slug);

        activity.navigateWithExtras(CateListNewActivity.class, bundle);
    }


    @Override
    protected void readArguments(Bundle bundle) {
        category = (CategoriesData.CategoryBean) bundle.getSerializable("data");
        slug = bundle.getString("slug", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_list_new;
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The title is the category slug upper-cased, and the static slug is overwritten here, so
        // the slug passed to start only lasts until this point.
        tvTitle.setText(category.getSlug().toUpperCase());
        slug = category.getSlug();
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_more);
        setupMenu();
        tvCate.setText(category.getName());
        tvCateName.setText(category.getDescription());
        // Example: myCount 3 and count 10 give "3/10".
        String count = category.getMyCount() + "/" + category.getCount();
        tvNum.setText(count);
        setupViewPager();
        updateTabColors();
    }

    private void setupViewPager() {
        // One CateListFragment per tab for the same category, with types 1 to 4 in tab order, so
        // the type is the tab index plus one.
        int category_id = this.category.getId();
        fragments = new ArrayList<>();
        fragments.add(CateListFragment.newInstance(category_id, 1));
        fragments.add(CateListFragment.newInstance(category_id, 2));
        fragments.add(CateListFragment.newInstance(category_id, 3));
        fragments.add(CateListFragment.newInstance(category_id, 4));

        mViewPager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 with four pages keeps all of them alive once created, so switching tabs
        // does not rebuild a page.
        mViewPager.setOffscreenPageLimit(3);

        // Swiping to a page updates currentTab and the card colours through the listener.
        mViewPager.addOnPageChangeListener(new CustomOnPageChangeListener());

        // currentTab is still 0 on first setup, so this opens the first page without animation.
        mViewPager.setCurrentItem(currentTab, false);

    }


    /**
     * iv_left closes the screen, iv_right drops the menu below the icon shifted 100 px left and 5
     * px down, and each card sets currentTab to its index before restyling.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.cv_all, R.id.cv_unread, R.id.cv_recent, R.id.cv_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:

                topRightMenu.showAsDropDown(ivRight, -100, 5);
                break;
            case R.id.cv_all:
                currentTab = 0;
                updateTabColors();
                break;
            case R.id.cv_unread:
                currentTab = 1;
                updateTabColors();
                break;
            case R.id.cv_recent:
                currentTab = 2;
                updateTabColors();
                break;
            case R.id.cv_hot:
                currentTab = 3;
                updateTabColors();

                break;
        }
    }

    /**
     * Resets every card to white with blue text, then inverts the selected one. The final
     * setCurrentItem moves the pager when a card was clicked, which fires onPageSelected and
     * repeats this restyle with the same index; when called from onPageSelected the pager is
     * already on that page.
     */
    private void updateTabColors() {
        cvAll.setCardBackgroundColor(Color.parseColor("#ffffff"));
        cvUnread.setCardBackgroundColor(Color.parseColor("#ffffff"));
        cvRecent.setCardBackgroundColor(Color.parseColor("#ffffff"));
        cvHot.setCardBackgroundColor(Color.parseColor("#ffffff"));
        tvAll.setTextColor(Color.parseColor("#1B6CBF"));
        tvUnread.setTextColor(Color.parseColor("#1B6CBF"));
        tvRecent.setTextColor(Color.parseColor("#1B6CBF"));
        tvHot.setTextColor(Color.parseColor("#1B6CBF"));
        switch (currentTab) {
            case 0:
                cvAll.setCardBackgroundColor(Color.parseColor("#1B6CBF"));
                tvAll.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:


                cvUnread.setCardBackgroundColor(Color.parseColor("#1B6CBF"));
                tvUnread.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 2:

                cvRecent.setCardBackgroundColor(Color.parseColor("#1B6CBF"));
                tvRecent.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 3:

                cvHot.setCardBackgroundColor(Color.parseColor("#1B6CBF"));
                tvHot.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
        mViewPager.setCurrentItem(currentTab, false);
    }


    /**
     * Only onPageSelected acts, keeping currentTab and the card colours in step with swipes.
     */
    public class CustomOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabColors();
        }
    }

    /**
     * The menu has a single item, so the click handler ignores position. A logged-in user gets a
     * confirm dialog; otherwise the login screen is opened.
     */
    private void setupMenu() {
        topRightMenu = new TopRightMenu(this);

        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.drawable.cancel_collect_jijing, "清除已阅"));

        topRightMenu
                .showIcon(false)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        if (AppContext.isLoggedIn) {

                            CateListNewActivity.this.showCustomDialogWithoutTitle("是否清除全部已阅", "确定", "取消", new CustomButtonCallback() {
                                @Override
                                public void onClick(@NonNull CustomDialog dialog, @NonNull CustomDialogAction which) {
                                    // Only the positive button sends the clear request; the dialog
                                    // is dismissed for either button.
                                    if (which == CustomDialogAction.POSITIVE) {
                                        clearAllRead();

                                    }
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            LoginActivity.startLogin(CateListNewActivity.this, false);
                        }
                    }
                });

    }

    /**
     * 清除全部已阅
     */
    private void clearAllRead() {
        // Posts the category id as a JSON body, tagged with requestTag.
        OkGo.<BaseData>post(HttpUrl.batchClearReadUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new ClearAllReadBody(category.getId())))
                .execute(new NetCallback<BaseData>(this) {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onCallResponse(BaseData result) {
                        // On success the event tells other listeners that read marks were cleared,
                        // and the count here drops to zero, e.g. "3/10" becomes "0/10".
                        postEvent(new ClearReadAllEvent());

                        category.setMyCount(0);
                        String count = category.getMyCount() + "/" + category.getCount();
                        tvNum.setText(count);
                    }

                    @Override
                    public void onCallError(int stateCode, String info, Call call, Exception e) {
                        // On failure the server's info text is shown and the count is left
                        // unchanged.
                        showToast(info);
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSucEvent event) {

    }


    /**
     * Runs on the main thread, so tvNum can be updated directly. A changed flag of true adds one
     * read item and false removes one, e.g. "3/10" becomes "2/10" for false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readCountChange(ReadCountChangeEvent event) {

        int count = category.getMyCount();
        if (event.getChanged()) {
            count = count + 1;
        } else {
            count = count - 1;
        }
        category.setMyCount(count);

        String myCount = category.getMyCount() + "/" + category.getCount();
        tvNum.setText(myCount);
    }
}
