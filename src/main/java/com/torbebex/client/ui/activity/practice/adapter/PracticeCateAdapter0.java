/*
 * Shows practice categories in item_category_new rows. Each row has a name, a description and a
 * tag icon chosen by row position rather than by the item itself. The base adapter's create and
 * bind calls hand off to createHolder and bindHolder. Holders are bound with ButterKnife and take
 * clicks on the whole row.
 */
package com.torbebex.client.ui.activity.practice.adapter;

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
import com.torbebex.client.entity.experience.CategoriesData;

public class PracticeCateAdapter0 extends BaseAdapter {

    public PracticeCateAdapter0(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public ViewHolder createHolder(ViewGroup viewGroup, int i) {
        // The layout must contain tv_cate, tv_cate_name and iv_tag, since the binding looks up
        // each one as required.
        return new ViewHolder(getView(R.layout.item_category_new, viewGroup), getItemClickListener());
    }

    @Override
    public void bindView(BaseViewHolder baseViewHolder, int i) {
        // The cast holds because every holder comes from createHolder.
        bindHolder((ViewHolder) baseViewHolder, i);
    }

    protected void bindHolder(ViewHolder holder, int i) {
        // Items must be CategoryBean objects, with the name going to tvCate and the description to
        // tvCateName.
        CategoriesData.CategoryBean categoryBean = (CategoriesData.CategoryBean) getItem(i);
        holder.tvCate.setText(categoryBean.getName());
        holder.tvCateName.setText(categoryBean.getDescription());
        // Every position sets an image, so a recycled holder never keeps the previous row's icon.
        // Positions 0 and 1 get yuyin, 2 and 3 get flue, and all others get word; for example,
        // position 5 shows word.
        switch (i){
            case 0:
            case 1:
                holder.ivTag.setImageResource(R.drawable.yuyin);
                break;
            case 2:
            case 3:
                holder.ivTag.setImageResource(R.drawable.flue);
                break;
            default:
                holder.ivTag.setImageResource(R.drawable.word);
                break;
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_cate)
        TextView tvCate;
        @BindView(R.id.tv_cate_name)
        TextView tvCateName;
        @BindView(R.id.iv_tag)
        ImageView ivTag;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            // Fills the @BindView fields through PracticeCateAdapter0$ViewHolder_ViewBinding
            // before any bindHolder call.
            ButterKnife.bind(this, view);
            // Clicks anywhere on the row go to the holder's own onClick, inherited from
            // BaseViewHolder.
            view.setOnClickListener(this);
        }
    }
}
