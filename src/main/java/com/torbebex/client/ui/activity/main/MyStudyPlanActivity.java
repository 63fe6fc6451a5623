/*
 * Builds and edits the user's exam study plan. It loads any saved plan from HttpUrl.targetUrl,
 * fills the widgets, lets the user change choices through radio groups, a tag list and wheel
 * pickers, and posts the filled parts back as JSON. Every change handler records a selection
 * index, clears planSaved and calls refreshCommitButton, so the commit button text and the share
 * link's visibility track whether the form still matches the last save. The target school is
 * picked through a chain of requests and pickers: country picker, loadCities, city picker,
 * loadSchools, school picker. buildUpPlanBody fills excludedFields, which the Gson exclusion
 * strategy in buildPlanJson then reads, so unselected groups are left out of the request body.
 * Once the plan is saved, the same commit button opens a guidance popup instead of saving again.
 */
package com.torbebex.client.ui.activity.main;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder1;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.OptionsPickerView1;
import com.bigkoo.pickerview.view.OptionsPickerView2;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.PlanTargetData;
import com.torbebex.client.entity.ielts.IndexCityListData;
import com.torbebex.client.entity.ielts.IndexSchoolListData;
import com.torbebex.client.entity.netbody.UpPlanTargetBody;
import com.torbebex.client.ui.activity.social.PostExpActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for all five radio groups and for the tag list, so every radio or tag
 * change ends in onCheckedChanged or onTagClick, and both of those reset planSaved.
 */
public class MyStudyPlanActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TagFlowLayout.OnTagClickListener {

