/*
 * Fetches a grouped course list over HTTP and shows it in a recycler with sticky group headers;
 * tapping a row opens that course's jump URL in PlayVideoWebActivity. initData sets up the header
 * bar and adapter, and initRecyclerView attaches the adapter and starts loadCourses. The response
 * is flattened: each group's title goes to the adapter as a header title, while the courses of all
 * groups are joined into one list. The right header icon opens a booking dialog that reads the
 * shared Constants.AppConfig.configData, so that config must already be loaded when the icon is
 * tapped.
 */
package com.torbebex.client.ui.activity.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesMoreListData;
import com.torbebex.client.ui.activity.webview.adapter.RecommendAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.torbebex.client.widgets.TouchableRecyclerView;
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's item click listener and as a load-more handler; its views are injected
 * by ClassesRecommendActivity_ViewBinding.
 */
public class ClassesRecommendActivity extends BaseActivity implements LoadMoreHandler, ItemClickListener {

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
    @BindView(R.id.rv_recommend)
    TouchableRecyclerView rvRecommend;
    private RecommendAdapter recommendAdapter;
    /**
     * Holds the last parsed response and is replaced on every successful request.
     */
    private ClassesMoreListData classesData;

    @Override
    public MvpPresenter createPresenter() {
        // There is no presenter; the network request is made directly in loadCourses.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_classesrecommend;
    }

    @Override
    public void initData() {
        tvTitle.setText("全部课程");
        ivRight.setImageResource(R.drawable.zixun);
        ivRight.setVisibility(View.VISIBLE);
        // Created before initRecyclerView, which sets it on the list and starts loading into it.
        recommendAdapter=new RecommendAdapter(this,this);
        initRecyclerView();
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // showBookingDialog dereferences configData.getData(), so a missing config or
                // missing data shows a toast instead of opening the dialog.
                if (!(Constants.AppConfig.configData == null || Constants.AppConfig.configData.getData() == null)) {
                    showBookingDialog();
                    return;
                }
                showToast("获取分享信息失败，请重新登录后重试");
                return;
        }
    }

    /**
     * 预约
     */
    private void showBookingDialog() {
        // The second line of the title is passed to SpannableUtil along with the full text so that
        // part can be recolored.
        SpannableString sbTitle = new SpannableString("精准评估，高效备考\n了解更多课程服务+");
        sbTitle = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), sbTitle, "了解更多课程服务+");
        // The contact code from configData appears in the dialog text and again as a separate
        // argument; the null checks in onViewClicked protect both reads.
        ShowFlowDialogUtils.showCommonDialog(getActivity(), "预约课程", SpannableStringBuilder.valueOf(sbTitle), "备考顾问微信号：" + Constants.AppConfig.configData.getData().getCourseEnrolmentWx().getWxCode(), "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号，即可搜索并添加顾问", R.drawable.intro_20200313, Constants.AppConfig.configData.getData().getCourseEnrolmentWx().getWxCode(), null, false);
    }

    private void initRecyclerView() {
        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        rvRecommend.setAdapter(recommendAdapter);
        loadCourses();
    }
    /**
     * 加载课程列表
     */
    private void loadCourses() {
        // The request is tagged with uuid so OkGo can cancel it by tag; only onSuccess is handled,
        // so a failed request leaves the list unchanged.
        OkGo.<String>get(HttpUrl.allGroupTypeUrl).tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        classesData = GsonUtil.fromJson(response.body(),ClassesMoreListData.class);
                        // Null, empty or unparsable data skips the whole update, leaving the
                        // adapter and decorations untouched.
                        if (classesData != null &&  classesData.getData() != null && classesData.getData().size()>0) {
                            List<String> headerTitleList=new ArrayList<>();
                            List<ClassesMoreListData.DataBean.CoursesBean> coursesBeans=new ArrayList<>();
                            // For example, group A with 2 courses and group B with 3 give the
                            // header titles [A, B] and 5 course rows in group order.
                            for(int i=0;i<classesData.getData().size();i++){
                                headerTitleList.add(classesData.getData().get(i).getTitle());
                                coursesBeans.addAll(classesData.getData().get(i).getCourses());
                            }
                            // Header titles are handed to the adapter before the course list is
                            // updated.
                            recommendAdapter.setHeaderTitles(headerTitleList);
                            recommendAdapter.update(coursesBeans);
                            // The decoration draws sticky headers from the adapter. The observer
                            // clears its cached headers on every full data change, so the headers
                            // follow new data.
                            final StickyRecyclerHeadersDecoration decoration=new StickyRecyclerHeadersDecoration(recommendAdapter);
                            rvRecommend.addItemDecoration(decoration);
                            recommendAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                                @Override
                                public void onChanged() {
                                    decoration.invalidateHeaders();
                                }
                            });
                        }
                    }
                });
    }


    /**
     * The position comes from the adapter, and the item is cast to CoursesBean. An analytics event
     * is logged with the course name, and the jump URL is then passed on under the key "url".
     */
    @Override
    public void onItemClick(View view, int position) {
        // 友盟统计数据
        ClassesMoreListData.DataBean.CoursesBean course = (ClassesMoreListData.DataBean.CoursesBean) recommendAdapter.getItem(position);
        MobclickAgent.onEvent(this,
                "Famous_teacher_1v1",
               course.getName());
        Bundle bundle = new Bundle();
        bundle.putString("url",course.getJumpUrl());
        navigateWithExtras(PlayVideoWebActivity.class, bundle);
    }

    /**
     * Load-more sends the same request as the first load, with no paging parameters.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadCourses();
    }
}
