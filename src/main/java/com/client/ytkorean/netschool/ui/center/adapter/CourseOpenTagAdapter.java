/*
 * Draws the open-course tab row in a single fixed style and highlights the tab whose text equals
 * the one stored by setSelectedTab. That call records the text and index and rebinds every row.
 * bindTag then compares each row's tab text with the stored text.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;

import java.util.List;

public class CourseOpenTagAdapter extends BaseQuickAdapter {
    private String TAG = CourseOpenTagAdapter.class.getSimpleName();
    private Context context;
    private String selectedTab;
    private int selectedIndex;

    public CourseOpenTagAdapter(Context context, List<CourseAuditionOpenBean.DataBean.DataSubBean> data) {
        super(R.layout.item_course_tag, data);
        this.context = context;
    }

    /**
     * Only the text decides the highlight; the index is kept for callers that read
     * getSelectedIndex.
     */
    public void setSelectedTab(String tab, int index) {
        this.selectedTab = tab;
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        bindTag(helper, (CourseAuditionOpenBean.DataBean.DataSubBean) item);
    }

    protected void bindTag(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(TextUtils.isEmpty(item.getTab()) ? "" : item.getTab());
        // With no selection nothing is highlighted, and duplicate tab texts are highlighted
        // together. Both branches reset the background and colour so recycled rows do not keep old
        // styling.
        if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(item.getTab())) {
            tvTag.setBackgroundResource(R.drawable.bg_tag_white);
            tvTag.setTextColor(Color.parseColor("#27293d"));
        } else {
            tvTag.setBackgroundResource(R.color.transparent);
            tvTag.setTextColor(Color.parseColor("#ffffff"));
        }
    }
}
