/*
 * Builds a tabbed pager of writing-experience sub-lists for one part, with a dropdown grid that
 * mirrors the tabs. initData reads the part, sets up the grid, then asks the presenter for the
 * category names. showExpList puts a fixed first entry ahead of the gambit names for part 2 or the
 * topic-model names otherwise, and setupTabs creates one WriteExpSubListFragment per name. The
 * pager, tab strip and grid share index positions, so a grid tap moves the pager directly, while
 * the arrow button toggles the grid panel and the back button closes it.
 */
package com.torbebex.client.ui.experience.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.ui.experience.adapter.WriteTypeListAdapter;
import com.torbebex.client.ui.experience.contract.WriteExpListContract;
import com.torbebex.client.ui.experience.presenter.WriteExpListPresenter;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class WriteExpListFragment extends BaseFragment<WriteExpListPresenter> implements WriteExpListContract.View {

    public CustomSlidingTabLayout tabLayout;
    public CustomViewPager viewPager;
    public LinearLayout typeLayout;
    public WriteTypeListAdapter adapter;
    public RecyclerView gambitTypeList;
    public ImageView dialogArrow;
    /**
     * Read from the arguments in initData; it picks the category source in showExpList and is
     * passed to every sub-list.
     */
    public int part = 1;
    /**
     * Kept index-aligned with titles, so position n of the grid, the tab strip and the pager is
     * the same category.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public static WriteExpListFragment newInstance(int part) {
        Bundle args = new Bundle();
        args.putInt("part", part);
        WriteExpListFragment fragment = new WriteExpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public WriteExpListPresenter createPresenter() {
        return new WriteExpListPresenter(this);
    }

    /**
     * Only part varies between requests, and the other arguments are fixed.
     */
    private void loadTypes() {
        if (presenter != null) {
            presenter.loadExpList(100, 1, 1, part, 2);
        }
    }

    private void initTypeList() {
        // Shows four category names per row.
        gambitTypeList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new WriteTypeListAdapter(new ArrayList<>());
        gambitTypeList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onTypeItemClick);
    }

    /**
     * Reads the name through the adapter passed in and ignores empty names. Selecting an item
     * highlights it, moves the pager to the same index, and closes the panel with the arrow reset
     * to its open icon.
     */
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position) {
        String typeName = (String) adapter.getItem(position);
        if (TextUtils.isEmpty(typeName)) return;
        this.adapter.setSelectedPosition(position);
        viewPager.setCurrentItem(position);
        typeLayout.setVisibility(View.GONE);
        dialogArrow.setImageResource(R.drawable.ic_write_task_open);
    }

    public final void setupTabs(List<String> list) {
        // Results that arrive before the views are bound are dropped.
        if (viewPager  == null) return;
        if (list != null && list.size() > 0) {
            titles.clear();
            fragments.clear();
            for (String type : list) {
                // Empty names are skipped for both lists together, keeping them the same length.
                // For example, the fixed entry plus names A, empty and B give three titles and
                // three pages.
                if (!TextUtils.isEmpty(type)) {
                    titles.add(type);
                    fragments.add(WriteExpSubListFragment.newInstance(part, type));
                }
            }
            MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(mAdapter);
            viewPager.setPagingEnabled(true);
            // Keeps every page alive, so switching tabs does not recreate the sub-lists.
            viewPager.setOffscreenPageLimit(fragments.size());
            tabLayout.setViewPager(viewPager);
            // The grid gets the same titles and starts on the first one, matching the pager's
            // first page.
            adapter.replaceData(titles);
            adapter.setSelectedPosition(0);
        }
    }


    /**
     * mBtDialog is the arrow image itself and toggles the panel: visible goes to gone with the
     * open icon, and gone goes to visible with the close icon. mBtTypeBack only closes it.
     */
    public void onDialogButtonClick(View v) {
        switch (v.getId()) {
            case R.id.mBtDialog:
                if (typeLayout.getVisibility() == View.VISIBLE) {
                    typeLayout.setVisibility(View.GONE);
                    dialogArrow.setImageResource(R.drawable.ic_write_task_open);
                } else {
                    typeLayout.setVisibility(View.VISIBLE);
                    dialogArrow.setImageResource(R.drawable.ic_write_task_close);
                }
                break;
            case R.id.mBtTypeBack:
                typeLayout.setVisibility(View.GONE);
                dialogArrow.setImageResource(R.drawable.ic_write_task_open);
                break;
        }
    }

    @Override
    public void showExpList(ReadExpDetailData readExpDetailData) {
        if (readExpDetailData != null && readExpDetailData.getData() != null) {
            List<String> list = new ArrayList<>();
            // Because of this fixed first entry, the list passes setupTabs' size check whenever
            // data is present.
            list.add("全部");
            // Part 2 uses the gambit names and any other part uses the topic-model names; a null
            // or empty source leaves only the first entry.
            if (part == 2) {
                if (readExpDetailData.getData().getGambitList() != null && readExpDetailData.getData().getGambitList().size() > 0) {
                    list.addAll(readExpDetailData.getData().getGambitList());
                }
            } else {
                if (readExpDetailData.getData().getTopicModelList() != null && readExpDetailData.getData().getTopicModelList().size() > 0) {
                    list.addAll(readExpDetailData.getData().getTopicModelList());
                }
            }
            setupTabs(list);
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_writeexp;
    }

    @Override
    public void bindViews(View view) {
        tabLayout = (CustomSlidingTabLayout) view.findViewById(R.id.tl);
        viewPager = (CustomViewPager) view.findViewById(R.id.vp_speak_tag);
        typeLayout = (LinearLayout) view.findViewById(R.id.mLlType);
        gambitTypeList = (RecyclerView) view.findViewById(R.id.mRvGambitType);
        dialogArrow = (ImageView) view.findViewById(R.id.mBtDialog);
    }

    @Override
    public void initListener(View view) {
        view.findViewById(R.id.mBtDialog).setOnClickListener(this::onDialogButtonClick);
        view.findViewById(R.id.mBtTypeBack).setOnClickListener(this::onDialogButtonClick);
    }

    @Override
    public void initData(View view) {
        // part is read before loadTypes, whose request and sub-lists depend on it, and a missing
        // key keeps 1.
        if (getArguments() != null) {
            part = getArguments().getInt("part", 1);
        }
        initTypeList();
        loadTypes();
    }
}
