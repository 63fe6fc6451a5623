/*
 * Shows a list of categories in screenRv and, in writeRv, the tests with their sections for the
 * selected category. Loading runs in two steps through the presenter. loadData asks for the
 * category list, and showTypeList selects the first entry and asks for its tests, which
 * showSectionList puts into tabAdapter and the header counts. Pull-to-refresh and category taps
 * repeat only the second step, using the current topicType, pattern and typeId. Two EventBus
 * handlers share testIndex and sectionIndex: readRefresh records which section was finished, and
 * CollectSuc later updates the collect flag of that same section.
 */
package com.torbebex.client.ui.ielts.category.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.event.ReadRefreshEvent;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.NewSectionListData;
import com.torbebex.client.entity.ielts.NewSectionTypeListData;
import com.torbebex.client.eventbus.ReadCollectEvent;
import com.torbebex.client.ui.ielts.category.adapter.TabItemAdapter;
import com.torbebex.client.ui.ielts.category.adapter.TypeListAdapter;
import com.torbebex.client.ui.ielts.category.contract.IeltsMainListContract;
import com.torbebex.client.ui.ielts.category.presenter.IeltsMainListPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:主页内容列表
 */
@SuppressLint("NonConstantResourceId")
public class IeltsMainListFragment extends BaseFragment<IeltsMainListPresenter> implements IeltsMainListContract.View {
    public RecyclerView screenRv;

    public TextView introText;

    public TextView numText;

    /**
     * Holds tabAdapter, one row per test, while screenRv above holds typeAdapter with the
     * categories.
     */
    public RecyclerView writeRv;

    public PtrClassicFrameLayout ptrFrame;

    /**
     * Each item exposes getSections(), so a section is addressed by a test position and a section
     * position within it.
     */
    public TabItemAdapter tabAdapter;


    public TypeListAdapter typeAdapter;
    /**
     * Latest list result; while it is null, initArguments keeps requesting the category list.
     */
    public NewSectionListData sectionListData;
    /**
     * Once non-null, pull-to-refresh is allowed to reload tests.
     */
    public NewSectionTypeListData typeListData;

    /*主题id*/
    public int topicType;

    public int pattern = 1;

    /**
     * Starts at 4 and is replaced by the first category's id in showTypeList; it is always the id,
     * never the row position, that is sent to loadMainList.
     */
    public int typeId = 4;

    /*当前显示分类位置*/
    public int selectedTypePos = 0;

    /*测试位置*/
    public int testIndex = -1;

    /*section 位置*/
    public int sectionIndex = -1;


