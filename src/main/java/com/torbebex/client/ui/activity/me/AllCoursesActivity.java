/*
 * Shows a list of courses, loaded by one GET request, in a ClassesTopAdapter and offers a
 * consultant dialog. initView sets up the RecyclerView with an empty adapter and starts the
 * request; a non-empty response replaces the adapter's data. Tapping a child view in a row opens
 * ExpCourseWebActivity with that row's jump URL. The back icon finishes the screen, and the
 * consult bar logs an analytics event and shows a dialog with the advisor's WeChat ID.
 */
package com.torbebex.client.ui.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.example.zhouwei.library.CustomPopWindow;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.webview.ExpCourseWebActivity;
import com.torbebex.client.ui.base.BaseActivity;
import com.torbebex.client.ui.fragment.classes.adapter.ClassesTopAdapter;
import com.torbebex.client.ui.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.lzy.okgo.OkGo;
import com.torbebex.client.utils.ClipboardHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @Desc：全部课程
 */
public class AllCoursesActivity extends BaseActivity {
    private String tag = AllCoursesActivity.class.getSimpleName();
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView optimumRv;
    @BindView(R.id.ll_consult)
    LinearLayout llConsult;
    CustomPopWindow popWindow;
    private ClassesTopAdapter adapter;
    private String consultHint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_courses;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        consultHint = "添加课程顾问微信号：";
        // The adapter starts with an empty list, so the screen stays empty until a non-empty
        // response arrives, and it stays empty if the request fails.
        adapter = new ClassesTopAdapter(new ArrayList<>(), 1);
        optimumRv.setLayoutManager(new LinearLayoutManager(getContext()));
        optimumRv.setAdapter(adapter);
        // Only clicks on child views inside a row are handled here. The lambda's adapter parameter
        // shadows the field of the same name.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onConsultItemClick(adapter, view, position);
        });
        loadCourses();
    }

    /**
     * Reads the row through the adapter field and puts its jump URL under the "path" key for
     * ExpCourseWebActivity. The position must still be inside the adapter's data.
     */
    private void onConsultItemClick(BaseQuickAdapter adapter, View view, int position) {
        MobclickAgent.onEvent(this, "courseConsultant " , "goWebClick");
        ClassesTopBean.DataBean item = (ClassesTopBean.DataBean) this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("path", item.getJumpUrl());
        openActivity(ExpCourseWebActivity.class, bundle);
    }

    private void loadCourses() {
        // The request is tagged with requestTag from the base activity, so OkGo can cancel it
        // together with any other request carrying that tag.
        OkGo.<ClassesTopBean>get(HttpUrl.onlineCourseGetAltUrl).tag(requestTag).execute(new NetCallback(this) {
            @Override
            public void onCallResponse(Object response) {
                onCoursesLoaded((ClassesTopBean) response);
            }

            protected void onCoursesLoaded(ClassesTopBean bean) {
                // A null bean, null data or an empty list leaves the current rows as they are
                // instead of clearing them.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    adapter.replaceData(bean.getData());
                }
            }

            @Override
            public void onCallError(int code, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // The empty body means the NetCallback version of onAfter does not run for this
            // request.
            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views after the base
        // onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }


    @OnClick({R.id.iv_left, R.id.ll_consult})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_consult:
                MobclickAgent.onEvent(this, "courseConsultant ", "popClick");
                showConsultDialog();
                break;
        }
    }

    /**
     * Two entry points open this screen with an empty Bundle, one from a fragment and one from an
     * activity.
     */
    public static void launch(BaseCompatFragment baseFragment) {
        baseFragment.openActivityWithBundle(AllCoursesActivity.class, new Bundle());
    }

    public static void launch(BaseActivity activity) {
        activity.openActivity(AllCoursesActivity.class, new Bundle());
    }

    /**
     * The second line is recolored by matching its exact text, so both literals must change
     * together. HttpUrl.userPhone is shown as the advisor ID and is also passed again as a
     * separate argument.
     */
    private void showConsultDialog() {
        SpannableString spannableString = new SpannableString("精准评估，高效备考\n了解更多课程服务+");
        SpannableString span = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), spannableString, "了解更多课程服务+");
        ShowFlowDialogUtils.showCommonDialog(getContext(), "预约课程", SpannableStringBuilder.valueOf(span), "备考顾问微信号：" + HttpUrl.userPhone, "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号，即可搜索并添加顾问", R.drawable.intro_20200313, HttpUrl.userPhone, null, false);
    }

    /**
     * Copies the advisor ID to the clipboard before opening WeChat, so the user can paste it into
     * the add-friend search as the dialog text says.
     */
    static class WechatClickListener implements View.OnClickListener {
        AllCoursesActivity activity;

        @Override
        public void onClick(View view) {
            final AllCoursesActivity allCoursesActivity = this.activity;
            allCoursesActivity.popWindow.a();
            MobclickAgent.onEvent(allCoursesActivity, "courseConsultant ", "openWechatClick");
            allCoursesActivity.showToast("微信号已复制成功，正在跳转微信...");
            ClipboardHelper.getInstance(allCoursesActivity).copyText("Label", HttpUrl.userPhone);
            WxShareUtil.goToWeCaht(allCoursesActivity);
        }
    }
}
