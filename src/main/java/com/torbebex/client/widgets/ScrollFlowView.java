/*
 * A FrameLayout that shows one list of tags two ways: as a tag flow and as a horizontal row, with
 * a second list view below them. setup inflates the layout, wires the views and the listeners, and
 * must run before loadTags, which builds both tag views from the same list. A tap in either tag
 * view selects the same index in the other and reports the index and text to the caller's
 * listener.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;
import com.torbebex.client.ui.activity.written.adapter.TagListAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

public class ScrollFlowView extends FrameLayout {

    private String tag = "ScrollFlowView";
    private List<String> items = new ArrayList<>();
    TagFlowLayout tabList;
    RecyclerView rvType;
    OptimumRecyclerView rvList;
    private TagListAdapter listAdapter;
    private TagAdapter flowAdapter;
    private LayoutInflater inflater;

    public ScrollFlowView(Context context) {
        super(context);
    }

    public ScrollFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * maxSelectLimit caps how many tags the flow can hold checked at once. The inflated layout is
     * attached to this view, and every field that loadTags and the getters use is set only here.
     */
    public void setup(LayoutInflater inflater, OnSelectItemListen listener, int maxSelectLimit) {
        View v = View.inflate(getContext(), R.layout.scroll_flow_layout, this);
        tabList = v.findViewById(R.id.tabList);
        tabList.setMaxSelectCount(maxSelectLimit);
        rvType = v.findViewById(R.id.rv_type);
        rvList = v.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType.setLayoutManager(layoutManager);
        listAdapter = new TagListAdapter(new ArrayList<>());
        rvType.setAdapter(listAdapter);
        rvList.getRecyclerView().setOverScrollMode(OVER_SCROLL_NEVER);
        // setupTagFlow builds its chips with this inflater, so it must be set before loadTags is
        // called; with null, getView returns null.
        this.inflater = inflater;
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The text comes from listAdapter by position, which matches the flow's tag
                    // because loadTags gives both views the same list.
                    listener.onItemSelected(position, listAdapter.getItem(position));
                }
                listAdapter.setSelectedPosition(position);
                // The flow's child at this index is the chip for the same tag, so this mirrors the
                // tap into the flow.
                tabList.doSelect((TagView) tabList.getChildAt(position), position);
            }
        });
        tabList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (listener != null) {
                    listener.onItemSelected(position, listAdapter.getItem(position));
                }
                // The row scrolls to the tapped tag so it can be seen there. Returning true tells
                // the flow the click was handled.
                rvType.smoothScrollToPosition(position);
                listAdapter.setSelectedPosition(position);
                return true;
            }
        });
    }

    /**
     * The flow is built first, then the row's data is replaced, and index 0 is selected in both.
     * items then refers to the caller's list itself. The result is -1 whatever the input.
     */
    public int loadTags(List<String> tags) {
        items.clear();
        setupTagFlow(tags);
        listAdapter.replaceData(tags);
        listAdapter.setSelectedPosition(0);
        items = tags;
        return -1;
    }

    private void setupTagFlow(List<String> tags) {
        flowAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                if (inflater != null) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_tv_wirte_gambit_check, tabList, false);
                    // TextUtils.isEmpty is true for both null and "", so both cases get a single
                    // space.
                    if (!TextUtils.isEmpty(o)) {
                        tv.setText(o);
                    } else {
                        tv.setText(" ");
                    }
                    return tv;
                }
                return null;
            }
        };
        tabList.setAdapter(flowAdapter);
        // This builds the chip views, so getChildAt(0) on the next line can find the first chip,
        // matching the row's selection of index 0.
        flowAdapter.notifyDataChanged();
        tabList.doSelect((TagView) tabList.getChildAt(0), 0);
    }

    public OptimumRecyclerView getRecycleView() {
        // Returns null until setup has run.
        return rvList != null ? rvList : null;
    }

    public TagFlowLayout getTabList() {
        return tabList;
    }

    public RecyclerView getRvType() {
        return rvType;
    }

    public interface OnSelectItemListen {
        void onItemSelected(int position, String items);
    }
}
