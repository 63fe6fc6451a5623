/*
 * Shows a paged list of listening practice items, fetched 20 at a time from the experience list
 * endpoint and filtered by a pattern tab (1, 2 or 3) and a topic type id. The fields pattern,
 * gambitId and page are shared state: loadPractices sends them as query parameters, replaces the
 * adapter contents for page 1 and appends otherwise, and advances page only after a full page. A
 * tab click, a topic type message or a pull-to-refresh sets page back to 1 before loading, while
 * load-more only loads once page has passed 1. Tapping a row opens SectionActivity for that item.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.HearPracticeData;
import com.torbebex.client.ui.activity.hearing.adapter.HearPracticeListAdapter;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts as refresh listener and load-more handler for scontentLv; initViews registers both.
 */
public class HearPracticeContentFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener, OnRefreshListener {
    @BindView(R.id.scontent_lv)
    OptimumRecyclerView scontentLv;
    LoadingDialog loadingDialog;
    private HearPracticeListAdapter adapter;
    private int mode = 0;
    private MvpBaseActivity activity4;
    private String logTag = "SpeakExpContentFragment";
    @BindView(R.id.tv_topicTypes)
    TextView tvTopicTypes;
    @BindView(R.id.ChoiceType)
    LinearLayout ChoiceType;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_orderBy)
    TextView tvOrderBy;
    @BindView(R.id.tv_nodo)
    TextView tvNodo;
    @BindView(R.id.radio_gp)
    LinearLayout radioGp;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * Filter tab sent as the pattern parameter: 1, 2 and 3 go with tvCurrent, tvOrderBy and
     * tvNodo, and initViews overwrites this default with the kind argument.
     */
    private int pattern = 1;
    private String keyword = "";
    /**
     * Topic type id sent as gambitId; it stays 0 until onHandleMessage takes a new one from arg1.
     */
    private int gambitId = 0;
    /**
     * Next page to request; 1 means the list is loaded afresh, and it grows only after a reply
     * holds a multiple of 20 rows.
     */
    private int page = 1;

    /**
     * initViews reads the kind stored here back as the starting pattern.
     */
    public static HearPracticeContentFragment newInstance(int kind) {
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        HearPracticeContentFragment fragment = new HearPracticeContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // a topic type was picked: show it and reload from the first page
            case 240958:
                String contentS = msg.obj.toString();
                // The 全部 choice is labelled 全题型; any other name is shown as received.
                if ("全部".equals(contentS)) {
                    tvTopicTypes.setText("全题型");
                } else {
                    tvTopicTypes.setText(contentS);
                }
                gambitId = msg.arg1;
                page = 1;
                // Clearing first matters when the new type has no rows: an empty reply skips
                // adapter.update, so without this the previous type's rows would stay on screen.
                adapter.clear();
                loadPractices();
                break;
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speakcontent;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view) {
        // The host must be an MvpBaseActivity or this cast throws; the ChoiceType click later uses
        // its handler.
        activity4 = (MvpBaseActivity) getActivity();
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        Bundle bundle = getArguments();
        // getArguments is non-null only when the fragment was made through newInstance, so
        // creating it any other way fails here.
        pattern = bundle.getInt("kind");
        adapter = new HearPracticeListAdapter(this);
        scontentLv.setAdapter(adapter);
        scontentLv.setLayoutManager(new LinearLayoutManager(context));
        scontentLv.setRefreshListener(this);
        scontentLv.getLoadMoreContainer().setAutoLoadMore(false);
        scontentLv.setNumberBeforeMoreIsCalled(1);
        scontentLv.setLoadMoreHandler(this);
        // tvCurrent is marked as the chosen tab whatever kind was passed, so the highlight matches
        // pattern only when kind is 1.
        tvCurrent.setTextColor(Color.parseColor("#5076e6"));
        tvCurrent.getPaint().setFakeBoldText(true);
        loadPractices();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Page 1 is loaded only by initViews, a refresh or a filter change; until a full first
        // page moves page to 2, load-more requests are ignored.
        if (page != 1) {
            loadPractices();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        MobclickAgent.onEvent(getContext(), "Listening_practice_items");
        // The section opens on ui/ielts/category's SectionActivity, the fuller copy of the section
        // page, as a listening section (topicType 1)
        SectionPageBody body = new SectionPageBody();
        body.setCurrentId(adapter.getItem(position).getId());
        body.setTopicType(1);
        body.setCollect(adapter.getItem(position).isCollection());
        SectionActivity.startSectionActivity(getContext(), body);
    }

    /**
     * A refresh does not clear the adapter; a non-empty first page replaces the rows through
     * update.
     */
    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        page = 1;
        loadPractices();
    }

    private void loadPractices() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // type stays 1 and size 20, and the 20 must match the modulus in onSuccess for the
        // has-more check to hold; the uuid tag lets OkGo cancel the request by that tag.
        GetRequest postRequest = OkGo.get(HttpUrl.experienceList2Url)
                .tag(uuid)
                .params("type", 1)
                .params("size", 20)
                .params("pattern", pattern)
                .params("gambitId", gambitId)
                .params("page", page);
        postRequest
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body that fails to parse leaves the list, page and load-more state as
                        // they were and only hides the dialog.
                        HearPracticeData data = GsonUtil.fromJson(response.body(), HearPracticeData.class);
                        if (data == null) {
                            loadingDialog.dismiss();
                            return;
                        }
                        if (data.getMsg().equals("success")) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                if (page == 1) {
                                    adapter.update(data.getData());
                                } else {
                                    adapter.addAll(data.getData());
                                }
                                // a full page means more may follow
                                if (data.getData().size() % 20 == 0) {
                                    // Example: 20 rows on page 1 move page to 2 and report more to
                                    // load; 13 rows leave page at 1 and tell the list nothing more
                                    // follows. The second loadMoreFinish argument is that has-more
                                    // flag.
                                    page++;
                                    // scontentLv is null once the view binding is cleared, and the
                                    // reply can arrive after that.
                                    if (scontentLv != null) {
                                        scontentLv.loadMoreFinish(false, true);
                                    }
                                } else {
                                    if (scontentLv != null) {
                                        scontentLv.loadMoreFinish(false, false);
                                    }
                                }
                            } else {
                                if (scontentLv != null) {
                                    scontentLv.loadMoreFinish(false, false);
                                }
                            }
                        } else if (scontentLv != null) {
                            scontentLv.loadMoreFinish(false, true);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getContext(), "net_error");
                        // As with a failed msg, a network error leaves page as it was and keeps
                        // load-more on, so the next attempt repeats the same page.
                        if (scontentLv != null) {
                            scontentLv.loadMoreFinish(false, true);
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_current, R.id.tv_orderBy, R.id.tv_nodo, R.id.ChoiceType, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ChoiceType:
                // ask the host activity to show the topic type filter
                if (activity4 != null && activity4.handler != null) {
                    // Only the what code 231011 is sent, with no arguments; nothing is sent when
                    // the host or its handler is null.
                    Message.obtain(activity4.handler, 231011).sendToTarget();
                }
                MobclickAgent.onEvent(getContext(), "Question_type_screening_button");
                break;
            case R.id.tv_current:
                // resetFilterStyle must run before pattern changes, because it clears the
                // highlight of the tab that pattern still names.
                resetFilterStyle();
                pattern = 1;
                page = 1;
                adapter.clear();
                tvCurrent.setTextColor(Color.parseColor("#5076e6"));
                tvCurrent.getPaint().setFakeBoldText(true);
                loadPractices();
                break;
            case R.id.tv_orderBy:
                resetFilterStyle();
                pattern = 2;
                page = 1;
                adapter.clear();
                tvOrderBy.setTextColor(Color.parseColor("#5076e6"));
                tvOrderBy.getPaint().setFakeBoldText(true);
                loadPractices();
                break;
            case R.id.tv_nodo:
                resetFilterStyle();
                pattern = 3;
                page = 1;
                adapter.clear();
                tvNodo.setTextColor(Color.parseColor("#5076e6"));
                tvNodo.getPaint().setFakeBoldText(true);
                loadPractices();
                break;
        }
    }


    /**
     * Clears the highlight of the tab named by pattern; a pattern other than 1, 2 or 3 leaves all
     * tabs as they are.
     */
    private void resetFilterStyle() {
        switch (pattern) {
            case 1:
                tvCurrent.setTextColor(Color.parseColor("#333333"));
                tvCurrent.getPaint().setFakeBoldText(false);
                break;
            case 2:
                tvOrderBy.setTextColor(Color.parseColor("#333333"));
                tvOrderBy.getPaint().setFakeBoldText(false);
                break;
            case 3:
                tvNodo.setTextColor(Color.parseColor("#333333"));
                tvNodo.getPaint().setFakeBoldText(false);
                break;
        }
    }
}
