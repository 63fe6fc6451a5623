/*
 * Screen where the user sets an exam goal: exam date, five band scores, weak and strong skills,
 * daily study minutes and a target institution, which is then posted to the server. initData fills
 * the option lists, requests the country list, and pre-fills the fields from HomePagerData JSON
 * passed in the intent. Clicks go through onViewClicked to pickers whose callbacks write into the
 * TextViews, and submitTarget reads those TextViews, together with examDate and selectedCountry,
 * to build the request body. The institution choice is chained through network callbacks: the
 * country picker calls loadCities, which opens the city picker, then loadSchools, which opens the
 * school picker that sets tvSign.
 */
package com.torbebex.client.ui.me;

import android.graphics.Color;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomePagerData;
import com.torbebex.client.entity.homepage.TargetDataBody;
import com.torbebex.client.entity.ielts.IndexCityListData;
import com.torbebex.client.entity.ielts.IndexSchoolListData;
import com.torbebex.client.ui.activity.social.PostExpActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Test3Activity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.cl_learnday)
    TextView clLearnday;
    @BindView(R.id.line_day)
    TextView lineDay;
    @BindView(R.id.cl_learntime)
    TextView clLearntime;
    @BindView(R.id.set_learntime)
    TextView setLearntime;
    @BindView(R.id.setlearn_year)
    TextView setlearnYear;
    @BindView(R.id.line_year)
    TextView lineYear;
    @BindView(R.id.setlearn_day)
    TextView setlearnDay;
    @BindView(R.id.line_days)
    TextView lineDays;
    @BindView(R.id.setlearn_month)
    TextView setlearnMonth;
    @BindView(R.id.line_month)
    TextView lineMonth;
    @BindView(R.id.day_all)
    LinearLayout dayAll;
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
    @BindView(R.id.cl_study)
    TextView clStudy;
    @BindView(R.id.line_study)
    TextView lineStudy;
    @BindView(R.id.cl_sign)
    TextView clSign;
    @BindView(R.id.learn_submit)
    ImageView learnSubmit;
    @BindView(R.id.line_sign)
    TextView lineSign;
    @BindView(R.id.studycenter_line)
    TextView studycenterLine;
    @BindView(R.id.line_time)
    TextView lineTime;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_weak)
    TextView tvWeak;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.cl_score)
    TextView clScore;
    @BindView(R.id.line_score)
    TextView lineScore;
    @BindView(R.id.cl_min)
    TextView clMin;
    /**
     * Band values from "4" to "9" in steps of 0.5, 11 entries. Every column of the score picker
     * uses this list, and findOptionIndex matches displayed text against it.
     */
    private List<String> scoreOptions = new ArrayList<>();
    /**
     * Four skill labels. Both columns of the skill picker use this list, so weak and strong are
     * chosen from the same set.
     */
    private List<String> skillNames = new ArrayList<>();
    /**
     * Country names, appended when the fid 0 response arrives and never cleared. The country
     * picker shows it, so the list is empty if the picker is opened before that response.
     */
    private List<String> targetOptions = new ArrayList<>();
    /**
     * City names for the current country. loadCities clears this list when it sends a request and
     * refills it from the response.
     */
    private List<String> cityNames = new ArrayList<>();
    private List<String> schoolNames = new ArrayList<>();
    /**
     * Response for parentId 0. Its data order matches targetOptions, so a country picker index
     * maps directly to a country id.
     */
    private IndexCityListData countryList;
    /**
     * Latest city response. Its data order matches cityNames, which lets the city picker index
     * select the id passed to loadSchools.
     */
    private IndexCityListData cityList;
    /**
     * Null until initData sets it. submitTarget silently does nothing while this is null, and the
     * date picker starts from it when it is set.
     */
    private Date examDate = null;
    private int pendingCount = 0;
    /**
     * Country name chosen in the country picker and sent in the request body. It stays null if no
     * country was confirmed.
     */
    private String selectedCountry;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // A message whose what equals 1113 carries the new daily study time, and obj's string form
        // replaces the field's text.
        if (msg.what == 1113) {
            setLearntime.setText(msg.obj.toString());
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setlearn1;
    }

    @Override
    public void initData() {
        tvTitle.setText("我的目标");
        // Order matters: a list position is the picker index, so index 0 is "4" and index 10 is
        // "9".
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
        skillNames.add("听力");
        skillNames.add("写作");
        skillNames.add("口语");
        skillNames.add("阅读");
        // fid 0 requests the top-level list, which fills countryList and targetOptions. No picker
        // opens for this case.
        loadCities(0);
        // Requires intent extras containing "jsonString". Without extras, getExtras() returns null
        // and this call throws.
        String json = getIntent().getExtras().getString("jsonString");
        final HomePagerData homePagerData = GsonUtil.fromJson(json, HomePagerData.class);
        // When any level down to the reading score is missing, the date defaults to today and the
        // score, skill and time fields keep their layout text.
        if (homePagerData == null || homePagerData.getData() == null || homePagerData.getData().getTarget()== null || homePagerData.getData().getTarget().getReading()==null) {
            examDate = new Date(System.currentTimeMillis());
            // The substring offsets take characters 0–3, 8–9 and 5–6 as year, day and month, which
            // matches a yyyy-MM-dd layout.
            setlearnYear.setText(PostExpActivity.formatExamDate(examDate).substring(0, 4) );
            setlearnDay.setText(PostExpActivity.formatExamDate(examDate).substring(8, 10));
            setlearnMonth.setText(PostExpActivity.formatExamDate(examDate).substring(5, 7));
        } else {
            scoreSpeak.setText(homePagerData.getData().getTarget().getSpeaking());
            scoreWrite.setText(homePagerData.getData().getTarget().getWriting());
            scoreListen.setText(homePagerData.getData().getTarget().getHearing());
            scoreRead.setText(homePagerData.getData().getTarget().getReading());
            scoreAll.setText(homePagerData.getData().getTarget().getTotalScore());
            // getExamTime is treated as epoch milliseconds by the Date constructor.
            examDate = new Date(homePagerData.getData().getTarget().getExamTime());

            setlearnYear.setText(PostExpActivity.formatExamDate(examDate).substring(0, 4) );
            setlearnDay.setText(PostExpActivity.formatExamDate(examDate).substring(8, 10));
            setlearnMonth.setText(PostExpActivity.formatExamDate(examDate).substring(5, 7));
            tvWeak.setText(homePagerData.getData().getTarget().getWeak());
            tvSign.setText(homePagerData.getData().getTarget().getTarget());
            tvGood.setText(homePagerData.getData().getTarget().getMerit());
            // A stored daily time of 0 is shown as "60", so a time is always displayed when the
            // goal exists.
            if (homePagerData.getData().getTarget().getDayTime() == 0) {
                setLearntime.setText("60");
            } else {
                setLearntime.setText(homePagerData.getData().getTarget().getDayTime() + "");
            }
        }
    }

    /**
     * These start at 10, the position of "9" in scoreOptions. The score picker callback stores the
     * chosen positions here.
     */
    int allScoreIndex = 10;
    int speakScoreIndex = 10;
    int writeScoreIndex = 10;
    int listenScoreIndex = 10;
    int readScoreIndex = 10;

    int tempIndexA = 0;
    int tempIndexB = 0;
    int tempIndexC = 0;
    int tempIndexD = 0;
    /**
     * Positions in skillNames of the weak and strong skills last confirmed in the skill picker.
     */
    int weakIndex;
    int goodIndex;

    @OnClick({R.id.iv_left, R.id.setlearn_month, R.id.setlearn_day, R.id.setlearn_year, R.id.tv_weak, R.id.tv_good, R.id.learn_submit, R.id.tv_sign,
            R.id.set_learntime, R.id.score_all, R.id.score_speak, R.id.score_write, R.id.score_listen, R.id.score_read})
    public void onViewClicked(View view) {
        // The five score views open the same five-column picker, and the three date parts open the
        // same date picker. tv_sign starts the country, city and school chain. set_learntime opens
        // a seek-bar popup seeded with the current minutes.
        switch (view.getId()) {
            case R.id.setlearn_month:
                showDatePicker();
                break;
            case R.id.score_all:
                showScorePicker();
                break;
            case R.id.score_speak:
                showScorePicker();
                break;
            case R.id.score_write:
                showScorePicker();
                break;
            case R.id.score_listen:
                showScorePicker();
                break;
            case R.id.score_read:
                showScorePicker();
                break;
            case R.id.setlearn_day:
                showDatePicker();
                break;
            case R.id.setlearn_year:
                showDatePicker();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_weak:
                showSkillPicker();
                break;
            case R.id.tv_good:
                showSkillPicker();
                break;
            case R.id.tv_sign:
                showCountryPicker(targetOptions, 0);
                break;
            case R.id.learn_submit:
                submitTarget();
                break;
            case R.id.set_learntime:
                ShowPopWinowUtil.showSeekBar(this,setLearntime.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Two columns over skillNames: the first sets the weak skill and the second sets the strong
     * skill. Only the four-index callback is used; the five-index overload does nothing.
     */
    private void showSkillPicker() {
        OptionsPickerView1 builder = new OptionsPickerBuilder1(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                tvWeak.setText(skillNames.get(options1));
                tvGood.setText(skillNames.get(options2));
                weakIndex = options1;
                goodIndex = options2;
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
            }
        }).build();

        builder.setNPicker(skillNames, skillNames, null, null, true);
        // Preselects the displayed skills. Text not in skillNames, such as the layout's
        // placeholder, falls back to position 0.
        builder.setSelectOptions(findOptionIndex(tvWeak.getText().toString(), 2), findOptionIndex(tvGood.getText().toString(), 2));
        builder.show();
    }

    /**
     * Linear search of the list chosen by type: 1 searches scores and 2 searches skills. For
     * example, "6.5" with type 1 returns 5. No match, or any other type, returns 0.
     */
    private int findOptionIndex(String text, int type) {
        if (type == 1) { // Score
            for (int i = 0; i < scoreOptions.size(); i++) {
                if (text.equals(scoreOptions.get(i))) {
                    return i;
                }
            }
        } else if (type == 2) { // Skill
            for (int i = 0; i < skillNames.size(); i++) {
                if (text.equals(skillNames.get(i))) {
                    return i;
                }
            }
        }
        return 0; // 默认返回 0
    }

    private void showDatePicker() {
        // Allowed range runs from now to five years ahead. The picker starts at today unless
        // examDate is set.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date(System.currentTimeMillis());
        // 设置日期范围
        Calendar minDate = Calendar.getInstance();
        minDate.setTime(currentDate);

        Calendar maxDate = Calendar.getInstance();
        maxDate.setTime(currentDate);
        maxDate.add(Calendar.YEAR, 5); // 五年后结束

        // Only the year, month and day columns are shown. Confirming updates the three date fields
        // and examDate, which submitTarget sends as getTime().
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i(className, "onTimeSelect: " + PostExpActivity.formatExamDate(date));
                setlearnYear.setText(PostExpActivity.formatExamDate(date).substring(0, 4) );
                setlearnDay.setText(PostExpActivity.formatExamDate(date).substring(8, 10));
                setlearnMonth.setText(PostExpActivity.formatExamDate(date).substring(5, 7));
                examDate = date;
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("考试日期")
                .setOutSideCancelable(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#0080ff"))
                .setCancelColor(Color.parseColor("#b3b3b3"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setDate(minDate)
                .setRangDate(minDate, maxDate)
                .isCenterLabel(false)
                .build();
        // Moves the initial selection to the current choice so that reopening the picker shows the
        // date already picked.
        if (examDate != null) {
            Calendar time = Calendar.getInstance();
            time.setTime(examDate);
            pvTime.setDate(time);
        }

        pvTime.show();
    }

    /**
     * Five columns over scoreOptions. The callback's parameters arrive in the order speak, write,
     * listen, read, total, and each is mapped back to its text view by that order.
     */
    private void showScorePicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int speakScore, int writeScore, int listenScore,
                                        int readScore, int allScore, View v) {
                scoreAll.setText(scoreOptions.get(allScore));
                scoreSpeak.setText(scoreOptions.get(speakScore));
                scoreWrite.setText(scoreOptions.get(writeScore));
                scoreListen.setText(scoreOptions.get(listenScore));
                scoreRead.setText(scoreOptions.get(readScore));
                allScoreIndex = allScore;
                speakScoreIndex = speakScore;
                writeScoreIndex = writeScore;
                listenScoreIndex = listenScore;
                readScoreIndex = readScore;
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
            }
        }).build();

        pvOptions.setNPicker(scoreOptions, scoreOptions, scoreOptions, scoreOptions, scoreOptions, true);

        // 设置当前选中的值
        int speakScoreIndex = findOptionIndex(scoreSpeak.getText().toString(), 1);
        int writeScoreIndex = findOptionIndex(scoreWrite.getText().toString(), 1);
        int listenScoreIndex = findOptionIndex(scoreListen.getText().toString(), 1);
        int readScoreIndex = findOptionIndex(scoreRead.getText().toString(), 1);
        int allScoreIndex = findOptionIndex(scoreAll.getText().toString(), 1);

        // Positions come from the displayed text through findOptionIndex and are passed in the
        // callback's order. The local variables shadow the fields with the same names.
        pvOptions.setSelectOptions(speakScoreIndex, writeScoreIndex, listenScoreIndex, readScoreIndex, allScoreIndex);
        pvOptions.show();
    }

    private void submitTarget() {
        // Without a date nothing is sent, and the user gets no message.
        if (examDate == null) {
            return;
        }

        if (scoreAll == null) {
            return;
        }

        // The body is built from the displayed texts, so a field the user never set is sent with
        // its current text. Integer.parseInt throws if the study-time text is not an integer.
        PostRequest<String> request = OkGo.<String>post(HttpUrl.addTargetUrl).tag(uuid)
                .upJson(GsonUtil.toJson(new TargetDataBody(examDate.getTime(),
                        scoreAll.getText().toString(),
                        scoreSpeak.getText().toString(),
                        tvGood.getText().toString(),
                        scoreRead.getText().toString(),
                        scoreListen.getText().toString(),
                        tvSign.getText().toString(),
                        selectedCountry,
                        Constants.User.uid,
                        tvWeak.getText().toString(),
                        scoreWrite.getText().toString(),
                        Integer.parseInt(setLearntime.getText().toString()))));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An unparsable body is ignored. A message of "success" counts as saved, and any
                // other message is shown to the user as is.
                BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                if (baseData == null) {
                    return;
                }
                if (baseData.getMsg().equals("success")) {
                    showToast("您已完成设定，请朝着目标加油吧！");
                    // The follow-up popup needs the app config loaded elsewhere. If it is missing,
                    // the user is asked to log in again instead.
                    if (Constants.AppConfig.configData != null && Constants.AppConfig.configData.getData() != null) {
                        ShowPopWinowUtil.showWechatAdd(Test3Activity.this, Constants.AppConfig.configData.getData().getReferencePlan().getWxCode(), Constants.AppConfig.configData.getData().getReferencePlan().getImgUrl(), Constants.AppConfig.configData.getData().getReferencePlan().getMiniprogramPath());
                    } else {
                        showToast("获取分享信息失败，请重新登录后重试");
                    }

                } else {
                    showToast(baseData.getMsg());
                }
            }
        });
    }

    /**
     * Single-column country list with position 0 preselected. Confirming records the country name
     * and requests that country's cities; the cities response then opens the city picker.
     */
    private void showCountryPicker(final List<String> options, final int pos) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                writeScoreIndex = options1;
                listenScoreIndex = 0;
                // Guards against a list that is not loaded yet or an index out of range, so the
                // countryList lookup below stays in bounds.
                if (countryList == null || options1 < 0 || options1 >= options.size()) {
                    return;
                }
                String text = options.get(options1);
                selectedCountry = text;
                // Uses the same index in countryList, which holds because targetOptions was filled
                // from that same response in data order.
                loadCities(countryList.getData().get(options1).getId());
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
     * Single-column city list. Confirming looks up the city id at the same index in cityList and
     * requests its schools, which opens the school picker.
     */
    private void showCityPicker(final List<String> options, final int pos) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                listenScoreIndex = options1;
                if (options1 < 0 || options1 >= options.size()) {
                    return;
                }
                String text = options.get(options1);
                loadSchools(cityList.getData().get(options1).getId());
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setSubmitText("确认")
                .setCancelText("取消")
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

    /**
     * Final step of the chain: the school name confirmed here becomes tvSign's text, and
     * submitTarget sends it as the target.
     */
    private void showTargetPicker(final List<String> options, final int pos) {
        OptionsPickerView2 pvOptions = new OptionsPickerBuilder2(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, View v) {
                listenScoreIndex = options1;
                if (options != null && options1 >= 0 && options1 < options.size()) {
                    String text = options.get(options1);
                    tvSign.setText(text);
                }
            }

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, int options4, int options5, View v) {
            }
        })
                .setTitleBgColor(Color.parseColor("#ffffff"))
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
     * fid selects the level. 0 returns countries, kept for the country picker. Any other id
     * returns cities, and the city picker opens once they arrive. cityNames is cleared before the
     * request, for countries too.
     */
    private void loadCities(final int parentId) {
        cityNames.clear();
        GetRequest<String> request = OkGo.<String>get(HttpUrl.institutionStateUrl).tag(uuid)
                .params("fid", parentId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IndexCityListData cityListData = GsonUtil.fromJson(response.body(), IndexCityListData.class);
                if (cityListData == null) {
                    return;
                }

                // Stored before the names are copied, so each saved response and its name list
                // share the same order.
                if (parentId == 0) {
                    countryList = cityListData;
                } else {
                    cityList = cityListData;
                }

                if (parentId == 0) {
                    for (int i = 0; i < cityListData.getData().size(); i++) {
                        targetOptions.add(cityListData.getData().get(i).getName());
                    }
                } else {
                    for (int i = 0; i < cityListData.getData().size(); i++) {
                        cityNames.add(cityListData.getData().get(i).getName());
                    }
                    showCityPicker(cityNames, 0);
                }
            }
        });
    }

    /**
     * Clears the old school names, requests the institutions under cityId, collects their
     * organization names and opens the school picker. An unparsable response leaves the list empty
     * and opens no picker.
     */
    private void loadSchools(final int cityId) {
        schoolNames.clear();
        GetRequest<String> request = OkGo.<String>get(HttpUrl.organizationUrl).tag(uuid)
                .params("fid", cityId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                IndexSchoolListData schoolListData = GsonUtil.fromJson(response.body(), IndexSchoolListData.class);
                if (schoolListData == null) {
                    return;
                }

                for (int i = 0; i < schoolListData.getData().size(); i++) {
                    schoolNames.add(schoolListData.getData().get(i).getOrganization());
                }
                showTargetPicker(schoolNames, 0);
            }
        });
    }

    /**
     * Returns null, so this screen has no presenter; it sends its requests directly through OkGo.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }
}
