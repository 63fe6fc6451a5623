/*
 * Shows a list of string items, one row per item, each row holding two text fields. The base
 * adapter asks for holders through createCustomViewHolder and fills them through bindView. This
 * adapter inflates num_area_item for each holder, binds its views through ButterKnife, and passes
 * the constructor's click listener to every holder. Each item is split at its first '|' to fill
 * the two text fields.
 */
package com.torbebex.client.ui.activity.usermanager;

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

public class NumAreaAdapter extends BaseAdapter {
    String tag = "HistoryCollectAdapter";

    @Override
    public void bindView(BaseViewHolder baseViewHolder, int i) {
        // The cast holds only because every holder comes from createHolder; a holder of another
        // type would throw ClassCastException.
        bindItem((ViewHolder) baseViewHolder,i);

    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    /**
     * The listener is handed to the base adapter, and createHolder reads it back through
     * getItemClickListener for each new row.
     */
    public NumAreaAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    // Items are "left|right"; the text before the '|' goes to the first view, the rest to the second
    protected void bindItem(ViewHolder viewHolder, int i) {
        // Each item must be a String that contains '|': without one, indexOf returns -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        viewHolder.areaTv1.setText(((String) getItem(i)).substring(0, ((String) getItem(i)).indexOf("|")));
        // Only the first '|' splits the item, so "a|b|c" shows "a" and "b|c", and "a|" shows "a"
        // and an empty string.
        viewHolder.areaTv2.setText(((String) getItem(i)).substring(((String) getItem(i)).indexOf("|") + 1));
    }

    public ViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(getView(R.layout.num_area_item, viewGroup), getItemClickListener());

    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.area_tv1)
        TextView areaTv1;
        @BindView(R.id.area_tv2)
        TextView areaTv2;
        @BindView(R.id.area1)
        LinearLayout area1;

        /**
         * Binding happens here, once per holder, so bindItem can set text on the fields each time
         * the holder is reused.
         */
        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            // Fills the three @BindView fields through the generated binding class. This must
            // finish before bindItem touches areaTv1 or areaTv2.
            ButterKnife.bind(this, view);
            // Passing the holder as the row's click listener requires BaseViewHolder to implement
            // View.OnClickListener, and it makes a tap anywhere on the row count as a click.
            view.setOnClickListener(this);
        }
    }

}
