/*
 * Holds one RecyclerView item and forwards taps and long presses on the whole item view, with the
 * item's adapter position, to an optional listener.
 */
package com.torbebex.client.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
{
    private onItemCommonClickListener listener;

    @Override
    public void onClick(View v)
    {
        if (listener!=null){
            // getAdapterPosition can return NO_POSITION (-1) while the item is being removed or a
            // layout is pending.
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        if (listener!=null){
            listener.onItemLongClick(getAdapterPosition());
        }
        // Returning false leaves the long press unconsumed, so the view still performs a click on
        // release and onItemClick runs as well.
        return false;
    }
    public interface onItemCommonClickListener{
        void onItemClick(int position);
        void onItemLongClick(int position);
    }

    protected CommonViewHolder() {
        super(null);
    }

    protected CommonViewHolder(View itemView, onItemCommonClickListener listener) {
        super(itemView);
        this.listener = listener;
        // Registers this holder for both gestures; with a null listener both do nothing.
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }
}
