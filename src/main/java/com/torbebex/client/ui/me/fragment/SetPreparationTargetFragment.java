/*
 * Runs a form for editing an exam-preparation target: band scores for four skills plus a total, a
 * weak and a strong skill, an exam date, daily study minutes and a target school. Most fields are
 * TextViews that open a picker when tapped, and each picker writes its choice back into the view's
 * text. The school is chosen through a chain: a province pick requests cities, the city result
 * opens a city picker, and a city pick requests schools, whose result opens the school picker.
 * submitTarget reads the displayed texts, not separate model fields, and passes them to the
 * presenter.
 */
package com.torbebex.client.ui.me.fragment;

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
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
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
 * 说明: 修改目标页
 */

public class SetPreparationTargetFragment extends BaseFragment<Test3Presenter> implements Test3Contract.View {
    /**
     * View references bound in initView; every picker and submitTarget read and write their text,
     * so they must be set before any click or initData runs.
     */
    public TextView totalView, speakView, writeView;
    public TextView listenView, readView, signView, weakView,
            goodView, learnTimeView, yearView, monthView, dayView;
    /**
     * Holds the eleven band strings "4" to "9" in half steps, filled in initData; findOptionIndex
     * and the score picker index into it.
     */
    public final List<String> bandList = new ArrayList<>();
    /**
     * Holds the four skill names in initData order (hearing, written, oral, read), shared by both
     * wheels of the skill picker.
     */
    public final List<String> skillList = new ArrayList<>();
    /**
     * Display names parallel to cityData.getData(), so a picker position maps directly to a city
     * entry; cleared by loadCities before each request.
     */
    public final List<String> cityList = new ArrayList<>();
    /**
     * Display names parallel to provinceData.getData(); filled when a type 0 city-list result
     * arrives.
     */
    public final List<String> provinceList = new ArrayList<>();
    /**
     * Organization names from the latest school-list result; cleared by loadSchools before each
     * request.
     */
    public final List<String> schoolList = new ArrayList<>();
    /**
     * Name of the last province picked; sent as its own field in submitTarget.
     */
    public String provinceStr;
    /**
     * 考试时间
     */
    public Date examTime = null;