    /**
     * Both values go into the arguments, which initView and initArguments read back, so they
     * survive fragment recreation.
     */
    public static IeltsMainListFragment newInstance(int topicType, int pattern) {
        Bundle bundle = new Bundle();
        bundle.putInt("topicType", topicType);
        bundle.putInt("pattern", pattern);
        IeltsMainListFragment fragment = new IeltsMainListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public IeltsMainListPresenter createPresenter() {
        return new IeltsMainListPresenter(this);
    }

    @Override
    public void loadData() {
        initArguments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ieltswrite;
    }

    /**
     * Works only after readRefresh has stored both indices, and only while they still fit the
     * adapter data, so a list reload cannot make it write to the wrong row. Only that test row is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CollectSuc(ReadCollectEvent Event) {
        if (testIndex != -1 && sectionIndex != -1) {
            if (tabAdapter != null && tabAdapter.getData() != null && testIndex < tabAdapter.getData().size()
                    && sectionIndex < tabAdapter.getItem(testIndex).getSections().size()) {
                tabAdapter.getItem(testIndex).getSections().get(sectionIndex).setIsCollect(Event.collected);
                tabAdapter.notifyItemChanged(testIndex);
            }
        }
    }

    @Override
    public void initView(View root) {
        LogUtil.d(TAG, "initView");
        // Read here as well because tabAdapter is built with topicType and pattern before loadData
        // runs.
        if (getArguments() != null) {
            topicType = getArguments().getInt("topicType");
            pattern = getArguments().getInt("pattern");
        }
        //初始化适配器

        tabAdapter = new TabItemAdapter(new ArrayList<>(), topicType, pattern);
        screenRv.setLayoutManager(new LinearLayoutManager(getContext()));
        typeAdapter = new TypeListAdapter(new ArrayList<>());
        // A tap switches the category and reloads the test list.
        typeAdapter.setOnItemClickListener((adapter, view1, position) -> onTypeItemClick(adapter, view1, position));
        screenRv.setAdapter(typeAdapter);

        writeRv.setLayoutManager(new LinearLayoutManager(getContext()));
        writeRv.setAdapter(tabAdapter);
        // A resistance of 4 makes the pull heavier, and the header must be dragged to 1.2 times
        // its height before a release starts a refresh.
        ptrFrame.setResistance(4.0f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // The decision uses writeRv rather than the content view passed in, so a pull
                // starts a refresh only when the test list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, writeRv, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Before the category list has arrived, a pull requests nothing.
                if (typeListData != null) {
                    loadSectionList();
                }

            }
        });
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        // With false, the refresh starts on release rather than as soon as the threshold is
        // crossed during the drag.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        // Starts a refresh 100 ms after setup, which reaches onRefreshBegin. If the category list
        // is still null then, the first section load comes from showTypeList instead.
        ptrFrame.postDelayed(this::autoRefreshList, 100);
    }


    @Override
    public void findViews(View root) {
        screenRv = root.findViewById(R.id.write_screen_rv);
        introText = root.findViewById(R.id.hear_head_intr);
        numText = root.findViewById(R.id.hear_head_num);
        writeRv = root.findViewById(R.id.write_rv);
        ptrFrame = root.findViewById(R.id.ptrframe);
    }

    public final void autoRefreshList() {
        if (ptrFrame == null) {
            return;
        }
        ptrFrame.autoRefresh();
    }


    /**
     * Marks one section as finished, adds 1 to the finished count and shows it, for example 3
     * becomes 4. It also remembers the indices for CollectSuc.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readRefresh(ReadRefreshEvent event) {
        // These locals shadow the fields, which are written only after every bounds check passes.
        int testIndex = event.getTestIndex();
        int sectionIndex = event.getSectionIndex();

        // The test index has to be valid for both the adapter data and sectionListData, because
        // the flag is set on the data and the adapter row is redrawn.
        if (tabAdapter != null && testIndex >= 0 && testIndex < tabAdapter.getData().size()
                && sectionListData != null && sectionListData.getData() != null
                && sectionListData.getData().getTests() != null
                && testIndex < sectionListData.getData().getTests().size()) {
            if (sectionIndex >= 0 && sectionIndex < sectionListData.getData().getTests().get(testIndex).getSections().size()) {
                this.testIndex = testIndex;
                this.sectionIndex = sectionIndex;
                sectionListData.getData().getTests().get(testIndex).getSections().get(sectionIndex).setOver(true);
                tabAdapter.notifyItemChanged(testIndex);
                if (introText != null && sectionListData != null && sectionListData.getData() != null) {
                    int overCount = sectionListData.getData().getOverCount() + 1;
                    sectionListData.getData().setOverCount(overCount);
                    numText.setText(String.valueOf(sectionListData.getData().getOverCount()));
                }
            }
        }
    }

    /**
     * Guarded by sectionListData so that returning to the fragment does not reload what is already
     * shown.
     */
    public void initArguments() {
        if (getArguments() != null) {
            if (sectionListData == null) {
                topicType = getArguments().getInt("topicType");
                pattern = getArguments().getInt("pattern");
                requestSectionList();
            }

        }

    }

    /**
     * For example, with selectedTypePos 0 and a tap on row 2: row 0 is unselected and redrawn, row
     * 2 is selected, typeId takes row 2's id, the tests are cleared and reloaded, and
     * selectedTypePos becomes 2.
     */
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Uses the previous selection, which is why selectedTypePos is updated only at the end.
        if (selectedTypePos >= 0 && selectedTypePos < typeAdapter.getData().size()) {
            NewSectionTypeListData.DataBean dataBean = typeAdapter.getItem(selectedTypePos);
            if (dataBean != null) {
                dataBean.setSelected(false);
                typeAdapter.notifyItemChanged(selectedTypePos);
            }
        }
        NewSectionTypeListData.DataBean dataBean = typeAdapter.getItem(pos);
        if (dataBean == null) {
            return;
        }
        // Shown only after the null check, so tapping an empty slot leaves no spinner.
        // showSectionList hides it.
        showLoading();
        dataBean.setSelected(true);
        typeAdapter.notifyItemChanged(pos);
        typeId = dataBean.getId();
        tabAdapter.setCurrentPosition(typeId);
        // Clears the previous category's tests so they are not shown while the new ones load.
        tabAdapter.replaceData(new ArrayList<>());
        loadSectionList();
        selectedTypePos = pos;
    }

    /**
     * 加载option列表
     */
    public final void requestSectionList() {
        if (presenter != null) {
            presenter.loadTypeList(topicType, pattern);
        }
    }

    private void loadSectionList() {
        if (presenter != null) {
            presenter.loadMainList(topicType, pattern, typeId);
        }
    }

    /**
     * Also ends any running pull-to-refresh so the header closes after a failure message.
     */
    @Override
    public void showToast(String msg) {
        showMessage(msg);
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * A null or empty result still sets typeListData but loads no tests. Later pulls then reload
     * with the default typeId.
     */
    @Override
    public void showTypeList(NewSectionTypeListData typeList) {
        typeListData = typeList;
        if (typeListData != null && typeListData.getData() != null && typeListData.getData().size() > 0) {
            typeListData.getData().get(0).setSelected(true);
            selectedTypePos = 0;
            typeId = typeListData.getData().get(0).getId();
            if (typeAdapter != null) {
                typeAdapter.replaceData(typeListData.getData());
                // Passes the category id, not its row position.
                tabAdapter.setCurrentPosition(typeId);
            }
            loadSectionList();
        }

    }

    /**
     * The test rows are replaced only when the new test list is non-empty, so an empty result
     * keeps whatever rows were showing. The refresh header is always closed at the end.
     */
    @Override
    public void showSectionList(NewSectionListData sectionListData) {
        hideLoading();
        this.sectionListData = sectionListData;
        if (sectionListData != null && sectionListData.getData() != null) {
            if (sectionListData.getData().getTests() != null && sectionListData.getData().getTests().size() > 0) {
                if (tabAdapter != null) {
                    tabAdapter.replaceData(sectionListData.getData().getTests());
                }
            }
            if (introText != null && sectionListData != null && sectionListData.getData() != null) {
                // Fills the intro text with the test count and the section count, and the counter
                // with the finished count that readRefresh increments.
                introText.setText(getString(R.string.ielts_main_list_tip_1, sectionListData.getData().getTestCount(), sectionListData.getData().getSectionCount()));
                numText.setText(String.valueOf(sectionListData.getData().getOverCount()));
            }
        }
        if (ptrFrame != null) {
            ptrFrame.refreshComplete();
        }
    }

    /**
     * Unlike showToast, it only shows the message and does not touch ptrFrame.
     */
    @Override
    public void onError(String errMsg) {
        showMessage(errMsg);
    }

}