    @BindView(R.id.headAll)
    LinearLayout headAll;
    @BindView(R.id.iv_study_ad)
    ImageView ivStudyAd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_last_test_score)
    LinearLayout rlLastTestScore;
    @BindView(R.id.rl_last_test_score_title)
    RelativeLayout rlLastTestScoreTitle;
    @BindView(R.id.rl_score_group)
    LinearLayout rlScoreGroup;
    @BindView(R.id.studycenterLine)
    TextView studycenterLine;
    @BindView(R.id.score_all)
    TextView scoreAll;
    @BindView(R.id.score_speak)
    TextView scoreSpeak;
    @BindView(R.id.score_write)
    TextView scoreWrite;
    @BindView(R.id.score_listen)
    TextView scoreListen;
    @BindView(R.id.score_read)
    TextView scoreRead;
    @BindView(R.id.score_all_last)
    TextView scoreAllLast;
    @BindView(R.id.score_speak_last)
    TextView scoreSpeakLast;
    @BindView(R.id.score_write_last)
    TextView scoreWriteLast;
    @BindView(R.id.score_listen_last)
    TextView scoreListenLast;
    @BindView(R.id.score_read_last)
    TextView scoreReadLast;
    @BindView(R.id.rb_target_1)
    RadioButton rbTarget1;
    @BindView(R.id.rb_target_2)
    RadioButton rbTarget2;
    @BindView(R.id.rb_target_3)
    RadioButton rbTarget3;
    @BindView(R.id.rg_target)
    RadioGroup rgTarget;
    @BindView(R.id.tv_target_adress)
    TextView tvTargetAdress;
    @BindView(R.id.tv_target_country)
    TextView tvTargetCountry;
    @BindView(R.id.tv_target_adress_cl)
    TextView tvTargetAdressCl;
    @BindView(R.id.tv_target_country_cl)
    TextView tvTargetCountryCl;
    @BindView(R.id.tv_weak)
    TextView tvWeak;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_head_back)
    TextView tvHeadback;
    @BindView(R.id.line_days)
    TextView lineDays;
    @BindView(R.id.line_year)
    TextView lineYear;
    @BindView(R.id.line_Month)
    TextView lineMonth;
    @BindView(R.id.day_all)
    LinearLayout dayAll;
    @BindView(R.id.rg_time)
    RadioGroup rgTime;
    @BindView(R.id.rg_day)
    RadioGroup rgDay;
    @BindView(R.id.rg_join)
    RadioGroup rgJoin;
    @BindView(R.id.rg_train)
    RadioGroup rgTrain;
    @BindView(R.id.rb_time_1)
    RadioButton rbTime1;
    @BindView(R.id.rb_time_2)
    RadioButton rbTime2;
    @BindView(R.id.rb_time_3)
    RadioButton rbTime3;
    @BindView(R.id.rb_time_4)
    RadioButton rbTime4;
    @BindView(R.id.rb_day_1)
    RadioButton rbDay1;
    @BindView(R.id.rb_day_2)
    RadioButton rbDay2;
    @BindView(R.id.rb_day_3)
    RadioButton rbDay3;
    @BindView(R.id.rb_day_4)
    RadioButton rbDay4;

    @BindView(R.id.rb_join_no)
    RadioButton rbJoinNo;
    @BindView(R.id.rb_join_yes)
    RadioButton rbJoinYes;

    @BindView(R.id.rb_train_yes)
    RadioButton rbTrainYes;
    @BindView(R.id.rb_train_no)
    RadioButton rbTrainNo;
    @BindView(R.id.tagList)
    TagFlowLayout tagList;

    /**
     * Set in initData and used by the tag adapter to inflate one TextView per education level.
     */
    private LayoutInflater inflater;
    private com.zhy.view.flowlayout.TagAdapter tagAdapter;

    /**
     * Tag positions 0 to 4 of this list are sent as englishBasics, so reordering it changes the
     * values the server receives.
     */
    private List<String> educationLevels = new ArrayList<>(Arrays.asList("零基础", "高中", "大学四级", "大学六级", "雅思7.0/PTE65"));
    /**
     * Filled in initData with 11 band strings from "4" to "9" in steps of 0.5. Score picker wheel
     * positions and the current/last score index fields all point into this list.
     */
    private List<String> scoreOptions = new ArrayList<>();
    /**
     * The four skills offered on both wheels of the weak/good picker. Loaded weak/good text is
     * matched back to a position here by findOptionIndex with type 2.
     */
    private List<String> skillOptions = new ArrayList<>();
    private List<String> countryNames = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    private List<String> schoolNames = new ArrayList<>();

    /**
     * Null until the user picks a date or fillPlanData loads a non-zero examTime. While it is
     * null, buildUpPlanBody leaves examTime out of the request.
     */
    private Date examDate = null;
    /**
     * True when loadPlan got plan data from the server, or after a successful save. It keeps the
     * share link visible and picks between the edit and first-save button labels.
     */
    private boolean hasPlan = false;
    /**
     * True only after a successful save, or when loadPlan copies HttpUrl.studyPlanSaved. Every
     * edit handler sets it back to false.
     */
    private boolean planSaved = false;
    private int pendingIndex = 0;

    @BindView(R.id.tv_plan_share)
    TextView tvPlanShare;
    @BindView(R.id.tv_plan_commit)
    TextView tvPlanCommit;
    @BindView(R.id.setlearn_day)
    TextView setlearnDay;

    /**
     * Score picks use -1 for "not picked". buildUpPlanBody checks only the total and speaking
     * indices to decide whether to send a score group, because the picker sets all five together.
     */
    int currentAllIndex = -1;
    int currentSpeakIndex = -1;
    int currentWriteIndex = -1;
    int currentListenIndex = -1;
    int currentReadIndex = -1;
    int lastAllIndex = -1;
    int lastSpeakIndex = -1;
    int lastWriteIndex = -1;
    int lastListenIndex = -1;
    int lastReadIndex = -1;
    /**
     * Positions of the weak and good skills in skillOptions, or -1 before anything is picked or
     * loaded.
     */
    int weakIndex = -1;
    int goodIndex = -1;
    /**
     * Position in countryNames, which loadCities builds in the same order as
     * countryList.getData(). That lets onViewClicked map it back to a country id.
     */
    int countryIndex = -1;
    /**
     * Set to 0 when a country is confirmed, then overwritten by the city and school picker
     * handlers. buildUpPlanBody only compares it with -1.
     */
    int cityIndex = -1;
    /**
     * The parsed country-level and city-level responses are kept so a picker row can be turned
     * back into a server id. loadCities overwrites them on every response, even a null one.
     */
    private IndexCityListData countryList;
    private IndexCityListData cityList;
    private String logTag = MyStudyPlanActivity.class.getSimpleName();

    /**
     * Radio-group and tag selections, with -1 meaning unset. onCheckedChanged and onTagClick write
     * these values, and buildUpPlanBody sends each one that is set as a plain int.
     */
    private int studyGoalIndex = -1;
    private int basicsIndex = -1;
    private int studyTimeIndex = -1;
    private int examDayIndex = -1;
    private int joinIndex = -1;
    private int trainIndex = -1;
    @BindView(R.id.setlearn_month)
    TextView setlearnMonth;
    @BindView(R.id.setlearn_year)
    TextView setlearnYear;
    /**
     * Names of UpPlanTargetBody fields to omit from the JSON. buildUpPlanBody rebuilds the list,
     * and the Gson exclusion strategy reads it while serializing.
     */
    private List<String> excludedFields = new ArrayList<>();


    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_studyplan;
    }

    @Override
    public void initData() {
        tvTitle.setText("我的备考计划");
        // Produces "4", "4.5", … "8.5", "9": whole bands 4 to 9, each followed by its half band
        // except 9. For example, position 3 is "5.5" and position 10 is "9".
        for (int i = 4; i <= 9; i++) {
            scoreOptions.add(String.valueOf(i));
            if (i < 9) {
                scoreOptions.add(String.valueOf(i + 0.5f));
            }
        }
        skillOptions.add("听力");
        skillOptions.add("写作");
        skillOptions.add("口语");
        skillOptions.add("阅读");
        inflater = getLayoutInflater();
        tagList.setOnTagClickListener(this);
        // Requests the country level (parentId 0) early, so the country picker can open on the
        // first tap without waiting.
        loadCities(0);
        // The adapter must exist before the plan response arrives, because fillPlanData marks the
        // loaded education level through tagList.getAdapter().
        setupTagAdapter(educationLevels);

        // These listeners are registered before loadPlan, so the setChecked calls in fillPlanData
        // pass through onCheckedChanged and set the matching index fields.
        rgTarget.setOnCheckedChangeListener(this);
        rgTime.setOnCheckedChangeListener(this);
        rgDay.setOnCheckedChangeListener(this);
        rgJoin.setOnCheckedChangeListener(this);
        rgTrain.setOnCheckedChangeListener(this);
        loadPlan();
        // Memory cache clearing runs here on the calling thread, while disk cache clearing runs on
        // a separate short-lived thread.
        Glide.get(getActivity()).clearMemory();//清理内存缓存  可以在UI主线程中进行
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getActivity()).clearDiskCache();//清理磁盘缓存 需要在子线程中执行
            }
        }).start();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Reads the reference-plan config without null checks. Its only caller, commitPlan, has
     * already confirmed that configData, its data and its reference plan are non-null. The contact
     * code appears both in the dialog text and as the last argument.
     */
    private void showGuideDialog() {
        ShowFlowDialogUtils.showCommonDialog(this,
                "在线指导",
                SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), "分享我的计划给老师\n1v1备考计划答疑+\n免费领取独家备考资料", "独家备考资料")
                , "备考顾问微信号：" + Constants.AppConfig.configData.getData().getReferencePlan().getWxCode(), "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号即可搜索并添加顾问", R.drawable.intro_20200313
                , Constants.AppConfig.configData.getData().getReferencePlan().getWxCode());
    }


    /**
     * Handles the clicks bound by ButterKnife. The join radio buttons appear both here, where they
     * show or hide the last-score rows, and in onCheckedChanged, where they set joinIndex.
     */
    @OnClick({R.id.iv_left, R.id.tv_target_country, R.id.tv_target_adress, R.id.tv_plan_share, R.id.tv_weak, R.id.tv_good,
            R.id.day_all, R.id.rl_score_group, R.id.rl_last_test_score, R.id.rb_join_no, R.id.rb_join_yes, R.id.tv_plan_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_join_yes:
                rlLastTestScore.setVisibility(View.VISIBLE);
                rlLastTestScoreTitle.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_join_no:
                rlLastTestScore.setVisibility(View.GONE);
                rlLastTestScoreTitle.setVisibility(View.GONE);

                break;
            case R.id.day_all:
                showExamDatePicker();
                break;
            case R.id.iv_left:
                // The commit button shows the guidance label only when planSaved is true (see
                // refreshCommitButton). So a saved form closes at once, and an unsaved or changed
                // form first shows a leave/continue confirmation.
                if ("获取备考计划指导".equals(tvPlanCommit.getText().toString())) {
                    finish();
                } else {
                    ShowPopWinowUtil.showChooseDialog(this, "还未完成我的备考计划\n学霸养成就差一步啦~", "退出", "继续");
                }
                break;
            case R.id.tv_target_country:
                // 弹出国家列表供选择
                if (countryNames != null && countryNames.size() > 0) {
                    // A non-empty countryNames means loadCities(0) has succeeded. The picker
                    // always opens on the first row.
                    showCountryPicker(countryNames, 0);
                } else {
                    // An empty country list means the early request in initData failed or has not
                    // returned yet, so it is requested again after the toast.
                    showToast("数据获取失败，请稍后重试");
                    loadCities(0);
                }
                break;
            case R.id.tv_target_adress:
                // 根据国家ID加载城市
                if (countryIndex != -1) {
                    // Tapping the address re-runs the country's city request. Its response opens
                    // the city picker, and confirming a city then opens the school picker, so the
                    // address can be changed without re-picking the country.
                    loadCities(countryList.getData().get(countryIndex).getId());
                } else {
                    showToast("请先选择国家/地区");
                }
                break;
            case R.id.tv_weak:
                showWeakGoodPicker();
                break;
            case R.id.tv_good:
                showWeakGoodPicker();
                break;
            case R.id.rl_score_group:
                showCurrentScorePicker();
                break;
            case R.id.rl_last_test_score:
                showLastScorePicker();
                break;
            case R.id.tv_plan_share:
                // Sharing is allowed for a plan loaded from the server or one just saved. The link
                // carries the user id, and the host depends on AppContext.isDebug.
                if (hasPlan) {
                    if (AppContext.isDebug) {                           //测试环境分享
                        ShowPopWinowUtil.showShareLink(this, "http://dev.studyplan.example/appPageIelts/preparationPlan/preparationPlan.html?id="+Constants.User.userId,"这是我的备考计划，请老师指导！","充分利用自己每一分钟！让示例名师私人定制你的雅思备考计划！", R.drawable.ic_launcher_share);
                    }else {                                          //正式环境
                        ShowPopWinowUtil.showShareLink(this, "http://studyplan.example/appPageIelts/preparationPlan/preparationPlan.html?id="+Constants.User.userId,"这是我的备考计划，请老师指导！","充分利用自己每一分钟！让示例名师私人定制你的雅思备考计划！", R.drawable.ic_launcher_share);
                    }

                } else if (planSaved) {
                    if (AppContext.isDebug) {                     //测试环境分享
                        ShowPopWinowUtil.showShareLink(this, "http://dev.studyplan.example/appPageIelts/preparationPlan/preparationPlan.html?id="+Constants.User.userId,"这是我的备考计划，请老师指导！","充分利用自己每一分钟！让示例名师私人定制你的雅思备考计划！", R.drawable.ic_launcher_share);
                    }else {                                  //正式环境
                        ShowPopWinowUtil.showShareLink(this, "http://studyplan.example/appPageIelts/preparationPlan/preparationPlan.html?id="+Constants.User.userId,"这是我的备考计划，请老师指导！","充分利用自己每一分钟！让示例名师私人定制你的雅思备考计划！", R.drawable.ic_launcher_share);
                    }

                } else {
                    showToast("请先完成备考计划");
                }

                break;
            case R.id.tv_plan_commit:
                commitPlan();
                break;
        }
    }

    /**
     * Each chip is inflated from item_tv_plan_check with tagList as layout parent but not
     * attached, because TagFlowLayout adds the returned view itself. Selection marking is left to
     * TagFlowLayout.
     */
    private void setupTagAdapter(List<String> dataList) {
        tagAdapter = new com.zhy.view.flowlayout.TagAdapter<String>(dataList) {

            @Override
            public View getView(FlowLayout parent, int position, String option) {
                TextView textView = (TextView) inflater.inflate(R.layout.item_tv_plan_check, tagList, false);
                textView.setText(option);

                return textView;
            }
        };
        tagList.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        basicsIndex = position;
        planSaved = false;
        refreshCommitButton();
        return true;
    }

    // ====== 选择器方法 ======

    private void showWeakGoodPicker() {
        // Both listener overloads apply the same update, so the weak/good state is set whichever
        // callback form the builder uses. The first wheel is the weak skill and the second the
        // good one.
        OptionsPickerView1 weakGoodPv = new OptionsPickerBuilder1(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                tvWeak.setText(skillOptions.get(options1));
                tvGood.setText(skillOptions.get(options2));
                tvWeak.setTextColor(Color.parseColor("#5c7ee6"));
                tvGood.setTextColor(Color.parseColor("#5c7ee6"));
                weakIndex = options1;
                goodIndex = options2;
                planSaved = false;
                refreshCommitButton();
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
                tvWeak.setText(skillOptions.get(options1));
                tvGood.setText(skillOptions.get(options2));
                tvWeak.setTextColor(Color.parseColor("#5c7ee6"));
                tvGood.setTextColor(Color.parseColor("#5c7ee6"));
                weakIndex = options1;
                goodIndex = options2;
                planSaved = false;
                refreshCommitButton();
            }
        }).build();
        // Both wheels list the same four skills, so weak and good may be set to the same skill.
        weakGoodPv.setNPicker(skillOptions, skillOptions, null, null, true);
        // Pre-selects the wheels from the current text. Text that matches no skill, such as the
        // initial prompt, maps to position 0.
        weakGoodPv.setSelectOptions(findOptionIndex(tvWeak.getText().toString(), 2), findOptionIndex(tvGood.getText().toString(), 2));
        weakGoodPv.show();
    }

    /**
     * Lets the user choose year, month and day only, between today and five years from today. The
     * picker opens on today unless a date is already stored.
     */
    private void showExamDatePicker() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(System.currentTimeMillis());

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(now);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(now);
        endDate.add(Calendar.YEAR, 5);

        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The substrings at 0–4, 5–7 and 8–10 take year, month and day from
                // formatExamDate's output, so they depend on that method placing the fields at
                // exactly those offsets.
                setlearnYear.setText(PostExpActivity.formatExamDate(date).substring(0, 4));//分离年
                setlearnDay.setText(PostExpActivity.formatExamDate(date).substring(8, 10));//分离天
                setlearnMonth.setText(PostExpActivity.formatExamDate(date).substring(5, 7)); //分离月
                setlearnYear.setTextColor(Color.parseColor("#5c7ee6"));
                setlearnDay.setTextColor(Color.parseColor("#5c7ee6"));
                setlearnMonth.setTextColor(Color.parseColor("#5c7ee6"));
                examDate = date;
                planSaved = false;
                refreshCommitButton();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定")
                .setTitleText("考试日期").setOutSideCancelable(true).setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#0080ff")).setCancelColor(Color.parseColor("#b3b3b3"))
                .setTitleBgColor(Color.parseColor("#ffffff")).setDate(startDate)
                .setRangDate(startDate, endDate).isCenterLabel(false).build();
        // Applied after build so a stored or loaded exam date replaces the default of today as the
        // initial wheel position.
        if (examDate != null) {
            Calendar sel = Calendar.getInstance();
            sel.setTime(examDate);
            timePickerView.setDate(sel);
        }
        timePickerView.show();
    }

    private void showCountryPicker(final List<String> options, int currentIndex) {
        // Only the four-index callback acts. Confirming stores the country row, resets cityIndex
        // to 0 and requests that country's cities, and the city picker opens when that response
        // arrives.
        OptionsPickerView2 pv = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                countryIndex = options1;
                cityIndex = 0;
                String countryName = options.get(options1);
                tvTargetCountry.setText(countryName);
                tvTargetCountry.setTextColor(Color.parseColor("#5c7ee6"));
                // 加载该国家下的子数据
                loadCities(countryList.getData().get(options1).getId());
                // Picking a country alone counts as a target edit, even before a school is chosen.
                planSaved = false;
                refreshCommitButton();
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
            }
        }).setTitleBgColor(Color.parseColor("#ffffff")).setSubmitText("下一步")
                .setCancelText("取消").setTitleText("选择国家/地区").setTitleSize(15).setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3")).setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080")).build();
        pv.setPicker(options);
        pv.setSelectOptions(0);
        pv.show();
    }

    /**
     * parentId 0 loads the country level into countryList and countryNames. Any other id loads
     * that country's cities and opens the city picker. cityNames is cleared on every call, and
     * countryNames is cleared when a country-level response arrives, so each country-level load
     * replaces the existing list.
     */
    private void loadCities(final int parentId) {
        cityNames.clear();
        // fid is the parent id: 0 for the country level, otherwise a country id. The request is
        // tagged with uuid like every other request in this class.
        OkGo.<String>get(HttpUrl.institutionStateUrl).tag(uuid).params("fid", parentId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // The parsed result is stored before the null check, so a failed parse replaces
                // countryList or cityList with null.
                IndexCityListData listData = GsonUtil.fromJson(response.body(), IndexCityListData.class);
                if (parentId == 0) {
                    countryList = listData;
                } else {
                    cityList = listData;
                }
                if (listData == null || listData.getData() == null) {
                    return;
                }
                if (parentId == 0) {
                    // 国家级
                    countryNames.clear();
                    for (int i = 0; i < listData.getData().size(); i++) {
                        countryNames.add(listData.getData().get(i).getName());
                    }
                } else {
                    // 城市级
                    for (int i = 0; i < listData.getData().size(); i++) {
                        // Names are appended in response order, so a city picker row indexes the
                        // same entry in cityList.getData() when the school request is made.
                        cityNames.add(listData.getData().get(i).getName());
                    }
                    // 自动弹出城市选择
                    showCityPicker(cityNames, 0);
                }
            }
        });
    }

    /**
     * The range check drops a confirmation that does not point into the list, for example when the
     * city list came back empty. A valid row is mapped to its id through cityList and starts the
     * school request.
     */
    private void showCityPicker(final List<String> options, int currentIndex) {
        OptionsPickerView2 pv = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                if (options1 < 0 || options1 >= options.size()) {
                    return;
                }
                cityIndex = options1;
                String cityName = options.get(options1);
                // 根据城市ID加载学校列表
                loadSchools(cityList.getData().get(options1).getId());
                planSaved = false;
                refreshCommitButton();
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
            }
        }).setTitleBgColor(Color.parseColor("#ffffff")).setSubmitText("确认")
                .setCancelText("取消").setTitleText("选择城市").setTitleSize(15).setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080")).build();
        pv.setPicker(options);
        pv.setSelectOptions(0);
        pv.show();
    }

    /**
     * schoolNames is cleared when the request starts, and refilled from each entry's organization
     * name when the response arrives. A null or data-less response leaves it empty and opens no
     * picker.
     */
    private void loadSchools(int cityId) {
        schoolNames.clear();
        OkGo.<String>get(HttpUrl.organizationUrl).tag(uuid)
                .params("fid", cityId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IndexSchoolListData listData = GsonUtil.fromJson(response.body(), IndexSchoolListData.class);
                if (listData == null || listData.getData() == null) {
                    return;
                }
                for (int i = 0; i < listData.getData().size(); i++) {
                    schoolNames.add(listData.getData().get(i).getOrganization());
                }
                /**
                 弹出目标方法
                 * */
                showSchoolPicker(schoolNames, 0);
            }
        });
    }

    /**
     * Writes the chosen school name into the target address field. An empty list or a negative row
     * is ignored.
     */
    private void showSchoolPicker(final List<String> options, int currentIndex) {
        OptionsPickerView2 pv = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                if (options == null || options.size() <= 0 || options1 < 0) {
                    return;
                }
                // Here cityIndex takes the school row. buildUpPlanBody only tests cityIndex
                // against -1, so any value of 0 or more marks the target as set.
                cityIndex = options1;
                String schoolName = options.get(options1);
                tvTargetAdress.setText(schoolName);
                tvTargetAdress.setTextColor(Color.parseColor("#5c7ee6"));
                planSaved = false;
                refreshCommitButton();
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
            }
        }).setTitleBgColor(Color.parseColor("#ffffff")).setSubmitText("确认")
                .setCancelText("取消").setTitleText("选择目标").setTitleSize(15).setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3")).setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080")).build();
        pv.setPicker(options);
        pv.setSelectOptions(0);
        pv.show();
    }

    private void showCurrentScorePicker() {
        // Five wheels over scoreOptions: options1 to options4 are speaking, writing, listening and
        // reading, and options5 is the total. Only the five-index callback acts. For example,
        // positions 5,5,4,6,5 set speaking "6.5", writing "6.5", listening "6", reading "7" and
        // total "6.5".
        OptionsPickerView scorePv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
                scoreAll.setText(scoreOptions.get(options5));
                scoreSpeak.setText(scoreOptions.get(options1));
                scoreWrite.setText(scoreOptions.get(options2));
                scoreListen.setText(scoreOptions.get(options3));
                scoreRead.setText(scoreOptions.get(options4));
                scoreAll.setTextColor(Color.parseColor("#5c7ee6"));
                scoreSpeak.setTextColor(Color.parseColor("#5c7ee6"));
                scoreWrite.setTextColor(Color.parseColor("#5c7ee6"));
                scoreListen.setTextColor(Color.parseColor("#5c7ee6"));
                scoreRead.setTextColor(Color.parseColor("#5c7ee6"));
                currentAllIndex = options5;
                currentSpeakIndex = options1;
                currentWriteIndex = options2;
                currentListenIndex = options3;
                currentReadIndex = options4;
                planSaved = false;
                refreshCommitButton();
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
            }
        }).build();
        scorePv.setNPicker(scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions, true);
        // The arguments follow the same wheel order as the callback (speak, write, listen, read,
        // total), so the picker reopens on the values shown.
        scorePv.setSelectOptions(
                findOptionIndex(scoreSpeak.getText().toString(), 1),
                findOptionIndex(scoreWrite.getText().toString(), 1),
                findOptionIndex(scoreListen.getText().toString(), 1),
                findOptionIndex(scoreRead.getText().toString(), 1),
                findOptionIndex(scoreAll.getText().toString(), 1)
        );
        scorePv.show();
    }

    private void showLastScorePicker() {
        // Same wheel order as the current-score picker. Confirming here resets planSaved.
        OptionsPickerView scorePv = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
                scoreAllLast.setText(scoreOptions.get(options5));
                scoreSpeakLast.setText(scoreOptions.get(options1));
                scoreWriteLast.setText(scoreOptions.get(options2));
                scoreListenLast.setText(scoreOptions.get(options3));
                scoreReadLast.setText(scoreOptions.get(options4));
                scoreAllLast.setTextColor(Color.parseColor("#5c7ee6"));
                scoreSpeakLast.setTextColor(Color.parseColor("#5c7ee6"));
                scoreWriteLast.setTextColor(Color.parseColor("#5c7ee6"));
                scoreListenLast.setTextColor(Color.parseColor("#5c7ee6"));
                scoreReadLast.setTextColor(Color.parseColor("#5c7ee6"));
                lastAllIndex = options5;
                lastSpeakIndex = options1;
                lastWriteIndex = options2;
                lastListenIndex = options3;
                lastReadIndex = options4;
                planSaved = false;
                refreshCommitButton();
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
            }
        }).build();
        scorePv.setNPicker(scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions, true);
        scorePv.setSelectOptions(
                findOptionIndex(scoreSpeakLast.getText().toString(), 1),
                findOptionIndex(scoreWriteLast.getText().toString(), 1),
                findOptionIndex(scoreListenLast.getText().toString(), 1),
                findOptionIndex(scoreReadLast.getText().toString(), 1),
                findOptionIndex(scoreAllLast.getText().toString(), 1)
        );
        scorePv.show();
    }

    /**
     * type 1 searches scoreOptions and type 2 searches skillOptions, by exact string match. Any
     * other type, or text with no match, returns 0. For example, "6.5" with type 1 returns 5, and
     * a prompt text returns 0.
     */
    private int findOptionIndex(String value, int type) {
        if (type == 1) {
            for (int i = 0; i < scoreOptions.size(); i++) {
                if (value.equals(scoreOptions.get(i))) return i;
            }
        } else if (type == 2) {
            for (int i = 0; i < skillOptions.size(); i++) {
                if (value.equals(skillOptions.get(i))) return i;
            }
        }
        return 0;
    }

    // ====== 保存计划 ======

    private void commitPlan() {
        // When the button already shows the guidance label, the tap records an analytics event and
        // opens guidance instead of saving. It always returns before any request is sent.
        if ("获取备考计划指导".equals(tvPlanCommit.getText().toString())) {//友盟统计     获取备考计划指导点击次数
            MobclickAgent.onEvent(this, "Acquisition_plan_acquisition");
            if (Constants.AppConfig.configData != null && Constants.AppConfig.configData.getData() != null && Constants.AppConfig.configData.getData().getReferencePlan() != null) {
                // A non-zero htmlId selects the ShowPopWinowUtil contact popup with image and
                // mini-program path. Zero falls back to the text guide dialog.
                if (Constants.AppConfig.configData.getData().getReferencePlan().getHtmlId()!=0){
                    ShowPopWinowUtil.showWechatAdd(this, Constants.AppConfig.configData.getData().getReferencePlan().getWxCode(),
                            Constants.AppConfig.configData.getData().getReferencePlan().getImgUrl(),
                            Constants.AppConfig.configData.getData().getReferencePlan().getMiniprogramPath());
                }else {
                    showGuideDialog();
                }

            } else {
                showToast("获取分享信息失败，请重新登录后重试");
            }
            return;
        }
        // Null means no field group has been filled. The method then returns with no request and
        // no message.
        String json = buildPlanJson();
        if (json == null) {
            return;
        }
        OkGo.<String>post(HttpUrl.targetUrl)
                .tag(uuid)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PlanTargetData data = GsonUtil.fromJson(response.body(), PlanTargetData.class);
                        if (data == null) {
                            return;
                        }
                        // Only the exact message "success" counts as saved. Any other message is
                        // shown to the user, and the form stays marked unsaved.
                        if ("success".equals(data.getMsg())) {
                            planSaved = true;
                            hasPlan = true;
                            // This static flag outlives the screen. loadPlan copies it into
                            // planSaved, so reopening the screen after a save shows the guidance
                            // label again.
                            HttpUrl.studyPlanSaved = true;
                            if (Constants.AppConfig.configData != null && Constants.AppConfig.configData.getData() != null && Constants.AppConfig.configData.getData().getReferencePlan() != null) {
                                ShowPopWinowUtil.showWechatAdd(MyStudyPlanActivity.this, Constants.AppConfig.configData.getData().getReferencePlan().getWxCode(),
                                        Constants.AppConfig.configData.getData().getReferencePlan().getImgUrl()
                                        , Constants.AppConfig.configData.getData().getReferencePlan().getMiniprogramPath());
                            }
                            // Runs after both flags are set, so the button switches to the
                            // guidance label and the share link becomes visible.
                            refreshCommitButton();


                        } else {
                            planSaved = false;
                            showToast(data.getMsg());
                        }
                    }
                });
    }

    private String buildPlanJson() {
        // buildUpPlanBody must run first, because it rebuilds excludedFields, which the strategy
        // below reads while toJson runs.
        UpPlanTargetBody body = buildUpPlanBody();
        if (body == null) {
            return null;
        }
        // 跳过未填写的字段
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                // Field names come from FieldAttributes.getName, which is the Java field name.
                // Entries in excludedFields must therefore match UpPlanTargetBody's declared field
                // names exactly, or the field is still serialized.
                if (excludedFields.size() > 0) {
                    for (int i = 0; i < excludedFields.size(); i++) {
                        if (excludedFields.get(i).equals(field.getName())) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        return gson.toJson(body);
    }

    // ====== RadioGroup 事件 ======

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All five groups report here, so the checked id alone decides which index to set. Join
        // and train use 1 for yes and 0 for no.
        switch (checkedId) {
            case R.id.rb_target_1:
                studyGoalIndex = 0;
                break;
            case R.id.rb_target_2:
                studyGoalIndex = 1;
                break;
            case R.id.rb_target_3:
                studyGoalIndex = 2;
                break;
            case R.id.rb_time_1:
                studyTimeIndex = 0;
                break;
            case R.id.rb_time_2:
                studyTimeIndex = 1;
                break;
            case R.id.rb_time_3:
                studyTimeIndex = 2;
                break;
            case R.id.rb_time_4:
                studyTimeIndex = 3;
                break;
            case R.id.rb_day_1:
                examDayIndex = 0;
                break;
            case R.id.rb_day_2:
                examDayIndex = 1;
                break;
            case R.id.rb_day_3:
                examDayIndex = 2;
                break;
            case R.id.rb_day_4:
                examDayIndex = 3;
                break;
            case R.id.rb_join_yes:
                joinIndex = 1;
                break;
            case R.id.rb_join_no:
                joinIndex = 0;
                break;
            case R.id.rb_train_yes:
                trainIndex = 1;
                break;
            case R.id.rb_train_no:
                trainIndex = 0;
                break;
        }
        // This also runs for programmatic setChecked calls from fillPlanData, which is why
        // loadPlan sets planSaved again after filling the form.
        planSaved = false;
        refreshCommitButton();
    }

    private UpPlanTargetBody buildUpPlanBody() {
        // Cleared first so exclusions from an earlier commit cannot hide fields the user has since
        // filled.
        excludedFields.clear();
        UpPlanTargetBody body = new UpPlanTargetBody();
        // Counts filled field groups, not fields. The exam date is not counted, so a form with
        // only an exam date returns null and nothing is sent.
        int filledCount = 0;

        if (studyGoalIndex == -1) {
            excludedFields.add("studyGoal");
        } else {
            body.setStudyGoal(studyGoalIndex);
            filledCount++;
        }
        if (basicsIndex == -1) {
            excludedFields.add("englishBasics");
        } else {
            body.setEnglishBasics(basicsIndex);
            filledCount++;
        }
        if (studyTimeIndex == -1) {
            excludedFields.add("studyTime");
        } else {
            body.setStudyTime(studyTimeIndex);
            filledCount++;
        }
        if (examDayIndex == -1) {
            excludedFields.add("prepareExamTime");
        } else {
            body.setPrepareExamTime(examDayIndex);
            filledCount++;
        }
        if (joinIndex == -1) {
            excludedFields.add("isIeltsExam");
        } else {
            body.setIsIeltsExam(joinIndex);
            filledCount++;
        }
        if (trainIndex == -1) {
            excludedFields.add("isLanguageTrain");
        } else {
            body.setIsLanguageTrain(trainIndex);
            filledCount++;
        }

        // Answering "no" to the earlier exam drops the last scores even if some were picked. If
        // the join question is unanswered (-1), picked last scores are still sent.
        if (joinIndex == 0) {
            excludedFields.add("lastHearing");
            excludedFields.add("lastReading");
            excludedFields.add("lastSpeaking");
            excludedFields.add("lastTotalScore");
            excludedFields.add("lastWriting");
        } else if (lastAllIndex != -1 || lastSpeakIndex != -1) {
            body.setLastHearing(scoreListenLast.getText().toString());
            body.setLastReading(scoreReadLast.getText().toString());
            body.setLastSpeaking(scoreSpeakLast.getText().toString());
            body.setLastWriting(scoreWriteLast.getText().toString());
            body.setLastTotalScore(scoreAllLast.getText().toString());
            filledCount++;
        } else {
            excludedFields.add("lastHearing");
            excludedFields.add("lastReading");
            excludedFields.add("lastSpeaking");
            excludedFields.add("lastTotalScore");
            excludedFields.add("lastWriting");
        }

        // Score text is read from the labels, not looked up by index. Scores loaded by
        // fillPlanData are sent as displayed even when findOptionIndex matched nothing and gave 0.
        if (currentAllIndex != -1 || currentSpeakIndex != -1) {
            body.setHearing(scoreListen.getText().toString());
            body.setReading(scoreRead.getText().toString());
            body.setSpeaking(scoreSpeak.getText().toString());
            body.setWriting(scoreWrite.getText().toString());
            body.setTotalScore(scoreAll.getText().toString());
            filledCount++;
        } else {
            excludedFields.add("reading");
            excludedFields.add("speaking");
            excludedFields.add("totalScore");
            excludedFields.add("writing");
            excludedFields.add("hearing");
        }

        // Only one of the two indices needs to be set, since both are always assigned together by
        // the picker and by fillPlanData.
        if (weakIndex == -1 && goodIndex == -1) {
            excludedFields.add("merit");
            excludedFields.add("weak");
        } else {
            body.setMerit(tvGood.getText().toString());
            body.setWeak(tvWeak.getText().toString());
            filledCount++;
        }

        // The target is sent once a country or city index is set, or once the country label no
        // longer shows the prompt text, as happens after a saved plan is loaded. The address text
        // is sent as shown, even if no school was picked.
        if (countryIndex == -1 && cityIndex == -1 && "请选择".equals(tvTargetCountry.getText().toString())) {
            excludedFields.add("targetState");
            excludedFields.add("target");
        } else {
            body.setTargetState(tvTargetCountry.getText().toString());
            body.setTarget(tvTargetAdress.getText().toString());
            filledCount++;
        }

        if (examDate == null) {
            excludedFields.add("examTime");
        } else {
            // Sent as epoch milliseconds. fillPlanData reads the same form back with new
            // Date(long).
            body.setExamTime(examDate.getTime());
        }

        if (filledCount == 0) {
            return null;
        }
        return body;
    }

    // ====== 加载计划数据 ======

    private void loadPlan() {
        // Uses the same URL as the save request, but as a GET with no parameters.
        OkGo.<String>get(HttpUrl.targetUrl).tag(uuid).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        PlanTargetData data = GsonUtil.fromJson(response.body(), PlanTargetData.class);
                        if (data == null) {
                            return;
                        }
                        if (data.getData() != null) {
                            // hasPlan is set before fillPlanData, so refreshCommitButton calls
                            // made through onCheckedChanged during the fill already use the edit
                            // labels.
                            hasPlan = true;
                            // 已有计划 — 回填数据
                            fillPlanData(data);
                            // Assigned after fillPlanData because the setChecked calls there route
                            // through onCheckedChanged, which clears planSaved.
                            planSaved = HttpUrl.studyPlanSaved;
                        } else {
                            hasPlan = false;
                            // 新用户 — 用空数据填充
                            data.setData(new PlanTargetData.DataBean());
                            fillPlanData(data);
                        }
                        refreshCommitButton();
                    }
                }
        );
    }

    /**
     * Only groups whose marker getter is non-null are copied into labels: reading for current
     * scores, lastHearing for last scores, merit for weak/good. Radio buttons are checked only for
     * the values their switches handle.
     */
    private void fillPlanData(PlanTargetData data) {
        // 当前成绩
        if (data.getData().getReading() != null) {
            scoreAll.setText(String.valueOf(data.getData().getTotalScore()));
            scoreAll.setTextColor(Color.parseColor("#5c7ee6"));
            scoreRead.setText(String.valueOf(data.getData().getReading()));
            scoreSpeak.setText(String.valueOf(data.getData().getSpeaking()));
            scoreWrite.setText(String.valueOf(data.getData().getWriting()));
            scoreListen.setText(String.valueOf(data.getData().getHearing()));
            // Indices are recovered from the displayed text. Text with no match in scoreOptions
            // becomes 0, which buildUpPlanBody still treats as a picked score.
            currentAllIndex = findOptionIndex(scoreAll.getText().toString(), 1);
            currentSpeakIndex = findOptionIndex(scoreSpeak.getText().toString(), 1);
            currentWriteIndex = findOptionIndex(scoreWrite.getText().toString(), 1);
            currentListenIndex = findOptionIndex(scoreListen.getText().toString(), 1);
            currentReadIndex = findOptionIndex(scoreRead.getText().toString(), 1);
        }

        // 上次成绩
        if (data.getData().getLastHearing() != null) {
            scoreAllLast.setText(String.valueOf(data.getData().getLastTotalScore()));
            scoreAllLast.setTextColor(Color.parseColor("#5c7ee6"));
            scoreReadLast.setText(String.valueOf(data.getData().getLastReading()));
            scoreSpeakLast.setText(String.valueOf(data.getData().getLastSpeaking()));
            scoreWriteLast.setText(String.valueOf(data.getData().getLastWriting()));
            scoreListenLast.setText(String.valueOf(data.getData().getLastHearing()));
            lastAllIndex = findOptionIndex(scoreAllLast.getText().toString(), 1);
            lastSpeakIndex = findOptionIndex(scoreSpeakLast.getText().toString(), 1);
            lastWriteIndex = findOptionIndex(scoreWriteLast.getText().toString(), 1);
            lastListenIndex = findOptionIndex(scoreListenLast.getText().toString(), 1);
            lastReadIndex = findOptionIndex(scoreReadLast.getText().toString(), 1);
        }

        // 学习目标
        switch (data.getData().getStudyGoal()) {
            case 0:
                rbTarget1.setChecked(true);
                break;
            case 1:
                rbTarget2.setChecked(true);
                break;
            case 2:
                rbTarget3.setChecked(true);
                break;
        }

        // 英语基础
        tagList.getAdapter().setSelectedList(new int[]{data.getData().getEnglishBasics()});
        // Set directly as well, because setSelectedList does not go through onTagClick.
        basicsIndex = data.getData().getEnglishBasics();

        // 目标国家
        if (data.getData().getTargetState() != null) {
            tvTargetCountry.setText("" + data.getData().getTargetState());
            tvTargetCountry.setTextColor(Color.parseColor("#5c7ee6"));
        }

        // 目标地址
        if (data.getData().getTarget() != null) {
            tvTargetAdress.setText("" + data.getData().getTarget());
            tvTargetAdress.setTextColor(Color.parseColor("#5c7ee6"));
        }

        // 考试日期
        if (data.getData().getExamTime() != 0) {
            // examTime of 0 is treated as "no date", so examDate stays null and the date is left
            // out of the next save.
            examDate = new Date(data.getData().getExamTime());
            setlearnYear.setText(PostExpActivity.formatExamDate(examDate).substring(0, 4));
            setlearnYear.setTextColor(Color.parseColor("#5c7ee6"));
            setlearnDay.setText(PostExpActivity.formatExamDate(examDate).substring(8, 10));
            setlearnMonth.setText(PostExpActivity.formatExamDate(examDate).substring(5, 7));
        }

        // 弱项/擅长
        if (data.getData().getMerit() != null) {
            tvGood.setText("" + data.getData().getMerit());
            tvWeak.setText("" + data.getData().getWeak());
            tvWeak.setTextColor(Color.parseColor("#5c7ee6"));
            tvGood.setTextColor(Color.parseColor("#5c7ee6"));
            // If the loaded skill text is not in skillOptions, these indices become 0 rather than
            // -1.
            weakIndex = findOptionIndex(tvWeak.getText().toString(), 2);
            goodIndex = findOptionIndex(tvGood.getText().toString(), 2);
        }

        // 学习时间
        switch (data.getData().getStudyTime()) {
            case 0:
                rbTime1.setChecked(true);
                break;
            case 1:
                rbTime2.setChecked(true);
                break;
            case 2:
                rbTime3.setChecked(true);
                break;
            case 3:
                rbTime4.setChecked(true);
                break;
        }

        // 备考天数
        switch (data.getData().getPrepareExamTime()) {
            case 0:
                rbDay1.setChecked(true);
                break;
            case 1:
                rbDay2.setChecked(true);
                break;
            case 2:
                rbDay3.setChecked(true);
                break;
            case 3:
                rbDay4.setChecked(true);
                break;
        }

        // 是否参加过考试
        switch (data.getData().getIsIeltsExam()) {
            // setChecked fires onCheckedChanged, which sets joinIndex, but not the click handler
            // that toggles the last-score rows, so their visibility is set here directly.
            case 0:
                rbJoinNo.setChecked(true);
                rlLastTestScoreTitle.setVisibility(View.GONE);
                rlLastTestScore.setVisibility(View.GONE);
                break;
            case 1:
                rbJoinYes.setChecked(true);
                rlLastTestScoreTitle.setVisibility(View.VISIBLE);
                rlLastTestScore.setVisibility(View.VISIBLE);
                break;
        }

        // 是否参加过培训
        switch (data.getData().getIsLanguageTrain()) {
            case 0:
                rbTrainNo.setChecked(true);
                break;
            case 1:
                rbTrainYes.setChecked(true);
                break;
        }
    }

    /**
     * Four states: saved plan shows the guidance label with sharing visible; loaded but edited
     * shows the edit-and-save label with sharing visible; new and unsaved shows the first-save
     * label with sharing hidden; new but just saved shows the guidance label with sharing visible.
     */
    private void refreshCommitButton() {
        if (hasPlan) {
            // 已有计划且已保存 → 显示"获取备考计划指导"
            if (planSaved) {
                tvPlanCommit.setText("获取备考计划指导");
            } else {
                tvPlanCommit.setText("修改并保存");
            }
            tvPlanShare.setVisibility(View.VISIBLE);
        } else {
            // 新用户 → "完成并保存"
            if (planSaved) {
                tvPlanCommit.setText("获取备考计划指导");
                tvPlanShare.setVisibility(View.VISIBLE);
            } else {
                tvPlanCommit.setText("完成并保存");
                tvPlanShare.setVisibility(View.GONE);
            }
        }
    }
}
