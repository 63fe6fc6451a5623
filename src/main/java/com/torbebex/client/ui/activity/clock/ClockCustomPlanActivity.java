/*
 * Lets the user build a custom check-in question plan across four category pages and submit it.
 * initData builds four CustomPlanFragment pages in a pager that cannot be swiped, adds the
 * listener that recolours the four radio buttons, and writes the running selection summary.
 * handleMessage rewrites that summary when messages 806 to 809 bring a per-category count in arg1,
 * and blurs the background on 813. Clicking a radio button switches page, and the start button
 * runs submitPlan, which gathers every page's selections, checks the total, posts them and closes
 * the screen on success.
 */
package com.torbebex.client.ui.activity.clock;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockQuestListData;
import com.torbebex.client.entity.clock.CustomClockQuest;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.ui.activity.main.CustomFragmentPagerAdapter;
import com.torbebex.client.ui.me.UserVIPActivity;
import com.torbebex.client.ui.base.BaseActivity;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.UtilBitmap;
import com.torbebex.client.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡自定义
 */

public class ClockCustomPlanActivity extends BaseActivity {
    @BindView(R.id.custom_bg)
    ImageView customBg;
    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.custom_rg)
    RadioGroup customRg;
    @BindView(R.id.custom_viewpager)
    CustomViewPager customViewpager;
    @BindView(R.id.custom_start)
    TextView customStart;
    @BindView(R.id.custom_rb1)
    RadioButton customRb1;
    @BindView(R.id.custom_rb2)
    RadioButton customRb2;
    @BindView(R.id.custom_rb3)
    RadioButton customRb3;
    @BindView(R.id.custom_rb4)
    RadioButton customRb4;
    @BindView(R.id.custom_vip)
    TextView customVip;
    @BindView(R.id.custom_type)
    TextView customType;  //我已选中的题目数量
    /*模糊背景图*/
    private UtilBitmap bitmapUtil;
    /**
     * Holds the four category pages in page order; submitPlan casts each entry to
     * CustomPlanFragment, so only that type may be added here.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set from the server reply in submitPlan just before the activity finishes; nothing else in
     * this class reads it.
     */
    private ClockQuestListData questListData;
    /**
     * Refilled on each submit from all pages in page order; selectedTexts is filled in the same
     * pass, so the two lists are sent together.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private List<String> selectedTexts = new ArrayList<>();
    private String TAG = "ClockCustomPlanActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clockcustomplan;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        bitmapUtil = new UtilBitmap();
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry an "img" extra; it is loaded into the background view,
        // which message 813 later blurs.
        String img = extras.getString("img");
        GlideUtil.loadUrl(img, customBg, this, 1);
        // clientMode 1 raises the oral page's figure from 5 to 10; the same figure is the oral
        // denominator in the summary here and in handleMessage, so change them together.
        if (HttpUrl.clientMode == 1) {
            fragments.add(new CustomPlanFragment(10, 1));
            // The counts are still 0 here because the count fields' initialisers run at
            // construction, before initData, so the first summary reads 口语-0/10, 听力-0/15 and so
            // on.
            customType.setText("已选： " + "口语-" + oralCount + "/10" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
        } else {
            fragments.add(new CustomPlanFragment(5, 1));
            customType.setText("已选： " + "口语-" + oralCount + "/5" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
        }
        // Pages two to four take 15, 8 and 5 with indices 2, 3 and 4, matching the listening,
        // reading and writing denominators in the summary text.
        fragments.add(new CustomPlanFragment(15, 2));
        fragments.add(new CustomPlanFragment(8, 3));
        fragments.add(new CustomPlanFragment(5, 4));
        customViewpager.setAdapter(new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments));//设置适配器
        //设置viewpager状态
        customViewpager.setOffscreenPageLimit(3);
        customViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0://按钮四选一
                        customRb1.setTextColor(Color.parseColor("#4ce024"));
                        customRb2.setTextColor(Color.parseColor("#808080"));
                        customRb3.setTextColor(Color.parseColor("#808080"));
                        customRb4.setTextColor(Color.parseColor("#808080"));
                        break;
                    case 1:
                        customRb2.setTextColor(Color.parseColor("#4ce024"));
                        customRb1.setTextColor(Color.parseColor("#808080"));
                        customRb3.setTextColor(Color.parseColor("#808080"));
                        customRb4.setTextColor(Color.parseColor("#808080"));
                        break;
                    case 2:
                        customRb3.setTextColor(Color.parseColor("#4ce024"));
                        customRb2.setTextColor(Color.parseColor("#808080"));
                        customRb1.setTextColor(Color.parseColor("#808080"));
                        customRb4.setTextColor(Color.parseColor("#808080"));
                        break;
                    case 3:
                        customRb4.setTextColor(Color.parseColor("#4ce024"));
                        customRb2.setTextColor(Color.parseColor("#808080"));
                        customRb3.setTextColor(Color.parseColor("#808080"));
                        customRb1.setTextColor(Color.parseColor("#808080"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置viewpage不可滑动
        customViewpager.setPagingEnabled(false);
        customViewpager.setCurrentItem(0);
        //第一个按钮默认被选中
        customRb1.setTextColor(Color.parseColor("#4ce024"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base onCreate has run.
        ButterKnife.bind(this);
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages 806 to 809 each replace one category count with arg1 and rebuild the whole
        // summary from all four counts; for example 807 with arg1 3 changes only the listening
        // part, to 听力-3/15.
        switch (msg.what) {
            case 813:
                /*模糊图片*/
                bitmapUtil.blurImageView(ClockCustomPlanActivity.this, customBg, 5, Color.parseColor("#33000000"));
                break;
            case 806:
                oralCount = msg.arg1;
                if (HttpUrl.clientMode == 1) {
                    customType.setText("已选： " + "口语-" + oralCount + "/10" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
                } else {
                    customType.setText("已选： " + "口语-" + oralCount + "/5" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
                }
                break;
            case 807:
                listeningCount = msg.arg1;
                if (HttpUrl.clientMode == 1) {
                    customType.setText("已选： " + "口语-" + oralCount + "/10" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
                } else {
                    customType.setText("已选： " + "口语-" + oralCount + "/5" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
                }
                break;
            case 808:
                readingCount = msg.arg1;
                if (HttpUrl.clientMode == 1) {
                    customType.setText("已选： " + "口语-" + oralCount + "/10" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
                } else {
                    customType.setText("已选： " + "口语-" + oralCount + "/5" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
                }
                break;
            case 809:
                writingCount = msg.arg1;
                if (HttpUrl.clientMode == 1) {
                    customType.setText("已选： " + "口语-" + oralCount + "/10" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
                } else {
                    customType.setText("已选： " + "口语-" + oralCount + "/5" + "    听力-" + listeningCount + "/15" + "    阅读-" + readingCount + "/8" + "    写作-" + writingCount + "/5");
                }
                break;
        }
    }

    @OnClick({R.id.detail_back, R.id.custom_rb1, R.id.custom_rb2, R.id.custom_rb3, R.id.custom_rb4, R.id.custom_vip, R.id.custom_start})
    public void onViewClicked(View view) {
        // Radio buttons map to pages 0 to 3 in order. Because swiping is disabled this is the only
        // way to change page, and the page-change listener then recolours the buttons.
        switch (view.getId()) {
            case R.id.detail_back:
                finish();
                break;
            case R.id.custom_rb1:
                customViewpager.setCurrentItem(0);
                break;
            case R.id.custom_rb2:
                customViewpager.setCurrentItem(1);
                break;
            case R.id.custom_rb3:
                customViewpager.setCurrentItem(2);
                break;
            case R.id.custom_rb4:
                customViewpager.setCurrentItem(3);
                break;
            case R.id.custom_vip:
                openActivity(UserVIPActivity.class);
                break;
            case R.id.custom_start:
                submitPlan();
                break;
        }
    }

    /**
     * Per-category counts last reported through handleMessage. They only feed the summary text;
     * submitPlan counts again from the fragments themselves.
     */
    private int oralCount = 0;//记录口语题目数量
    private int listeningCount = 0;//听力
    private int readingCount = 0;//阅读
    private int writingCount = 0;//写作

    /*提交选中的数据给后台*/
    private void submitPlan() {
        // Clearing first means repeated taps on start send each selection once instead of
        // appending it to the previous attempt.
        selectedIds.clear();
        selectedTexts.clear();
        int count=0;
        for (int i = 0; i < fragments.size(); i++) {
            CustomPlanFragment fragment = (CustomPlanFragment) fragments.get(i);
            // collectSelected must run before the fragment's selectedIds and selectedTexts are
            // read, so the lists match its current choices.
            fragment.collectSelected();      //解析集合，取出集合中选中的ID数组
            selectedIds.addAll(fragment.selectedIds);
            selectedTexts.addAll(fragment.selectedTexts);
            count+=(fragment.getSelectedCount());
        }
        // Accepted totals are 3 to 30 inclusive: a total of 2 gets the too-few toast and 31 the
        // too-many one. The page figures add up to 38, or 33 when clientMode is not 1, both above
        // 30.
        if(count<3){
            showToast("您选择的题目数量太少了，选择数量请超过3题，再去选择些吧~");
            return;
        }
        if(count>30){
            showToast("您选择的题目数量太多了，选择数量请少于30题，取消点再来试试吧~");
            return;
        }
        // Posts both lists as one JSON body built from CustomClockQuest, tagged with the base
        // class's requestTag.
        PostRequest<String> request = OkGo.<String>post(HttpUrl.addClockQuestionsUrl)//
                .tag(requestTag)//
                .upJson(GsonUtil.toJson(new CustomClockQuest(selectedIds, selectedTexts)));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // On success the reply is parsed into questListData and the activity closes.
                questListData = GsonUtil.fromJson(response.body(), ClockQuestListData.class);
                finish();
            }
        });
    }
}
