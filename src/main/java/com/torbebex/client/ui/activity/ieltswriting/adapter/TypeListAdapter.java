/*
 * Lists type entries as RecyclerView rows that show each entry's title and mark selected entries
 * with a highlight colour and background. The base adapter creates every row through
 * createTypeViewHolder, using one layout whatever the view type. bindView casts each holder to
 * ViewHolder before bindTypeViewHolder fills it. Clicks are taken on each row's container and
 * passed to the listener given to the constructor.
 */
package com.torbebex.client.ui.activity.ieltswriting.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.ielts.NewSectionTypeListData;

public class TypeListAdapter extends BaseAdapter<NewSectionTypeListData.DataBean, BaseViewHolder> {

    private int mStyle=1;
    private BaseFragment mFragment;
    private String mTag = TypeListAdapter.class.getSimpleName();
    private int mSourceType;
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createTypeViewHolder builds only ViewHolder instances.
        bindTypeViewHolder((ViewHolder) holder,position);

    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createTypeViewHolder(parent,viewType);
    }

    /**
     * The fragment and the source type are only stored here.
     */
    public TypeListAdapter(ItemClickListener itemClickListener,BaseFragment fragment, int sourceType) {
        super(itemClickListener);
        this.mFragment = fragment;
        this.mSourceType = sourceType;
    }


    public ViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout.
        return new ViewHolder(getView(R.layout.item_ielts_type_list, parent), getItemClickListener());

    }

    protected void bindTypeViewHolder(ViewHolder holder, int position) {
        holder.tvTypeContent.setText(getItem(position).getTitle());

        // Both branches reset colour and background, since a recycled row may still carry the
        // previous entry's selection look.
        if(getItem(position).isSelected()){
            holder.tvTypeContent.setTextColor(Color.parseColor("#5076e6"));
            holder.rlType.setBackgroundResource(R.drawable.radiant_bg190524);
        }else{
            holder.tvTypeContent.setTextColor(Color.parseColor("#333333"));
            holder.rlType.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_type_content)
        TextView tvTypeContent;
        @BindView(R.id.rl_type)
        LinearLayout rlType;


        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // The holder is registered on the container rlType rather than on itemView.
            rlType.setOnClickListener(this);
        }
    }

}
