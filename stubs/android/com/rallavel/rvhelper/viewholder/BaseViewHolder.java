// Stand-in for the rvhelper SDK's BaseViewHolder: passes clicks and long presses on the views it listens to on with the row's position.
package com.rallavel.rvhelper.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private ItemClickListener itemClickListener;
    private ItemLongListener itemLongListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The row view itself reports clicks to the listener. */
    public BaseViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(this);
    }

    public BaseViewHolder(View itemView, ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        this(itemView, itemClickListener);
        this.itemLongListener = itemLongListener;
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return itemLongListener != null && getAdapterPosition() != RecyclerView.NO_POSITION
                && itemLongListener.onItemLongClick(v, getAdapterPosition());
    }
}
