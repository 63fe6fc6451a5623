/*
 * Shows one writing question at a time from a list of question ids passed in the launch intent,
 * loads that question's detail over HTTP and fills the header views from it. After each successful
 * load it rebuilds a full-screen popup holding two pagers: the top one holds the user's editor and
 * the reference answer, and the bottom one holds the comment and record fragments. questionIndex,
 * questionIds and examedFlags are shared by prev/next navigation, loading and the "exam taken"
 * report. That report runs as a chain: a date picker, then a city picker, then an exam point
 * picker, then a request. initView must run first: it reads the extras, builds the image popup,
 * parses the address list and starts the first load. commentPopup exists only after a load
 * succeeds, and handler messages 1005, 1241 and 2240 update the UI from callbacks and fragments.
 */
package com.torbebex.client.ui.activity.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView2;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.ExamAddressList;
import com.torbebex.client.entity.written.WriteDetailData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.ui.activity.main.adapter.HomePageAdapter;
import com.torbebex.client.ui.activity.speak.adapter.AdressAdapter;
import com.torbebex.client.ui.experience.fragment.PopEditFragment;
import com.torbebex.client.ui.activity.speak.adapter.PracticeHScrollRvAdapter;
import com.torbebex.client.ui.base.BaseActivity;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.DragViewGroup;
import com.torbebex.client.widgets.MyTextView;
import com.torbebex.client.widgets.NestRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WriteTaskDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.detail_tag2)
    TextView detailTag2;
    @BindView(R.id.detail_tag1)
    TextView detailTag1;
    @BindView(R.id.detail_content)
    TextView detailContent;
    @BindView(R.id.detail_img)
    ImageView detailImg;
    @BindView(R.id.we_show_edit)
    MyTextView weShowEdit;
    @BindView(R.id.detail_comit)
    TextView detailComit;
    @BindView(R.id.we_edit_tv)
    TextView weEditTv;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.hrv_hot)
    ImageView hrvHot;
    @BindView(R.id.complete_num)
    TextView completeNum;
    @BindView(R.id.asq_hrv)
    RecyclerView asqHrv;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.kaoguo)
    ImageView kaoguo;
    @BindView(R.id.examed_rv)
    NestRecyclerView examedRv;
    /**
     * Created anew by initCommentPopup on every successful detail load; stays null until the first
     * one, which showEditPopup checks for.
     */
    private PopupWindow commentPopup;
    /**
     * Built once in initView, so it exists before any click on the question image.
     */
    private PopupWindow imagePopup;
    /**
     * Image view inside imagePopup; the current imageUrl is loaded into it each time the popup is
     * opened.
     */
    private ImageView popupImageView;
    /**
     * 写作题详情实体类
     */
    private WriteDetailData.DataBean writeDetail;
    /**
     * Holds the last non-empty image URL from a loaded detail; it is empty until then and is shown
     * full-screen when the image is clicked.
     */
    private String imageUrl = "";
    private AppBarLayout appBarLayout;
    /**
     * Both pagers are looked up inside popupView, so they are replaced each time the comment popup
     * is rebuilt.
     */
    private CustomViewPager topPager;
    private CustomViewPager detailPager;
    private HomePageAdapter homePageAdapter;
    private MyPagerAdapter pagerAdapter;
    /**
     * The top pager's two fragments: the user's editor (mode 0) and the reference answer (mode 1).
     */
    private PopEditFragment editFragment;
    private PopEditFragment defaultEditFragment;
    /**
     * The bottom pager's two fragments, created with modes 1 and 2 for the current question id.
     */
    private PopCommentFragment commentFragment;
    private PopCommentFragment recordFragment;
    private LinearLayout popupContainer;
    /**
     * Starts at -1; initView sets it from the "type" extra (default 1), then each load sets it to
     * 1 or 2 when the detail type is one of those. Any other type leaves the previous value.
     */
    private int taskType = -1;
    /**
     * Both fragment lists are cleared on prev/next before the reload, and initCommentPopup appends
     * two entries to each.
     */
    private ArrayList<Fragment> commentFragments = new ArrayList<>();
    private ArrayList<Fragment> editFragments = new ArrayList<>();
    /**
     * Filled with two titles only while empty, so repeated popup rebuilds never add duplicates;
     * MyPagerAdapter reads it by position, so it must hold at least as many entries as
     * commentFragments.
     */
    private ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * Root view of the latest comment popup; the findViewById override looks up three ids through
     * it.
     */
    private View popupView;
    private LoadingDialog loadingDialog;

    private int tabIndex = -1;
    /**
     * -1 until the first city is chosen; it preselects the previous choice when the city picker
     * opens again.
     */
    private int selectedCityIndex = -1;
    /**
     * Reset to 0 whenever a city is chosen, so the point picker opens on that city's first exam
     * point.
     */
    private int selectedExamPointIndex = -1;
    /**
     * Parsed once in initView from an embedded JSON literal; cityNames and examPoints are both
     * derived from it.
     */
    private ExamAddressList examAdressList;
    List<String> cityNames = new ArrayList<>();
    List<String> examPoints = new ArrayList<>();

    /**
     * Set by the date picker; it presets the next date picker, and its millisecond value is sent
     * as examTime.
     */
    Date examDate = null;
    private String logTag = "WriteTaskDetailActivity";
    private int pendingIndex = -1;
    /**
     * Position in questionIds and examedFlags, not a question id; prev/next moves it between 0 and
     * size - 1.
     */
    private int questionIndex = -1;
    private List<Integer> questionIds = new ArrayList<>();
    /**
     * Runs parallel to questionIds; an entry of 1 marks that question as already reported taken,
     * which sets the confirmed icon and blocks the report click.
     */
    private List<Integer> examedFlags = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        // View binding runs after super.onCreate, so the @BindView fields are filled from the
        // content view the base class set.
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    /**
     * One handler for all header and navigation clicks, told apart by view id.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.detail_img, R.id.we_show_edit, R.id.detail_comit, R.id.tv_last, R.id.kaoguo,
            R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Reads writeDetail, so it relies on a detail having loaded.
                toggleCollect();
                break;
            case R.id.detail_img:
                // Loads the current imageUrl into the popup's image view, then shows the popup
                // centred over the window.
                GlideUtil.loadUrl(imageUrl, popupImageView);
                imagePopup.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
                break;
            case R.id.we_show_edit:
                // Index 0 opens the popup on the editor page; index 1, for detail_comit, opens it
                // on the reference page.
                showEditPopup(0);
                break;
            case R.id.detail_comit:
                showEditPopup(1);
                break;
            case R.id.tv_last:
                // Lower bound: at questionIndex 0 only the toast is shown and nothing reloads.
                if (questionIndex != 0) {
                    questionIndex--;
                    // Clears the shown text, popup views and both fragment lists so the next
                    // initCommentPopup starts from empty lists. weShowEdit is blank, so the new
                    // editor fragment starts with no text.
                    weEditTv.setText("");
                    weShowEdit.setText("");
                    popupContainer.removeAllViews();
                    detailPager.removeAllViewsInLayout();
                    topPager.removeAllViewsInLayout();
                    commentFragments.clear();
                    editFragments.clear();

                    // Picks the icon from the new index's flag before the reload.
                    if (examedFlags.get(questionIndex) == 1) {
                        kaoguo.setImageResource(R.drawable.confirm_already190305);
                    } else {
                        kaoguo.setImageResource(R.drawable.confirm_190305);
                    }

                    loadDetailData();
                } else {
                    showToast("已经是第一题了");
                }
                break;
            case R.id.tv_next:
                // Upper bound: with 5 ids, questionIndex 4 equals size - 1, so only the toast is
                // shown.
                if (questionIndex != questionIds.size() - 1) {
                    questionIndex++;
                    weEditTv.setText("");
                    weShowEdit.setText("");

                    // Same reset as the previous-question branch, with the icon updated before the
                    // views are cleared.
                    if (examedFlags.get(questionIndex) == 1) {
                        kaoguo.setImageResource(R.drawable.confirm_already190305);
                    } else {
                        kaoguo.setImageResource(R.drawable.confirm_190305);
                    }
                    popupContainer.removeAllViews();
                    detailPager.removeAllViewsInLayout();
                    topPager.removeAllViewsInLayout();
                    commentFragments.clear();
                    editFragments.clear();

                    loadDetailData();
                } else {
                    showToast("已经是最后一题了");
                }
                break;
            case R.id.kaoguo:
                // An already reported question ignores the click; otherwise the date → city →
                // point picker chain starts.
                if (examedFlags.get(questionIndex) == 1) {
                    return;
                }
                showTimePicker();
                break;
        }
    }

    private void initImagePopup() {
        // A full-screen popup with a white background; it is focusable and ignores outside
        // touches, so only its back button closes it.
        imagePopup = new PopupWindow(this);
        imagePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        imagePopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style18, null);
        imagePopup.setContentView(view);
        imagePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        imagePopup.setOutsideTouchable(false);
        imagePopup.setFocusable(true);
        popupImageView = (ImageView) view.findViewById(R.id.pic);
        ImageView back = (ImageView) view.findViewById(R.id.pop18_back);

        back.setOnClickListener(new View.OnClickListener() {// 返回

            @Override
            public void onClick(View v) {
                imagePopup.dismiss();
            }
        });
    }

    /**
     * Shows the already built comment popup below the title and jumps the top pager to index.
     */
    public void showEditPopup(int index) {
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        // Returns without showing anything until a detail has loaded successfully and built the
        // popup.
        if (commentPopup == null) {
            return;
        }
        commentPopup.showAsDropDown(tvTitle);
        topPager.setCurrentItem(index);
        // Expands the popup's app bar so the selected page is fully visible.
        appBarLayout.setExpanded(true);

    }

    /**
     * flag is the top pager page selected without animation once setup is done.
     */
    private void initCommentPopup(int flag) {

        // Each call replaces the previous popup object, so only the latest one can be shown or
        // dismissed.
        commentPopup = new PopupWindow(this);
        commentPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        commentPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style21, null);
        popupView = view;
        commentPopup.setContentView(view);
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        // The container whose views prev/next remove and whose visibility message 2240 restores.
        popupContainer = (LinearLayout) view.findViewById(R.id.pop20_all);
        appBarLayout = view.findViewById(R.id.appbar_21);
        popupContainer.setVisibility(View.VISIBLE);
        ImageView back = (ImageView) view.findViewById(R.id.iv_back);
        TextView doitTab = (TextView) view.findViewById(R.id.tv_doit);
        final TextView answerTab = (TextView) view.findViewById(R.id.tv_answer);
        //上半部分用viewpager装fragment
        topPager = (CustomViewPager) view.findViewById(R.id.vp_top);
        //下半部分互动与记录
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.tablayout);
        // The drag group inside the popup is handed this activity.
        DragViewGroup rootView = view.findViewById(R.id.pop20_ll);
        rootView.setBaseCompatActivity(this);
        // The second tab's label follows taskType: type 1 gets one label and every other value the
        // other.
        if (taskType == 1) {
            answerTab.setText("思路");
        } else {
            answerTab.setText("指导");
        }
        detailPager = (CustomViewPager) view.findViewById(R.id.vp_b);
        // Seeds the editor with weShowEdit's current text, so text delivered by message 1241
        // carries into a rebuilt popup.
        editFragment = PopEditFragment.newInstance(0, questionIds.get(questionIndex), weShowEdit.getText().toString());
        editFragments.add(editFragment);
        //如果接口设置了默认参考答案，使用接口的，如果没有，就用客户端的

        if (!TextUtils.isEmpty(writeDetail.getReferenceExample())) {
            // When the detail has no reference example, the reference page gets a fixed
            // placeholder text instead.
            defaultEditFragment = PopEditFragment.newInstance(1, questionIds.get(questionIndex), writeDetail.getReferenceExample());
        } else {
            defaultEditFragment = PopEditFragment.newInstance(1, questionIds.get(questionIndex), "该题暂时没有参考答案");
        }
        editFragments.add(defaultEditFragment);
        // Both bottom fragments are keyed by the same current question id and differ only in mode.
        commentFragment = PopCommentFragment.newInstance(1, questionIds.get(questionIndex));
        recordFragment = PopCommentFragment.newInstance(2, questionIds.get(questionIndex));

        commentFragments.add(commentFragment);
        commentFragments.add(recordFragment);

        tabLayout.setIndicatorColor(Color.parseColor("#0081ff"));
        tabLayout.setTextSelectColor(Color.parseColor("#0081ff"));
        tabLayout.setTextUnselectColor(Color.parseColor("#b3b3b3"));
        // Adds the two bottom-tab titles only on the first build.
        if (pageTitles.size() == 0) {
            pageTitles.add("互动");
            pageTitles.add("记录");
        }
        homePageAdapter = new HomePageAdapter(getSupportFragmentManager(), editFragments);
        topPager.setAdapter(homePageAdapter);
        // Offscreen limit equals the fragment count (2), so both top pages stay created while the
        // user switches between them.
        topPager.setOffscreenPageLimit(editFragments.size());
        // Only onPageSelected acts: it swaps the two tabs' background drawables and text colours
        // so the pair matches the selected page, 0 or 1.
        topPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        answerTab.setTextColor(Color.parseColor("#0080ff"));
                        answerTab.setBackgroundResource(R.drawable.pop20_tab);
                        doitTab.setBackgroundResource(R.drawable.pop20_tab1);
                        doitTab.setTextColor(Color.parseColor("#ffffff"));
                        break;
                    case 1:
                        doitTab.setTextColor(Color.parseColor("#0080ff"));
                        doitTab.setBackgroundResource(R.drawable.pop20_tab2);
                        answerTab.setBackgroundResource(R.drawable.pop20_tab3);
                        answerTab.setTextColor(Color.parseColor("#ffffff"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The answer tab selects page 1 and the "do it" tab selects page 0, both with smooth
        // scrolling.
        answerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topPager.setCurrentItem(1, true);
            }
        });

        doitTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topPager.setCurrentItem(0, true);
            }
        });

        // Set after the listener is registered, so it starts on the requested page with no scroll
        // animation.
        topPager.setCurrentItem(flag, false);

        // The bottom pager pages through commentFragments, and the tab layout takes its titles
        // from pageTitles through this adapter.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), commentFragments);

        detailPager.setAdapter(pagerAdapter);
        detailPager.setPagingEnabled(true);
        tabLayout.setViewPager(detailPager);
        // The popup's back button only dismisses it; the fragments and pagers stay in place until
        // the next rebuild.
        back.setOnClickListener(new View.OnClickListener() {// 返回

            @Override
            public void onClick(View v) {
                commentPopup.dismiss();
            }
        });

        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * For the two pager ids and the tab layout id, any caller asking the activity gets the view
     * inside the latest popup, because those views are not in the activity's own layout. Before a
     * popup exists, or for other ids, the normal lookup runs.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (id == R.id.vp_b
                || id == R.id.tablayout
                || id == R.id.vp_top) {
            if (popupView != null) {
                return popupView.findViewById(id);
            }
        }
        return super.findViewById(id);
    }

    /**
     * Pages through a fragment list it holds by reference, and reads its titles from the outer
     * pageTitles at the same position.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = null;

        public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            // Stores the caller's list itself, so later clear/add calls on commentFragments change
            // what this adapter reports.
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Returning POSITION_NONE makes the pager drop and recreate every page on each data-set
         * change rather than keep existing ones.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * 切换收藏状态
     */
    private void toggleCollect() {
        // Sends the current detail's id and tags the request with the activity's tag so it can be
        // cancelled by tag.
        OkGo.<String>get(HttpUrl.experienceCollectionUrl)
                .tag(tag)
                .params("eid", writeDetail.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        // Any body containing "success" counts; the local flag is flipped without
                        // re-reading it from the server, and message 1005 redraws the icon on the
                        // handler.
                        if (response.body().indexOf("success") != -1) {
                            if (writeDetail.getIsCollection() == 1) {
                                writeDetail.setIsCollection(0);
                            } else {
                                writeDetail.setIsCollection(1);
                            }
                            handler.sendEmptyMessage(1005);
                        }
                    }
                });
    }

    private void showTimePicker() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The picker opens on today and allows dates from five years before now up to today; for
        // example, on a given day the earliest choice is the same day five years earlier.
        Calendar selectedDate = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        selectedDate.setTime(date);

        Calendar startDate = Calendar.getInstance();

        startDate.setTime(date);
        startDate.add(Calendar.YEAR, -5);

        // Confirming stores the chosen date and opens the city picker; the type array limits the
        // picker to year, month and day.
        TimePickerView view = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                examDate = date;
                showCityPicker(cityNames, 0);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("下一步").setTitleSize(15)
                .setTitleText("选择时间").setSubCalSize(13)
                .setOutSideCancelable(true).setTitleBgColor(Color.parseColor("#ffffff"))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .isCenterLabel(false).build();

        // Reopening after an earlier choice presets the wheel to that date instead of today.
        if (examDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(examDate);
            view.setDate(calendar);
        }

        view.show();
    }

    /**
     * Picker positions index cityNames. cityNames was filled in the same order as
     * getAddressDataList(), so the same position selects that city's exam points.
     */
    private void showCityPicker(List<String> cities, final int cityIndex) {
        // Logs how many cities the picker will show.
        Log.i(logTag, "initCityPicker: " + cities.size());


        // options1 is the chosen position in cities; the same position in getAddressDataList()
        // gives that city's exam points, and the point selection restarts at 0.
        OptionsPickerView2 cityPicker = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                selectedCityIndex = options1;
                selectedExamPointIndex = 0;
                //返回的分别是三个级别的选中位置
                String city = cities.get(options1);
                examPoints = examAdressList.getAddressDataList().get(selectedCityIndex).getAddress();
                showExamPointPicker(examPoints, 0);

            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("下一步")
                .setCancelText("取消")
                .setTitleText("选择考点").setTitleSize(15).setSubCalSize(13)
                .setCancelColor(Color.parseColor("#0080ff"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();

        cityPicker.setPicker(cities);
        // Preselects the previous city choice, if any.
        cityPicker.setSelectOptions(selectedCityIndex);

        cityPicker.show();
    }

    /**
     * Second step of the report: confirming a point sends it together with the date chosen
     * earlier.
     */
    private void showExamPointPicker(List<String> points, final int pointIndex) {
        OptionsPickerView2 cityPicker = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                // examDate is non-null here because this picker is only reached from the date
                // picker's confirm.
                selectedExamPointIndex = options1;
                //返回的分别是三个级别的选中位置
                final String point = points.get(options1);
                //执行网络请求
                submitExamPoint(point, examDate.getTime());

            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("确认")
                .setCancelText("取消")
                .setTitleText("选择考点").setTitleSize(15).setSubCalSize(13)
                .setCancelColor(Color.parseColor("#0080ff"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        cityPicker.setPicker(points);
        // This is 0 right after a city is chosen, so the list opens at its first exam point.
        cityPicker.setSelectOptions(selectedExamPointIndex);
        cityPicker.show();
    }

    private void submitExamPoint(String point, long time) {
        // Captures the index at submit time, so the flag update in the callback marks the question
        // that was submitted even if prev/next ran in between.
        final int submitIndex = questionIndex;
        // Sends the question id, the exam point name and the exam date as epoch milliseconds.
        OkGo.<String>get(HttpUrl.experienceExamedUrl)
                .tag(tag)
                .params("eid", questionIds.get(questionIndex).intValue())
                .params("examPoint", point)
                .params("examTime", time)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        BaseData data = GsonUtil.fromJson(response.body(), BaseData.class);
                        // Only an exact "success" message counts. On success the question's flag
                        // and the icon change; any other message is shown after the failure text.
                        if (data.getMsg().equals("success")) {
                            showToast("感谢您的反馈向理想目标冲刺吧！");
                            examedFlags.set(submitIndex, 1);
                            kaoguo.setImageResource(R.drawable.confirm_already190305);
                        } else {
                            showToast("提交失败" + data.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the detail for questionIds[questionIndex], updates the header views and, on success,
     * rebuilds the comment popup.
     */
    private void loadDetailData() {
        // The dialog is created in initView before the first load.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        Log.i(logTag, "getDetailData: " + questionIds.get(questionIndex));
        OkGo.<String>get(HttpUrl.getExperienceUrl)
                .tag(tag)
                .params("eid", questionIds.get(questionIndex).intValue())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        WriteDetailData data = GsonUtil.fromJson(response.body(), WriteDetailData.class);
                        // Only an exact "success" message updates the views; any other message
                        // leaves the previous question's content shown.
                        if (data.getMsg().equals("success")) {
                            WriteTaskDetailActivity.this.writeDetail = data.getData();
                            // Types 1 and 2 set taskType and the title; any other type keeps both
                            // as they were.
                            switch (writeDetail.getType()) {
                                case 1:
                                    taskType = 1;
                                    tvTitle.setText("小作文");
                                    break;
                                case 2:
                                    taskType = 2;
                                    tvTitle.setText("大作文");
                                    break;
                            }
                            // The button text depends on taskType; the image visibility set here
                            // is then decided by whether an image URL is present.
                            if (taskType == 1) {
                                detailImg.setVisibility(View.GONE);
                                detailComit.setText("查阅思路");
                            } else {
                                detailImg.setVisibility(View.VISIBLE);
                                detailComit.setText("结构指导");
                            }
                            if (!TextUtils.isEmpty(writeDetail.getImageUrl())) {
                                detailImg.setVisibility(View.VISIBLE);
                                // Remembers the URL for the full-screen view opened by clicking
                                // the image.
                                WriteTaskDetailActivity.this.imageUrl = writeDetail.getImageUrl();
                                GlideUtil.loadUrl(writeDetail.getImageUrl(), detailImg);
                            } else {
                                detailImg.setVisibility(View.GONE);
                            }
                            if (writeDetail.getIsCollection() == 1) {
                                ivRight.setImageResource(R.drawable.collect20181213);
                            } else {
                                ivRight.setImageResource(R.drawable.collect_ggrey20181213);
                            }
                            detailContent.setText(writeDetail.getTheme());

                            // The tag text set here is replaced by gambit when gambit is non-null;
                            // when gambit is null the view is hidden.
                            detailTag2.setText(writeDetail.getTag());
                            // The first tag is shown only for type 1.
                            if (writeDetail.getType() == 1) {
                                detailTag1.setVisibility(View.VISIBLE);
                            } else {
                                detailTag1.setVisibility(View.GONE);
                            }
                            if (writeDetail.getGambit() != null) {
                                detailTag2.setText(writeDetail.getGambit());
                                detailTag2.setVisibility(View.VISIBLE);
                            } else {
                                detailTag2.setVisibility(View.GONE);
                            }

                            // More than 3 shows the hot icon and the count, 1 to 3 shows only the
                            // count, and 0 or less hides both; for example, 2 shows "2人确认考过该话题"
                            // without the icon.
                            if (writeDetail.getExamedCount() > 0) {
                                if (writeDetail.getExamedCount() > 3) {
                                    hrvHot.setVisibility(View.VISIBLE);
                                } else {
                                    hrvHot.setVisibility(View.GONE);
                                }
                                completeNum.setVisibility(View.VISIBLE);
                                completeNum.setText(writeDetail.getExamedCount() + "人确认考过该话题");
                            } else {

                                completeNum.setVisibility(View.GONE);
                                hrvHot.setVisibility(View.GONE);
                            }
                            // Both lists stay hidden unless examedDomain exists and its examed list
                            // has at least one entry. initRecyclerViews depends on that check.
                            if (writeDetail.getExamedDomain() == null || writeDetail.getExamedDomain().getExamedList() == null
                                    || writeDetail.getExamedDomain().getExamedList().size() <= 0) {
                                asqHrv.setVisibility(View.GONE);
                                examedRv.setVisibility(View.GONE);

                            } else {
                                asqHrv.setVisibility(View.VISIBLE);
                                examedRv.setVisibility(View.VISIBLE);
                                initRecyclerViews();
                            }

                            // Rebuilds the popup on the editor page with the fragments for the
                            // newly loaded question.
                            initCommentPopup(0);
                        }
                        // Runs whether or not the message was "success", so the dialog closes
                        // after every parsed response.
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.dismiss();
                        showToast("加载失败");
                    }
                });
    }

    /**
     * Fills the avatar row and the address list from writeDetail.getExamedDomain(). Call it only when
     * examedDomain and its examed list are non-null. userImage must be non-null too, because addAll
     * rejects null.
     */
    private void initRecyclerViews() {
        // Copies the avatar URLs into a new list, which is handed to the horizontal adapter.
        List<String> list = new ArrayList<>();
        list.addAll(writeDetail.getExamedDomain().getUserImage());
        PracticeHScrollRvAdapter hScrollRvAdapter = new PracticeHScrollRvAdapter(this, list);

        // Avatars scroll horizontally, while examedRv keeps the default vertical layout.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        asqHrv.setLayoutManager(llm);
        asqHrv.setAdapter(hScrollRvAdapter);

        examedRv.setLayoutManager(new LinearLayoutManager(this));
        AdressAdapter adapter = new AdressAdapter();
        examedRv.setAdapter(adapter);
        // Hands the examed list to the adapter after it is attached to examedRv.
        adapter.update(writeDetail.getExamedDomain().getExamedList());
    }

    /**
     * Runs on the base class's handler, so these UI updates happen there even when they are
     * triggered from network callbacks or fragments.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1005:
                // Sent by toggleCollect after the local flag flips; it redraws the collect icon
                // from that flag.
                if (writeDetail.getIsCollection() == 1) {
                    ivRight.setImageResource(R.drawable.collect20181213);
                } else {
                    ivRight.setImageResource(R.drawable.collect_ggrey20181213);
                }
                break;
            case 1241:
                // Puts the text carried in msg.obj into weShowEdit; initCommentPopup later passes
                // that text to the editor fragment.
                weShowEdit.setText(msg.obj.toString());
                break;
            case 2240://关闭互动评论窗口
                // Also makes popupContainer visible again, since it is the part of the popup that
                // prev/next clear.
                commentPopup.dismiss();
                popupContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Layout resource the base class inflates for this activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_task_detail;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Created before loadDetailData, which shows and dismisses it around each request.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // The launch intent must carry extras with title, type, id, idList and examList; "id" is
        // used as a position in idList.
        Bundle extras = getIntent().getExtras();
        String title = extras.getString("title");
        tvTitle.setText(title);
        taskType = extras.getInt("type", 1);
        questionIndex = extras.getInt("id");
        // idList and examList must be the same length and must cover the "id" position, since both
        // are indexed by questionIndex.
        questionIds = extras.getIntegerArrayList("idList");
        examedFlags = extras.getIntegerArrayList("examList");

        // Built here so the image click always finds imagePopup ready.
        initImagePopup();
        // Parses the embedded city and exam point list once per activity.
        examAdressList = GsonUtil.fromJson("{\"adressDataList\":[{\"adress\":[\"\u4e2d\u56fd\u519c\u4e1a\u5927\u5b66\",\"\u5317\u4eac\u5916\u56fd\u8bed\u5927\u5b66IELTS\u8003\u8bd5\u4e2d\u5fc3\",\"\u5317\u4eac\u5e02\u6559\u80b2\u8003\u8bd5\u6307\u5bfc\u4e2d\u5fc3\",\"\u5317\u4eac\u8bed\u8a00\u5927\u5b66\",\"\u9996\u90fd\u7ecf\u6d4e\u8d38\u6613\u5927\u5b66IELTS\u8003\u8bd5\u4e2d\u5fc3\",\"\u56fd\u8bd5\u8003\u8bd5\u4e2d\u5fc3\",\"\u96c5\u601d\u5317\u4eac\u673a\u8003\u4e2d\u5fc3\",\"\u5bf9\u5916\u8d38\u6613\u5927\u5b66IELTS\u8003\u8bd5\u4e2d\u5fc3\",\"\u5317\u4eac\u7231\u8fea\u5b66\u6821\u672c\u6821\",\"\u5317\u4eac\u5927\u5b66IELTS\u8003\u8bd5\u4e2d\u5fc3\",\"\u9996\u90fd\u5e08\u8303\u5927\u5b66\u56fd\u9645\u8003\u8bd5\u4e2d\u5fc3\"],\"city\":\"\u5317\u4eac\"},{\"adress\":[\"\u5409\u6797\u5927\u5b66\"],\"city\":\"\u957f\u6625\"},{\"adress\":[\"\u6e56\u5357\u5927\u4f17\u4f20\u5a92\u5b66\u9662\"],\"city\":\"\u957f\u6c99\"},{\"adress\":[\"\u56db\u5ddd\u5927\u5b66\",\"\u7535\u5b50\u79d1\u6280\u5927\u5b66\",\"\u897f\u534e\u5927\u5b66\"],\"city\":\"\u6210\u90fd\"},{\"adress\":[\"\u56db\u5ddd\u5916\u56fd\u8bed\u5927\u5b66\",\"\u91cd\u5e86\u5927\u5b66\",\"\u897f\u5357\u5927\u5b66\",\"\u91cd\u5e86\u673a\u8003\u4e2d\u5fc3\"],\"city\":\"\u91cd\u5e86\"},{\"adress\":[\"\u8fbd\u5b81\u5e08\u8303\u5927\u5b66\",\"\u5927\u8fde\u6559\u80b2\u5b66\u9662\u96c5\u601d\u8003\u8bd5\u4e2d\u5fc3\"],\"city\":\"\u5927\u8fde\"},{\"adress\":[\"\u798f\u5efa\u5e08\u8303\u5927\u5b66\"],\"city\":\"\u798f\u5dde\"},{\"adress\":[\"\u5e7f\u5dde\u5916\u8bed\u5916\u8d38\u5927\u5b66\",\"\u5e7f\u5dde\u96c5\u601d\u8003\u8bd5\u4e2d\u5fc3\uff08\u4ef2\u607a\u519c\u4e1a\u5de5\u7a0b\u5b66\u9662\uff09\",\"\u5e7f\u5dde\u96c5\u601d\u8003\u8bd5\u4e2d\u5fc3\uff08\u4f53\u80b2\u804c\u4e1a\u6280\u672f\u5b66\u9662\uff09\",\"\u96c5\u601d\u5e7f\u5dde\u673a\u8003\u4e2d\u5fc3\"],\"city\":\"\u5e7f\u5dde\"},{\"adress\":[\"\u8d35\u5dde\u5927\u5b66\"],\"city\":\"\u8d35\u9633\"},{\"adress\":[\"\u5b89\u5fbd\u4e2d\u6fb3\u79d1\u6280\u804c\u4e1a\u5b66\u9662\",\"\u5408\u80a5\u5de5\u4e1a\u5927\u5b66\uff08\u7fe1\u7fe0\u6e56\u6821\u533a\uff09\"],\"city\":\"\u5408\u80a5\"},{\"adress\":[\"\u6d59\u6c5f\u6559\u80b2\u8003\u8bd5\u670d\u52a1\u4e2d\u5fc3\uff08\u676d\u5dde\uff09\",\"\u676d\u5dde\u7535\u5b50\u79d1\u6280\u5927\u5b66\"],\"city\":\"\u676d\u5dde\"},{\"adress\":[\"\u5185\u8499\u53e4\u5e08\u8303\u5927\u5b66\"],\"city\":\"\u547c\u548c\u6d69\u7279\"},{\"adress\":[\"\u54c8\u5c14\u6ee8\u5de5\u4e1a\u5927\u5b66IELTS\u8003\u8bd5\u4e2d\u5fc3\",\"\u9ed1\u9f99\u6c5f\u5927\u5b66\",\"\u54c8\u5c14\u6ee8\u5de5\u7a0b\u5927\u5b66\u96c5\u601d\u8003\u8bd5\u4e2d\u5fc3\"],\"city\":\"\u54c8\u5c14\u6ee8\"},{\"adress\":[\"\u6d77\u5357\u5927\u5b66\"],\"city\":\"\u6d77\u53e3\"},{\"adress\":[\"\u6d4e\u5357IELTS\u8003\u8bd5\u4e2d\u5fc3\",\"\u5c71\u4e1c\u5927\u5b66\",\"\u9f50\u9c81\u5de5\u4e1a\u5927\u5b66\u96c5\u601d\u8003\u8bd5\u4e2d\u5fc3\"],\"city\":\"\u6d4e\u5357\"},{\"adress\":[\"\u6cb3\u5357\u5927\u5b66\u96c5\u601d\u8003\u8bd5\u4e2d\u5fc3\"],\"city\":\"\u5f00\u5c01\"},{\"adress\":[\"\u4e91\u5357\u8d22\u7ecf\u5927\u5b66\"],\"city\":\"\u6606\u660e\"},{\"adress\":[\"\u5170\u5ddeIELTS\u8003\u8bd5\u4e2d\u5fc3\"],\"city\":\"\u5170\u5dde\"},{\"adress\":[\"\u4e1c\u5357\u5927\u5b66\",\"\u4e1c\u5357\u5927\u5b66\uff08\u4e5d\u9f99\u6e56\u6821\u533a\uff09\",\"\u5357\u4eac\u7406\u5de5\u5927\u5b66\"],\"city\":\"\u5357\u4eac\"},{\"adress\":[\"\u5e7f\u897f\u5927\u5b66\"],\"city\":\"\u5357\u5b81\"},{\"adress\":[\"\u5357\u660c\u5927\u5b66\"],\"city\":\"\u5357\u660c\"},{\"adress\":[\"\u519c\u535a\u5927\u5b66\"],\"city\":\"\u5b81\u6ce2\"},{\"adress\":[\"\u4e2d\u56fd\u6d77\u6d0b\u5927\u5b66\"],\"city\":\"\u9752\u5c9b\"},{\"adress\":[\"\u4e0a\u6d77\u5bf9\u5916\u7ecf\u8d38\u5927\u5b66\uff08\u53e4\u5317\u6821\u533a\uff09\",\"\u4e0a\u6d77\u5e94\u7528\u6280\u672f\u5b66\u9662\uff08\u5f90\u6c47\u6821\u533a\uff09\",\"\u4e0a\u6d77\u8d22\u7ecf\u5927\u5b66\uff08\u6b66\u5ddd\u8def\u6821\u533a\uff09\",\"\u534e\u4e1c\u5e08\u8303\u5927\u5b66\",\"\u4e0a\u6d77\u5916\u56fd\u8bed\u5927\u5b66\",\"\u4e1c\u534e\u5927\u5b66\",\"\u4e0a\u6d77\u5bf9\u5916\u7ecf\u8d38\u5927\u5b66\",\"\u4e0a\u6d77\u8d22\u7ecf\u5927\u5b66\uff08ukvi\uff09\",\"\u96c5\u601d\u4e0a\u6d77\u673a\u8003\u4e2d\u5fc3\"],\"city\":\"\u4e0a\u6d77\"},{\"adress\":[\"\u897f\u4ea4\u5229\u7269\u6d66\u5927\u5b66\"],\"city\":\"\u82cf\u5dde\"},{\"adress\":[\"\u6c88\u9633\u5e08\u8303\u5927\u5b66\",\"\u8fbd\u5b81\u5927\u5b66\"],\"city\":\"\u6c88\u9633\"},{\"adress\":[\"\u77f3\u5bb6\u5e84\u4fe1\u606f\u5de5\u7a0b\u804c\u4e1a\u5b66\u9662\uff08\u5317\u9662\uff09\"],\"city\":\"\u77f3\u5bb6\u5e84\"},{\"adress\":[\"\u6df1\u5733\u8d5b\u683c\u4eba\u624d\u57f9\u8bad\u4e2d\u5fc3\"],\"city\":\"\u6df1\u5733\"},{\"adress\":[\"\u5929\u6d25\u5916\u56fd\u8bed\u5927\u5b66\",\"\u5357\u5f00\u5927\u5b66IELTS\u8003\u8bd5\u4e2d\u5fc3\",\"\u5929\u6d25\u5927\u5b66IELTS\u8003\u8bd5\u4e2d\u5fc3\"],\"city\":\"\u5929\u6d25\"},{\"adress\":[\"\u592a\u539f\u7406\u5de5\u5927\u5b66\"],\"city\":\"\u592a\u539f\"},{\"adress\":[\"\u6d59\u6c5f\u6559\u80b2\u8003\u8bd5\u670d\u52a1\u4e2d\u5fc3\uff08\u6e29\u5dde\uff09\"],\"city\":\"\u6e29\u5dde\"},{\"adress\":[\"\u65b0\u7586\u8d22\u7ecf\u5927\u5b66\"],\"city\":\"\u4e4c\u9c81\u6728\u9f50\"},{\"adress\":[\"\u6e56\u5317\u5927\u5b66\u8003\u573a\",\"\u6b66\u5916\u5927\u5b66\u8003\u573a\",\"\u6b66\u5916\u82f1\u4e2dIELTS\u8003\u573a\",\"\u6b66\u660c\u5b9e\u9a8c\u4e2d\u5b66IELTS\u8003\u573a\",\"\u4e2d\u56fd\u5730\u8d28\u5927\u5b66\uff08\u6b66\u6c49\uff09\"],\"city\":\"\u6b66\u6c49\"},{\"adress\":[\"\u5148\u5916\u56fd\u8bed\u5927\u5b66\",\"\u897f\u5317\u5de5\u4e1a\u5927\u5b66\u96c5\u601d\u8003\u8bd5\u4e2d\u5fc3\",\"\u897f\u5b89\u4ea4\u901a\u5927\u5b66\",\"\u9655\u897f\u5e08\u8303\u5927\u5b66\"],\"city\":\"\u897f\u5b89\"},{\"adress\":[\"\u53a6\u95e8\u5927\u5b66\",\"\u53a6\u95e8\u7406\u5de5\u5b66\u9662\u96c6\u7f8e\u6821\u533a\",\"\u53a6\u95e8\u7406\u5de5\u5b66\u9662\"],\"city\":\"\u53a6\u95e8\"},{\"adress\":[\"\u90d1\u5dde\u8f7b\u5de5\u4e1a\u5927\u5b66\"],\"city\":\"\u90d1\u5dde\"},{\"adress\":[\"\u4e2d\u5c71\u804c\u4e1a\u6280\u672f\u5b66\u9662\"],\"city\":\"\u4e2d\u5c71\"},{\"adress\":[\"\u6c5f\u82cf\u5e08\u8303\u5927\u5b66\"],\"city\":\"\u5f90\u5dde\"},{\"adress\":[\"\u626c\u5dde\u5927\u5b66\"],\"city\":\"\u626c\u5dde\"},{\"adress\":[\"\u4e2d\u56fd\u6c11\u7528\u822a\u7a7a\u98de\u884c\u5b66\u9662\"],\"city\":\"\u5fb7\u9633\"},{\"adress\":[\"\u5e38\u5dde\u5927\u5b66\"],\"city\":\"\u5e38\u5dde\"},{\"adress\":[\"\u897f\u5357\u533b\u79d1\u5927\u5b66\"],\"city\":\"\u6cf8\u5dde\"},{\"adress\":[\"\u897f\u5357\u533b\u79d1\u5927\u5b66\"],\"city\":\"\u5176\u4ed6\u6d77\u5916\"},{\"adress\":[\"\u9999\u6e2f\u8003\u573a\"],\"city\":\"\u9999\u6e2f\"},{\"adress\":[\"\u53f0\u6e7e\u8003\u573a\"],\"city\":\"\u53f0\u6e7e\"},{\"adress\":[\"\u65b0\u897f\u5170\u8003\u573a\"],\"city\":\"\u65b0\u897f\u5170\"},{\"adress\":[\"\u6fb3\u5927\u5229\u4e9a\u8003\u573a\"],\"city\":\"\u6fb3\u5927\u5229\u4e9a\"},{\"adress\":[\"\u5317\u7f8e\u8003\u573a\"],\"city\":\"\u5317\u7f8e\"}]}",
                ExamAddressList.class);
        // cityNames follows getAddressDataList() one to one. The city picker depends on this to map
        // a position back to its exam points.
        for (int i = 0; i < examAdressList.getAddressDataList().size(); i++) {
            // Fills cityNames in the same order as getAddressDataList(), so a city picker position
            // maps straight back to that city's exam points.
            cityNames.add(examAdressList.getAddressDataList().get(i).getCity());
        }
        // Only a flag of 1 changes the icon here; otherwise the layout's default icon stays.
        if (examedFlags.get(questionIndex) == 1) {
            kaoguo.setImageResource(R.drawable.confirm_already190305);
        }
        // Starts the first detail load, which in turn builds the comment popup.
        loadDetailData();
    }
}
