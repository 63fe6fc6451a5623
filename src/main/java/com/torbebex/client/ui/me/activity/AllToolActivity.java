/*
 * Shows a fixed list of tool entries in a vertical list and, when a row is tapped, hands that
 * entry's package string to AppUtils.goRate. initViews relies on bindViews having run first,
 * because it dereferences the two views that bindViews looks up. buildToolList builds every entry
 * from string resources, so changing an entry means editing resources rather than code. The
 * presenter, onPrepare and initData take no part in building or showing the list.
 */
package com.torbebex.client.ui.me.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.AllToolBean;
import com.torbebex.client.ui.me.adapter.AllToolAdapter;
import com.torbebex.client.ui.me.contract.AllToolContract;
import com.torbebex.client.ui.me.presenter.AllToolPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen has no loading or network step of its own; the list is complete as soon as initViews
 * returns.
 */
public class AllToolActivity extends BaseActivity<AllToolPresenter> implements AllToolContract.View {

    public RecyclerView mRvAllTool;
    public CustomActionbar mCustomActionbar;
    /**
     * Created in initViews and holds the list returned by buildToolList for the life of the
     * screen.
     */
    public AllToolAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_tool;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public AllToolPresenter createPresenter() {
        return new AllToolPresenter(this);
    }

    @Override
    public void initData() {
    }


    @Override
    public void bindViews() {
        mRvAllTool = findViewById(R.id.rv_all_tool);
        mCustomActionbar = findViewById(R.id.mCustomActionbar);
    }

    @Override
    protected void initViews() {
        // The back arrow in the custom action bar simply closes this screen through onBackClicked.
        mCustomActionbar.getBtBackLeft().setOnClickListener(v -> onBackClicked(v));
        // A RecyclerView lays out no rows until it has a layout manager, so this must be set for
        // the list to appear.
        mRvAllTool.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is built once per screen creation; nothing here adds, removes or reloads
        // entries later.
        mAdapter = new AllToolAdapter(buildToolList());
        mAdapter.setOnItemClickListener((adapter, view, position) -> onToolItemClick(adapter, view, position));
        mRvAllTool.setAdapter(mAdapter);
    }

