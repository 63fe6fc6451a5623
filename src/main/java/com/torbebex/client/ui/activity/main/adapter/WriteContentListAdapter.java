/*
 * Binds each experience entry in the adapter's data to a row showing an optional picture, a
 * collect icon, a hot marker, a date with an address, and content text. createCustomViewHolder
 * always builds a Task2ViewHolder, and bindView casts to that type and delegates to
 * bindTask2ViewHolder, which reads the entry at the given position.
 */
package com.torbebex.client.ui.activity.main.adapter;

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

/**
 * Lists ReadExpDetailData.DataBean.ExperienceListBean experience entries. Every row uses
 * item_write_task_pic, whatever the position or view type.
 */
public class WriteContentListAdapter extends BaseAdapter<ReadExpDetailData.DataBean.ExperienceListBean, BaseViewHolder> {

    public WriteContentListAdapter(ItemClickListener cListener) {
        super(cListener);
    }


    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int position) {
        // The second argument is forwarded as createTask2ViewHolder's viewType, where it is
        // ignored, so every row shares one layout and one holder type.
        return createTask2ViewHolder(parent, position);
    }

    protected void bindTask2ViewHolder(Task2ViewHolder holder, int position) {


        // The picture is loaded only for a non-empty URL; otherwise the view is GONE, so a
        // recycled row does not leave a previous entry's image visible.
        if (getData().get(position).getImgUrl() != null
                && !TextUtils.isEmpty(getData().get(position).getImgUrl())) {
            holder.writePic.setVisibility(View.VISIBLE);
            GlideUtil.loadUrl(getData().get(position).getImgUrl(), holder.writePic);
        } else {
            holder.writePic.setVisibility(View.GONE);
        }
        // Only isCollect equal to 1 gets the highlighted icon; 0 or any other value gets the gray
        // one.
        if (getData().get(position).getIsCollect()==1)
        {
            holder.writeCollect.setImageResource(R.drawable.collect_small20181213);
        }else {
            holder.writeCollect.setImageResource(R.drawable.collect_small_gray20181213);
        }

        // The hot marker needs a count above five: 6 shows it, 5 hides it. INVISIBLE keeps its
        // space, so the row layout does not shift.
        if (getData().get(position).getHotCount() > 5) {
            holder.writeTag2.setVisibility(View.VISIBLE);
        } else {
            holder.writeTag2.setVisibility(View.INVISIBLE);
        }

        // Date and address show together, and only when the place and its address are both
        // non-null; a place with a time but no address hides both. The time is formatted as
        // year/month/day in the device's default time zone.
        if (getData().get(position).getPlaceInfo() != null
                && getData().get(position).getPlaceInfo().getAddress() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            holder.writeAdress.setVisibility(View.VISIBLE);
            holder.writeTime.setVisibility(View.VISIBLE);
            holder.writeTime.setText(sdf.format(new Date(getData().get(position)
                    .getPlaceInfo().getTime())));
            holder.writeAdress.setText(getData().get(position).getPlaceInfo().getAddress());
        } else {
            holder.writeTime.setVisibility(View.GONE);
            holder.writeAdress.setVisibility(View.GONE);
        }
        holder.writeContent.setText(getData().get(position).getContent());

    }

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder only produces Task2ViewHolder instances.
        bindTask2ViewHolder((Task2ViewHolder) holder, position);
    }

    public BaseViewHolder createTask2ViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from item_write_task_pic under parent and receive the adapter's click
        // listener.
        return new Task2ViewHolder(getView(R.layout.item_write_task_pic, parent), getItemClickListener());
    }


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


        public Task2ViewHolder(View itemView, ItemClickListener cListener) {
            super(itemView, cListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
