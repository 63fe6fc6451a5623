/*
 * Lays out a strip of day cells for the clock list on the rvhelper BaseAdapter, each cell showing
 * a weekday and a date from a ClockDomainListBean. Cell width comes from the screen width, with a
 * separate rule for large screens. The date's color and background mark the edge positions and the
 * days already clocked in.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockListData;
import com.client.ytkorean.library_base.utils.ScreenUtils;

public class ClockWeekAdapter extends BaseAdapter {
    private String tag = ClockWeekAdapter.class.getSimpleName();

    private MvpBaseActivity activity;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ClockWeekAdapter(MvpBaseActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
    }

    protected void bindHolder(final ViewHolder holder, final int position) {

        // Width is a ninth of the screen on large screens, otherwise (width / 720.00) * 378 / 7. A
        // 1080-pixel screen gives 1.5 * 378 / 7 = 81 pixels per cell, and a large 1080-pixel
        // screen gives 120.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (isLargeScreen(getContext())) {
            layoutParams.width = ScreenUtils.getScreenWidth(activity) / 9;

        } else {
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(activity) / 720.00) * 378 / 7);

        }
        holder.itemView.setLayoutParams(layoutParams);
        // Appending an empty string turns the day into text, so setText never treats it as a
        // resource id.
        holder.itemTvDate.setText(((ClockListData.DataBean.ClockDomainListBean) getItem(position)).getDay() + "");
        // getWeek() must not return null, since toString is called on it.
        holder.itemTvWeek.setText(((ClockListData.DataBean.ClockDomainListBean) getItem(position)).getWeek().toString().toUpperCase() + "");
        ((ClockListData.DataBean.ClockDomainListBean) getItem(position)).getIsToDay();
        // The first three and last three cells get the lighter gray; with 14 items, that means
        // positions 0 to 2 and 11 to 13.
        if (position < 3 || position > getData().size() - 4) {
            holder.itemTvDate.setTextColor(Color.parseColor("#e6e6e6"));

        } else {
            holder.itemTvDate.setTextColor(Color.parseColor("#b3b3b3"));
        }
        // A clocked-in day replaces both color choices above with white text on the
        // clock_week_true drawable. Other days get a white background, which also clears any
        // drawable left by a recycled cell.
        if (((ClockListData.DataBean.ClockDomainListBean) getItem(position)).getIsClock() == 1) {
            holder.itemTvDate.setBackgroundResource(R.drawable.clock_week_true);
            holder.itemTvDate.setTextColor(Color.parseColor("#ffffff"));
        } else {

            holder.itemTvDate.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_clockdate, parent), getItemClickListener());
    }

    public boolean isLargeScreen(Context context) {
        // True for large and extra-large layouts, since the size values rise from small to xlarge.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_tv_week)
        TextView itemTvWeek;
        @BindView(R.id.item_tv_date)
        TextView itemTvDate;
        @BindView(R.id.rl_week)
        LinearLayout rlWeek;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // The whole cell sends its clicks to the holder's listener.
            itemView.setOnClickListener(this);
        }
    }
}
