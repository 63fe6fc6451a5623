/*
 * Lists writing viewpoints grouped by category, with a four-column grid of category filters that
 * the title toggles above a sticky scroll layout. loadData fetches a category's first page,
 * prepends an "all" entry with id 0, flattens the groups into one list and fills both adapters.
 * initData calls it with category 0, and a category tap calls it again with that category's id and
 * grid position. isExpanded mirrors the sticky layout and decides the title text and what a title
 * tap does. Opening a point needs a login and a non-zero counter.
 */
package com.torbebex.client.ui.activity.writepoint;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.writepoint.WritePointIndexBean;
import com.torbebex.client.entity.written.NumReactionIndexData;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.activity.writepoint.adapter.NumIndexListAdapter;
import com.torbebex.client.ui.activity.writepoint.adapter.NumIndexTypeAdapter;
import com.torbebex.client.utils.AnimUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class WritePointIndexActivity extends BaseActivity{
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_num_pic)
    ImageView ivNumPic;

    @BindView(R.id.tv_num_title)
    TextView tvNumTitle;

    @BindView(R.id.tv_num_content)
    TextView tvNumContent;

    @BindView(R.id.tv_num_people)
    TextView tvNumPeople;

    @BindView(R.id.mTopView)
    RecyclerView mTopView;

    @BindView(R.id.mCustomSlidingTabLayout)
    TextView mCustomSlidingTabLayout;

    @BindView(R.id.rv_write_point)
    RecyclerView rvWritePoint;

    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;

    @BindView(R.id.iv_xiala)
    ImageView ivXiala;

    private NumIndexListAdapter listAdapter;
    private LoadingDialog loadingDialog;
    private NumIndexTypeAdapter typeAdapter;
    private List<NumReactionIndexData.DataBean.NumberOrYearsBean.NumberGroupsBean> numberGroups = new ArrayList<>();
    /**
     * The last sticky state reported to onStickyChange; it starts false and is changed only there.
     */
    private Boolean isExpanded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_point_index;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        loadingDialog = ShowPopWinowUtil.initDialog(getActivity());
        StatusBarUtil.setImmersionMode(getActivity());
        ivClose.setOnClickListener(v -> onCloseClick(v));
        tvTitle.setOnClickListener(v -> onOrderDialogClick(v));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mTopView.setLayoutManager(gridLayoutManager);
        rvWritePoint.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new NumIndexListAdapter(getActivity(), new ArrayList<>());
        typeAdapter = new NumIndexTypeAdapter(new ArrayList<>());
        rvWritePoint.setAdapter(listAdapter);
        mTopView.setAdapter(typeAdapter);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> onPointItemClick(adapter, view, position));
        typeAdapter.setOnItemChildClickListener((adapter, view, position) -> onTypeItemClick(adapter, view, position));
        // INVISIBLE rather than GONE keeps the grid's space in the layout while it is hidden.
        mTopView.setVisibility(View.INVISIBLE);
        mStickyNestedScrollLayout.setOnStickyChangeListener(this::onStickyChange);
        loadData(0, 0);
    }

    @Override
    public void initListeners() {

    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * There are three cases. If the grid is hidden, it scrolls to top, rotates the arrow from 0 to
     * 180 degrees over 300 ms and shows the grid on white. If the grid is shown and isExpanded is
     * true, it only scrolls to top. If the grid is shown and isExpanded is false, it hides the
     * grid and rotates the arrow back.
     */
    private void onOrderDialogClick(View view) {
        if (mTopView.getVisibility() == View.VISIBLE) {
            if (isExpanded){
                mStickyNestedScrollLayout.scrollToTop();
            }else {
                mTopView.setVisibility(View.INVISIBLE);
                AnimUtils.getInstance().startRotateAnimation(ivXiala, 180, 0, 300);
            }
        } else {
            mStickyNestedScrollLayout.scrollToTop();
            AnimUtils.getInstance().startRotateAnimation(ivXiala, 0, 180, 300);
            mTopView.setVisibility(View.VISIBLE);
            mTopView.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * If the user is not logged in, the login screen opens. Otherwise the row is highlighted
     * first. With totalCount 0 and unreadCount 0, the energy dialog appears instead; totalCount 0
     * with unreadCount 2, or any non-zero totalCount, opens the point. The id is stored under
     * "writePointId" and passed as the "id" extra the content screen reads. The analytics event is
     * logged even when the row has no item.
     */
    private void onPointItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (AppContext.isLoggedIn) {
            listAdapter.setSelectedPosition(position);
            if (HttpUrl.totalCount == 0 && HttpUrl.unreadCount < 1) {
                ShowFlowDialogUtils.showEnergyShortDialog(getActivity());
            } else {
                WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean viewPoint =
                        listAdapter.getItem(position);
                if (viewPoint != null) {
                    requestVipInfo(viewPoint.getId());
                    SharedPreferenceUtil.put("writePointId", viewPoint.getId());
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", viewPoint.getId());
                    navigateWithExtras(WritePointContentActivity.class, bundle);
                }
                MobclickAgent.onEvent(getActivity(),"writePoint");
            }
        }else {
            OneLoginActivity.startFromActivity(this, false);
        }
    }
    /**
     * Passes the grid position along so loadData can re-highlight the same cell after replacing
     * the grid's data.
     */
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        loadData(typeAdapter.getItem(position).getId(), position);
    }
    /**
     * Returns Unit so the method reference fits the layout's Kotlin-typed listener. A repeated
     * report of the same state changes nothing. "回到顶部" appears only when the report is true and
     * the grid is visible; any other combination, such as true with the grid hidden, shows "全部分类".
     */
    private Unit onStickyChange(Boolean isRefuahUpdate){
        if (this.isExpanded == isRefuahUpdate){
            return null;
        }
        this.isExpanded = isRefuahUpdate;
        if (isRefuahUpdate && mTopView.getVisibility() == View.VISIBLE){
            tvTitle.setText("回到顶部");
        }else {
            tvTitle.setText("全部分类");
        }
        return null;
    }
    /**
     * Requests only page 1 with size 20 of the given category. The type id 0 used by initData
     * matches the id of the entry prepended in onSuccess.
     */
    private void loadData(int typeId, int selected) {
        if (loadingDialog != null) loadingDialog.show();
        OkGo.<String>get(HttpUrl.viewPointListUrl)
                .tag(uuid)
                .params("type", typeId)
                .params("page", 1)
                .params("size", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WritePointIndexBean responseBean = GsonUtil.fromJson(response.body(), WritePointIndexBean.class);
                        if ("success".equals(responseBean.getMsg())) {
                            tvNumPeople.setText(responseBean.getData().getUserNum() + "人已练习");
                            // Inserting at index 0 shifts every server category one place right,
                            // so a position taken from the grid and passed back as selected lines
                            // up with the rebuilt list.
                            responseBean.getData().getTypeList().add(0, new WritePointIndexBean.DataBean.TypeListBean(0, "全部"));
                            typeAdapter.replaceData(responseBean.getData().getTypeList());
                            typeAdapter.setSelectedPosition(selected);
                            List<WritePointIndexBean.DataBean.ViewPointListBeanX.ViewPointListBean> pointLists = new ArrayList<>();
                            // For example, groups A with [p1, p2], B with an empty list and C with
                            // [p3] give [p1, p2, p3], with p1 tagged A and p3 tagged C; B is
                            // skipped.
                            for (int i=0; i<responseBean.getData().getViewPointList().size(); i++){
                                if (responseBean.getData().getViewPointList().get(i).getViewPointList() != null
                                        && !responseBean.getData().getViewPointList().get(i).getViewPointList().isEmpty()) {
                                    // the first point of each group carries the group's name
                                    responseBean.getData().getViewPointList().get(i).getViewPointList().get(0).setTypeName(responseBean.getData().getViewPointList().get(i).getName());
                                    pointLists.addAll(responseBean.getData().getViewPointList().get(i).getViewPointList());
                                }
                            }
                            listAdapter.replaceData(pointLists);
                        }else {
                            // Any msg other than exactly "success" is toasted, and both lists keep
                            // their previous contents.
                            WritePointIndexActivity.this.showToast(responseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The raw response body is toasted and a "net_error" event is logged.
                        // onFinish then dismisses the dialog, as it does after success.
                        WritePointIndexActivity.this.showToast(response.body());
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (loadingDialog != null) loadingDialog.dismiss();
                    }
                });
    }
}
