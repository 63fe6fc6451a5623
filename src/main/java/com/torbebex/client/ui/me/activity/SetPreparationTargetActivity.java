/*
 * Lets the user edit an exam preparation target and submits it through the presenter: four section
 * scores and a total, a weak and a strong skill, an exam date, a target school and a daily study
 * time. initData fills the option lists, asks the presenter for the starting list of the school
 * chain and fills the views from a HomePagerData JSON extra when that holds a target. Taps go
 * through onViewClicked to one of several pickers, and each picker writes its choice back into the
 * TextViews, which hold the screen's state. The school choice runs as a chain: province picker,
 * city request, onCityListLoaded, city picker, school request, onSchoolListLoaded, school picker.
 * submitTarget reads the views back into a TargetDataBody.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.contrarywind.view.WheelView;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.TargetDataBody;
import com.torbebex.client.entity.ielts.IndexCityListData;
import com.torbebex.client.entity.ielts.IndexSchoolListData;
import com.torbebex.client.ui.me.contract.Test3Contract;
import com.torbebex.client.ui.me.presenter.Test3Presenter;
import com.torbebex.client.ui.activity.social.PostExpActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view, so the presenter answers list requests through onCityListLoaded
 * and onSchoolListLoaded, and each of these opens the next picker in the school chain.
 */
@SuppressLint("NonConstantResourceId")
public class SetPreparationTargetActivity extends BaseActivity<Test3Presenter> implements Test3Contract.View {

    /**
     * 标题栏
     */
    public CustomActionbar actionBar;
    /**
     * 学习时间
     */
    public TextView learnTimeView;
    /**
     * 年
     */
    public TextView yearView;
    /**
     * 月
     */
    public TextView monthView;

    /**
     * 日
     */
    public TextView dayView;
    /**
     * 学校
     */
    public TextView schoolView;
    /**
     * 口语
     */
    public TextView speakingView;
    /*
     * 写作，听力，阅读
     */
    public TextView writingView,listeningView,readingView;
    /**
     * 自己的短板，优势
     */
    public TextView weakView,goodView;
    /**
     * 总分
     */
    public TextView totalScoreView;

    /**
     * Eleven band values, "4" to "9" in steps of 0.5, filled once in initData, so position 10 is
     * "9"; all five score wheels share this list.
     */
    public final List<String> scoreOptions =new ArrayList<>();
    /**
     * The four skill names in the order initData adds them; both wheels of the skill picker use
     * this list.
     */
    public final List<String> skillOptions =new ArrayList<>();
    /**
     * Filled from provinceData in the same loop order, so one picker position indexes both;
     * requestCities does not clear it, unlike cityNames.
     */
    public final List<String> provinceNames =new ArrayList<>();
    /**
     * Rebuilt for each province: requestCities clears it and onCityListLoaded refills it in the
     * order of cityData.
     */
    public final List<String> cityNames =new ArrayList<>();
    /**
     * Rebuilt for each city: requestSchools clears it and onSchoolListLoaded refills it.
     */
    public final List<String> schoolNames =new ArrayList<>();
    /**
     * The latest province-level and city-level responses; the province and city pickers find an id
     * by taking the selected position in these lists.
     */
    public IndexCityListData provinceData;
    public IndexCityListData cityData;
    /**
     * Null until initData sets it, either from the saved target or from the current time;
     * submitTarget does nothing while it is null.
     */
    public Date examDate = null;

    public int weakIndex,goodIndex;

    /**
     * Set only by the province picker, so it is still null at submit time if the user never picks
     * a province in this session, even when a school was preloaded.
     */
    public String selectedProvinceName;

    /**
     * Holds the current study-time dialog so that opening it again can dismiss the earlier one.
     */
    public DialogCurrency dialog;


    @Override
    public void showFailure(String msg) {

    }

