/*
 * Runs the screen where a user fills in and saves an exam preparation plan: current and earlier
 * band scores, study goal, English level, target country and school, exam date, weak and strong
 * skills, and several yes/no or duration choices. On start it asks the presenter for the top-level
 * place list and for the saved plan, and the presenter answers through the
 * MyStudyPlanContract.View callbacks that fill the views. Each user edit stores a position in an
 * index field, where -1 means not chosen, sets planReady to false and calls refreshSubmitButton,
 * which relabels the commit button. Committing either starts the WeChat follow-up flow, when the
 * button shows the ready label, or turns the index fields and view texts into an UpPlanTargetBody
 * and uploads it. Picking a place is chained: a chosen country requests its cities, the city reply
 * opens the city picker, a chosen city requests schools, and the school reply opens the school
 * picker.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder1;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.OptionsPickerView1;
import com.bigkoo.pickerview.view.OptionsPickerView2;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.PlanTargetData;
import com.torbebex.client.entity.ielts.IndexCityListData;
import com.torbebex.client.entity.ielts.IndexSchoolListData;
import com.torbebex.client.entity.netbody.UpPlanTargetBody;
import com.torbebex.client.ui.me.contract.MyStudyPlanContract;
import com.torbebex.client.ui.me.presenter.MyStudyPlanPresenter;
import com.torbebex.client.ui.activity.social.PostExpActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class MyStudyPlanActivity extends BaseActivity<MyStudyPlanPresenter> implements TagFlowLayout.OnTagClickListener, RadioGroup.OnCheckedChangeListener, MyStudyPlanContract.View {
    public CustomActionbar actionbar;
    public RadioButton targetRadio1;
    public RadioButton targetRadio2;
    public RadioButton targetRadio3;
    public TagFlowLayout tagFlowLayout;
    public TextView totalScoreView;
    public TextView speakingScoreView;
    public TextView writingScoreView;
    public TextView listeningScoreView;
    public TextView readingScoreView;
    public TextView targetCountryView;
    public TextView targetAddressView;
    public TextView examYearView;
    public TextView examMonthView;
    public TextView examDayView;
    public TextView weakView;
    public TextView meritView;
    public RadioButton studyTimeRadio1;
    public RadioButton studyTimeRadio2;
    public RadioButton studyTimeRadio3;
    public RadioButton studyTimeRadio4;
    public RadioButton prepareDayRadio1;
    public RadioButton prepareDayRadio2;
    public RadioButton prepareDayRadio3;
    public RadioButton prepareDayRadio4;
    public RadioButton ieltsExamYesRadio;
    public RadioButton ieltsExamNoRadio;
    public RelativeLayout lastTestScoreTitleLayout;
    public TextView lastTotalScoreView;
    public TextView lastSpeakingView;
    public TextView lastWritingView;
    public TextView lastListeningView;
    public TextView lastReadingView;
    public LinearLayout lastTestScoreLayout;
    public RadioButton languageTrainYesRadio;
    public RadioButton languageTrainNoRadio;
    public TextView shareButtonView;
    public TextView commitButtonView;
    public LayoutInflater layoutInflater;
    /**
     * The last list received with a type other than 0 and the last list received with type 0.
     * Positions in their getData() match positions in addressOptions and countryOptions, because
     * the option names are appended in the same order, so a picker position can be used to look up
     * an id.
     */
    public IndexCityListData addressListData, countryListData;
    /**
     * The position of a tag in this list is the englishBasics value sent to and read from the
     * server, so reordering it changes the meaning of saved plans.
     */
    public final List<String> levelOptions = new ArrayList<>(Arrays.asList("零基础", "高中", "大学四级", "大学六级", "雅思7.0/PTE65"));
    /**
     * Filled in initData with the band values from 4 to 9 in half steps, so index 0 is "4" and
     * index 4 is "6". Both score pickers and findOptionIndex type 1 use it.
     */
    public final List<String> scoreOptions = new ArrayList<>();
    /**
     * The four skill names filled in initData. weakIndex and meritIndex are positions in this
     * list, and findOptionIndex type 2 searches it.
     */
    public final List<String> skillOptions = new ArrayList<>();
    /**
     * The picker lists for countries, cities and schools. Each is appended to when the presenter
     * answers, and addressOptions and schoolOptions are cleared just before their requests.
     */
    public final List<String> countryOptions = new ArrayList<>();
    public final List<String> addressOptions = new ArrayList<>();
    public final List<String> schoolOptions = new ArrayList<>();

    /**
     * Becomes true when the server returns a stored plan or a save succeeds. It keeps the share
     * button visible and picks the save-again label in refreshSubmitButton.
     */
    public boolean hasSavedPlan = false;
    /**
     * True only after a successful save, or after loading a plan while HttpUrl.studyPlanSubmitted
     * is set. Every edit handler sets it back to false, so the ready label disappears as soon as
     * anything changes.
     */
    public boolean planReady = false;
    /**
     * Positions in scoreOptions for the current scores. buildPlanBody treats the current-score
     * section as unset only when both totalScoreIndex and speakingScoreIndex are still -1.
     */
    public int totalScoreIndex = -1;
    public int speakingScoreIndex = -1;
    public int writingScoreIndex = -1;
    public int listeningScoreIndex = -1;
    public int readingScoreIndex = -1;
    /**
     * The same positions for the earlier test scores, which are checked the same way when the body
     * is built.
     */
    public int lastTotalScoreIndex = -1;
    public int lastSpeakingIndex = -1;
    public int lastWritingIndex = -1;
    public int lastListeningIndex = -1;
    public int lastReadingIndex = -1;
    /**
     * Positions in skillOptions for the weak and the strong skill, each -1 until chosen or loaded.
     */
    public int weakIndex = -1;
    public int meritIndex = -1;
    /**
     * Position of the chosen country in countryOptions and in countryListData. The target-address
     * click handler needs it to be set before it fetches cities.
     */
    public int targetCountryIndex = -1;
    /**
     * Set to 0 when a country is picked, then set again by the city and school pickers.
     * buildPlanBody only compares it with -1.
     */
    public int targetAddressIndex = -1;
    public RadioGroup targetRadioGroup;
    public RadioGroup studyTimeRadioGroup;
    public RadioGroup prepareDayRadioGroup;
    public RadioGroup ieltsExamRadioGroup;
    public RadioGroup languageTrainRadioGroup;
    /**
     * The radio-group choices. onCheckedChanged sets them, both for user taps and for the
     * setChecked calls in fillPlanData, and buildPlanBody sends each one that is not -1.
     */
    public int studyGoalIndex = -1;
    /**
     * Position of the chosen tag in levelOptions. It is set by onTagClick or directly by
     * fillPlanData.
     */
    public int levelIndex = -1;
    public int studyTimeIndex = -1;
    public int prepareDayIndex = -1;
    public int ieltsExamIndex = -1;
    public int languageTrainIndex = -1;
    /**
     * Stays null until a date is picked or loaded. When set, its epoch milliseconds are sent as
     * examTime.
     */
    public Date examDate = null;
    /**
     * Rebuilt on every buildPlanBody call. It holds the JSON field names of the parts the user has
     * not filled in, and the Gson exclusion strategy in buildUploadBody reads it.
     */
    public final List<String> missingFields = new ArrayList<>();
    /**
     * Both dialogs are created the first time they are needed and reused after that.
     */
    public DialogCurrency planDialog;
    public DialogCurrency wechatDialog;

    @Override
    public MyStudyPlanPresenter createPresenter() {
        // The presenter gets this activity as its view, and its replies come back through the
        // contract callbacks below.
        return new MyStudyPlanPresenter(this);
    }


    @Override
    public void showFailure(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_study_plan;
    }

    @Override
    public void initTitleBar() {

    }

    /**
     * Looks up every view into its field. initData and initListener use these fields, so the
     * lookups must happen before either runs.
     */
    @Override
    public void initView() {
        actionbar = findViewById(R.id.mCustomActionbar);
        targetRadio1 = findViewById(R.id.rb_target_1);
        targetRadio2 = findViewById(R.id.rb_target_2);
        targetRadio3 = findViewById(R.id.rb_target_3);
        tagFlowLayout = findViewById(R.id.tagList);

        totalScoreView = findViewById(R.id.score_all);
        speakingScoreView = findViewById(R.id.score_speak);
        writingScoreView = findViewById(R.id.score_write);
        listeningScoreView = findViewById(R.id.score_listen);
        readingScoreView = findViewById(R.id.score_read);

        targetCountryView = findViewById(R.id.tv_target_country);
        targetAddressView = findViewById(R.id.tv_target_adress);
        examYearView = findViewById(R.id.setlearn_year);
        examMonthView = findViewById(R.id.setlearn_month);
        examDayView = findViewById(R.id.setlearn_day);
        weakView = findViewById(R.id.tv_weak);
        meritView = findViewById(R.id.tv_good);
        studyTimeRadio1 = findViewById(R.id.rb_time_1);
        studyTimeRadio2 = findViewById(R.id.rb_time_2);
        studyTimeRadio3 = findViewById(R.id.rb_time_3);
        studyTimeRadio4 = findViewById(R.id.rb_time_4);
        prepareDayRadio1 = findViewById(R.id.rb_day_1);
        prepareDayRadio2 = findViewById(R.id.rb_day_2);
        prepareDayRadio3 = findViewById(R.id.rb_day_3);
        prepareDayRadio4 = findViewById(R.id.rb_day_4);
        ieltsExamYesRadio = findViewById(R.id.rb_join_yes);
        ieltsExamNoRadio = findViewById(R.id.rb_join_no);

        lastTestScoreTitleLayout = findViewById(R.id.rl_last_test_score_title);
        lastTotalScoreView = findViewById(R.id.score_all_last);
        lastSpeakingView = findViewById(R.id.score_speak_last);
        lastWritingView = findViewById(R.id.score_write_last);
        lastListeningView = findViewById(R.id.score_listen_last);
        lastReadingView = findViewById(R.id.score_read_last);

        lastTestScoreLayout = findViewById(R.id.rl_last_test_score);
        languageTrainYesRadio = findViewById(R.id.rb_train_yes);
        languageTrainNoRadio = findViewById(R.id.rb_train_no);

        shareButtonView = findViewById(R.id.tv_plan_share);
        commitButtonView = findViewById(R.id.tv_plan_commit);

        targetRadioGroup = findViewById(R.id.rg_target);
        studyTimeRadioGroup = findViewById(R.id.rg_time);
        prepareDayRadioGroup = findViewById(R.id.rg_day);
        ieltsExamRadioGroup = findViewById(R.id.rg_join);
        languageTrainRadioGroup = findViewById(R.id.rg_train);
    }

    /**
     * Fills the score and skill option lists before any picker can open, and keeps the inflater
     * that the tag adapter uses. The radio-group listeners are attached before the saved plan is
     * requested, so when fillPlanData checks the loaded buttons, onCheckedChanged copies the
     * values into the index fields.
     */
    @Override
    public void initData() {
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        scoreOptions.add("4");
        scoreOptions.add("4.5");
        scoreOptions.add("5");
        scoreOptions.add("5.5");
        scoreOptions.add("6");
        scoreOptions.add("6.5");
        scoreOptions.add("7");
        scoreOptions.add("7.5");
        scoreOptions.add("8");
        scoreOptions.add("8.5");
        scoreOptions.add("9");
        skillOptions.add("听力");
        skillOptions.add("写作");
        skillOptions.add("口语");
        skillOptions.add("阅读");
        layoutInflater = this.getLayoutInflater();
        tagFlowLayout.setOnTagClickListener(this);
        // Asks for the list under parent id 0. The country click handler repeats this request when
        // countryOptions is still empty.
        requestAddressList(0);
        setupLevelTags(levelOptions);
        targetRadioGroup.setOnCheckedChangeListener(this);
        studyTimeRadioGroup.setOnCheckedChangeListener(this);
        prepareDayRadioGroup.setOnCheckedChangeListener(this);
        ieltsExamRadioGroup.setOnCheckedChangeListener(this);
        languageTrainRadioGroup.setOnCheckedChangeListener(this);

        requestPlanData();

        // Glide clears its memory cache here on the main thread. Its disk cache is cleared on a
        // new thread because Glide requires clearDiskCache to run off the main thread.
        Glide.get(getContext()).clearMemory();
        new Thread(this::clearGlideDiskCache).start();

    }

    /**
     * The back button compares the commit button's text with the ready label that
     * refreshSubmitButton sets. In that state nothing is unsaved and the screen closes; otherwise
     * the exit confirmation is shown.
     */
    private void onBackClicked(View v) {
        if ("获取备考计划指导".equals(commitButtonView.getText().toString()))
            finish();
        else
            showExitDialog();
    }

    private void clearGlideDiskCache() {
        Glide.get(getContext()).clearDiskCache();
    }


    /**
     * Static so it can be passed as a method reference to the WeChat dialog's button. It posts the
     * back-flow click event on EventBus and then calls WxConfigUtils.onBackFlow, the same two
     * steps that onCommitClicked runs inline.
     */
    public static void onBackFlowClick(View v) {
        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                .setClickName(Constants.StatisticsEventId.STUDY_PLAN_BACK_FLOW)
                .setExtendString("备考计划-制定计划按钮点击")
                .build());

        WxConfigUtils.onBackFlow("counselor", "备考计划-制定计划按钮点击");
    }

    /**
     * Built once and reused. Cancel finishes the activity, and OK has an empty handler, so the
     * activity stays open and the edits remain.
     */
    private void showExitDialog() {
        if (planDialog == null) {
            planDialog = new DialogCurrency.Builder(context)
                    .withTipText(getString(R.string.my_study_plan_dialog_title))
                    .withCancelText(getString(R.string.my_study_plan_dialog_bt_1))
                    .withOkText(getString(R.string.my_study_plan_dialog_bt_2))
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtCancelClick(View v) {
                            finish();
                        }

                        @Override
                        public void onBtOkClick(View v) {
                        }
                    })
                    .build();
        }
        planDialog.show();
    }

    @Override
    public void initListener() {
        // The two "taken the exam" radio buttons get this click listener as well as their group's
        // change listener. The click shows or hides the earlier-score section, and the group
        // listener records ieltsExamIndex.
        findViewById(R.id.rl_last_test_score).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_score_group).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_weak).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_good).setOnClickListener(this::onViewClicked);
        findViewById(R.id.day_all).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_plan_share).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_plan_commit).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rb_join_yes).setOnClickListener(this::onViewClicked);
        findViewById(R.id.rb_join_no).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_target_adress).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_target_country).setOnClickListener(this::onViewClicked);
    }

    /**
     * The position is the index into levelOptions. Like every edit, the tap clears planReady so
     * the button asks to save again.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        levelIndex = position;
        planReady = false;
        refreshSubmitButton();
        return true;
    }

    /**
     * A type of 0 marks a country list, and any other type marks a city list. The list is stored
     * before the null check, so a null reply also replaces the stored list. Country names only
     * fill countryOptions, while city names open the city picker as soon as they arrive, which
     * continues the chain started by a country pick or a target-address tap.
     */
    @Override
    public void onCityListLoaded(IndexCityListData data, int type) {
        if (type == 0)
            countryListData = data;
        else
            addressListData = data;
        if (data == null || data.getData() == null) {
            return;
        }
        if (type == 0) {
            for (int i = 0; i < data.getData().size(); i++) {
                countryOptions.add(data.getData().get(i).getName());
            }
        } else {
            for (int i = 0; i < data.getData().size(); i++) {
                addressOptions.add(data.getData().get(i).getName());
            }
            showAddressPicker(addressOptions);
        }
    }

    /**
     * schoolOptions was cleared by requestSchoolList, so the picker lists only this reply's
     * organisation names. Receiving the reply is what opens the school picker.
     */
    @Override
    public void onSchoolListLoaded(IndexSchoolListData data) {
        if (data == null || data.getData() == null) {
            return;
        }
        for (int i = 0; i < data.getData().size(); i++) {
            schoolOptions.add(data.getData().get(i).getOrganization());
        }
        showSchoolPicker(schoolOptions);
    }

    /**
     * A stored plan is shown, and planReady is taken afterwards from the process-wide flag that
     * onPlanTargetSaved sets. The order matters because fillPlanData checks radio buttons, which
     * runs onCheckedChanged and clears planReady. With no stored plan, an empty TargetBean is put
     * in so fillPlanData can run on its default values.
     */
    @Override
    public void onPlanTargetLoaded(PlanTargetData data) {
        if (data == null) return;
        if (data.getData() != null) {
            hasSavedPlan = true;
            fillPlanData(data);
            planReady = HttpUrl.studyPlanSubmitted;
        } else {
            hasSavedPlan = false;
            HomePagerData.DataBean.TargetBean bean = new HomePagerData.DataBean.TargetBean();
            data.setData(bean);
            fillPlanData(data);
        }
        refreshSubmitButton();
    }

    /**
     * Copies a plan into the views one section at a time. The current scores are shown only when
     * reading is non-null, the earlier scores only when lastHearing is non-null, and the skills
     * only when merit is non-empty. Each score index is recovered by looking its text up in
     * scoreOptions: a reading of "6.5" gives index 5, and a text that is not in the list gives 0.
     */
    public final void fillPlanData(PlanTargetData data) {
        if (data.getData().getReading() != null) {
            totalScoreView.setText(String.valueOf(data.getData().getTotalScore()));
            totalScoreView.setTextColor(Color.parseColor("#5c7ee6"));
            readingScoreView.setText(String.valueOf(data.getData().getReading()));
            speakingScoreView.setText(String.valueOf(data.getData().getSpeaking()));
            writingScoreView.setText(String.valueOf(data.getData().getWriting()));
            listeningScoreView.setText(String.valueOf(data.getData().getHearing()));

            totalScoreIndex = findOptionIndex(totalScoreView.getText().toString(), 1);
            speakingScoreIndex = findOptionIndex(speakingScoreView.getText().toString(), 1);
            writingScoreIndex = findOptionIndex(writingScoreView.getText().toString(), 1);
            listeningScoreIndex = findOptionIndex(listeningScoreView.getText().toString(), 1);
            readingScoreIndex = findOptionIndex(readingScoreView.getText().toString(), 1);
        }

        if (data.getData().getLastHearing() != null) {
            lastTotalScoreView.setText(String.valueOf(data.getData().getLastTotalScore()));
            lastTotalScoreView.setTextColor(Color.parseColor("#5c7ee6"));
            lastReadingView.setText(String.valueOf(data.getData().getLastReading()));
            lastSpeakingView.setText(String.valueOf(data.getData().getLastSpeaking()));
            lastWritingView.setText(String.valueOf(data.getData().getLastWriting()));
            lastListeningView.setText(String.valueOf(data.getData().getLastHearing()));

            lastTotalScoreIndex = findOptionIndex(lastTotalScoreView.getText().toString(), 1);
            lastSpeakingIndex = findOptionIndex(lastSpeakingView.getText().toString(), 1);
            lastWritingIndex = findOptionIndex(lastWritingView.getText().toString(), 1);
            lastListeningIndex = findOptionIndex(lastListeningView.getText().toString(), 1);
            lastReadingIndex = findOptionIndex(lastReadingView.getText().toString(), 1);
        }

        // Values other than 0 to 2 leave every button unchecked, and studyGoalIndex stays -1. A
        // checked button reaches studyGoalIndex through onCheckedChanged.
        switch (data.getData().getStudyGoal()) {
            case 0:targetRadio1.setChecked(true);break;
            case 1:targetRadio2.setChecked(true);break;
            case 2:targetRadio3.setChecked(true);break;
        }

        // The loaded level is highlighted in the tag list, and levelIndex is assigned directly
        // because setting the selection does not go through onTagClick.
        tagFlowLayout.getAdapter().setSelectedList(data.getData().getEnglishBasics());
        levelIndex = data.getData().getEnglishBasics();

        if (!TextUtils.isEmpty(data.getData().getTargetState())) {
            targetCountryView.setText(data.getData().getTargetState());
            targetCountryView.setTextColor(Color.parseColor("#5c7ee6"));
        }
        if (!TextUtils.isEmpty(data.getData().getTarget())) {
            targetAddressView.setText(data.getData().getTarget());
            targetAddressView.setTextColor(Color.parseColor("#5c7ee6"));
        }

        // An examTime of 0 means no date. The year is read from characters 0 to 3 and the day from
        // characters 8 and 9 of the PostExpActivity.formatExamDate string, while the month comes
        // from TimeUtil with the pattern "M".
        if (data.getData().getExamTime() != 0) {
            examDate = new Date(data.getData().getExamTime());
            examYearView.setText(PostExpActivity.formatExamDate(examDate).substring(0, 4));
            examYearView.setTextColor(Color.parseColor("#5c7ee6"));
            examDayView.setText(PostExpActivity.formatExamDate(examDate).substring(8, 10));
            examMonthView.setText(TimeUtil.dateToStr(examDate, "M"));
        }


        // Both skills are restored only when merit is present. Their indices are found by name in
        // skillOptions, and a name that is not listed gives 0.
        if (!TextUtils.isEmpty(data.getData().getMerit())) {
            meritView.setText(data.getData().getMerit());
            weakView.setText(data.getData().getWeak());
            weakView.setTextColor(Color.parseColor("#5c7ee6"));

            weakIndex = findOptionIndex(weakView.getText().toString(), 2);
            meritIndex = findOptionIndex(meritView.getText().toString(), 2);
        }


        switch (data.getData().getStudyTime()) {
            case 0:
                studyTimeRadio1.setChecked(true);
                break;
            case 1:
                studyTimeRadio2.setChecked(true);
                break;
            case 2:
                studyTimeRadio3.setChecked(true);
                break;
            case 3:
                studyTimeRadio4.setChecked(true);
                break;

        }

        switch (data.getData().getPrepareExamTime()) {
            case 0:
                prepareDayRadio1.setChecked(true);
                break;
            case 1:
                prepareDayRadio2.setChecked(true);
                break;
            case 2:
                prepareDayRadio3.setChecked(true);
                break;
            case 3:
                prepareDayRadio4.setChecked(true);
                break;
        }

        // Besides checking the button, this shows or hides the earlier-score section in the same
        // way as the click handler for these buttons.
        switch (data.getData().getIsIeltsExam()) {
            case 0:
                ieltsExamNoRadio.setChecked(true);
                lastTestScoreTitleLayout.setVisibility(View.GONE);
                lastTestScoreLayout.setVisibility(View.GONE);
                break;
            case 1:
                ieltsExamYesRadio.setChecked(true);
                lastTestScoreTitleLayout.setVisibility(View.VISIBLE);
                lastTestScoreLayout.setVisibility(View.VISIBLE);
                break;
        }

        switch (data.getData().getIsLanguageTrain()) {
            case 0:
                languageTrainNoRadio.setChecked(true);
                break;
            case 1:
                languageTrainYesRadio.setChecked(true);
                break;
        }

    }

    /**
     * Maps the two flags to the button state. Saved and ready gives the ready label. Saved but
     * edited gives the save-again label. Not saved but ready also gives the ready label. Neither
     * gives the first-save label and hides share. onBackClicked and onCommitClicked compare the
     * button text with the ready label, so that string has to stay the same in all three places.
     */
    public final void refreshSubmitButton() {
        if (hasSavedPlan) {
            if (planReady) {
                commitButtonView.setText("获取备考计划指导");
            } else {
                commitButtonView.setText("修改并保存");
            }
            shareButtonView.setVisibility(View.VISIBLE);
        } else if (planReady) {
            commitButtonView.setText("获取备考计划指导");
            shareButtonView.setVisibility(View.VISIBLE);
        } else {
            commitButtonView.setText("完成并保存");
            shareButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * A successful save sets both flags and the static HttpUrl.studyPlanSubmitted, which
     * onPlanTargetLoaded reads the next time the screen loads. It then offers the WeChat dialog
     * and relabels the button.
     */
    @Override
    public void onPlanTargetSaved(PlanTargetData data) {
        if (data == null) return;
        planReady = true;
        hasSavedPlan = true;
        HttpUrl.studyPlanSubmitted = true;
        showWechatDialog();
        refreshSubmitButton();
    }

    /**
     * Any message from the presenter clears planReady, but the button is not relabelled until the
     * next refreshSubmitButton call.
     */
    @Override
    public void showMessage(String msg) {
        planReady = false;
        showToast(msg);
    }

    @Override
    public void showWarning(String msg) {

    }

    @Override
    public void showNotice(String msg) {

    }

    /**
     * Each tag is inflated from the check item layout with the stored inflater, and its position
     * matches the index in the given list.
     */
    public final void setupLevelTags(List<String> options) {
        TagAdapter<String> adapter = new TagAdapter<String>(options) {
            @Override
            public View getView(FlowLayout parent, int position, String tagText) {
                TextView tagView = (TextView) layoutInflater.inflate(R.layout.item_tv_plan_check, tagFlowLayout, false);
                tagView.setText(tagText);
                return tagView;
            }
        };
        tagFlowLayout.setAdapter(adapter);
        adapter.notifyDataChanged();
    }

    /**
     * Type 1 searches scoreOptions and type 2 searches skillOptions by exact string equality. A
     * value that is not found, or any other type, returns 0 rather than -1, so "6" gives 4 but
     * "6.0" gives 0 and selects the first option.
     */
    private int findOptionIndex(String value, int type) {
        if (type == 1) {
            for (int i = 0; i < scoreOptions.size(); i++) {
                if (value.equals(scoreOptions.get(i))) {
                    return i;
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < skillOptions.size(); i++) {
                if (value.equals(skillOptions.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Position options1 indexes both countryOptions and countryListData. Choosing a country sets
     * the label, resets targetAddressIndex to 0 and requests that country's cities; the reply to
     * that request opens the city picker.
     */
    private void showCountryPicker(List<String> options) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                        targetCountryIndex = options1;
                        targetAddressIndex = 0;
                        String text = options.get(options1);
                        targetCountryView.setText(text);
                        targetCountryView.setTextColor(Color.parseColor("#5c7ee6"));
                        requestAddressList(countryListData.getData().get(options1).getId());
                        planReady = false;
                        refreshSubmitButton();
                    }

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {

                    }
                }).setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("下一步")
                .setCancelText("取消")
                .setTitleText("选择国家/地区")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvOptions.setPicker(options);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    /**
     * The old city names are cleared first so that the list onCityListLoaded builds holds only the
     * reply to this request. Without a presenter nothing is requested.
     */
    private void requestAddressList(int parentId) {
        addressOptions.clear();
        if (presenter != null) {
            presenter.getCityList(parentId);
        }
    }

    /**
     * Choosing a city does not change any text. It requests that city's schools by the id at the
     * same position in addressListData, and the school reply opens the picker that sets the target
     * text.
     */
    public final void showAddressPicker(List<String> options) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                        targetAddressIndex = options1;
                        if (options1 < 0 || options1 >= options.size()) {
                            return;
                        }
                        requestSchoolList(addressListData.getData().get(options1).getId());
                        planReady = false;
                        refreshSubmitButton();
                    }

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {

                    }
                }).setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText(getString(R.string.affirm))
                .setCancelText(getString(R.string.cancel))
                .setTitleText("选择城市")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvOptions.setPicker(options);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    private void requestSchoolList(int areaId) {
        schoolOptions.clear();
        if (presenter != null) {
            presenter.getSchoolList(areaId);
        }
    }

    /**
     * The last step of the chain. It writes the chosen school name into the target view, so that
     * text is what buildPlanBody sends as target.
     */
    public final void showSchoolPicker(List<String> options) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                        if (options == null || options.size() <= 0 || options1 < 0) {
                            return;
                        }
                        targetAddressIndex = options1;
                        String text = options.get(options1);
                        targetAddressView.setText(text);
                        targetAddressView.setTextColor(Color.parseColor("#5c7ee6"));
                        planReady = false;
                        refreshSubmitButton();
                    }

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {

                    }
                }).setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("确认")
                .setCancelText("取消")
                .setTitleText("选择目标")
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvOptions.setPicker(options);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    /**
     * The allowed dates run from now to five years ahead, and only year, month and day wheels are
     * shown. The picker starts on today, or on the stored examDate when one exists.
     */
    private void showStudyDatePicker() {
        Date currentDate = new Date(System.currentTimeMillis());
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(currentDate);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(currentDate);
        endDate.add(Calendar.YEAR, 5);
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            onExamDateSelected(date, v);
        })
                .setType(new boolean[]{true, true, true, false, false, false})//年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .setTitleText("考试日期")
                .setOutSideCancelable(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .build();
        if (examDate != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(examDate);
            pvTime.setDate(c);
        }
        pvTime.show();
    }

    /**
     * Fills the three date views the same way fillPlanData does, then keeps the Date so
     * buildPlanBody can send its epoch milliseconds.
     */
    public final void onExamDateSelected(Date date, View v) {
        examYearView.setText(PostExpActivity.formatExamDate(date).substring(0, 4));
        examDayView.setText(PostExpActivity.formatExamDate(date).substring(8, 10));
        examMonthView.setText(TimeUtil.dateToStr(date, "M"));
        examYearView.setTextColor(Color.parseColor("#5c7ee6"));
        examDayView.setTextColor(Color.parseColor("#5c7ee6"));
        examMonthView.setTextColor(Color.parseColor("#5c7ee6"));
        examDate = date;
        planReady = false;
        refreshSubmitButton();
    }


    /**
     * Both wheels list skillOptions: the first is the weak skill and the second the strong one.
     * They start on the positions of the current texts, which is 0 when nothing matches. Both
     * select overloads do the same work, whichever one the picker calls.
     */
    public final void showMeritPicker() {
        OptionsPickerView1 pvOptions = new OptionsPickerBuilder1(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                        weakView.setText(skillOptions.get(options1));
                        meritView.setText(skillOptions.get(options2));
                        weakView.setTextColor(Color.parseColor("#5c7ee6"));
                        meritView.setTextColor(Color.parseColor("#5c7ee6"));
                        weakIndex = options1;
                        meritIndex = options2;
                        planReady = false;
                        refreshSubmitButton();
                    }

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
                        weakView.setText(skillOptions.get(options1));
                        meritView.setText(skillOptions.get(options2));
                        weakView.setTextColor(Color.parseColor("#5c7ee6"));
                        meritView.setTextColor(Color.parseColor("#5c7ee6"));
                        weakIndex = options1;
                        meritIndex = options2;
                        planReady = false;
                        refreshSubmitButton();
                    }
                }).build();
        pvOptions.setNPicker(skillOptions, skillOptions, null, null, true);
        pvOptions.setSelectOptions(findOptionIndex(weakView.getText().toString(), 2), findOptionIndex(meritView.getText().toString(), 2));
        pvOptions.show();
    }

    /**
     * The five wheels all list scoreOptions, in the order speaking, writing, listening, reading,
     * total, so options5 is the total. Only the five-position overload acts.
     */
    public final void showLastScorePicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                    }

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
                        lastTotalScoreView.setText(scoreOptions.get(options5));
                        lastSpeakingView.setText(scoreOptions.get(options1));
                        lastWritingView.setText(scoreOptions.get(options2));
                        lastListeningView.setText(scoreOptions.get(options3));
                        lastReadingView.setText(scoreOptions.get(options4));
                        lastTotalScoreView.setTextColor(Color.parseColor("#5c7ee6"));
                        lastSpeakingView.setTextColor(Color.parseColor("#5c7ee6"));
                        lastWritingView.setTextColor(Color.parseColor("#5c7ee6"));
                        lastListeningView.setTextColor(Color.parseColor("#5c7ee6"));
                        lastReadingView.setTextColor(Color.parseColor("#5c7ee6"));
                        lastTotalScoreIndex = options5;
                        lastSpeakingIndex = options1;
                        lastWritingIndex = options2;
                        lastListeningIndex = options3;
                        lastReadingIndex = options4;
                        planReady = false;
                        refreshSubmitButton();
                    }
                }).build();
        pvOptions.setNPicker(scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions, true);
        pvOptions.setSelectOptions(findOptionIndex(lastSpeakingView.getText().toString(), 1), findOptionIndex(lastWritingView.getText().toString(), 1)
                , findOptionIndex(lastListeningView.getText().toString(), 1), findOptionIndex(lastReadingView.getText().toString(), 1), findOptionIndex(lastTotalScoreView.getText().toString(), 1));
        pvOptions.show();
    }

    /**
     * Works like showLastScorePicker, with the same wheel order, but writes the current-score
     * views and indices.
     */
    public final void showCurrentScorePicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                    }

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
                        totalScoreView.setText(scoreOptions.get(options5));
                        speakingScoreView.setText(scoreOptions.get(options1));
                        writingScoreView.setText(scoreOptions.get(options2));
                        listeningScoreView.setText(scoreOptions.get(options3));
                        readingScoreView.setText(scoreOptions.get(options4));
                        totalScoreView.setTextColor(Color.parseColor("#5c7ee6"));
                        speakingScoreView.setTextColor(Color.parseColor("#5c7ee6"));
                        writingScoreView.setTextColor(Color.parseColor("#5c7ee6"));
                        listeningScoreView.setTextColor(Color.parseColor("#5c7ee6"));
                        readingScoreView.setTextColor(Color.parseColor("#5c7ee6"));
                        totalScoreIndex = options5;
                        speakingScoreIndex = options1;
                        writingScoreIndex = options2;
                        listeningScoreIndex = options3;
                        readingScoreIndex = options4;
                        planReady = false;
                        refreshSubmitButton();
                    }
                }).build();
        pvOptions.setNPicker(scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions, true);
        pvOptions.setSelectOptions(findOptionIndex(speakingScoreView.getText().toString(), 1), findOptionIndex(writingScoreView.getText().toString(), 1)
                , findOptionIndex(listeningScoreView.getText().toString(), 1), findOptionIndex(readingScoreView.getText().toString(), 1), findOptionIndex(totalScoreView.getText().toString(), 1));
        pvOptions.show();
    }

    /**
     * One handler serves all five radio groups because their button ids are different. yes/no
     * groups store 1 for yes and 0 for no. Every change, including the setChecked calls from
     * fillPlanData, clears planReady and relabels the button.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                prepareDayIndex = 0;
                break;
            case R.id.rb_day_2:
                prepareDayIndex = 1;
                break;
            case R.id.rb_day_3:
                prepareDayIndex = 2;
                break;
            case R.id.rb_day_4:
                prepareDayIndex = 3;
                break;
            case R.id.rb_join_yes:
                ieltsExamIndex = 1;
                break;
            case R.id.rb_join_no:
                ieltsExamIndex = 0;
                break;
            case R.id.rb_train_yes:
                languageTrainIndex = 1;
                break;
            case R.id.rb_train_no:
                languageTrainIndex = 0;
                break;
        }
        planReady = false;
        refreshSubmitButton();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_last_test_score:
                showLastScorePicker();
                break;
            case R.id.rl_score_group:
                showCurrentScorePicker();
                break;
            case R.id.tv_target_country:
                // With no countries loaded yet, it shows a toast and requests the top-level list
                // again, so a later tap can open the picker.
                if (countryOptions != null && countryOptions.size() > 0)
                    showCountryPicker(countryOptions);
                else {
                    showToast("数据获取失败，请稍后重试");
                    requestAddressList(0);
                }
                break;
            case R.id.tv_target_adress:
                // A country must be chosen first. The country's id is used to fetch cities, and
                // the city picker opens when they arrive.
                if (targetCountryIndex != -1)
                    requestAddressList(countryListData.getData().get(targetCountryIndex).getId());
                else
                    showToast("请先选择国家/地区");
                break;
            case R.id.day_all:
                showStudyDatePicker();
                break;
            case R.id.tv_weak:
                showMeritPicker();
                break;
            case R.id.tv_good:
                showMeritPicker();
                break;
            case R.id.rb_join_yes:
                lastTestScoreLayout.setVisibility(View.VISIBLE);
                lastTestScoreTitleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_join_no:
                lastTestScoreLayout.setVisibility(View.GONE);
                lastTestScoreTitleLayout.setVisibility(View.GONE);
                break;
            // Sharing is allowed once a plan is saved or ready. The shared page address carries
            // Constants.User.userId, and the dialog title and summary come from string resources.
            case R.id.tv_plan_share:
                if (hasSavedPlan) {
                    String shareUrl = "https://plan.example/appPageIelts/preparationPlan/preparationPlan.html?id=" + Constants.User.userId;
                    ShowCommonDialogUtil.showShareLink(this, shareUrl, getString(R.string.share_title_preparation_plan), getString(R.string.share_summary_preparation_plan));
                } else if (planReady) {
                    String shareUrl = "https://plan.example/appPageIelts/preparationPlan/preparationPlan.html?id=" + Constants.User.userId;
                    ShowCommonDialogUtil.showShareLink(this, shareUrl, getString(R.string.share_title_preparation_plan), getString(R.string.share_summary_preparation_plan));
                } else {
                    showToast("请先完成备考计划");
                }
                break;
            case R.id.tv_plan_commit:
                onCommitClicked();
                break;
        }
    }

    /**
     * When the button shows the ready label, a tap sends the analytics event and starts the WeChat
     * flow without uploading. In any other state, it builds the body from the current selections
     * and hands it to the presenter.
     */
    public final void onCommitClicked() {
        if ("获取备考计划指导".equals(commitButtonView.getText().toString())) {
            EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                    .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                    .setClickName(Constants.StatisticsEventId.STUDY_PLAN_BACK_FLOW)
                    .setExtendString("备考计划-制定计划按钮点击")
                    .build());

            WxConfigUtils.onBackFlow("counselor", "备考计划-制定计划按钮点击");
            return;
        }

        if (presenter != null) {
            UpPlanTargetBody requestBody = buildUploadBody();
            presenter.uploadPlanTarget(requestBody);
        }
    }

    public final void requestPlanData() {
        if (presenter != null) {
            presenter.getPlanTarget();
        }
    }

    /**
     * Returns null when buildPlanBody reports that no section was filled in; otherwise it returns
     * buildPlanBody's body unchanged.
     */
    public final UpPlanTargetBody buildUploadBody() {
        UpPlanTargetBody plan = buildPlanBody();
        if (plan == null) {
            return null;
        }
        // Gson that skips the fields collected in missingFields; the built instance is not kept
        new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // A field is skipped when its Java name equals one of the collected keys; with an
                // empty list, nothing is skipped.
                if (missingFields.size() > 0) {
                    for (int i = 0; i < missingFields.size(); i++) {
                        if (missingFields.get(i).equals(f.getName())) {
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
        return plan;
    }

    // Collects the keys of unset fields in missingFields; returns null when no section was filled in
    public final UpPlanTargetBody buildPlanBody() {
        // Clearing first stops keys from an earlier call from staying in the list. completed
        // counts the sections that have a value.
        missingFields.clear();
        UpPlanTargetBody body = new UpPlanTargetBody();
        int completed = 0;

        if (studyGoalIndex == -1) {
            missingFields.add("studyGoal");
        } else {
            completed++;
            body.setStudyGoal(studyGoalIndex);
        }

        if (levelIndex == -1) {
            missingFields.add("englishBasics");
        } else {
            completed++;
            body.setEnglishBasics(levelIndex);
        }

        if (studyTimeIndex == -1) {
            missingFields.add("studyTime");
        } else {
            completed++;
            body.setStudyTime(studyTimeIndex);
        }

        if (prepareDayIndex == -1) {
            missingFields.add("prepareExamTime");
        } else {
            completed++;
            body.setPrepareExamTime(prepareDayIndex);
        }

        if (ieltsExamIndex == -1) {
            missingFields.add("isIeltsExam");
        } else {
            completed++;
            body.setIsIeltsExam(ieltsExamIndex);
        }

        if (languageTrainIndex == -1) {
            missingFields.add("isLanguageTrain");
        } else {
            completed++;
            body.setIsLanguageTrain(languageTrainIndex);
        }

        // The earlier scores are left out when the user answered no to a previous exam, or when
        // neither the earlier total nor the earlier speaking score was set. Otherwise the five
        // view texts are sent, not the indices.
        if (ieltsExamIndex == 0) {
            missingFields.add("lastHearing");
            missingFields.add("lastReading");
            missingFields.add("lastSpeaking");
            missingFields.add("lastTotalScore");
            missingFields.add("lastWriting");
        } else if (lastTotalScoreIndex == -1 && lastSpeakingIndex == -1) {
            missingFields.add("lastHearing");
            missingFields.add("lastReading");
            missingFields.add("lastSpeaking");
            missingFields.add("lastTotalScore");
            missingFields.add("lastWriting");
        } else {
            completed++;
            body.setLastHearing(lastListeningView.getText().toString());
            body.setLastReading(lastReadingView.getText().toString());
            body.setLastSpeaking(lastSpeakingView.getText().toString());
            body.setLastWriting(lastWritingView.getText().toString());
            body.setLastTotalScore(lastTotalScoreView.getText().toString());
        }

        // The current scores are sent as their view texts whenever either the total or speaking
        // index is set.
        if (totalScoreIndex == -1 && speakingScoreIndex == -1) {
            missingFields.add("reading");
            missingFields.add("speaking");
            missingFields.add("totalScore");
            missingFields.add("writing");
            missingFields.add("hearing");
        } else {
            completed++;
            body.setHearing(listeningScoreView.getText().toString());
            body.setReading(readingScoreView.getText().toString());
            body.setSpeaking(speakingScoreView.getText().toString());
            body.setWriting(writingScoreView.getText().toString());
            body.setTotalScore(totalScoreView.getText().toString());
        }

        // Either skill being set is enough to send both texts.
        if (weakIndex == -1 && meritIndex == -1) {
            missingFields.add("merit");
            missingFields.add("weak");
        } else {
            completed++;
            body.setMerit(meritView.getText().toString());
            body.setWeak(weakView.getText().toString());
        }

        // The target section counts as unset only when both indices are -1 and the country view
        // still shows the placeholder text compared here. A loaded plan replaces that text, so it
        // counts as filled.
        if (targetCountryIndex == -1 && targetAddressIndex == -1 && "请选择".equals(targetCountryView.getText().toString())) {
            missingFields.add("targetState");
            missingFields.add("target");
        } else {
            completed++;
            body.setTargetState(targetCountryView.getText().toString());
            body.setTarget(targetAddressView.getText().toString());
        }

        // The exam date does not add to completed, so a plan where only the date is set still
        // returns null.
        if (examDate == null) {
            missingFields.add("examTime");
        } else {
            body.setExamTime(examDate.getTime());
        }

        // For example, if only a study goal was chosen, completed is 1, the body carries
        // studyGoal, and every other key is in missingFields.
        if (completed == 0) {
            return null;
        }
        return body;
    }

    /**
     * The dialog's content is the inflated WeChat layout, its single button runs onBackFlowClick,
     * and it can be dismissed with back or a touch outside.
     */
    public void showWechatDialog() {
        if (wechatDialog == null) {
            final View wechatView = View.inflate(this, R.layout.dialog_wechat_add, null);
            wechatDialog = new DialogCurrency.Builder(this)
                    .withCustomView(wechatView)
                    .withOneBtClickListener(MyStudyPlanActivity::onBackFlowClick)
                    .withCancelable(true)
                    .withCanceledOnTouchOutside(true)
                    .build();
        }

        wechatDialog.show();

    }

    /**
     * Static helpers that take the activity as a parameter and read, set or forward to the
     * matching instance member.
     */
    public static IndexCityListData getAddressListData(MyStudyPlanActivity myStudyPlanActivity ) {
        return myStudyPlanActivity.addressListData;
    }

    public static IndexCityListData getCountryListData(MyStudyPlanActivity myStudyPlanActivity ) {
        return myStudyPlanActivity.countryListData;
    }

    public static List getMissingFields(MyStudyPlanActivity myStudyPlanActivity ) {
        return myStudyPlanActivity.missingFields;
    }

    public static LayoutInflater getInflater(MyStudyPlanActivity myStudyPlanActivity ) {
        return myStudyPlanActivity.layoutInflater;
    }

    public static List getScoreOptions(MyStudyPlanActivity myStudyPlanActivity ) {
        return myStudyPlanActivity.scoreOptions;
    }

    public static List getSkillOptions(MyStudyPlanActivity myStudyPlanActivity ) {
        return myStudyPlanActivity.skillOptions;
    }

    /**
     * Sets planReady without relabelling the button, so callers pair it with refreshButtonFor.
     */
    public static void setPlanReady(MyStudyPlanActivity myStudyPlanActivity, boolean result) {
        myStudyPlanActivity.planReady = result;
    }

    public static void refreshButtonFor(MyStudyPlanActivity myStudyPlanActivity) {
        myStudyPlanActivity.refreshSubmitButton();
    }

    /**
     * Runs the same chained requests as the pickers: cities for a country id, then schools for a
     * city id, and each reply opens its picker.
     */
    public static void requestAddressListFor(MyStudyPlanActivity myStudyPlanActivity, int id) {
        myStudyPlanActivity.requestAddressList(id);
    }

    public static void requestSchoolListFor(MyStudyPlanActivity myStudyPlanActivity, int id) {
        myStudyPlanActivity.requestSchoolList(id);
    }

}
