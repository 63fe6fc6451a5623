/*
 * Shows the task categories of one practice area and opens the task screen for a tapped row. The
 * area key arrives in the launch bundle under "slug" and is read into practiceType. That key then
 * sets the title, which of two adapters the list uses, whether the right header icon shows, and
 * which built-in JSON string is parsed into the category list. A row tap reads that row's slug and
 * dispatches first on practiceType, then on the slug, so the same slug can lead to different
 * screens in different areas.
 */
package com.torbebex.client.ui.activity.practice;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.CategoriesData;
import com.torbebex.client.ui.activity.clock.ClockHelpActivity;
import com.torbebex.client.ui.activity.hearing.FIBActivity;
import com.torbebex.client.ui.activity.hearing.HCSActivity;
import com.torbebex.client.ui.activity.hearing.HIWActivity;
import com.torbebex.client.ui.activity.hearing.MCMActivity;
import com.torbebex.client.ui.activity.hearing.MCSActivity;
import com.torbebex.client.ui.activity.hearing.SMWActivity;
import com.torbebex.client.ui.activity.hearing.SSTActivity;
import com.torbebex.client.ui.activity.hearing.WFDActivity;
import com.torbebex.client.ui.activity.oral.ASQActivity;
import com.torbebex.client.ui.activity.oral.DIActivity;
import com.torbebex.client.ui.activity.oral.RAAActivity;
import com.torbebex.client.ui.activity.oral.RLActivity;
import com.torbebex.client.ui.activity.oral.RSActivity;
import com.torbebex.client.ui.activity.practice.adapter.PracticeCateAdapter;
import com.torbebex.client.ui.activity.practice.adapter.PracticeCateAdapter0;
import com.torbebex.client.ui.activity.read.CMAActivity;
import com.torbebex.client.ui.activity.read.CSAActivity;
import com.torbebex.client.ui.activity.read.RFIBActivity;
import com.torbebex.client.ui.activity.read.ROPActivity;
import com.torbebex.client.ui.activity.read.RWFIBActivity;
import com.torbebex.client.ui.activity.written.SWTActivity;
import com.torbebex.client.ui.activity.written.WEActivity;
import com.torbebex.client.ui.base.BaseActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ItemClickListener so that list row taps arrive in onItemClick with the tapped
 * position.
 */