    public CustomActionbar actionBar;
    public DialogCurrency learnTimeDialog;
    /**
     * Passes the initial target as a JSON string under "jsonString", which initData parses as
     * HomePagerData.
     */
    public static SetPreparationTargetFragment newInstance(String jsonStr){
        Bundle args = new Bundle();
        args.putString("jsonString",jsonStr);
        SetPreparationTargetFragment fragment = new SetPreparationTargetFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public Test3Presenter createPresenter() {
        return new Test3Presenter(this);
    }

    /**
     * Hold the last picked wheel positions: index1 total, index2 speaking, index3 writing or the
     * province, index4 listening, the city or the school, index5 reading. The start value 10 is
     * the last bandList entry, "9".
     */
    public int index1 = 10;
    public int index2 = 10;
    public int index3 = 10;
    public int index4 = 10;
    public int index5 = 10;
    /**
     * Positions of the weak and strong skill in skillList, set by the skill picker.
     */
    public int skillIndex1 = 0;
    public int skillIndex2 = 0;

    /**
     * The five wheels all use bandList and come in the order speak, write, listen, read, total. So
     * in the five-value callback options5 is the total and options1 to options4 are the four
     * skills.
     */
    public final void showScorePicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, View v) {
            }

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, int options5, View v) {
                totalView.setText(bandList.get(options5));
                speakView.setText(bandList.get(options1));
                writeView.setText(bandList.get(option2));
                listenView.setText(bandList.get(options3));
                readView.setText(bandList.get(options4));
                index1 = options5;
                index2 = options1;
                index3 = option2;
                index4 = options3;
                index5 = options4;
            }
        })
                .build();
        // Sets the initial wheel positions from the current texts, so reopening shows the last
        // choice. A text not in bandList, such as an empty one, starts at position 0, "4".
        pvOptions.setNPicker(bandList, bandList, bandList, bandList, bandList, true);
        pvOptions.setSelectOptions(findOptionIndex(speakView.getText().toString(), 1), findOptionIndex(writeView.getText().toString(), 1), findOptionIndex(listenView.getText().toString(), 1), findOptionIndex(readView.getText().toString(), 1), findOptionIndex(totalView.getText().toString(), 1));
        pvOptions.show();
    }

    /**
     * The picker positions match cityData.getData() because cityList was built from that same data
     * in onCityListLoaded.
     */
    public final void showCityPicker(final List<String> mList) {
        OptionsPickerView2 pvCityOptions2 = new OptionsPickerBuilder2(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, View v) {
                index4 = options1;
                // Ignores a position outside the list, for example from an empty city list, before
                // it is used to index cityData.
                if (options1 < 0 || options1 >= mList.size()) {
                    return;
                }
                // Asynchronous; onSchoolListLoaded later opens the school picker with the results.
                loadSchools(cityData.getData().get(options1).getId());

            }

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, int options5, View v) {

            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText(getString(R.string.affirm))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.set_preparation_target_dialog_title_4))
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvCityOptions2.setPicker(mList);
        pvCityOptions2.setSelectOptions(0);
        pvCityOptions2.show();
    }

    /**
     * 技能大的选择
     */
    public final void showSkillPicker() {
        // Both wheels show skillList. options1 is written to the weak view and option2 to the
        // strong view.
        OptionsPickerView1 pvOptions = new OptionsPickerBuilder1(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, View v) {
                weakView.setText(skillList.get(options1));
                goodView.setText(skillList.get(option2));
                skillIndex1 = options1;
                skillIndex2 = option2;
            }

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, int options5, View v) {
            }
        })
                .build();
        pvOptions.setNPicker(skillList, skillList, null, null, true);
        // Type 2 makes findOptionIndex search skillList; an unmatched text starts the wheel at 0.
        pvOptions.setSelectOptions(findOptionIndex(weakView.getText().toString(), 2), findOptionIndex(goodView.getText().toString(), 2));
        pvOptions.show();
    }

    /**
     * Raw results from the presenter, kept so a picked position can be turned back into an id for
     * the next request.
     */
    public IndexCityListData provinceData;
    public IndexCityListData cityData;
    /**
     * Linear search that returns the first index whose entry equals the text, using bandList for
     * type 1 and skillList for type 2. It falls back to 0 when nothing matches or the type is any
     * other value. Example: "6.5" with type 1 returns 5.
     */
    public final int findOptionIndex(String targetContent, int type) {
        if (type == 1) {
            for (int i = 0; i < bandList.size(); i++) {
                if (targetContent.equals(bandList.get(i))) {
                    return i;
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < skillList.size(); i++) {
                if (targetContent.equals(skillList.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showNotice(String msg) {

    }

    @Override
    public void showFailure(String msg) {

    }

    /**
     * A type of 0 marks a province list; any other type is treated as a city list and opens the
     * city picker at once. A null result is ignored and no picker opens.
     */
    @Override
    public void onCityListLoaded(IndexCityListData tl, final int type) {
        if (tl == null) {
            return;
        }
        if(type == 0){
            provinceData = tl;
        }
        else {
            cityData = tl;
        }
        if (type == 0) {
            // provinceList is appended to here and not cleared in this method.
            for (int i = 0; i < tl.getData().size(); i++) {
                provinceList.add(tl.getData().get(i).getName());
            }
        } else {
            // cityList was cleared in loadCities before the request, so it holds only this
            // result's names.
            for (int i = 0; i < tl.getData().size(); i++) {
                cityList.add(tl.getData().get(i).getName());
            }
            showCityPicker(cityList);
        }
    }

    @Override
    public void onSchoolListLoaded(IndexSchoolListData ul) {
        // A null result leaves schoolList empty and no school picker appears.
        if (null == ul) {
            return;
        }
        for (int i = 0; i < ul.getData().size(); i++) {
            schoolList.add(ul.getData().get(i).getOrganization());
        }
        showSchoolPicker(schoolList);
    }

    /**
     * 省的选择
     */
    public final void showProvincePicker(final List<String> cityList) {
        // The submit button reads as "next" because confirming here starts the city and school
        // steps instead of finishing.
        OptionsPickerView2 pvCityOptions3 = new OptionsPickerBuilder2(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, View v) {
                // The bounds check must come before cityList.get and the provinceData lookup,
                // which would throw on an out-of-range position.
                if (options1 < 0 || options1 >= cityList.size()) {
                    return;
                }
                index3 = options1;
                // Resets the dependent pick to 0, since a new province invalidates any earlier
                // city or school position.
                index4 = 0;
                provinceStr = cityList.get(options1);
                // Relies on provinceData holding the same entries, in the same order, that built
                // the list shown here.
                loadCities(provinceData.getData().get(options1).getId());
            }

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, int options5, View v) {

            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText(getString(R.string.next))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.set_preparation_target_dialog_title_3))
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvCityOptions3.setPicker(cityList);
        pvCityOptions3.setSelectOptions(0);
        pvCityOptions3.show();
    }

    public final void showSchoolPicker(final List<String> mList) {
        // Only this last step of the chain changes visible text; the chosen organization name
        // becomes signView's text and is submitted as the target.
        OptionsPickerView2 pvCityOptions = new OptionsPickerBuilder2(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, View v) {
                index4 = options1;
                if (null != mList && options1 >= 0 && options1 < mList.size())
                {
                    String school = mList.get(options1);
                    signView.setText(school);
                }

            }

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4, int options5, View v) {

            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText(getString(R.string.affirm))
                .setCancelText(getString(R.string.cancel))
                .setTitleText(getString(R.string.set_preparation_target_dialog_title_5))
                .setTitleSize(15)
                .setSubCalSize(13)
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setTitleColor(Color.parseColor("#808080"))
                .build();
        pvCityOptions.setPicker(mList);
        pvCityOptions.setSelectOptions(0);
        pvCityOptions.show();
    }

    /**
     * 日期选择器
     */
    public final void showDatePicker() {
        // The selectable range runs from now to five years ahead; only year, month and day wheels
        // are shown.
        Date nowDate = new Date(System.currentTimeMillis());
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(nowDate);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(nowDate);
        endDate.add(Calendar.YEAR, 5);
        // 选中事件回调
        TimePickerView pvTime = new TimePickerBuilder(getContext(), (date, v) -> onDateSelected(date, v))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.affirm))
                .setTitleText(getString(R.string.set_preparation_target_dialog_title_2))
                .setOutSideCancelable(true)
                .setTitleColor(Color.parseColor("#292929"))
                .setSubmitColor(Color.parseColor("#2080f6"))
                .setCancelColor(Color.parseColor("#9c9c9c"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setDividerType(WheelView.DividerType.FILL)
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .isCenterLabel(false)
                .build();
        // A date already set moves the initial wheel position from today to that date.
        if (null != examTime) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(examTime);
            pvTime.setDate(calendar);
        }
        pvTime.show();
    }

    public final void onDateSelected(Date date, View v) {
        // formatExamDate is called once per use below. The substrings assume a year-first string
        // with the year at 0-3, month at 5-6 and day at 8-9.
        Log.i(TAG, "onTimeSelect: " + PostExpActivity.formatExamDate(date));
        yearView.setText(PostExpActivity.formatExamDate(date).substring(0, 4));
        dayView.setText(PostExpActivity.formatExamDate(date).substring(8, 10));
        monthView.setText(PostExpActivity.formatExamDate(date).substring(5, 7));
        // The full Date is stored, and submitTarget sends its epoch millis.
        examTime = date;
    }

    @Override
    public void onBaseDataLoaded(BaseData ds) {
        // A null result shows nothing; any non-null result shows the same fixed toast.
        if (ds == null) {
            return;
        }

        SetPreparationTargetFragment.this.showToast(getString(R.string.set_preparation_target_toast_1));
    }

    /**
     * Taps on the total and on any skill score all open the same five-wheel picker. Taps on year,
     * month or day all open one date picker.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.score_all:
                showScorePicker();
                break;
            case R.id.tv_sign:
                showProvincePicker(provinceList);
                break;
            case R.id.learn_submit:
                submitTarget();
                break;
            case R.id.score_listen:
            case R.id.score_write:
            case R.id.score_speak:
            case R.id.score_read:
                showScorePicker();
                break;
            case R.id.set_learntime:
                showLearnTimePicker();
                break;
            case R.id.setlearn_month:
            case R.id.setlearn_year:
            case R.id.setlearn_day:
                showDatePicker();
                break;
            case R.id.tv_weak:
            case R.id.tv_good:
                showSkillPicker();
                break;
            default:
                break;
        }

    }

    public final void submitTarget() {
        // Without an exam date, nothing is sent. totalView is null only before initView has run.
        if (null == examTime || null == totalView) {
            return;
        }
        if(null != this.presenter)
        {
            // Every value comes from the displayed texts except provinceStr and the user id.
            // learnTimeView must hold an integer string or Integer.parseInt throws
            // NumberFormatException.
            this.presenter.submitTargetData(new TargetDataBody(examTime.getTime(), totalView.getText().toString(), speakView.getText().toString(), goodView.getText().toString(), readView.getText().toString(), listenView.getText().toString(), signView.getText().toString(), provinceStr, Constants.User.userId, weakView.getText().toString(), writeView.getText().toString(), Integer.parseInt(learnTimeView.getText().toString())));
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setlearn1;
    }

    @Override
    public void initData(View view) {
        // Fills the option lists, starts the province request, then fills the views from the
        // arguments. It must run after initView because it writes to the bound views.
        actionBar.setVisibility(View.GONE);
        bandList.add("4");
        bandList.add("4.5");
        bandList.add("5");
        bandList.add("5.5");
        bandList.add("6");
        bandList.add("6.5");
        bandList.add("7");
        bandList.add("7.5");
        bandList.add("8");
        bandList.add("8.5");
        bandList.add("9");
        skillList.add(getString(R.string.hearing));
        skillList.add(getString(R.string.written));
        skillList.add(getString(R.string.oral));
        skillList.add(getString(R.string.read));
        // Id 0 requests the top-level list; its type 0 result fills provinceList for the school
        // chain.
        loadCities(0);
        if (null != getArguments())
        {
            HomePagerData d = GsonUtil.fromJson(getArguments().getString("jsonString"), HomePagerData.class);
            // A target counts as present only when its reading score is non-null; otherwise the
            // defaults branch below runs.
            if(null != d && null != d.getData() &&null != d.getData().getTarget() && null != d.getData().getTarget().getReading())
            {
                speakView.setText(d.getData().getTarget().getSpeaking());
                writeView.setText(d.getData().getTarget().getWriting());
                listenView.setText(d.getData().getTarget().getHearing());
                readView.setText(d.getData().getTarget().getReading());
                totalView.setText(d.getData().getTarget().getTotalScore());
                examTime = new Date(d.getData().getTarget().getExamTime());
                yearView.setText(PostExpActivity.formatExamDate(examTime).substring(0, 4));
                dayView.setText(PostExpActivity.formatExamDate(examTime).substring(8, 10));
                monthView.setText(PostExpActivity.formatExamDate(examTime).substring(5, 7));
                weakView.setText(d.getData().getTarget().getWeak());
                signView.setText(d.getData().getTarget().getTarget());
                goodView.setText(d.getData().getTarget().getMerit());
                // A day time of 0 is treated as unset and shown as 60 minutes.
                String learnTime = "60";
                if(0 != d.getData().getTarget().getDayTime())
                {
                    learnTime = String.valueOf(d.getData().getTarget().getDayTime());
                }
                learnTimeView.setText(learnTime);
            }
            else {
                // Without a saved target the date defaults to today; the study time view keeps its
                // layout text.
                examTime = new Date(System.currentTimeMillis());
                yearView.setText(PostExpActivity.formatExamDate(examTime).substring(0, 4));
                dayView.setText(PostExpActivity.formatExamDate(examTime).substring(8, 10));
                monthView.setText(PostExpActivity.formatExamDate(examTime).substring(5, 7));
            }
        }
    }

    @Override
    public void initView(View v) {

        // Binds every view that the pickers and submitTarget use. This must happen before initData
        // and before any click.
        actionBar = v.findViewById(R.id.mCustomActionbar);
        learnTimeView = v.findViewById(R.id.set_learntime);
        yearView = v.findViewById(R.id.setlearn_year);
        monthView = v.findViewById(R.id.setlearn_month);
        dayView = v.findViewById(R.id.setlearn_day);

        signView = v.findViewById(R.id.tv_sign);
        speakView = v.findViewById(R.id.score_speak);
        writeView = v.findViewById(R.id.score_write);
        listenView = v.findViewById(R.id.score_listen);
        readView = v.findViewById(R.id.score_read);

        weakView = v.findViewById(R.id.tv_weak);
        goodView = v.findViewById(R.id.tv_good);
        totalView = v.findViewById(R.id.score_all);
    }

    @Override
    public void initListener(View v) {
        // Every tappable field routes to onViewClick, which dispatches on the view id.
        v.findViewById(R.id.score_all).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.tv_sign).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.learn_submit).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.score_listen).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.score_read).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.score_speak).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.score_write).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.set_learntime).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.tv_weak).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.tv_good).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.setlearn_month).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.setlearn_year).setOnClickListener(this::onViewClick);
        v.findViewById(R.id.setlearn_day).setOnClickListener(this::onViewClick);
    }

    /**
     * Clears the old names first so the result callback does not append to a previous city list.
     * The request is skipped if no presenter exists.
     */
    public final void loadCities(int provinceId) {
        cityList.clear();
        if(null != this.presenter)
        {
            this.presenter.loadCityList(provinceId);
        }
    }
    /**
     * Clears the old names before the request so the school picker shows only the new city's
     * schools.
     */
    public final void loadSchools(int cityId) {
        schoolList.clear();
        if(null != this.presenter)
        {
            this.presenter.loadSchoolList(cityId);
        }

    }
    /**
     * Drops any earlier dialog first, so only the newest one stays on screen.
     */
    public void showLearnTimePicker() {
        if (learnTimeDialog != null) {
            if (learnTimeDialog.isShowing()) {
                learnTimeDialog.dismiss();
            }
            learnTimeDialog = null;
        }
        View view = View.inflate(getContext(), R.layout.dialog_learn_time, null);
        final TextView learnTimeText = view.findViewById(R.id.tv_learn_time);
        final TextView levelText = view.findViewById(R.id.level_tv);
        BubbleSeekBar bubbleSeekBar = view.findViewById(R.id.bubble_bar);
        learnTimeDialog = new DialogCurrency.Builder(getActivity())
                .withCustomView(view)
                .withCancelable(true)
                .withCanceledOnTouchOutside(true)
                .withWindowGravity(Gravity.BOTTOM)
                .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                    @Override
                    public void onBtCancelClick(View v) {

                    }

                    @Override
                    public void onBtOkClick(View v) {
                        // Copies the dialog's label, already in real minutes, into learnTimeView
                        // only when OK is pressed; cancelling keeps the old value.
                        learnTimeView.setText(learnTimeText.getText().toString());
                    }
                })
                .build();
        // Stored minutes and seek-bar values differ. The bar runs 20 to 60 in four sections (20,
        // 30, 40, 50, 60), while the minute steps are 20, 30, 40, 60 and 80. learnTimeView must
        // hold an integer here or parseInt throws.
        int progress = Integer.parseInt(learnTimeView.getText().toString());
        // the seek bar uses 50 and 60 for the 60 and 80 minute steps
        if (progress == 60) {
            progress = 50;
        } else if (progress == 80) {
            progress = 60;
        }
        // Sets the label before the bar is configured, so the dialog opens showing the current
        // value.
        updateLearnTimeLabel(progress, levelText, learnTimeText);
        bubbleSeekBar.getConfigBuilder()
                .min(20.0F)
                .max(60.0F)
                .progress(progress)
                .sectionCount(4)
                .trackColor(Color.parseColor("#e6e6e6"))
                .secondTrackColor(Color.parseColor("#0080ff"))
                .thumbColor(Color.parseColor("#0080ff"))
                .sectionTextColor(Color.parseColor("#333333"))
                .sectionTextPosition(2)
                .autoAdjustSectionMark()
                .showSectionText()
                .showSectionMark()
                .build();
        // Each progress change refreshes the level text and minute label inside the dialog;
        // learnTimeView changes only on OK.
        bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {
                updateLearnTimeLabel(i, levelText, learnTimeText);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }
        });
        // Replaces the five section labels with real minutes, so the bar shows 60 and 80 where its
        // values are 50 and 60.
        bubbleSeekBar.setCustomSectionTextArray((sectionCount, array) -> {
            array.clear();
            array.put(0, "20");
            array.put(1, "30");
            array.put(2, "40");
            array.put(3, "60");
            array.put(4, "80");
            return array;
        });
        learnTimeDialog.show();
    }

    /**
     * Turns a seek-bar value into a level text, an icon and a minute label. Values 50 and 60 are
     * shown as 60 and 80; 20, 30 and 40 are shown as they are. For example, 50 gives level 4 and
     * the text "60". Any other value leaves the level unchanged and prints the raw number.
     */
    public final void updateLearnTimeLabel(int progress, TextView levelText, TextView learnTimeText) {
        switch(progress)
        {
            case 20:
                levelText.setText(R.string.set_preparation_target_dialog_tip_1);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), levelText, R.drawable.icon_num_1);
                break;
            case 30:
                levelText.setText(R.string.set_preparation_target_dialog_tip_2);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), levelText,R.drawable.icon_num_2);
                break;
            case 40:
                levelText.setText(R.string.set_preparation_target_dialog_tip_3);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), levelText,R.drawable.icon_num_3);
                break;
            case 50:
                levelText.setText(R.string.set_preparation_target_dialog_tip_4);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), levelText,R.drawable.icon_num_4);
                progress = 60;
                break;
            case 60:
                levelText.setText(R.string.set_preparation_target_dialog_tip_5);
                TextViewDrawableUtils.setTextViewLeftDrawable(getContext(), levelText,R.drawable.icon_num_5);
                progress = 80;
                break;
        }
        learnTimeText.setText(String.valueOf(progress));
    }
}
