/*
 * Shows an IELTS topic screen with two lists: a row of category types (writeScreenRv) and, under a
 * pull-to-refresh frame, the tests of the selected type (writeRv). loadDataIfNeeded fetches the
 * types, selects the first one and then calls loadSectionList, which fills the test list and the
 * header counts. A pull-to-refresh, a type tap or a resume after the first load reloads only the
 * test list for the current sectionTypeId. sectionRequestSeq makes sure only the newest test
 * request updates the views.
 */
package com.torbebex.client.ui.activity.ieltswriting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.NewSectionListData;
import com.torbebex.client.entity.ielts.NewSectionTypeListData;
import com.torbebex.client.ui.activity.ieltswriting.adapter.TabItemAdapter;
import com.torbebex.client.ui.activity.ieltswriting.adapter.TypeListAdapter;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class IeltsWritingFragment extends BaseFragment implements ItemClickListener {

    @BindView(R.id.write_screen_rv)
    RecyclerView writeScreenRv;
    @BindView(R.id.hear_head_intr)
    TextView hearHeadIntr;
    @BindView(R.id.hear_head_cl)
    TextView hearHeadCl;
    @BindView(R.id.hear_head_num)
    TextView hearHeadNum;
    @BindView(R.id.write_rv)
    RecyclerView writeRv;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    /**
     * Sent as the typeId query parameter; starts at 4 and is replaced by the id of the selected
     * type once types load or a type is tapped.
     */
    private int sectionTypeId = 4;
    private int pattern = 1;
    private int sectionPattern;

    private NewSectionListData sectionListData;
    private NewSectionTypeListData sectionTypeListData;
    private TabItemAdapter sectionAdapter;
    private TypeListAdapter typeListAdapter;
    private int topicType;
    /**
     * Index of the highlighted type in typeListAdapter; onItemClick unmarks this item before
     * marking the tapped one.
     */
    private int selectedTypePosition=0;
    private LoadingDialog loadingDialog;
    /**
     * Incremented by each section request; each callback compares its captured value with this
     * field and drops any response that is not the newest. Example: tap type A (seq 1), then type
     * B (seq 2); A's late reply sees 1 != 2 and returns without touching the list.
     */
    private int sectionRequestSeq;
    /**
     * Stores topicType and pattern in the arguments, which initViews and loadDataIfNeeded read
     * back.
     */
    public static IeltsWritingFragment newInstance(int topicType,int pattern){
        Bundle args = new Bundle();
        args.putInt("topicType", topicType);
        args.putInt("pattern",pattern);
        IeltsWritingFragment fragment = new IeltsWritingFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_ieltswrite;
    }

    @Override
    public void initViews(View view) {
        loadingDialog = ShowPopWinowUtil.initDialogNew(this);
        topicType = getArguments().getInt("topicType");
        pattern = getArguments().getInt("pattern");
        // sectionAdapter keeps topicType and pattern because they decide which screen a section
        // tap opens.
        sectionAdapter = new TabItemAdapter(this,topicType,pattern);
        writeScreenRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment is passed as click listener so taps on a type reach onItemClick.
        typeListAdapter = new TypeListAdapter(this,this,topicType);
        writeScreenRv.setAdapter(typeListAdapter);
        writeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        writeRv.setAdapter(sectionAdapter);
        ptrframe.setResistance(4.0f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when writeRv is already scrolled to its top; otherwise the
                // gesture scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, writeRv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a loaded type list there is no real typeId to query, so the refresh ends
                // at once.
                if (sectionTypeListData != null) {
                    loadSectionList();
                } else {
                    frame.refreshComplete();
                }
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The delayed autoRefresh checks ptrframe because unbind sets it to null if the view is
        // gone before the 100 ms pass.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe == null) {
                    return;
                }
                ptrframe.autoRefresh();
            }
        }, 100);
    }

    public void loadDataIfNeeded() {
        // Fetches only while no test data has arrived, so repeated calls after a successful load
        // send no new request.
        if (sectionListData == null) {
            topicType = getArguments().getInt("topicType");
            pattern = getArguments().getInt("pattern");
            loadSectionTypeList();
        }
    }

    private void loadSectionList() {
        final int requestSeq = ++sectionRequestSeq;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        OkGo.<String>get(HttpUrl.ieltsCategoryListByTypeUrl)
                .tag(uuid)
                .params("topicType", topicType)
                .params("pattern", pattern)
                .params("typeId", sectionTypeId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A stale reply returns before dismissing anything; closing the dialog and
                        // the refresh is left to the newest request.
                        if (requestSeq != sectionRequestSeq) {
                            return;
                        }
                        // If parsing yields null, the list and header keep their old content, but
                        // the dialog and refresh are still closed below.
                        sectionListData = GsonUtil.fromJson(response.body(), NewSectionListData.class);
                        if (sectionListData != null && sectionListData.getData() != null) {
                            // A null or empty tests list clears the adapter.
                            if (sectionListData.getData().getTests() != null && sectionListData.getData().getTests().size() > 0 && sectionAdapter != null) {
                                sectionAdapter.update(sectionListData.getData().getTests());
                            } else if (sectionAdapter != null) {
                                sectionAdapter.clear();
                            }
                            if (hearHeadIntr != null && sectionListData != null && sectionListData.getData() != null) {
                                // Counts 3 and 12 give "3套测试，12篇练习"; appending "" turns the int
                                // from getTestOverCount into text for hearHeadNum.
                                hearHeadIntr.setText(sectionListData.getData().getTestCount() + "套测试，" + sectionListData.getData().getSectionCount() + "篇练习");
                                hearHeadNum.setText(sectionListData.getData().getTestOverCount() + "");
                            }

                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (ptrframe != null) {
                            ptrframe.refreshComplete();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure the list keeps its previous rows; only the dialog and the
                        // refresh indicator are closed.
                        super.onError(response);
                        if (requestSeq != sectionRequestSeq) {
                            return;
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (ptrframe != null) {
                            ptrframe.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Requests the type list; if the reply is empty or does not parse, nothing is selected and no
     * test request follows.
     */
    private void loadSectionTypeList() {
        OkGo.<String>get(HttpUrl.ieltsCategoryTypesUrl)
                .tag(uuid)
                .params("topicType", topicType)
                .params("pattern", pattern)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        sectionTypeListData = GsonUtil.fromJson(response.body(), NewSectionTypeListData.class);
                        if (sectionTypeListData != null && sectionTypeListData.getData() != null && sectionTypeListData.getData().size() > 0) {
                            // The first type is marked and its id copied before loadSectionList,
                            // so the first test request uses that id rather than the default 4.
                            sectionTypeListData.getData().get(0).setSelected(true);
                            selectedTypePosition=0;
                            sectionPattern = sectionTypeListData.getData().get(0).getPattern();
                            sectionTypeId = sectionTypeListData.getData().get(0).getId();
                            if (typeListAdapter != null) {
                                typeListAdapter.update(sectionTypeListData.getData());
                                // The adapter needs the typeId because pattern 2 passes it on when
                                // a section is opened.
                                sectionAdapter.setTypeId(sectionTypeId);
                            }
                            loadSectionList();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only taps on a type row are handled. The old mark is cleared before the new one is set,
        // the list is emptied so the previous type's tests don't show while loading, and
        // selectedTypePosition is updated last.
        if (v.getId() == R.id.rl_type) {
            typeListAdapter.getItem(selectedTypePosition).setSelected(false);
            typeListAdapter.getItem(position).setSelected(true);
            typeListAdapter.notifyDataSetChanged();
            sectionPattern = typeListAdapter.getItem(position).getPattern();
            sectionTypeId = typeListAdapter.getItem(position).getId();
            sectionAdapter.setTypeId(sectionTypeId);
            sectionAdapter.clear();
            loadSectionList();
            selectedTypePosition = position;
        }
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; this fragment calls the network itself.
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first load, every resume runs autoRefresh, which reaches loadSectionList
        // through onRefreshBegin.
        if (sectionListData != null) {
            ptrframe.autoRefresh();
        }
    }
}
