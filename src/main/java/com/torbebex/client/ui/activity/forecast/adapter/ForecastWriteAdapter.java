/*
 * Shows a list of ExperienceListBean items from ReadExpDetailData in a RecyclerView, using one row
 * type built from item_write_task_pic. createCustomViewHolder always builds a Task2ViewHolder,
 * whose views are filled through Butter Knife. bindView then casts the holder back and fills it
 * from getData() at that position. Rows show an optional picture, a collect icon, a frequency
 * label, a badge once the count passes five, and an optional exam date and address. Clicks go
 * through the rvhelper ItemClickListener that each holder receives.
 */
package com.torbebex.client.ui.activity.forecast.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.utils.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ForecastWriteAdapter extends BaseAdapter {

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        // This cast holds only because createCustomViewHolder() always creates a Task2ViewHolder.
        bindTask2ViewHolder((Task2ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createTask2ViewHolder(parent, viewType);
    }

    /**
     * Fills one row from the ExperienceListBean at position in getData(). Holders are recycled, so each
     * view is set in both branches; a branch that skipped a view would keep the previous row's
     * state.
     */
    protected void bindTask2ViewHolder(Task2ViewHolder holder, final int position) {
        // Both null and empty URLs hide the picture with GONE, so the row collapses instead of
        // keeping an empty image slot.
        if (((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getPicUrl() != null
                && !TextUtils.isEmpty(((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getPicUrl())) {
            holder.writePic.setVisibility(View.VISIBLE);
            GlideUtil.loadUrl(((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getPicUrl(), holder.writePic);
        } else {
            holder.writePic.setVisibility(View.GONE);
        }
        // Only the value 1 selects the coloured collect icon; any other value, including 0 or
        // unexpected numbers, shows the grey one.
        if (((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getIsCollect() == 1) {
            holder.writeCollect.setImageResource(R.drawable.collect_small20181213);
        } else {
            holder.writeCollect.setImageResource(R.drawable.collect_small_gray20181213);
        }
        // A frequency of exactly 1 gives the first label; every other value falls to the second.
        if (((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getFrequency() == 1) {
            holder.writeTag3.setText("高频");
        } else {
            holder.writeTag3.setText("次高频");

        }
        // The badge shows for six or more: a count of 6 shows it, 5 hides it. INVISIBLE keeps its
        // space, so the row layout does not shift.
        if (((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getCount() > 5) {
            holder.writeTag2.setVisibility(View.VISIBLE);
        } else {
            holder.writeTag2.setVisibility(View.INVISIBLE);

        }
        // Date and address appear only when both the exam info and its address are non-null;
        // otherwise both views are hidden together.
        if (((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getExamInfo()!=null&&((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getExamInfo().getAddress()!=null) {
            // A new formatter is built per bind and formats in the device's default time zone. For
            // example, the same instant can print as different days on devices in different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            holder.writeAdress.setVisibility(View.VISIBLE);
            holder.writeTime.setVisibility(View.VISIBLE);
            holder.writeTime.setText(sdf.format(new Date(((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getExamInfo().getTime())));
            holder.writeAdress.setText(((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getExamInfo().getAddress());
        }else {
            holder.writeTime.setVisibility(View.GONE);
            holder.writeAdress.setVisibility(View.GONE);
        }

        // Content is set on every bind with no branch, so recycled rows never keep old text here.
        holder.writeContent.setText(((ReadExpDetailData.DataBean.ExperienceListBean) getData().get(position)).getContent());

    }

    public BaseViewHolder createTask2ViewHolder(ViewGroup parent, int viewType) {
        // The rvhelper click listener from getItemClickListener() is handed to every holder.
        return new Task2ViewHolder(getView(R.layout.item_write_task_pic, parent), getItemClickListener());
    }

    /**
     * Its fields are filled by ForecastWriteAdapter$Task2ViewHolder_ViewBinding, so they must stay
     * non-private and keep the ids used there.
     */
    static class Task2ViewHolder extends BaseViewHolder {


        @BindView(R.id.write_tag1)
        TextView writeTag1;
        @BindView(R.id.write_tag2)
        ImageView writeTag2;
        @BindView(R.id.write_tag4)
        TextView writeTag4;
        @BindView(R.id.write_tag3)
        TextView writeTag3;
        @BindView(R.id.write_pic)
        ImageView writePic;
        @BindView(R.id.write_content)
        TextView writeContent;
        @BindView(R.id.write_collect)
        ImageView writeCollect;
        @BindView(R.id.write_time)
        TextView writeTime;
        @BindView(R.id.write_adress)
        TextView writeAdress;

        /**
         * super stores the click listener before the row view is bound and made clickable.
         */
        public Task2ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);

            ButterKnife.bind(this, itemView);
            // The holder itself handles the row click, so BaseViewHolder must implement
            // View.OnClickListener and pass the click on to the stored listener.
            itemView.setOnClickListener(this);
        }


    }


}
