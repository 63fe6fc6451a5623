/*
 * A practice screen that shows a tabbed list of newest practice items, a three-column menu grid
 * and a past-exam list, and routes clicks on each to other screens or web pages. Views are bound
 * in findViews, then initView builds the adapters and calls requestData, which asks the presenter
 * for all three data sets. Results come back through the showNewestPractice, showJianYaMenu and
 * showExamList callbacks, which replace adapter contents. currentTab is shared state: the tab
 * listener sets it, and both the next request and the click-statistics event name read it.
 * EventBus subscribers update the header texts and a label image on the main thread.
 */
package com.torbebex.client.ui.practice.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.homepage.HomeLabelShow;
import com.torbebex.client.entity.homepage.JianYaMenuBean;
import com.torbebex.client.entity.practice.ExamBean;
import com.torbebex.client.entity.practice.PracticeNewestBean;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.eventbus.TargetDayEvent;
import com.torbebex.client.eventbus.TargetMinuteEvent;
import com.torbebex.client.eventbus.UpdateLabelViewEvent;
import com.torbebex.client.ui.detaillisten.activity.ShadowListenSelectScoreActivity;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.home.adapter.HomeJianYaMenuAdapter;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.me.activity.MixPageActivity;
import com.torbebex.client.ui.practice.activity.ExamListActivity;
import com.torbebex.client.ui.practice.adapter.ExamIndexAdapter;
import com.torbebex.client.ui.practice.adapter.PracticeNewestRvAdapter;
import com.torbebex.client.ui.practice.contract.NewestPracticeContract;
import com.torbebex.client.ui.practice.presenter.NewestPracticePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 练习页
 */
@SuppressLint("NonConstantResourceId")
public class NewestPracticeFragment extends BaseFragment<NewestPracticePresenter> implements NewestPracticeContract.View {

    /**
     * View fields stay null until findViews runs; every method that touches them depends on that
     * binding having happened first.
     */
    private NestedRecyclerView mRecyclerView;
    private TextView mTvTextDay;
    private TextView mTvScore;
    private TextView mTvStudyTime;
    private TextView mBtCollection;
    private CustomSlidingTabLayout mTabLayout;
    private ImageView mTvLabel;
    private RecyclerView mRvMenu;

    private ConstraintLayout mClExam;
    private NestedRecyclerView mRvExam;
    private GridLayoutManager menuLayoutManager;
    private HomeJianYaMenuAdapter menuAdapter;
    private ExamIndexAdapter examAdapter;

    /**
     * Tab order matters: index 0 to 3 here is the value stored in currentTab and the case numbers
     * used when choosing the NEWEST_* statistics event.
     */
    private final String[] tabTitles = {"口语", "听力", "阅读", "写作"};
    private PracticeNewestRvAdapter newestAdapter;
    /**
     * Selected tab index, 0 until a tab is picked; it is sent to loadNewestPractice and selects
     * the click event name.
     */
    private int currentTab;

    @Override
    public NewestPracticePresenter createPresenter() {
        return new NewestPracticePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newest_practice;
    }

    @Override
    public void initView(View rootView) {
        // Pushes the collection button below the status bar: top margin is status bar height plus
        // 20dp converted to pixels. The cast assumes the button's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBtCollection.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(mContext)+ DensityUtil.dip2px(getContext(),20.0F);
        mBtCollection.setLayoutParams(layoutParams);

        for (String tab:tabTitles) {
            mTabLayout.addTab(tab);
        }
        // Selecting a different tab re-requests all three data sets, not only the newest list.
        // Reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                requestData();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Adapters must exist before any result is written into them. showJianYaMenu(3, null)
        // fills the grid with the default menu right away.
        initAdapters();
        requestData();
        showJianYaMenu(3,null);
    }

    @Override
    public void findViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
        mTvTextDay = rootView.findViewById(R.id.mTvTextDay);
        mTvScore = rootView.findViewById(R.id.mTvScore);
        mTvStudyTime = rootView.findViewById(R.id.mTvStudyTime);
        mBtCollection = rootView.findViewById(R.id.mBtCollection);
        mTabLayout = rootView.findViewById(R.id.mTabLayout);
        mTvLabel = rootView.findViewById(R.id.mTvLabel);
        mRvMenu = rootView.findViewById(R.id.mRvMenu);