    /**
     * When selectType is 0, the code treats the body as the province list: it stores the body and
     * appends the names, but shows no picker, because the province picker opens on a tap. Any
     * other selectType means a city list: it replaces cityData, appends to cityNames (which
     * requestCities emptied) and opens the city picker at once.
     */
    @Override
    public void onCityListLoaded(IndexCityListData body, int selectType) {
        // A null body is ignored, so the earlier data and name lists stay as they were.
        if (body == null) return;
        if (selectType==0)
            provinceData=body;
        else
            cityData=body;

        if (selectType==0) {
            for (int i = 0; i < body.getData().size(); i++) {
                provinceNames.add(body.getData().get(i).getName());
            }
        }else {
            for (int i = 0; i < body.getData().size(); i++) {
                cityNames.add(body.getData().get(i).getName());
            }
            showCityPicker(cityNames);
        }

    }

    /**
     * Adds each school's organization name to schoolNames, which requestSchools emptied, and then
     * shows the school picker; a null body opens nothing.
     */
    @Override
    public void onSchoolListLoaded(IndexSchoolListData body) {

        if (body==null)
            return;
        for (int i = 0; i <body.getData().size(); i++) {
            IndexSchoolListData.DataBean data=body.getData().get(i);


            schoolNames.add(data.getOrganization());
        }
        showSchoolPicker(schoolNames);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showNotice(String message) {

    }

    /**
     * A null result is ignored; otherwise the method only shows a toast and changes no view or
     * field.
     */
    @Override
    public void onBaseDataLoaded(BaseData data) {
        if (data==null)return;
        showToast(getString(R.string.set_preparation_target_toast_1));
    }

    /**
     * 查找选项下标
     * @param value 传入的值
     * @return 返回value对应的下标
     */
    private int indexOfOption(String value,int selectType){
        // Searches by exact text in scoreOptions for selectType 1 or in skillOptions for
        // selectType 2. Any other type, or text that is not in the list (such as an empty view),
        // falls through to position 0. For example "6.5" gives 5, while "" gives 0, which is "4".
        if (selectType==1){
            for (int i = 0; i < scoreOptions.size(); i++) {
                if (value.equals(scoreOptions.get(i))){
                    return  i;
                }
            }
        }else if (selectType==2){
            for (int i = 0; i < skillOptions.size(); i++) {
                if (value.equals(skillOptions.get(i))){
                    return  i;
                }
            }
        }

        return 0;
    }
    /**
     * 选择分数(满分，单项)
     */
    public int totalScoreIndex=10,speakingIndex=10,writingIndex=10,listeningIndex=10, readingIndex=10;
    /**
     * Opens a five-wheel picker in which each wheel starts at the position of its view's current
     * text. The ...Index fields start at 10, the position of "9", and are overwritten when the
     * user confirms.
     */
    private void showScorePicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(SetPreparationTargetActivity.this, new OnOptionsSelectListener() {
            // The wheel order is speaking, writing, listening, reading and then total, the same
            // order setSelectOptions uses below; options5 is the total.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int option4,int options5, View v) {
                totalScoreView.setText(scoreOptions.get(options5));
                speakingView.setText(scoreOptions.get(options1));
                writingView.setText(scoreOptions.get(option2));
                listeningView.setText(scoreOptions.get(options3));
                readingView.setText(scoreOptions.get(option4));
                totalScoreIndex=options5;
                speakingIndex=options1;
                writingIndex=option2;
                listeningIndex=options3;
                readingIndex=option4;
            }

            // Empty; the six-argument overload above handles this picker's selection.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {

            }

        })
                .build();
        // All five wheels use the same list, so a given position means the same band on every
        // wheel.
        pvOptions.setNPicker(scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions, true);
        // The preselect order has to match the callback's argument order, with the total last.
        pvOptions.setSelectOptions(indexOfOption(speakingView.getText().toString(),1), indexOfOption(writingView.getText().toString(),1),
                indexOfOption(listeningView.getText().toString(),1), indexOfOption(readingView.getText().toString(),1),
                indexOfOption(totalScoreView.getText().toString(),1));
        pvOptions.show();
    }

    /**
     * 显示城市
     * @param list    名字列表
     */
    private void showCityPicker(List<String> list) {
        // Single-wheel city picker; confirming asks for the chosen city's schools, and the school
        // picker opens later from onSchoolListLoaded.
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(SetPreparationTargetActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int option4,int options5, View v) {

            }
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                listeningIndex = options1;
                // Checks the position against the name list before using it as an index into
                // cityData, whose order matches cityNames.
                if (options1 < 0 || options1 >= list.size()) {
                    return;
                }
                // cityData has to be the response that built cityNames, so the id at the same
                // position belongs to the chosen city.
                requestSchools(cityData.getData().get(options1).getId());
            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText(getString(R.string.affirm)) //确定按钮文字
                .setCancelText(getString(R.string.cancel)) //取消按钮文字
                .setTitleText(getString(R.string.set_preparation_target_dialog_title_4))
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvOptions.setPicker(list);

        // Opens on the first entry, not on an earlier choice.
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }


    /**
     * 选择单项优势和短板（听说读写）
     */
    private void showSkillPicker() {
        // Two wheels that both use skillOptions: the first sets the weak skill and the second the
        // strong one.
        OptionsPickerView1 pvOptions = new OptionsPickerBuilder1(SetPreparationTargetActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int option4,int options5, View v) {

            }

            // This picker reports its two positions through the five-argument overload: options1
            // is the weak skill and options2 the good one.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int option4, View v) {
                weakView.setText(skillOptions.get(options1));
                goodView.setText(skillOptions.get(options2));
                weakIndex=options1;
                goodIndex=options2;
            }
        }).build();
        pvOptions.setNPicker(skillOptions, skillOptions,
                null, null, true);

        // A view text that is not in skillOptions, such as an empty one, preselects position 0.
        pvOptions.setSelectOptions(indexOfOption(weakView.getText().toString(),2),indexOfOption(goodView.getText().toString(),2));
        pvOptions.show();
    }


    /**
     * 显示学校
     * @param list list
     */
    private void showSchoolPicker(List<String> list) {
        // Last step of the school chain: confirming puts the chosen name into schoolView, and
        // submitTarget sends that text as the target school.
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(SetPreparationTargetActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int option4,int options5, View v) {

            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                listeningIndex = options1;

                //满足所有的判断条件才能调用
                if (list == null || options1 < 0 || options1 >= list.size())
                    return;
                String text = list.get(options1);
                schoolView.setText(text);
            }

        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText(getString(R.string.affirm)) //确定按钮文字
                .setCancelText(getString(R.string.cancel)) //取消按钮文字
                .setTitleText(getString(R.string.set_preparation_target_dialog_title_5))
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvOptions.setPicker(list);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }

    /**
     * 显示省份
     * @param list    省份名字列表
     */
    private void showProvincePicker(List<String> list) {
        // First step of the school chain, built from the province names loaded at startup; the
        // list is empty if that response has not arrived yet. The confirm button uses the next
        // string because confirming leads on to the city picker.
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(SetPreparationTargetActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int option4,int options5, View v) {

            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                // Checks the position before using it as an index into provinceData, whose order
                // matches provinceNames.
                if (options1 < 0 || options1 >= list.size()) {
                    return;
                }
                writingIndex = options1;
                listeningIndex=0;
                // Kept for submitTarget, which sends it together with the school name.
                selectedProvinceName = list.get(options1);
                // Starts the city request; the city picker appears later, from onCityListLoaded.
                requestCities(provinceData.getData().get(options1).getId());
            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText(getString(R.string.next)) //确定按钮文字
                .setCancelText(getString(R.string.cancel)) //取消按钮文字
                .setTitleText(getString(R.string.set_preparation_target_dialog_title_3))
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvOptions.setPicker(list);
        pvOptions.setSelectOptions(0);
        pvOptions.show();
    }
    /**
     * Empties the city names before the request, because onCityListLoaded appends and would
     * otherwise add to the previous province's cities. initData also calls this with id 0. If the
     * presenter is null, no request is made and the list stays empty.
     */
    private void requestCities(int id) {
        cityNames.clear();
        if (presenter !=null){
            presenter.loadCityList(id);
        }
    }
    /**
     * Same pattern for schools: the list is emptied first because onSchoolListLoaded appends to
     * it.
     */
    private void requestSchools(int cityId) {
        schoolNames.clear();
        if (presenter !=null){
            presenter.loadSchoolList(cityId);
        }
    }

    @Override
    public Test3Presenter createPresenter() {
        return new Test3Presenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setlearn1;
    }
    @Override
    public void initView() {
    }

    @Override
    public void initData() {

        actionBar.getBtBackLeft().setOnClickListener(v -> finish());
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
        // The order here sets the wheel positions in the skill picker, and weakIndex and goodIndex
        // refer to these positions.
        skillOptions.add(getString(R.string.hearing));
        skillOptions.add(getString(R.string.written));
        skillOptions.add(getString(R.string.oral));
        skillOptions.add(getString(R.string.read));
        // Id 0 asks for the starting list of the school chain; provinceNames stays empty until
        // onCityListLoaded stores a response with selectType 0.
        requestCities( 0);
        Bundle bundle = getIntent().getExtras();
        // Reads the home page response passed in the "jsonString" extra.
        String jsonString = bundle.getString("jsonString");
        HomePagerData back = GsonUtil.fromJson(jsonString, HomePagerData.class);
        // The saved target is used only when its reading score is non-null; otherwise the views
        // keep their layout text and only the date is set, to today.
        if (back != null && back.getData() != null && back.getData().getTarget() != null && back.getData().getTarget().getReading() != null) {
            speakingView.setText(back.getData().getTarget().getSpeaking());
            writingView.setText(back.getData().getTarget().getWriting());
            listeningView.setText(back.getData().getTarget().getHearing());
            readingView.setText(back.getData().getTarget().getReading());
            totalScoreView.setText(back.getData().getTarget().getTotalScore());
            // examTime is read as epoch milliseconds, the same form submitTarget sends with
            // examDate.getTime().
            examDate=new Date(back.getData().getTarget().getExamTime());
            // The substrings assume formatExamDate puts the year at characters 0 to 3, the month
            // at 5 to 6 and the day at 8 to 9.
            yearView.setText(PostExpActivity.formatExamDate(new Date(back.getData().getTarget().getExamTime())).substring(0, 4));
            dayView.setText(PostExpActivity.formatExamDate(examDate).substring(8, 10));
            monthView.setText(PostExpActivity.formatExamDate(examDate).substring(5, 7));
            weakView.setText(back.getData().getTarget().getWeak());
            schoolView.setText(back.getData().getTarget().getTarget());
            goodView.setText(back.getData().getTarget().getMerit());
            // A stored daily time of 0 is shown as 60 minutes, which showLearnTimeDialog maps to
            // bar position 50.
            String dayMinute = back.getData().getTarget().getDayTime() != 0 ? String.valueOf(back.getData().getTarget().getDayTime()) : "60";
            learnTimeView.setText(dayMinute);

        } else {
            // With no saved target, the exam date defaults to now, which is also where the date
            // picker's allowed range begins.
            examDate= new Date(System.currentTimeMillis());
            yearView.setText(PostExpActivity.formatExamDate(examDate).substring(0, 4));
            dayView.setText(PostExpActivity.formatExamDate(examDate).substring(8, 10));
            monthView.setText(PostExpActivity.formatExamDate(examDate).substring(5, 7));

        }

    }

    @Override
    public void bindViews() {
        actionBar = findViewById(R.id.mCustomActionbar);
        learnTimeView = findViewById(R.id.set_learntime);

        yearView = findViewById(R.id.setlearn_year);
        monthView = findViewById(R.id.setlearn_month);
        dayView = findViewById(R.id.setlearn_day);

        // tv_sign shows the school name, and tapping it starts the province, city and school
        // chain.
        schoolView = findViewById(R.id.tv_sign);

        speakingView = findViewById(R.id.score_speak);
        writingView = findViewById(R.id.score_write);
        listeningView = findViewById(R.id.score_listen);
        readingView = findViewById(R.id.score_read);
        weakView = findViewById(R.id.tv_weak);
        goodView = findViewById(R.id.tv_good);
        totalScoreView = findViewById(R.id.score_all);
    }

    @Override
    public void setListeners() {
        findViewById(R.id.score_all).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_sign).setOnClickListener(this::onViewClicked);
        findViewById(R.id.learn_submit).setOnClickListener(this::onViewClicked);
        findViewById(R.id.score_listen).setOnClickListener(this::onViewClicked);
        findViewById(R.id.score_read).setOnClickListener(this::onViewClicked);
        findViewById(R.id.score_speak).setOnClickListener(this::onViewClicked);
        findViewById(R.id.score_write).setOnClickListener(this::onViewClicked);
        findViewById(R.id.set_learntime).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_weak).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_good).setOnClickListener(this::onViewClicked);
        findViewById(R.id.setlearn_month).setOnClickListener(this::onViewClicked);
        findViewById(R.id.setlearn_year).setOnClickListener(this::onViewClicked);
        findViewById(R.id.setlearn_day).setOnClickListener(this::onViewClicked);

    }

    /**
     * Routes taps by view id: the five score views share one picker, the weak and good views share
     * another, and the year, month and day views all open the date picker.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_sign:
                showProvincePicker(provinceNames);
                break;
            case R.id.score_all:
            case R.id.score_listen:
            case R.id.score_read:
            case R.id.score_write:
            case R.id.score_speak:
                showScorePicker();
                break;
            case R.id.tv_weak:
            case R.id.tv_good:
                showSkillPicker();
                break;
            case R.id.set_learntime:
                showLearnTimeDialog();
                break;
            case R.id.learn_submit:
                submitTarget();
                break;
            case R.id.setlearn_day:
            case R.id.setlearn_month:
            case R.id.setlearn_year:
                showDatePicker();
        }
    }

    /**
     * Returns without sending when examDate or the total score view is null, or when the presenter
     * is null. Scores, skills and school are sent as the text shown in the views, not as the
     * stored indexes. learnTimeView must hold a whole number, because Integer.parseInt throws
     * NumberFormatException on any other text.
     */
    private void submitTarget() {
        if (examDate==null)return;
        if (totalScoreView==null)return;
        if (presenter !=null)
            presenter.submitTargetData(new TargetDataBody(examDate.getTime(),totalScoreView.getText().toString(),
                    speakingView.getText().toString(),goodView.getText().toString(),readingView.getText().toString(),
                    listeningView.getText().toString(),schoolView.getText().toString(),selectedProvinceName,Constants.User.userId,
                    weakView.getText().toString(),writingView.getText().toString(),Integer.parseInt(learnTimeView.getText().toString())));
    }


    /**
     * 显示日期对话框
     */
    private void showDatePicker(){

        // The allowed range runs from now to five years later and starts on today's date.
        Date date = new Date(System.currentTimeMillis());

        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);


        Calendar endDate = Calendar.getInstance();
        endDate.setTime(date);
        endDate.add(Calendar.YEAR,5);


        // On confirm, the date parts in the views and examDate are updated together, so
        // submitTarget sends the day that was picked.
        TimePickerView pvTime = new TimePickerBuilder(SetPreparationTargetActivity.this, (date1, v) -> {//选中事件回调
            Log.i(tag, "onTimeSelect: "+ PostExpActivity.formatExamDate(date1) );
            yearView.setText(PostExpActivity.formatExamDate(date1).substring(0, 4));
            dayView.setText(PostExpActivity.formatExamDate(date1).substring(8, 10));
            monthView.setText(PostExpActivity.formatExamDate(date1).substring(5, 7));
            examDate=date1;
        })
                //年月日时分秒的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel)) //取消按钮文字
                .setSubmitText(getString(R.string.affirm)) //确定按钮文字
                .setTitleText(getString(R.string.set_preparation_target_dialog_title_2))
                .setOutSideCancelable(true)
                .setTitleColor(Color.parseColor("#292929"))
                .setSubmitColor(Color.parseColor("#2080f6"))
                .setCancelColor(Color.parseColor("#9c9c9c"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setDividerType(WheelView.DividerType.FILL)//分割线类型
                .setDate(startDate)

                .setRangDate(startDate,endDate)

                .isCenterLabel(false)
                .build();
        // Reopens on the stored exam date instead of today when one exists.
        if (examDate!=null){
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(examDate);
            pvTime.setDate(selectedDate);
        }

        pvTime.show();



    }

    /**
     * 选择学习时长
     */
    public void showLearnTimeDialog(){
        // Dismisses and drops any earlier dialog, so the field only ever holds the one just built.
        if (dialog!=null){
            if (dialog.isShowing())
            {
                dialog.dismiss();

            }
            dialog=null;
        }

        View view = View.inflate(getContext(), R.layout.dialog_learn_time, null);

        TextView textView = view.findViewById(R.id.tv_learn_time);
        TextView levelText = view.findViewById(R.id.level_tv);

        BubbleSeekBar bubbleBar = view.findViewById(R.id.bubble_bar);

        dialog = new DialogCurrency.Builder(getContext()).
                withCustomView(view)
                .withCancelable(true)
                .withCanceledOnTouchOutside(true)
                .withWindowGravity(Gravity.BOTTOM)
                .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                    @Override
                    public void onBtCancelClick(View view) {

                    }
                    @Override
                    public void onBtOkClick(View view) {
                        // Copies the minutes text, which showLevelTip has already mapped from the
                        // bar position, so learnTimeView holds minutes such as 80 rather than bar
                        // position 60.
                        learnTimeView.setText(textView.getText().toString());
                    }
                }).build();

        // Turns the stored minutes into a bar position: 60 becomes 50 and 80 becomes 60, while 20,
        // 30 and 40 stay as they are. For "80" the bar opens at 60, its maximum. Integer.parseInt
        // throws if the view text is not a whole number.
        int level = Integer.parseInt(learnTimeView.getText().toString());
        if (level==60)
            level=50;
        else if (level==80)
            level=60;
        showLevelTip(level, levelText, textView);

        // A range of 20 to 60 with four sections puts marks at 20, 30, 40, 50 and 60, one for each
        // label set below.
        bubbleBar.getConfigBuilder()
                .min(20.0F)
                .max(60.0F)
                .progress(level)
                .sectionCount(4)
                .trackColor(Color.parseColor("#e6e6e6"))
                .secondTrackColor(Color.parseColor("#0080ff"))
                .thumbColor(Color.parseColor("#0080ff"))
                .sectionTextColor(Color.parseColor("#333333"))
                .sectionTextPosition(2)
                .showSectionText()
                .showSectionMark()
                .autoAdjustSectionMark()
                .build();

        // Each change of progress updates the tip and the minutes text; the confirm button later
        // copies that text into learnTimeView.
        bubbleBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }

            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                showLevelTip(progress, levelText, textView);

            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        // The last two marks are labelled 60 and 80 although their positions are 50 and 60, the
        // same mapping showLevelTip applies to the minutes text.
        bubbleBar.setCustomSectionTextArray((sectionCount, array) -> {
            array.clear();
            array.put(0, "20");
            array.put(1, "30");
            array.put(2, "40");
            array.put(3, "60");
            array.put(4, "80");
            return array;
        });
        dialog.show();
    }

    /**
     *
     * @param level  进度值，50 和 60 分别显示为 60 和 80 分钟
     */
    private void showLevelTip(int level,TextView levelText,TextView textView){
        // Sets the tip text and icon for the five mark positions and writes minutes into textView,
        // turning position 50 into 60 and position 60 into 80. For example, progress 30 shows "30"
        // and progress 60 shows "80". Any other value leaves the tip unchanged and shows the
        // number as it is.
        switch (level) {
            case 20:
                levelText.setText(R.string.set_preparation_target_dialog_tip_1);
                TextViewDrawableUtils.setTextViewLeftDrawable( getContext(), levelText, R.drawable.icon_num_1);
                break;
            case 30:
                levelText.setText(R.string.set_preparation_target_dialog_tip_2);
                TextViewDrawableUtils.setTextViewLeftDrawable( getContext(), levelText, R.drawable.icon_num_2);
                break;
            case 40:
                levelText.setText(R.string.set_preparation_target_dialog_tip_3);
                TextViewDrawableUtils.setTextViewLeftDrawable( getContext(),levelText, R.drawable.icon_num_3);
                break;
            case 50:
                levelText.setText(R.string.set_preparation_target_dialog_tip_4);
                TextViewDrawableUtils.setTextViewLeftDrawable( getContext(), levelText, R.drawable.icon_num_4);
                level=60;
                break;
            case 60:
                levelText.setText(R.string.set_preparation_target_dialog_tip_5);
                TextViewDrawableUtils.setTextViewLeftDrawable( getContext(), levelText, R.drawable.icon_num_5);
                level=80;
                break;
        }

        textView.setText(String.valueOf(level));
    }

}
