/*
 * Two-pane browser of listening material: a vertical list of categories and a two-column grid of
 * covers for the chosen category. At start a loading dialog is shown and categories load; that
 * request's onAfter chains a cover request for the first category, whose own onAfter closes the
 * dialog. Tapping a category loads its covers, and tapping a cover opens
 * DetailListenContentActivity with the item serialized under "data". The header's right text opens
 * the help screen with type "detailListen".
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.DetailListenContentBean;
import com.torbebex.client.entity.listening.LeftDetailListenData;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.clock.ClockHelpActivity;
import com.torbebex.client.ui.activity.detaillisten.adapter.DetailListenContentListAdapter;
import com.torbebex.client.ui.activity.detaillisten.adapter.DetailListenListAdapter;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 精听素材列表
 */
public class DetailListenListActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.mTypeRecycle)
    RecyclerView mTypeRecycle;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    private DetailListenListAdapter listAdapter;
    private DetailListenContentListAdapter contentListAdapter;

    private LoadingDialog loadingDialog;
    /**
     * Last category response, read in loadLeftList's onAfter to pick the first category; it stays
     * null when the body was null.
     */
    private LeftDetailListenData leftData;
    private DetailListenContentBean contentBean;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_listen_list;
    }

    @Override
    public void initData() {
        tvTitle.setText("精听素材");
        tvRight.setText("指南");
        // Created before initLists starts the first request, which shows it only if the dialog is
        // non-null.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // Puts the guide icon on the left of the header's right text.
        TextViewDrawableUtils.setTextViewLeftDrawable(this.getActivity(), tvRight, R.drawable.ic_zhinan_1120);
        tvRight.setOnClickListener(this::openHelp);
        ivLeft.setOnClickListener(this::onOrderDialogClick);
        initLists();
    }

    private void openHelp(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "detailListen");
        navigateWithExtras(ClockHelpActivity.class, bundle);
    }

    private void onOrderDialogClick(View view) {
        finish();
    }

    @Override
    public void initListeners() {

    }

    private void initLists() {
        mTypeRecycle.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // Covers appear two per row; categories use a single vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        listAdapter = new DetailListenListAdapter(new ArrayList<>());
        contentListAdapter = new DetailListenContentListAdapter(new ArrayList<>());
        mTypeRecycle.setAdapter(listAdapter);
        mRecyclerView.setAdapter(contentListAdapter);

        listAdapter.setOnItemChildClickListener(this::onLeftItemChildClick);
        contentListAdapter.setOnItemChildClickListener(this::onRightItemChildClick);

        loadLeftList();
    }

    /**
     * Marks the row selected, then fetches covers for that category's id; later replies replace
     * the grid whole.
     */
    private void onLeftItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        listAdapter.setSelectedPosition(position);
        loadContentList(listAdapter.getItem(position).getId());
    }

    private void onRightItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The cover item must be Serializable for this cast, and the receiving screen reads it
        // back as DetailListenContentBean.DataBean.
        bundle.putSerializable("data", (Serializable) contentListAdapter.getItem(position));
        navigateWithExtras(DetailListenContentActivity.class, bundle);
    }

    /**
     * Replaces the whole grid when the body carries data; a null body or null data leaves the
     * previous covers on screen.
     */
    private void loadContentList(int id) {
        OkGo.<DetailListenContentBean>get(HttpUrl.listenCoverUrl)//
                .tag(uuid)
                .params("id", id)
                .execute(new NetCallback<DetailListenContentBean>(this) {
                    @Override
                    public void onCallResponse(DetailListenContentBean detailListenContentBean) {
                        handleContentResponse(detailListenContentBean);
                    }

                    protected void handleContentResponse(DetailListenContentBean detailListenContentBean) {
                        contentBean = detailListenContentBean;
                        if (detailListenContentBean != null && detailListenContentBean.getData() != null) {
                            contentListAdapter.replaceData(detailListenContentBean.getData());
                        }
                    }

                    @Override
                    public void onCallError(int code, String message, Call call, Exception e) {
                        // Closes the dialog and shows the server or network message.
                        loadingDialog.dismiss();
                        showToast(message);
                    }

                    @Override
                    public void onAfter() {
                        // Closes the dialog after success or error, ending the loading started in
                        // loadLeftList.
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * Loads the categories, then chains the cover request for the first one. The dialog is
     * dismissed by that second request, by an error, or when no category came back.
     */
    private void loadLeftList() {
        // The dialog is created in initData before this first call, and it is shown only when that
        // creation returned a dialog.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        OkGo.<LeftDetailListenData>get(HttpUrl.listenClassifyUrl)//
                .tag(uuid)
                .execute(new NetCallback<LeftDetailListenData>(this) {
                    @Override
                    public void onCallResponse(LeftDetailListenData response) {
                        handleLeftResponse(response);
                    }

                    protected void handleLeftResponse(LeftDetailListenData response) {
                        leftData = response;
                        // A null body or null data leaves the adapter empty, and onAfter then
                        // takes its dismiss branch.
                        if (response != null && response.getData() != null) {
                            listAdapter.replaceData(response.getData());
                        }
                    }

                    @Override
                    public void onCallError(int code, String message, Call call, Exception e) {
                        loadingDialog.dismiss();
                        showToast(message);
                    }

                    @Override
                    public void onAfter() {
                        // With, say, three categories, the covers of the first (index 0) are
                        // requested and the dialog stays up until that reply ends; with none or no
                        // data the dialog is closed here.
                        if (leftData != null && leftData.getData() != null && leftData.getData().size() > 0) {
                            loadContentList(leftData.getData().get(0).getId());
                        } else {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Adds the spacing value to the right and top edge of every item.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = spacing;
            outRect.top = spacing;
        }
    }
}