        mClExam = rootView.findViewById(R.id.mClExam);
        mRvExam = rootView.findViewById(R.id.mRvExam);
    }

    @Override
    public void setListeners(View rootView) {
        // All three clickable views share onViewClick, which dispatches on the view id.
        rootView.findViewById(R.id.mBtCollection).setOnClickListener(this::onViewClick);

        rootView.findViewById(R.id.mClTop).setOnClickListener(this::onViewClick);
        rootView.findViewById(R.id.mBtExamMore).setOnClickListener(this::onViewClick);
    }

    @Override
    public void loadData() {

    }

    //*************** tool *******************//
    private void initAdapters() {
        // The grid has 3 columns, matching the three default menu entries.
        menuAdapter = new HomeJianYaMenuAdapter(new ArrayList<>());
        menuLayoutManager = new GridLayoutManager(getContext(), 3);
        mRvMenu.setLayoutManager(menuLayoutManager);
        mRvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this::onMenuItemClick);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newestAdapter = new PracticeNewestRvAdapter(new ArrayList<>());
        // The empty view shows while the list has no items; the footer is added once and stays
        // below the items.
        newestAdapter.setEmptyView(getEmptyView());
        newestAdapter.addFooterView(getFooterView());
        newestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for an out-of-range position, so such clicks are ignored.
                PracticeNewestBean.DataBean bean = newestAdapter.getItem(position);
                if (bean==null)return;

                String eventName = Constants.StatisticsEventId.NEWEST_SPEAKING_CLICK;
                // Any tab index outside 1 to 3, including 0, keeps the speaking event name.
                switch (currentTab) {
                    default:
                    case 0:
                        break;
                    case 1:
                        eventName = Constants.StatisticsEventId.NEWEST_LISTENING_CLICK;
                        break;
                    case 2:
                        eventName = Constants.StatisticsEventId.NEWEST_READING_CLICK;
                        break;
                    case 3:
                        eventName = Constants.StatisticsEventId.NEWEST_WRITING_CLICK;
                        break;
                }
                // Falls back to the app name when the item has no title. getId must hold a decimal
                // integer, since Integer.parseInt throws on anything else.
                SimpleUtils.onAvClick(bean.getJumpLink(), TextUtils.isEmpty(bean.getTitle()) ? getResources().getString(R.string.app_name) : bean.getTitle(), "", bean.getBtnText(), bean.getMiniprogramPath(), bean.getExtendString(), false, Integer.parseInt(bean.getId()), "", "",eventName);
            }
        });
        mRecyclerView.setAdapter(newestAdapter);

        examAdapter = new ExamIndexAdapter(new ArrayList<>());
        mRvExam.setAdapter(examAdapter);
        mRvExam.setLayoutManager(new LinearLayoutManager(getContext()));
        examAdapter.setOnItemClickListener(this::onExamItemClick);
    }

    private View getFooterView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty_footer, null, false);
    }

    /**
     * Builds three fixed menu entries, each with a local image resource used as a fallback, item
     * type 5 and its own statistics key. A new list and new beans are built on every call, so
     * merging server data into them never alters a previous result.
     */
    private List<JianYaMenuBean.DataBean> getDefaultMenuList() {
        List<JianYaMenuBean.DataBean> list=new ArrayList<>();
        JianYaMenuBean.DataBean bean1=new JianYaMenuBean.DataBean();
        bean1.setTitle("剑雅听力");
        bean1.setSubTitle("4-18精讲解析");
        bean1.setImg("http://images.example/jp/common/20231021/1697871608435.png");
        bean1.setJumpUrl("studyapp://open/jianya?topicType=1");
        bean1.setImgDefault(R.mipmap.ic_newest_practice_jytl);
        bean1.setItemType(5);
        bean1.setClickUMKey(Constants.StatisticsEventId.JIANYA_LISTENING_CLICK);
        list.add(bean1);
        JianYaMenuBean.DataBean bean2=new JianYaMenuBean.DataBean();
        bean2.setTitle("剑雅阅读");
        bean2.setSubTitle("4-18翻译&解析");
        bean2.setImg("http://images.example/jp/common/20231021/1697871733618.png");
        bean2.setJumpUrl("studyapp://open/jianya?topicType=3");
        bean2.setImgDefault(R.mipmap.ic_newest_practice_jyyd);
        bean2.setItemType(5);
        bean2.setClickUMKey(Constants.StatisticsEventId.JIANYA_READING_CLICK);
        list.add(bean2);
        JianYaMenuBean.DataBean bean3=new JianYaMenuBean.DataBean();
        bean3.setTitle("剑雅写作");
        bean3.setSubTitle("4-18参考范文");
        bean3.setImg("http://images.example/jp/common/20231021/1697871758261.png");
        bean3.setJumpUrl("studyapp://open/jianya?topicType=2");
        bean3.setImgDefault(R.mipmap.ic_newest_practice_jyxz);
        bean3.setItemType(5);
        bean3.setClickUMKey(Constants.StatisticsEventId.JIANYA_WRITING_CLICK);
        list.add(bean3);

        return list;
    }

    /**
     * Does nothing while the presenter is null. The menu request passes 3, the only status
     * showJianYaMenu acts on.
     */
    private void requestData() {
        if (mPresenter != null) {
            mPresenter.loadNewestPractice(currentTab);
            mPresenter.loadHomeMenu(3);
            mPresenter.loadExams();
        }
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        JianYaMenuBean.DataBean item=menuAdapter.getItem(position);
        if (item==null)return;
        // Login-only items stop here when checkLogin returns false.
        if (item.isNeedLogin()&&!BaseApplication.checkLogin(getContext()))return;
        if (!TextUtils.isEmpty(item.getJumpUrl())) {
            // Jump links containing "shadowfollowing" open score selection first when no shadow
            // score is stored yet, instead of following the link.
            if (item.getJumpUrl().contains("shadowfollowing")&&TextUtils.isEmpty(Constants.User.shadowScore)) {
                ShadowListenSelectScoreActivity.start(getActivity());
                return;
            }
            // Items with an empty jump URL do nothing on click.
            SimpleUtils.onAvClick(item.getJumpUrl(), "", "", "", "",item.getTitle(), false, 0, "", "",item.getClickUMKey());
        }
    }

    private void onExamItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExamBean.DataBean bean = examAdapter.getItem(position);
        if (bean == null) return;
        // The statistics event is posted before navigation, for both completed and uncompleted
        // exams.
        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.EXAM_PRACTICE_CLICK).setId(bean.getId()).setExtendString("上周考试真题--去练习").build());

        // Completion 1 opens a native screen chosen by type; types other than 1 to 4 only post the
        // event.
        if (bean.getCompletion() == 1) {
            switch (bean.getType()) {
                case 1:
                    SpeakSentListActivity.startForSentId(getContext(), bean.getId());
                    break;
                case 2:
                    String title = "小作文";
                    // Any part other than "1", including null, gives the "大作文" title here. For
                    // example, part "2" or part null both fail the equals check.
                    if (!String.valueOf(1).equals(bean.getPart())) {
                        title = "大作文";
                    }
                    WriteExpDetailActivity.startWithNextEnable(getActivity(), bean.getId(), title, false);
                    break;
                case 3:
                    SectionPageBody body = new SectionPageBody();
                    body.setCurrentId(bean.getId());
                    // Types 3 and 4 open the same screen and differ only in topic type, 1 versus
                    // 3.
                    body.setTopicType(1);
                    SectionActivity.startSectionActivity(getContext(), body);
                    break;
                case 4:
                    SectionPageBody xieBody = new SectionPageBody();
                    xieBody.setCurrentId(bean.getId());
                    xieBody.setTopicType(3);
                    SectionActivity.startSectionActivity(getContext(), xieBody);
                    break;

            }
        } else {
            // Uncompleted exams open a web page carrying the exam id. For type 2 the title comes
            // from part: empty gives "写作", "1" gives "小作文", "2" gives "大作文", any other value gives
            // "写作"; other types keep the exam name.
            String title = bean.getName();
            if (bean.getType() == 2) {
                if (TextUtils.isEmpty(bean.getPart())) {
                    title = "写作";
                } else if ("1".equals(bean.getPart())) {
                    title = "小作文";
                } else if ("2".equals(bean.getPart())) {
                    title = "大作文";
                } else {
                    title = "写作";
                }
            }
            WebData data = new WebData();
            // The page opened in the app carries isHidden=1, while the shared link leaves it out.
            data.setJumpUrl("https://web.example/static/appPage/incomplete/index.html?isHidden=1&id=" + bean.getId());
            data.setShareUrl("https://web.example/static/appPage/incomplete/index.html?id=" + bean.getId());
            data.setTitle(title);
            data.setShareTitle(getString(R.string.share_title_exam));
            data.setShareDesc(getString(R.string.share_summary_exam));
            SimpleUtils.onAvClick(data);
        }
    }

    /**
     * Copies title, subtitle, image and jump URL from the server bean into the default bean, and
     * only when the server value is non-empty. Item type, fallback image and statistics key always
     * keep their default values.
     */
    private void mergeMenuItem(JianYaMenuBean.DataBean bean1,JianYaMenuBean.DataBean bean) {
        if (!TextUtils.isEmpty(bean1.getTitle())){
            bean.setTitle(bean1.getTitle());
        }
        if (!TextUtils.isEmpty(bean1.getSubTitle())){
            bean.setSubTitle(bean1.getSubTitle());
        }
        if (!TextUtils.isEmpty(bean1.getImg())){
            bean.setImg(bean1.getImg());
        }
        if (!TextUtils.isEmpty(bean1.getJumpUrl())){
            bean.setJumpUrl(bean1.getJumpUrl());
        }
    }

    //*************** UI点击事件 *******************//
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBtCollection:
                // The collection page opens only when checkLogin succeeds.
                if (BaseApplication.checkLogin(getContext())) {
                    MixPageActivity.startWithIndex(2);
                }
                break;
            case R.id.mClTop:
                MixPageActivity.startWithIndex(0);
                break;
            case R.id.mBtExamMore:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.EXAM_MORE_CLICK)
                        .setExtendString("练习-上周考试真题-更多记录点击").build());
                openActivity(ExamListActivity.class);
                break;
            default:
                break;
        }
    }

    //*************** public *******************//
    public void refresh() {
        requestData();
    }

    @Override
    public void showNewestPractice(PracticeNewestBean bean) {
        if (bean.getData() != null) {
            newestAdapter.replaceData(bean.getData());
        }
    }

    @Override
    public void showJianYaMenu(int status, JianYaMenuBean bean) {
        // Any status other than 3 leaves the menu untouched.
        if (status == 3) {
            List<JianYaMenuBean.DataBean> list = new ArrayList<>();
            List<JianYaMenuBean.DataBean> dataBeans=getDefaultMenuList();

            // With no server data, the three defaults are shown. With server data, the list length
            // follows the server: 2 server items give 2 merged defaults (the third default is
            // dropped), and 5 give 3 merged defaults followed by 2 server items with type 1.
            if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                list.addAll(dataBeans);
            } else {
                // 服务端数据覆盖本地默认菜单，多出的条目按普通样式追加
                for(int i=0;i<bean.getData().size();i++) {
                    JianYaMenuBean.DataBean dataBean1 = bean.getData().get(i);
                    if (i<dataBeans.size()) {
                        JianYaMenuBean.DataBean dataBean = dataBeans.get(i);
                        mergeMenuItem(dataBean1,dataBean);
                        list.add(dataBean);
                    } else {
                        dataBean1.setItemType(1);
                        list.add(dataBean1);
                    }
                }
            }
            menuAdapter.replaceData(list);
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showExamList(List<ExamBean.DataBean> t) {
        // A null or empty exam list hides the whole exam section instead of showing an empty list.
        if (t != null && t.size() > 0) {
            examAdapter.replaceData(t);
            mClExam.setVisibility(View.VISIBLE);
        } else {
            mClExam.setVisibility(View.GONE);
        }
    }

    //*************** EventBus ***************//

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetDay(TargetDayEvent event) {
        LogUtil.d(TAG, "targetDay");
        // The day text is also stored in the global BaseApplication.targetDay, so it survives
        // outside this fragment.
        BaseApplication.targetDay = event.getDayText();
        // An event may arrive before the views are bound, so each view is null-checked.
        if (mTvTextDay != null) {
            mTvTextDay.setText(event.getDayText());
        }
        if (mTvScore != null) {
            mTvScore.setText(event.getScoreText());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void targetMin(TargetMinuteEvent event) {
        if (mTvStudyTime != null) {
            mTvStudyTime.setText(event.getMinute());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLabelView(UpdateLabelViewEvent event) {
        if (mTvLabel == null) return;
        // Only entries whose position matches are used. If several match, the last one decides
        // visibility.
        for (HomeLabelShow.DataBean bean : event.getLabels()) {
            if ("练习-剑桥雅思".equals(bean.getPosition())) {
                if (bean.getIsShow() == 1) {
                    mTvLabel.setVisibility(View.VISIBLE);
                    // With isShow 1 and an empty URL, the label becomes visible but keeps whatever
                    // image it already had.
                    if (!TextUtils.isEmpty(bean.getUrl())) {
                        ImageLoader.getInstance().loadImage(mTvLabel, bean.getUrl());
                    }
                } else {
                    mTvLabel.setVisibility(View.GONE);
                }
            }
        }
    }
}