    /**
     * Returns ten entries in a fixed order, which is the order they appear on screen. For each
     * entry, the first four constructor arguments come from the icon URL, title, sub and package
     * resources of the same prefix, and the last is its tag list.
     */
    public final List<AllToolBean> buildToolList() {
        List<AllToolBean> tools = new ArrayList<>();

        // Each entry gets its own new tag list, so no two entries share a list; entries carry one,
        // two or three tags.
        List<String> ytry = new ArrayList<>();
        ytry.add(getString(R.string.mine_tool_ytry_tag_1));
        tools.add(new AllToolBean(getString(R.string.mine_tool_ytry_icon_url),
                getString(R.string.mine_tool_ytry),
                getString(R.string.mine_tool_ytry_sub),
                getString(R.string.mine_tool_ytry_package),
                ytry));

        List<String> ythy = new ArrayList<>();
        ythy.add(getString(R.string.mine_tool_ythy_tag_1));
        ythy.add(getString(R.string.mine_tool_ythy_tag_2));
        tools.add(new AllToolBean(getString(R.string.mine_tool_ythy_icon_url),
                getString(R.string.mine_tool_ythy),
                getString(R.string.mine_tool_ythy_sub),
                getString(R.string.mine_tool_ythy_package),
                ythy));

        List<String> ytyy = new ArrayList<>();
        ytyy.add(getString(R.string.mine_tool_ytyy_tag_1));
        ytyy.add(getString(R.string.mine_tool_ytyy_tag_2));
        tools.add(new AllToolBean(getString(R.string.mine_tool_ytyy_icon_url),
                getString(R.string.mine_tool_ytyy),
                getString(R.string.mine_tool_ytyy_sub),
                getString(R.string.mine_tool_ytyy_package),
                ytyy));

        List<String> ytpte = new ArrayList<>();
        ytpte.add(getString(R.string.mine_tool_ytpte_tag_1));
        ytpte.add(getString(R.string.mine_tool_ytpte_tag_2));
        tools.add(new AllToolBean(getString(R.string.mine_tool_ytpte_icon_url),
                getString(R.string.mine_tool_ytpte),
                getString(R.string.mine_tool_ytpte_sub),
                getString(R.string.mine_tool_ytpte_package),
                ytpte));

        List<String> rydc = new ArrayList<>();
        rydc.add(getString(R.string.mine_tool_rydc_tag_1));
        rydc.add(getString(R.string.mine_tool_rydc_tag_2));
        tools.add(new AllToolBean(getString(R.string.mine_tool_rydc_icon_url),
                getString(R.string.mine_tool_rydc),
                getString(R.string.mine_tool_rydc_sub),
                getString(R.string.mine_tool_rydc_package),
                rydc));

        List<String> hydc = new ArrayList<>();
        hydc.add(getString(R.string.mine_tool_hydc_tag_1));
        hydc.add(getString(R.string.mine_tool_hydc_tag_2));
        tools.add(new AllToolBean(getString(R.string.mine_tool_hydc_icon_url),
                getString(R.string.mine_tool_hydc),
                getString(R.string.mine_tool_hydc_sub),
                getString(R.string.mine_tool_hydc_package),
                hydc));

        List<String> ysdc = new ArrayList<>();
        ysdc.add(getString(R.string.mine_tool_ysdc_tag_1));
        ysdc.add(getString(R.string.mine_tool_ysdc_tag_2));
        tools.add(new AllToolBean(getString(R.string.mine_tool_ysdc_icon_url),
                getString(R.string.mine_tool_ysdc),
                getString(R.string.mine_tool_ysdc_sub),
                getString(R.string.mine_tool_ysdc_package),
                ysdc));

        List<String> ptedc = new ArrayList<>();
        ptedc.add(getString(R.string.mine_tool_ptedc_tag_1));
        tools.add(new AllToolBean(getString(R.string.mine_tool_ptedc_icon_url),
                getString(R.string.mine_tool_ptedc),
                getString(R.string.mine_tool_ptedc_sub),
                getString(R.string.mine_tool_ptedc_package),
                ptedc));

        List<String> ytyh = new ArrayList<>();
        ytyh.add(getString(R.string.mine_tool_ytyh_tag_1));
        ytyh.add(getString(R.string.mine_tool_ytyh_tag_2));
        // The only entry with three tags; the others have one or two.
        ytyh.add(getString(R.string.mine_tool_ytyh_tag_3));
        tools.add(new AllToolBean(getString(R.string.mine_tool_ytyh_icon_url),
                getString(R.string.mine_tool_ytyh),
                getString(R.string.mine_tool_ytyh_sub),
                getString(R.string.mine_tool_ytyh_package),
                ytyh));

        List<String> ytacg = new ArrayList<>();
        ytacg.add(getString(R.string.mine_tool_ytacg_tag_1));
        tools.add(new AllToolBean(getString(R.string.mine_tool_ytacg_icon_url),
                getString(R.string.mine_tool_ytacg),
                getString(R.string.mine_tool_ytacg_sub),
                getString(R.string.mine_tool_ytacg_package),
                ytacg));

        // Ten entries: ytry, ythy, ytyy, ytpte, rydc, hydc, ysdc, ptedc, ytyh, ytacg.
        return tools;
    }

    /**
     * Looks up the tapped entry by its adapter position and passes its package string on; a
     * position with no item returns early and does nothing.
     */
    private void onToolItemClick(BaseQuickAdapter adapter, View view, int position) {
        AllToolBean item = (AllToolBean) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Only the package string of the entry is used on tap; icon, title, subtitle and tags play
        // no part here.
        AppUtils.goRate(this, item.getPackageName());
    }


    /**
     * Used by the back-arrow listener set in initViews.
     */
    public final void onBackClicked(View view) {
        finish();
    }


}
