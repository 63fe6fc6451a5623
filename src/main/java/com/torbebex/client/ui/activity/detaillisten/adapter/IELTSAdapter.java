/*
 * Grid adapter of selectable IELTSListData entries, where each cell shows a name. A checked entry
 * also shows a check mark, a highlighted background and blue text. The base adapter builds cells
 * from item_jiangqiaoyasi_grid through createCustomViewHolder and fills them through bindView. The
 * listener given to the constructor is passed to every holder, which registers itself on the
 * cell's root view.
 */
package com.torbebex.client.ui.activity.detaillisten.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.listening.IELTSListData;

public class IELTSAdapter extends BaseAdapter {

    /**
     * The listener goes to the base adapter, which returns it through getItemClickListener for
     * every holder created.
     */
    public IELTSAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(getView(R.layout.item_jiangqiaoyasi_grid, parent), getItemClickListener());
    }

    protected void bindItem(ViewHolder holder, int position) {

        // getItem's result is cast to IELTSListData, so the adapter must hold only that type.
        IELTSListData item = (IELTSListData) getItem(position);
        holder.tvIELTSName.setText(item.getName());
        // The checked flag is read on each bind, so toggling it shows only after the adapter is
        // refreshed. Both branches set background, mark visibility and colour so that recycled
        // cells reset.
        if (item.isChecked()) {
            holder.tvIELTSName.setBackgroundResource(R.drawable.bg_text_grid_checked);
            holder.ivIsChecked.setVisibility(View.VISIBLE);
            holder.tvIELTSName.setTextColor(Color.parseColor("#3071f2"));
        }else {
            holder.tvIELTSName.setBackgroundResource(R.drawable.bg_text_grid_normal);
            holder.ivIsChecked.setVisibility(View.GONE);
            holder.tvIELTSName.setTextColor(Color.parseColor("#050505"));
        }

    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_IELTS_name)
        TextView tvIELTSName;
        @BindView(R.id.iv_isChecked)
        ImageView ivIsChecked;

        public ViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            // Registering the holder as the root view's click listener routes taps on the whole
            // cell through the base holder to the item listener.
            view.setOnClickListener(this);
        }

    }


}
