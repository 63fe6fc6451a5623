/*
 * An activity that lists courses fetched from the server and lets the user contact a course
 * consultant. initData creates an empty ClassesTopAdapter on the RecyclerView, and initListeners
 * sends one GET request whose response replaces the adapter's rows. The request callback writes to
 * topAdapter, so it depends on initData having created it. A tap on a child view inside a row
 * opens ExpCourseWebActivity with that row's jump URL under the key "path". The back icon finishes
 * the activity, and the consult row opens a dialog showing the consultant's WeChat ID.
 */
package com.torbebex.client.ui.me;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.example.zhouwei.library.CustomPopWindow;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesTopBean;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.webview.ExpCourseWebActivity;
import com.torbebex.client.ui.fragment.classes.adapter.ClassesTopAdapter;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import okhttp3.Call;

public class AllCoursesActivity extends BaseActivity {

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
    /**
     * Package-visible so that WechatCopyClickListener, in the same package, can call a() on it.
     */
    CustomPopWindow popWindow;
    private ClassesTopAdapter topAdapter;
    private String consultText;

    /**
     * No extras are needed, so an empty Bundle is passed.
     */
    public static void startFromActivity(BaseActivity activity) {
        activity.navigateWithExtras(AllCoursesActivity.class, new Bundle());
    }

    public static void startFromFragment(MvpBaseFragment mvpBaseFragment) {
        mvpBaseFragment.navigateWithExtras(AllCoursesActivity.class, new Bundle());
    }

    @Override
    public MvpPresenter createPresenter() {
        // There is no presenter; this activity makes its network request itself through OkGo.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_courses;
    }

    @Override
    public void initData() {
        consultText = "添加课程顾问微信号：";
        // Starts with an empty list, so the screen stays blank until the request fills it.
        topAdapter = new ClassesTopAdapter(new ArrayList<>(), 1);
        optimumRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        optimumRv.setAdapter(topAdapter);
        // Fires for clicks on child views inside a row. The row is looked up by its adapter
        // position to get its jump URL.
        topAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MobclickAgent.onEvent(this, "courseConsultant ", "goWebClick");
            ClassesTopBean.DataBean dataBean = topAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString("path", dataBean.getJumpUrl());
            AllCoursesActivity.this.navigateWithExtras(ExpCourseWebActivity.class, bundle);
        });
    }

    @Override
    public void initListeners() {
        requestCourses();
    }

    private void requestCourses() {
        // Tagged with the uuid inherited from BaseActivity, so OkGo can cancel the request as a
        // group through that tag.
        GetRequest<ClassesTopBean> request = OkGo.<ClassesTopBean>get(HttpUrl.onlineCourseGetThirdUrl)
                .tag(uuid);
        request.execute(new NetCallback<ClassesTopBean>(this) {
            @Override
            public void onCallResponse(ClassesTopBean response) {
                handleResponse(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // The empty body means NetCallback's own onAfter does not run for this request.
            @Override
            public void onAfter() {
            }

            protected void handleResponse(ClassesTopBean bean) {
                // A null response, null data or an empty list leaves the current rows as they are.
                // Only a non-empty list replaces them.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    topAdapter.replaceData(bean.getData());
                }
            }

            @Override
            public void onCallError(int i, String s, Call call, Exception e) {
                // On failure the callback's message is shown as a toast, and the list keeps
                // whatever it already held.
                AllCoursesActivity.this.showToast(s);
            }
        });
    }

    @OnClick(value = {R.id.iv_left, R.id.ll_consult})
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

    private void showConsultDialog() {
        SpannableString spannableString = new SpannableString("精准评估，高效备考\n了解更多课程服务+");
        String str = "了解更多课程服务+";
        // Colours the second line of the text, which is passed as the substring to match, in
        // #ffff33.
        SpannableString result = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), spannableString, str);
        // Opens the shared dialog with a title, the styled text, a label with the consultant's
        // WeChat ID, step-by-step instructions, an image resource, and the ID passed again on its
        // own.
        ShowFlowDialogUtils.showCommonDialog(getActivity(), "预约课程",SpannableStringBuilder.valueOf(result),"备考顾问微信号：" + Constants.AppConfig.consultantWechat,
                "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号，即可搜索并添加顾问", R.drawable.intro_20200313,
                Constants.AppConfig.consultantWechat, null, false);
    }
}
