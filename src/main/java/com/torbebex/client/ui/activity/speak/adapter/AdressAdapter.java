/*
 * Shows a list of exam entries, one row each with the exam point and its date. The base adapter
 * calls createCustomViewHolder to inflate a row and wrap it in a ViewHolder, whose views are bound
 * when it is built. It then calls bindView for each position, which fills both views. Every item
 * must be an exam list entry, or the casts fail.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.written.WriteDetailData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdressAdapter extends BaseAdapter {
    private String className;

    public AdressAdapter() {
        this.className = AdressAdapter.class.getName();
    }

    @Override
    public void bindView(BaseViewHolder holder, int pos) {
        // The cast holds because every holder comes from createItemHolder.
        bindItem((ViewHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    protected void bindItem(ViewHolder holder, int position) {
        holder.speakAdress.setText(((WriteDetailData.DataBean.ExamedDomainBean.ExamedListBean) this.getItem(position)).getExamPoint());
        // The exam time is read as milliseconds since the epoch.
        Date date = new Date(((WriteDetailData.DataBean.ExamedDomainBean.ExamedListBean) this.getItem(position)).getExamTime());
        // This gives zero-padded year, month and day joined by slashes, in the device's default
        // time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        holder.speakDate.setText("" + sf.format(date));
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_speakpart1_adress, parent));
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.speak_adress)
        TextView speakAdress;
        @BindView(R.id.speak_date)
        TextView speakDate;

        public ViewHolder(View itemView) {
            super(itemView);
            // This fills the two annotated views from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
