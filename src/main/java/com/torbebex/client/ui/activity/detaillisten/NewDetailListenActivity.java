/*
 * Drives the listening and shadowing screen: a left drawer lists genres, with nested sub-genres
 * under some entries, and a right list shows paged themes for the chosen genre and sort tab.
 * loadData fetches the genre tree and the first theme page together; the genre response restores
 * the saved selection from SharedPreferences, and every genre, sort-tab, refresh or event change
 * resets page to 1 before calling loadThemes. onThemesLoaded either replaces or appends adapter
 * data, depending on page, and advances page only when rows came back. onDestroy writes the
 * current genre back under "user_gendu_genra", which initViews reads on the next start. EventBus
 * handlers update collect flags, switch genre from a sticky event and hide the badge.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.IELTSListData;
import com.torbebex.client.entity.listening.LeftDetailListenData;
import com.torbebex.client.entity.listening.RightDetailListenData;
import com.torbebex.client.eventbus.DefaultEvent;
import com.torbebex.client.eventbus.MessageEvent;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.clock.ClockHelpActivity;
import com.torbebex.client.ui.activity.detaillisten.adapter.LeftDetailListenAdapter;
import com.torbebex.client.ui.activity.detaillisten.adapter.RightDetailListenAdapter;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.torbebex.client.ui.base.BaseActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.GuideView;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewDetailListenActivity extends BaseActivity implements LoadMoreHandler, ItemClickListener, OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.left_layout)
    LinearLayout leftLayout;
    @BindView(R.id.detail_listen_left_list)
    OptimumRecyclerView detailListenLeftList;
    @BindView(R.id.detail_listen_right_list)
    OptimumRecyclerView detailListenRightList;
    @BindView(R.id.tv_orderBy)
    TextView tvOrderBy;
    @BindView(R.id.tv_newAdd)
    TextView tvNewAdd;
    @BindView(R.id.ChoiceType)
    LinearLayout ChoiceType;
    @BindView(R.id.tv_topicTypes)
    TextView tvTopicTypes;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.right_content)
    LinearLayout rightContent;
    /**
     * Badge attached to the help icon in initViews, only when HttpUrl.selectedTabIndex is 1;
     * dismissRed hides it.
     */
    private QBadgeView badgeView;
    private LeftDetailListenAdapter leftAdapter;
    private RightDetailListenAdapter rightAdapter;
    /**
     * Position of the left item that was checked before the latest selection; the click handler
     * unchecks this row and redraws it.
     */
    private int previousIndex = 0;
    /**
     * Position of the currently checked left item; onDataLoaded sets it to match the restored
     * genre.
     */
    private int selectedIndex = 0;
    private boolean isDrawerOpen = false;
    @BindView(R.id.tv_noPractice)
    TextView tvNoPractice;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    /**
     * Which sort tab is highlighted; updateSortTabColors reads only this field, while sortType is
     * what the request sends.
     */
    private String sortTab = "newAdd";
    private List<LeftDetailListenData.DataBean> leftDataList = new ArrayList<>();
    private List<RightDetailListenData.DataBean.ThemeListBean> rightDataList = new ArrayList<>();
    private String logTag = NewDetailListenActivity.class.getSimpleName();
    private int sortType = 1; //1、新添加 2、排序 3、无练习 4、收藏
    /**
     * One-based page number sent to the theme request; onThemesLoaded increments it after each
     * non-empty response, and every filter change sets it back to 1.
     */
    private int page = 1;
    /**
     * Genre sent as the "genre" request parameter; an empty string stands for the "全类型" choice,
     * which the left click handler maps to "".
     */
    private String genre = "";

    private SharedPreferences sharedPreferences;
    private LoadingDialog loadingDialog;
    /**
     * Whether the sub-genre rows under a left entry are shown; each click on an entry that has
     * sub-genres flips it.
     */
    private boolean isGenreExpanded = false;
    /**
     * Flattened sub-genres of every left entry, rebuilt by buildGenreList after each genre
     * response.
     */
    private List<IELTSListData> genreList;
    /**
     * Stays -1 unless onDataLoaded parsed a number out of the saved genre; buildGenreList then
     * replaces it with the matching sub-genre position.
     */
    private int selectedGenreIndex = -1;
    private GuideView guideView;
    /**
     * Empty until showGuide has run once and stored "1", so the guide appears only on the first
     * start.
     */
    private String guideVersion;
    /**
     * Counts guide taps: 0 while pointing at ChoiceType, 1 while pointing at ivRight, 2 hides the
     * guide.
     */
    private int guideStep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_detail_listen;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ivRight1.setImageResource(R.drawable.q_a190416);
        ivRight1.setVisibility(View.VISIBLE);
        tvTitle.setText("精听/跟读");
        if (tvRight != null) {
            // A totalCount of 1 shows the infinity sign instead of the unread count; onResume
            // repeats this so the label refreshes on return from another screen.
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }
        rlRight.setOnClickListener(this::onRightClick);
        badgeView = new QBadgeView(this);
        if (HttpUrl.selectedTabIndex == 1) {
            badgeView.bindTarget(ivRight1).setBadgeNumber(-1);

        }
        initDrawer();
        // The same "data" preferences file holds both the saved genre and the guide flag.
        sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        genre = sharedPreferences.getString("user_gendu_genra", "");
        // An empty saved value and "全类型" both show "全类型"; for the request, genre stays the raw
        // saved value here.
        if ("".equals(genre) || "全类型".equals(genre)) {
            tvTopicTypes.setText("全类型");
        } else {
            tvTopicTypes.setText(genre);
        }
        guideVersion = sharedPreferences.getString("detail_guide_version", "");
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        detailListenLeftList.setLayoutManager(new LinearLayoutManager(this));
        // Left click: the checked mark moves to the tapped row; entries with sub-genres only
        // toggle their expansion, and leaf entries close the drawer and reload page 1 of themes.
        leftAdapter = new LeftDetailListenAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LeftDetailListenData.DataBean data = leftDataList.get(position);
                // Tapping the already checked row skips the swap, so previousIndex keeps its old
                // value.
                if (selectedIndex != position) {
                    previousIndex = selectedIndex;
                    selectedIndex = position;
                    leftDataList.get(previousIndex).setChecked(false);
                    leftDataList.get(selectedIndex).setChecked(true);
                    leftAdapter.notifyItemChanged(selectedIndex);
                    leftAdapter.notifyItemChanged(previousIndex);
                }
                tvTopicTypes.setText(data.getName());
                genre = data.getName();
                if ("全类型".equals(genre)) {
                    genre = "";
                }
                // An entry with sub-genres does not start a request; the theme list changes only
                // when a sub-genre or leaf is chosen, in the adapter or through handlerIELTS.
                if (data.getGenres() != null) {
                    if (!isGenreExpanded) {
                        isGenreExpanded = true;
                        leftAdapter.setGenreList(NewDetailListenActivity.this, genreList, isGenreExpanded);
                        leftAdapter.notifyDataSetChanged();
                    } else {
                        isGenreExpanded = false;
                        leftAdapter.setGenreList(NewDetailListenActivity.this, genreList, isGenreExpanded);
                        leftAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Page goes back to 1 so onThemesLoaded replaces the list instead of appending
                    // to it.
                    page = 1;
                    isGenreExpanded = false;
                    drawerLayout.closeDrawer(GravityCompat.START);
                    leftAdapter.setGenreList(NewDetailListenActivity.this, genreList, isGenreExpanded);
                    loadThemes();
                }
            }
        });
        detailListenLeftList.setAdapter(leftAdapter);
        detailListenLeftList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#f2f2f2"))
                .build());
        // Right click opens the theme detail with its id, collect flag and genre, but only when
        // AppContext.checkLogin passes; the analytics event fires either way.
        rightAdapter = new RightDetailListenAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(NewDetailListenActivity.this, "Shadow_following_the_number_of_items_read");
                if (AppContext.checkLogin(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", rightAdapter.getData().get(position).getId());
                    bundle.putInt("collect", rightAdapter.getData().get(position).getIsCollect());
                    bundle.putString("genre", rightAdapter.getData().get(position).getGenre());
                    openActivityWithBundle(NewDetailListenConetentActivity.class, bundle);
                }
            }
        });
        detailListenRightList.getRecyclerView().setVerticalScrollBarEnabled(false);
        detailListenRightList.setLayoutManager(new LinearLayoutManager(this));
        detailListenRightList.setAdapter(rightAdapter);
        // Automatic paging is off, so onLoadMore runs only when the load-more container triggers
        // it.
        detailListenRightList.getLoadMoreContainer().setAutoLoadMore(false);
        detailListenRightList.setNumberBeforeMoreIsCalled(1);
        detailListenRightList.setLoadMoreHandler(this);
        detailListenRightList.setRefreshListener(this);
        // Runs after sharedPreferences is read, because showGuide checks guideVersion and then
        // writes the flag.
        showGuide();
    }

    /**
     * Same logic as the rl_right case in onViewClicked: logged-in users go to the privilege
     * screen, others go to login.
     */
    private void onRightClick(View view) {
        if (AppContext.isLoggedIn) {
            openActivity(PrivilegeCenterActivity.class);
        } else {
            OneLoginActivity.startFromActivity(this, false);
        }
    }

    @Override
    protected void loadData() {
        loadGenres();
        loadThemes();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with requestTag, so callbacks should not run after the
        // screen is gone.
        OkGo.getInstance().cancelTag(requestTag);
        // "剑雅" is a parent entry, not a sub-genre, so it is saved as "剑13"; on restore,
        // onDataLoaded then parses 13 and checks "剑雅".
        if ("剑雅".equals(genre)) {
            genre = "剑13";
        }
        sharedPreferences.edit().putString("user_gendu_genra", genre).commit();
    }

    /**
     * Walks every left entry's sub-genre names into IELTSListData rows, marking the row whose name
     * equals genre, then hands the collapsed list to the adapter.
     */
    private void buildGenreList() {
        genreList = new ArrayList<>();
        for (int i = 0; i < leftDataList.size(); i++) {
            LeftDetailListenData.DataBean dataBean = leftDataList.get(i);
            if (dataBean.getGenres() != null) {
                for (int x = 0; x < dataBean.getGenres().size(); x++) {
                    IELTSListData ieltsListData = new IELTSListData();
                    // Matching runs only after onDataLoaded set a number. Example: genre "剑13"
                    // made selectedGenreIndex 13; if "剑13" is the sixth name under its parent, x
                    // is 5, so 5 becomes the selected and checked genre in the adapter.
                    if (selectedGenreIndex != -1) {
                        if (genre.equals(dataBean.getGenres().get(x))) {
                            ieltsListData.setChecked(true);
                            selectedGenreIndex = x;
                            leftAdapter.setSelectedGenre(selectedGenreIndex);
                            leftAdapter.setCheckedGenre(selectedGenreIndex);
                        }
                    }
                    ieltsListData.setName(dataBean.getGenres().get(x));
                    genreList.add(ieltsListData);
                }
            }
        }
        leftAdapter.setGenreList(this, genreList, false);
        leftAdapter.notifyDataSetChanged();
    }

    private void loadGenres() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        OkGo.<LeftDetailListenData>get(HttpUrl.listenClassifyUrl)
                .tag(requestTag)
                .execute(new NetCallback<LeftDetailListenData>(this) {
                    @Override
                    public void onCallResponse(LeftDetailListenData response) {
                        onDataLoaded(response);
                    }

                    // Restores the checked left row from the saved genre before the data reaches
                    // the adapter.
                    protected void onDataLoaded(LeftDetailListenData response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            // A genre that contains "剑" but is not "剑雅" counts as a sub-genre:
                            // everything after its first character is parsed as a number, and the
                            // "剑雅" parent row is checked.
                            int leftIndex = genre.indexOf("剑");
                            if (leftIndex != -1 && !"剑雅".equals(genre)) {
                                // Example: "剑13".substring(1) gives "13", so selectedGenreIndex
                                // becomes 13, which only serves as a not -1 flag for
                                // buildGenreList.
                                selectedGenreIndex = Integer.parseInt(genre.substring(1, genre.length()));
                                for (int i = 0; i < response.getData().size(); i++) {
                                    LeftDetailListenData.DataBean leftDataBean = response.getData().get(i);
                                    if ("剑雅".equals(leftDataBean.getName())) {
                                        response.getData().get(i).setChecked(true);
                                        previousIndex = i;
                                        selectedIndex = i;
                                        break;
                                    }
                                }
                            } else {
                                // Other genres are matched by exact name; an empty genre matches
                                // no row, so nothing is checked and both indices stay 0.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    LeftDetailListenData.DataBean leftDataBean = response.getData().get(i);
                                    if (genre.equals(leftDataBean.getName())) {
                                        response.getData().get(i).setChecked(true);
                                        previousIndex = i;
                                        selectedIndex = i;
                                        break;
                                    }
                                }
                            }
                        }
                        // Called even when the response was empty or null; onGenresLoaded then
                        // calls response.getData() directly.
                        onGenresLoaded(response);
                    }

                    @Override
                    public void onCallError(int errorCode, String errMsg, Call call, Exception e) {
                        loadingDialog.dismiss();
                        NewDetailListenActivity.this.showToast(errMsg);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * Replaces leftDataList with the server list; the adapter and genreList are refreshed only
     * when that list has rows.
     */
    private void onGenresLoaded(LeftDetailListenData response) {
        leftDataList = response.getData();
        if (leftDataList != null && leftDataList.size() > 0) {
            leftAdapter.update(leftDataList);
            buildGenreList();
        }
    }

    private void loadThemes() {
        loadingDialog.show();
        // The page size of 20 must match the multiple-of-20 check in onLoadMore, which decides if
        // another page can exist.
        OkGo.<RightDetailListenData>get(HttpUrl.listenGetListUrl)
                .tag(requestTag)
                .params("genre", genre)
                .params("type", sortType)
                .params("page", page)
                .params("pageSize", 20)
                .execute(new NetCallback<RightDetailListenData>(NewDetailListenActivity.this) {

                    @Override
                    public void onCallResponse(RightDetailListenData response) {
                        onDataLoaded(response);
                    }

                    protected void onDataLoaded(RightDetailListenData response) {
                        onThemesLoaded(response);
                    }

                    @Override
                    public void onCallError(int errorCode, String errMsg, Call call, Exception e) {
                        loadingDialog.dismiss();
                        NewDetailListenActivity.this.showToast(errMsg);
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /**
     * The server's theme list replaces rightDataList; when the list is missing or empty,
     * rightDataList is cleared instead, so the checks below see an empty list.
     */
    private void onThemesLoaded(RightDetailListenData data) {
        if (data.getData() != null && data.getData().getThemeList() != null && data.getData().getThemeList().size() > 0) {
            rightDataList = data.getData().getThemeList();
        } else {
            rightDataList.clear();
        }

        // Page 1 replaces the adapter contents, and later pages append. An empty first page clears
        // the adapter and switches the view to an empty state.
        if (page == 1) {
            if (ValidateUtil.isNotEmpty(rightDataList)) {
                rightAdapter.update(rightDataList);
            } else {
                rightAdapter.clear();
                detailListenRightList.setEmptyType(2147483630);
            }
        } else {
            if (ValidateUtil.isNotEmpty(rightDataList)) {
                rightAdapter.addAll(rightDataList);
            }
        }
        // Page advances only after a non-empty response, and the second loadMoreFinish argument
        // tells the container if more may follow. Example: page 1 returns 20 rows, page becomes 2,
        // load-more stays enabled.
        if (ValidateUtil.isNotEmpty(rightDataList)) {
            page++;
            if (detailListenRightList != null) {
                detailListenRightList.loadMoreFinish(false, true);
            }
        } else {
            if (detailListenRightList != null) {
                detailListenRightList.loadMoreFinish(false, false);
            }
        }
        // Dismissed on every success path, which also closes the dialog shown by loadGenres.
        loadingDialog.dismiss();
    }

    /**
     * Copies the collect flag from a MessageEvent onto the first visible theme with the same id,
     * then redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerCollect(MessageEvent event) {
        for (int i = 0; i < rightAdapter.getData().size(); i++) {
            RightDetailListenData.DataBean.ThemeListBean themeListBean = rightAdapter.getData().get(i);
            if (themeListBean.getId() == event.getId()) {
                themeListBean.setIsCollect(event.getIsCollect());
                rightAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered; it closes the drawer,
     * sets the genre from the message and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerIELTS(DefaultEvent messageEvent) {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        genre = messageEvent.getMessage();
        page = 1;
        tvTopicTypes.setText(genre);
        loadThemes();
    }

    /**
     * Each sort tab sets sortTab, the matching sortType and page 1, then reloads and recolors;
     * ChoiceType toggles the drawer, because the drawer is locked against swipe gestures.
     */
    @OnClick({R.id.ChoiceType, R.id.rl_right, R.id.iv_right1, R.id.iv_left, R.id.tv_newAdd, R.id.tv_orderBy, R.id.tv_noPractice, R.id.tv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_newAdd:
                sortTab = "newAdd";
                sortType = 1;
                page = 1;
                loadThemes();
                updateSortTabColors();
                break;
            case R.id.tv_orderBy:
                sortTab = "orderBy";
                sortType = 2;
                page = 1;
                loadThemes();
                updateSortTabColors();
                break;
            case R.id.tv_noPractice:
                sortTab = "noPractice";
                sortType = 3;
                page = 1;
                loadThemes();
                updateSortTabColors();
                break;
            case R.id.tv_collection:
                sortTab = "collection";
                sortType = 4;
                page = 1;
                loadThemes();
                updateSortTabColors();
                break;
            case R.id.ChoiceType:
                MobclickAgent.onEvent(this, "Shadow_and_reading_type_screening");
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.rl_right:
                if (AppContext.isLoggedIn) {
                    openActivity(PrivilegeCenterActivity.class);
                } else {
                    OneLoginActivity.startFromActivity(this, false);
                }
                break;
            case R.id.iv_right1:
                Bundle bundle = new Bundle();
                bundle.putString("type", "detailListen");
                openActivityWithBundle(ClockHelpActivity.class, bundle);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Colors the tab named by sortTab with the accent color and the other three with the default
     * text color; an unknown sortTab leaves all colors unchanged.
     */
    private void updateSortTabColors() {
        if ("newAdd".equals(sortTab)) {
            tvNewAdd.setTextColor(Color.parseColor("#3071f2"));
            tvOrderBy.setTextColor(Color.parseColor("#333333"));
            tvNoPractice.setTextColor(Color.parseColor("#333333"));
            tvCollection.setTextColor(Color.parseColor("#333333"));
        } else if ("orderBy".equals(sortTab)) {
            tvNewAdd.setTextColor(Color.parseColor("#333333"));
            tvOrderBy.setTextColor(Color.parseColor("#3071f2"));
            tvNoPractice.setTextColor(Color.parseColor("#333333"));
            tvCollection.setTextColor(Color.parseColor("#333333"));
        } else if ("noPractice".equals(sortTab)) {
            tvNewAdd.setTextColor(Color.parseColor("#333333"));
            tvOrderBy.setTextColor(Color.parseColor("#333333"));
            tvNoPractice.setTextColor(Color.parseColor("#3071f2"));
            tvCollection.setTextColor(Color.parseColor("#333333"));
        } else if ("collection".equals(sortTab)) {
            tvNewAdd.setTextColor(Color.parseColor("#333333"));
            tvOrderBy.setTextColor(Color.parseColor("#333333"));
            tvNoPractice.setTextColor(Color.parseColor("#333333"));
            tvCollection.setTextColor(Color.parseColor("#3071f2"));
        }

    }

    /**
     * The toggle only syncs drawer state here, since no toolbar is passed. The drawer is locked
     * closed, so it still opens through openDrawer calls in code.
     */
    private void initDrawer() {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Any slide sets isDrawerOpen to true; only onDrawerClosed sets it back to false.
                isDrawerOpen = true;
                WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                Display display = manager.getDefaultDisplay();
                Point outSize = new Point();
                display.getSize(outSize);
                int width = outSize.x;
                int height = outSize.y;
                // Lays rightContent out from the left panel's right edge, below the status bar,
                // with the full display width, so the content is pushed aside as the drawer
                // slides.
                rightContent.layout(leftLayout.getRight(), getStatusBarHeight(NewDetailListenActivity.this), leftLayout.getRight() + width, height);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }
        });
    }


    /**
     * Looks up the platform's "status_bar_height" dimension by name in the "android" package and
     * returns it in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }


    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Requests a next page only when the adapter holds a positive multiple of 20 rows.
        // Example: 40 rows loads page 3; 35 rows means the last page was short, so load-more ends
        // with no more data.
        if (rightAdapter.getData().size() > 0 && rightAdapter.getData().size() % 20 == 0) {
            loadThemes();
        } else {
            detailListenRightList.loadMoreFinish(false, false);
        }
    }

    /**
     * Pull-to-refresh clears the adapter and reloads from page 1 with the current genre and sort
     * type.
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        page = 1;
        rightAdapter.clear();
        loadThemes();
    }

    /**
     * 精听引导步骤
     */
    public void showGuide() {
        // Runs only while no guide flag is stored; the flag is written right after the first show,
        // so the guide is not shown again even if the user leaves it unfinished.
        if ("".equals(guideVersion)) {
            guideStep = 0;
            ImageView textGuideView = new ImageView(this);
            textGuideView.setImageResource(R.drawable.jtgd);
            textGuideView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            ImageView targetMarkView = new ImageView(this);
            guideView = GuideView.Builder.newInstance(this)
                    .setTargetView(ChoiceType)
                    .setTextGuideView(textGuideView).setCustomGuideView(targetMarkView).setOffset(0, 10)
                    .setPadding(0, 10, 0, 0).setDirection(GuideView.Direction.BOTTOM)
                    .setShape(GuideView.MyShape.RECTANGULAR)
                    .setRadius(10)
                    .setShowOnce(false)
                    .setBgColor(Color.parseColor("#cc000000"))
                    .setOnClickCallback(new GuideView.OnClickCallback() {
                        @Override
                        public void onClick() {
                            guideView.hide();
                            // The first tap moves the highlight to ivRight with the second image,
                            // and the second tap hides the guide; later taps match no case.
                            guideStep++;
                            switch (guideStep) {
                                case 1:
                                    guideView.setTargetView(ivRight);
                                    textGuideView.setImageResource(R.drawable.jtgd2);
                                    guideView.setTextGuideView(textGuideView);
                                    guideView.setShape(GuideView.MyShape.RECTANGULAR);
                                    guideView.setRadius(10);
                                    guideView.setOffsetY(10);
                                    guideView.setDirection(GuideView.Direction.BOTTOM);
                                    guideView.show();
                                    break;
                                case 2:
                                    guideView.hide();
                                    break;
                            }
                        }
                    }).build();
            guideView.show();
            sharedPreferences.edit().putString("detail_guide_version", "1").commit();
        }
    }

    /**
     * The activity's own ItemClickListener method does nothing; both lists use the anonymous
     * listeners created in initViews.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Hides the badge without animation when a RedControllerEvent arrives; the null check covers
     * events that arrive before initViews creates the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent event) {
        if (badgeView != null) {
            badgeView.hide(false);
        }
    }

    /**
     * Rereads HttpUrl.totalCount and unreadCount so the right label shows values that changed
     * while another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (tvRight != null) {
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }
    }
}
