/*
 * Shows one tab's list of tests, each with its sections, first from JSON passed in the arguments
 * and later from the server on pull-to-refresh. newInstance packs topicType, canNum and the JSON;
 * initViews unpacks them, parses the JSON into categoryDomains and hands that list to
 * TabItemAdapter. A pull calls onRefresh, which fetches the category list for topicType and keeps
 * the domain whose camNum equals canNum. When a section is tapped, the adapter posts message
 * 101623 to this fragment's handler, and onHandleMessage marks that section read and redraws its
 * row.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionListData;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.GuideView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends BaseFragment implements OnRefreshListener {
    private TabItemAdapter itemAdapter;
    private LoadingDialog loadingDialog;
    private SectionListData listData;
    private int topicType;
    private int canNum;
    @BindView(R.id.hear_list_rv)
    OptimumRecyclerView recyclerView;
    private GuideView guideView;
    private List<SectionListData.DataBean.DomainListBean.CategoryTestDomainsBean> categoryDomains = new ArrayList<>();
    private String tag = "TabFragment";

    /**
     * For 101623, arg1 is the section index and arg2 the test index as sent by TabItemAdapter. For
     * example, arg1=2 and arg2=0 marks the third section of the first test as read. Message 1856
     * hides the guide view if one is set.
     */
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 101623:
                this.categoryDomains.get(msg.arg2).getSectionNumDomainList().get(msg.arg1).setRead(true);
                // refreshItem redraws row arg1 in the inner list that received the last tap, which
                // is the list of test arg2.
                this.itemAdapter.refreshItem(msg.arg1);
                return;
            case 1856:
                if (this.guideView != null) {
                    this.guideView.hide();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tab_fragment;
    }

    /**
     * Nothing is fetched on load; initial data comes from the arguments in initViews.
     */
    @Override
    public void loadData() {
    }

    /**
     * No presenter is used; the only network call is made directly in onRefresh.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view) {
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        this.loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        this.topicType = getArguments().getInt("topicType");
        this.canNum = getArguments().getInt("canNum");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Parses the single domain passed by the caller and keeps only its test list, so the
        // adapter has data before any network call.
        this.categoryDomains = GsonUtil.fromJson(getArguments().getString("jsonString"), SectionListData.DataBean.DomainListBean.class).getCategoryTestDomains();
        this.itemAdapter = new TabItemAdapter(this, this.topicType, this.canNum);
        this.recyclerView.setAdapter(this.itemAdapter);
        this.recyclerView.setRefreshListener(this);
        this.itemAdapter.update(this.categoryDomains);
    }

    /**
     * The keys written here must match those read in initViews.
     */
    public static TabFragment newInstance(int topicType, int canNum, String json) {
        Bundle b = new Bundle();
        b.putInt("canNum", canNum);
        b.putInt("topicType", topicType);
        b.putString("jsonString", json);
        TabFragment fragment = new TabFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        if (this.loadingDialog != null) {
            this.loadingDialog.show();
        }
        ((GetRequest) ((GetRequest) OkGo.get(HttpUrl.ieltsCategoryListByTypeUrl).tag(uuid)).params("topicType", this.topicType, new boolean[0])).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.printJson(TabFragment.this.tag, response.body(), "");
                TabFragment.this.listData = GsonUtil.fromJson(response.body(), SectionListData.class);
                // Only a msg of exactly "success" updates the list; any other msg is shown in a
                // toast after a network-error prefix.
                if (TabFragment.this.listData.getMsg().equals("success")) {
                    for (int i = 0; i < TabFragment.this.listData.getData().getDomainList().size(); i++) {
                        // Each domain whose camNum equals this tab's canNum replaces
                        // categoryDomains and refreshes the adapter. If several match, the last
                        // one is kept; if none match, the list stays unchanged.
                        if (TabFragment.this.canNum == TabFragment.this.listData.getData().getDomainList().get(i).getCamNum()) {
                            TabFragment.this.categoryDomains = TabFragment.this.listData.getData().getDomainList().get(i).getCategoryTestDomains();
                            TabFragment.this.itemAdapter.update(TabFragment.this.categoryDomains);
                        }
                    }
                } else {
                    TabFragment.this.showToast("网络异常" + TabFragment.this.listData.getMsg());
                }
                // The dialog is dismissed after both the success and the failure message; onError
                // dismisses it too.
                TabFragment.this.loadingDialog.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                TabFragment.this.loadingDialog.dismiss();
            }
        });
    }
}
