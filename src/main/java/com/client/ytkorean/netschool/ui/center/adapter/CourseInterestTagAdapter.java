/*
 * Draws the row of interest-course tabs and highlights the tab whose text matches the stored
 * selection. A caller picks a tab with setSelectedTab, which stores the text and index and rebinds
 * every row. bindTag then compares each row's tab text with the stored text and styles the row by
 * the current theme. Theme 1 and any other value each have their own selected and unselected
 * styles.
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
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;

import java.util.List;

public class CourseInterestTagAdapter extends BaseQuickAdapter {
    private String TAG = CourseInterestTagAdapter.class.getSimpleName();
    private Context context;
    private String selectedTab;
    private int theme = 1;
    private int selectedIndex;

    public CourseInterestTagAdapter(Context context, List<CourseAuditionInterestBean.DataBean.DataSubBean> data) {
        super(R.layout.item_course_tag, data);
        this.context = context;
    }

    /**
     * Does not trigger a redraw, so a new theme shows only on rows bound afterwards. Set it before
     * data arrives, or follow it with setSelectedTab.
     */
    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * The index is only stored for getSelectedIndex; highlighting goes by tab text alone.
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
        bindTag(helper, (CourseAuditionInterestBean.DataBean.DataSubBean) item);
    }

    protected void bindTag(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(TextUtils.isEmpty(item.getTab()) ? "" : item.getTab());
        // A null or empty selection highlights no row, and tabs that share the same text are all
        // highlighted together.
        if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(item.getTab())) {
            if (theme == 1) {
                tvTag.setBackgroundResource(R.drawable.bg_tag_white);
                tvTag.setTextColor(Color.parseColor("#27293d"));
            } else {
                tvTag.setBackgroundResource(R.drawable.bg_tag_blue);
                tvTag.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            // Every branch sets both the background and the text colour, so a recycled row cannot
            // keep a highlight from its previous item.
            tvTag.setBackgroundResource(R.color.transparent);
            if (theme == 1) {
                tvTag.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tvTag.setTextColor(Color.parseColor("#3c3e4e"));
            }
        }
    }
}
