/*
 * Supplies one tag view per topic entry to a FlowLayout and styles it as selected when isSelection
 * is 1. getView inflates a fresh view on each call, gives it fixed margins, and picks the
 * background, text colour and icon from the selection flag. The icon is hidden for the "综合" entry.
 * The adapter keeps its own tags reference; getCount and getItem read that field, and updateTags
 * refills that same list before notifying the layout.
 */
package com.torbebex.client.ui.clock.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class GambitTypeAdapter extends TagAdapter<GambitTypeData.DataBean> {

    public final String tag = GambitTypeAdapter.class.getName();

    public Activity activity;

    public List<GambitTypeData.DataBean> tags;

    public GambitTypeAdapter(Activity activity, List<GambitTypeData.DataBean> tags) {
        super(tags);
        // Keeps the caller's list itself, so later changes made through updateTags are made to
        // that same list object.
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public View getView(FlowLayout parent, int position, GambitTypeData.DataBean item) {
        // The view is inflated without a parent, so the explicit margin params below supply its
        // layout params.
        View view = activity.getLayoutInflater().inflate(R.layout.item_tv_gambit, null);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets margins of 3dp left, 0 top, 3dp right and 9dp bottom, each converted to pixels for
        // the activity's screen density.
        params.setMargins(DensityUtil.dip2px(activity, 3), DensityUtil.dip2px(activity, 0), DensityUtil.dip2px(
                activity, 3), DensityUtil.dip2px(activity, 9));
        view.setLayoutParams(params);
        ShadowLinearLayout rl = view.findViewById(R.id.rl_tag_all);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView tvTag = view.findViewById(R.id.iv_tag);
        if (item.getIsSelection() == 1) {
            rl.setBackgroundColor(Color.parseColor("#FF6589"));
            tvContent.setTextColor(Color.parseColor("#ffffff"));
            tvTag.setImageResource(R.mipmap.ic_clock_huati_white);
        } else {
            rl.setBackgroundColor(Color.parseColor("#FFE9EE"));
            tvContent.setTextColor(Color.parseColor("#FF6589"));
            tvTag.setImageResource(R.mipmap.ic_clock_huati_red);
        }
        // Calls equals on the literal, so a null gambit takes the else branch and keeps the icon
        // visible.
        if ("综合".equals(item.getGambit())) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
        }
        tvContent.setText(item.getGambit());
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tags, so the layout draws nothing.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public GambitTypeData.DataBean getItem(int position) {
        // The position must lie from 0 to getCount() - 1, and tags must not be null.
        return tags.get(position);
    }

    public void updateTags(List<GambitTypeData.DataBean> data) {
        // Null input is ignored, and the current tags stay shown.
        if (data == null) {
            return;
        }

        if (this.tags == null) {
            this.tags = new ArrayList<>();
        }

        this.tags.clear();
        this.tags.addAll(data);
        // Tells the FlowLayout to rebuild its tag views from the refilled list.
        notifyDataChanged();
    }
}
