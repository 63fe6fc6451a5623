/*
 * Shows a list of WordDepoShowData items, one row each with its name and number, and gives rows
 * whose isClick flag is set a highlighted look. BaseAdapter's hooks createCustomViewHolder and
 * bindView forward to createItemViewHolder and bindItemView. Each holder is the click listener of
 * its own row and passes the listener given to the constructor on to BaseViewHolder.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordDepoShowData;

public class SelectWordDepoAdapter extends BaseAdapter {

    private String tag = "AdressAdapter";

    public SelectWordDepoAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public void bindView(BaseViewHolder viewHolder, int position) {
        bindItemView((SelectWordDepoAdapter.ViewHolder) viewHolder, position);
    }

    protected void bindItemView(SelectWordDepoAdapter.ViewHolder viewHolder, int position) {
        // getData() must hold WordDepoShowData at this position, or the cast throws.
        viewHolder.tvContent.setText(((WordDepoShowData)getData().get(position)).getName());
        // The concatenation turns getNum into text before setText gets it. An int passed directly
        // would be read as a string resource id.
        viewHolder.tvNum.setText(""+((WordDepoShowData)getData().get(position)).getNum());
        // Both branches set the background and both text colours. A recycled row therefore never
        // keeps the highlighted look of an item it showed earlier.
        if (((WordDepoShowData)getData().get(position)).isClick()){
            viewHolder.rlSelectAll.setBackgroundResource(R.drawable.choosen_bar190725);
            viewHolder.tvContent.setTextColor(Color.parseColor("#586ae3"));
            viewHolder.tvNum.setTextColor(Color.parseColor("#586ae3"));
        }else {
            viewHolder.rlSelectAll.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.tvContent.setTextColor(Color.parseColor("#363636"));
            viewHolder.tvNum.setTextColor(Color.parseColor("#363636"));
        }
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int position) {
        return createItemViewHolder(viewGroup, position);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int position) {
        // Every row is inflated from item_select_word_deps, whatever the position.
        return new SelectWordDepoAdapter.ViewHolder(getView(R.layout.item_select_word_deps, parent), getItemClickListener());
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.rl_select_all)
        LinearLayout rlSelectAll;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Binding runs before the click listener is set, so the fields are filled by the time
            // any click can arrive.
            ButterKnife.bind(this, itemView);
            // The whole row is the click target; this compiles only because BaseViewHolder is a
            // View.OnClickListener.
            itemView.setOnClickListener(this);
        }
    }
}
