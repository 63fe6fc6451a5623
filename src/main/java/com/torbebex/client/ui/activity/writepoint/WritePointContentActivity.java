/*
 * Shows one writing viewpoint. The id from the launching intent is fetched from the view-point
 * info endpoint, and the reply becomes a header of references, new words and a guide image above a
 * list of exercises. Tapping an exercise opens its detail screen. initData must create and attach
 * the adapter before loadContent runs, because the network callback adds the header to that
 * adapter and replaces its data. The right-hand label mirrors two static counters in HttpUrl, and
 * tapping it opens the privilege center.
 */
package com.torbebex.client.ui.activity.writepoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointContentBean;
import com.torbebex.client.ui.activity.vip.PrivilegeCenterActivity;
import com.torbebex.client.ui.activity.writepoint.adapter.WriteContentAdapter;
import com.torbebex.client.ui.activity.writepoint.adapter.WriteContentTopAdapter;
import com.torbebex.client.ui.activity.writepoint.adapter.WriteContentWordAdapter;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WritePointContentActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_headback)
    TextView tvHeadback;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.rl_right)
    LinearLayout rlRight;

    @BindView(R.id.iv_right1)
    ImageView ivRight1;

    @BindView(R.id.rv_write_point_content)
    RecyclerView rvWritePointContent;

    private WriteContentAdapter contentAdapter;
    private LoadingDialog loadingDialog;
    private int pointId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_point_content;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        loadingDialog = ShowPopWinowUtil.initDialog(getActivity());
        ivLeft.setOnClickListener(v -> onBackClick(v));
        // When the intent has no "id" extra, this is 0, and 0 is still sent to the server.
        pointId = getIntent().getIntExtra("id", 0);
        tvTitle.setText("观点详情");
        // The label reads " ∞ " only when totalCount is exactly 1 and otherwise shows "x " plus
        // unreadCount. For example, totalCount 0 and unreadCount 3 gives "x 3". onResume applies
        // the same rule.
        if (tvRight != null) {
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }
        contentAdapter = new WriteContentAdapter(new ArrayList<>());
        rvWritePointContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWritePointContent.setAdapter(contentAdapter);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        rlRight.setOnClickListener(v -> onOrderDialogClick(v));
        loadContent(pointId);
    }

    @Override
    public void initListeners() {

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Sends a one-element id list holding the tapped exercise's id, so currentPos 0 selects it and
     * the "id" extra stays 0. A "writePointDetail" analytics event is logged before navigating.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(contentAdapter.getItem(position).getId());
        Bundle bundle = new Bundle();
        bundle.putString("title", "大作文");
        bundle.putInt("id", 0);
        bundle.putInt("currentPos", 0);
        bundle.putIntegerArrayList("idList", ids);
        MobclickAgent.onEvent(getActivity(),"writePointDetail");
        navigateWithExtras(WriteExpDetailActivity.class, bundle);
    }

    private void onOrderDialogClick(View view) {
        navigateTo(PrivilegeCenterActivity.class);
    }

    /**
     * Hides each section whose list is null or empty. No references hides the top list and its
     * sign, and no new words hides the word list and its sign. The exercise sign shows only when
     * at least one exercise exists.
     */
    private View buildHeaderView(WritePointContentBean response){
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_write_content_head, null, false);
        RecyclerView rvTop = headerView.findViewById(R.id.rv_write_top);
        RecyclerView rvWord = headerView.findViewById(R.id.rv_write_word);
        ImageView ivGuide = headerView.findViewById(R.id.iv_guide);
        TextView tviTopSign = headerView.findViewById(R.id.tv_top_sign);
        TextView tvMidSign = headerView.findViewById(R.id.tv_mid_sign);
        LinearLayout rlContentSign = headerView.findViewById(R.id.rl_content_sign);
        rvTop.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvWord.setLayoutManager(new LinearLayoutManager(getActivity()));
        // show the guide image until the user has dismissed it once
        if ((int) SharedPreferenceUtil.get("writeGuide", 0) == 0) {
            ivGuide.setVisibility(View.VISIBLE);
        }
        // Otherwise the guide keeps whatever visibility the inflated layout gives it.
        ivGuide.setOnClickListener(v -> hideGuide(ivGuide, v));
        if (response.getData().getRefereneceList() != null && response.getData().getRefereneceList().size() > 0) {
            rvTop.setAdapter(new WriteContentTopAdapter(response.getData().getRefereneceList()));
        }else {
            rvTop.setVisibility(View.GONE);
            tviTopSign.setVisibility(View.GONE);
        }
        if (response.getData().getNewWordList() != null && response.getData().getNewWordList().size() > 0){
            rvWord.setAdapter(new WriteContentWordAdapter(response.getData().getNewWordList()));
        }else {
            tvMidSign.setVisibility(View.GONE);
            rvWord.setVisibility(View.GONE);
        }
        if (response.getData().getExerciseList() != null && response.getData().getExerciseList().size() > 0) {
            rlContentSign.setVisibility(View.VISIBLE);
        }else {
            rlContentSign.setVisibility(View.GONE);
        }
        return headerView;
    }

    /**
     * Stores the flag as 1 before hiding, so headers built on later visits no longer make the
     * guide visible.
     */
    private static void hideGuide(ImageView ivGuide, View view) {
        SharedPreferenceUtil.put("writeGuide", 1);
        ivGuide.setVisibility(View.GONE);
    }

    /**
     * Shows the loading dialog, then requests the viewpoint tagged with the activity's uuid so
     * OkGo can cancel it by tag. Each successful reply adds a new header, so this runs once per
     * screen, from initData; a second call would stack a second header.
     */
    private void loadContent(int id){
        if (loadingDialog != null) loadingDialog.show();
        OkGo.<String>get(HttpUrl.viewPointInfoUrl)
                .tag(uuid)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WritePointContentBean responseBean = GsonUtil.fromJson(response.body(), WritePointContentBean.class);
                        // Only a msg of exactly "success" counts. Any other msg is toasted and the
                        // list stays empty.
                        if ("success".equals(responseBean.getMsg())) {
                            contentAdapter.addHeaderView(buildHeaderView(responseBean));
                            // With a null exercise list the header stands alone; buildHeaderView
                            // has already hidden the exercise sign.
                            if (responseBean.getData().getExerciseList() != null){
                                contentAdapter.replaceData(responseBean.getData().getExerciseList());
                            }
                        }else {
                            WritePointContentActivity.this.showToast(responseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WritePointContentActivity.this.showToast(response.body());
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after both success and error, so the dialog shown at
                        // the start of loadContent is dismissed here either way.
                        if (loadingDialog != null) loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onResume() {
        // Re-reads the static counters so the label reflects values changed while another screen,
        // such as the privilege center, was in front.
        super.onResume();
        if (tvRight != null) {
            if (HttpUrl.totalCount == 1) {
                tvRight.setText(" ∞ ");
            } else {
                tvRight.setText("x " + HttpUrl.unreadCount);
            }
        }
    }
}