public class PracticeCateActivity extends BaseActivity implements ItemClickListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView mOptimumRecyclerView;
    /**
     * Parsed result of the chosen JSON string; when it is null, the category list stays empty.
     */
    private CategoriesData categoriesData;
    /**
     * Rows shown in the list; created empty in initView, filled by loadCategories, and handed to
     * both adapters.
     */
    private List<CategoriesData.CategoryBean> categories;
    private PracticeCateAdapter adapter;

    private String practiceType;//当前是哪种类型的练习
    /**
     * Adapter attached only for the "speaking" area; every other value of practiceType uses the
     * adapter field instead.
     */
    private PracticeCateAdapter0 speakingAdapter;

    /**
     * Only "listening", "reading", "writing" and "speaking" give a title and a category JSON; any
     * other slug leaves both empty.
     */
    public static void start(MvpBaseActivity activity, String slug) {
        Bundle bundle = new Bundle();
        bundle.putString("slug", slug);
        activity.navigateWithExtras(PracticeCateActivity.class, bundle);
    }

    /**
     * A missing key becomes "" rather than null, which keeps the equals call and the string
     * switches on practiceType from throwing.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        practiceType = savedInstanceState.getString("slug", "");
    }

    /**
     * Relies on practiceType being non-null, as readArguments leaves it; both adapters are built,
     * but only the one picked by the area is attached.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(getTitleForType(practiceType));
        categories = new ArrayList<>();
        adapter = new PracticeCateAdapter(this);
        speakingAdapter = new PracticeCateAdapter0(this);
        mOptimumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Speaking rows use their own adapter, and only this area shows the right header icon,
        // which opens the help screen in onViewClicked.
        if (practiceType.equals("speaking")) {
            mOptimumRecyclerView.setAdapter(speakingAdapter);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.drawable.plan_guide);
        } else {
            mOptimumRecyclerView.setAdapter(adapter);
            ivRight.setVisibility(View.GONE);
        }
        loadCategories();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expericence_categories;
    }


    /**
     * Maps the area key to the header title; an unknown key falls through to the empty string
     * returned below.
     */
    private String getTitleForType(String practiceType) {
        switch (practiceType) {
            case "listening":
                return "练习-听力";
            case "reading":
                return "练习-阅读";
            case "writing":
                return "练习-写作";
            case "speaking":
                return "练习-口语";
        }
        return "";
    }


    /**
     * The right icon is visible only in the speaking area; it opens ClockHelpActivity with type
     * "voice".
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                Bundle bundle = new Bundle();
                bundle.putString("type", "voice");
                openActivity(ClockHelpActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Built-in category lists, one per area, in the envelope that CategoriesData parses. The order
     * of each data array is the row order. Each slug must match a case in the matching start
     * method, or tapping that row opens nothing. Field initializers run at construction, so these
     * strings are ready before initView calls loadCategories.
     */
    String listeningJson = "{\"code\":0,\"msg\":\"success\",\"data\":[{\"description\":\"Summarize spoken text\",\"name\":\"SST\",\"slug\":\"sst\"},{\"description\":\"Fill in the blanks\",\"name\":\"FIB\",\"slug\":\"fib\"},{\"description\":\"Choose multiple answers\",\"name\":\"MCM\",\"slug\":\"mcm\"},{\"description\":\"Highlight incorrect words\",\"name\":\"HIW\",\"slug\":\"hiw\"},{\"description\":\"Choose single answer\",\"name\":\"MCS\",\"slug\":\"mcs\"},{\"description\":\"Write from dictation\",\"name\":\"WFD\",\"slug\":\"wfd\"},{\"description\":\"Select missing word\",\"name\":\"SMW\",\"slug\":\"smw\"},{\"description\":\"Highlight correct summary\",\"name\":\"HCS\",\"slug\":\"hcs\"}]}";
    String speakingJson = "{\"code\":0,\"msg\":\"success\",\"data\":[{\"description\":\"Read aloud\",\"name\":\"RA\",\"slug\":\"ra\"},{\"description\":\"Repeat sentence\",\"name\":\"RS\",\"slug\":\"rs\"},{\"description\":\"Describe image\",\"name\":\"DI\",\"slug\":\"di\"},{\"description\":\"Re-tell lecture\",\"name\":\"RL\",\"slug\":\"rl\"},{\"description\":\"Answer short question\",\"name\":\"ASQ\",\"slug\":\"asq\"}]}";
    String readingJson = "{\"code\":0,\"msg\":\"success\",\"data\":[{\"description\":\"Choose single answer\",\"name\":\"MCS\",\"slug\":\"mcs\"},{\"description\":\"Choose multiple answers\",\"name\":\"MCM\",\"slug\":\"mcm\"},{\"description\":\"Re-order paragraphs\",\"name\":\"RO\",\"slug\":\"ro\"},{\"description\":\"Reading:Fill in the blanks\",\"name\":\"FIB\",\"slug\":\"fib\"},{\"description\":\"R&W:Fill in the blanks\",\"name\":\"FIBW\",\"slug\":\"fibw\"}]}";
    String writingJson = "{\"code\":0,\"msg\":\"success\",\"data\":[{\"description\":\"Summarize written text\",\"name\":\"SWT\",\"slug\":\"swt\"},{\"description\":\"Write-essay\",\"name\":\"WE\",\"slug\":\"we\"}]}";

    /**
     * Picks the JSON for practiceType, parses it and pushes the result to both adapters, whichever
     * one is attached; an unknown area leaves tmp as the empty string.
     */
    private void loadCategories() {
        String tmp = "";
        switch (practiceType) {
            case "listening":
                tmp = listeningJson;
                break;
            case "speaking":
                tmp = speakingJson;
                break;
            case "reading":
                tmp = readingJson;
                break;
            case "writing":
                tmp = writingJson;
                break;
        }
        categoriesData = GsonUtil.fromJson(tmp, CategoriesData.class);
        // Skips adding when parsing gave nothing; getData must not return null here or addAll
        // would throw.
        if (categoriesData != null) {
            categories.addAll(categoriesData.getData());
        }
        // Both adapters are given the same list, so a position names the same category in either;
        // onItemClick relies on this by always reading from adapter.
        adapter.update(categories);
        speakingAdapter.update(categories);
    }

    /**
     * For the speaking area, position 0 yields slug "ra" from speakingJson, and
     * startSpeakingActivity then opens RAAActivity.
     */
    @Override
    public void onItemClick(View view, int position) {

        String slug = ((CategoriesData.CategoryBean) adapter.getItem(position)).getSlug();
        //start corresponding practice activity
        switch (practiceType) {
            case "listening":
                startListeningActivity(slug);
                break;
            case "speaking":
                startSpeakingActivity(slug);
                break;
            case "reading":
                startReadingActivity(slug);
                break;
            case "writing":
                startWritingActivity(slug);
                break;
            default:
                break;
        }
    }

    /**
     * Listening slugs from listeningJson; a slug with no case falls to default and opens nothing.
     */
    private void startListeningActivity(String slug) {
        switch (slug) {
            case "sst":
                openActivity(SSTActivity.class);
                break;
            case "fib":
                openActivity(FIBActivity.class);
                break;
            case "mcm":
                openActivity(MCMActivity.class);
                break;
            case "hiw":
                openActivity(HIWActivity.class);
                break;
            case "mcs":
                openActivity(MCSActivity.class);
                break;
            case "wfd":
                openActivity(WFDActivity.class);
                break;
            case "smw":
                openActivity(SMWActivity.class);
                break;
            case "hcs":
                openActivity(HCSActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Speaking slug "ra" leads to RAAActivity; the other four slugs map to activities named after
     * them.
     */
    private void startSpeakingActivity(String slug) {
        switch (slug) {
            case "ra":
                openActivity(RAAActivity.class);
                break;
            case "rs":
                openActivity(RSActivity.class);
                break;
            case "di":
                openActivity(DIActivity.class);
                break;
            case "rl":
                openActivity(RLActivity.class);
                break;
            case "asq":
                openActivity(ASQActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Reading reuses the slugs "fib", "mcs" and "mcm" from listening but sends them to reading
     * screens; for example, "mcs" opens CSAActivity here, not MCSActivity.
     */
    private void startReadingActivity(String slug) {
        switch (slug) {
            case "fib":
                openActivity(RFIBActivity.class);
                break;
            case "mcs":
                openActivity(CSAActivity.class);
                break;
            case "mcm":
                openActivity(CMAActivity.class);
                break;
            case "ro":
                openActivity(ROPActivity.class);
                break;
            case "fibw":
                openActivity(RWFIBActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Writing has only the two slugs from writingJson, "swt" and "we".
     */
    private void startWritingActivity(String slug) {
        switch (slug) {
            case "swt":
                openActivity(SWTActivity.class);
                break;
            case "we":
                openActivity(WEActivity.class);
                break;
            default:
                break;
        }
    }


}
