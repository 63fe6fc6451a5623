/*
 * Shows a list of experience entries whose last position is an add row. getItemViewType gives the
 * last position type 0 and every earlier one type 1. buildViewHolder then inflates an
 * AddViewHolder or a ViewHolder. bindView writes "NEW" into the add row, or the label type and
 * title into a list row. The last data entry therefore occupies the add row, and its own fields
 * are not shown. Both holders pass click and long-click listeners to BaseViewHolder.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.SocialExpItem;

public class PostExpAdapter extends BaseMixtureAdapter {
    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void bindView(BaseViewHolder baseHolder, final int i) {
        // The add row gets only its fixed label. Its title and change views keep whatever the
        // layout holds.
        if (baseHolder instanceof AddViewHolder) {
            ((AddViewHolder) baseHolder).addKind.setText("NEW");
        } else {
            ViewHolder holder = (ViewHolder) baseHolder;
            // List rows must hold SocialExpItem.AddPostDomainListBean. The kind and the title are
            // both read from it.
            holder.expKind.setText(((SocialExpItem.AddPostDomainListBean) getItem(i)).getLabelType());
            holder.expTitle.setText(((SocialExpItem.AddPostDomainListBean) getItem(i)).getTitle());
        }

    }

    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the add row and type 1 a list row. For any other type this returns null.
        if (viewType == 0) {
            return new AddViewHolder(getView(R.layout.item_postexp_listadd, parent), getItemClickListener(), getItemLongListener());
        } else if (viewType == 1) {
            return new ViewHolder(getView(R.layout.item_postexp_list, parent), getItemClickListener(), getItemLongListener());
        }
        return null;
    }

    /**
     * 添加
     */
    static class AddViewHolder extends BaseViewHolder {
        @BindView(R.id.add_kind)
        TextView addKind;
        @BindView(R.id.exp_title)
        TextView expTitle;
        @BindView(R.id.exp_change)
        TextView expChange;

        AddViewHolder(View view, ItemClickListener listener, ItemLongListener longListener) {
            super(view, listener, longListener);
            ButterKnife.bind(this, view);
            // A click anywhere on the add row counts.
            view.setOnClickListener(this);
            // A long press on the add row reacts only on the addKind label.
            addKind.setOnLongClickListener(this);
        }
    }

    /**
     * list 项
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_kind)
        TextView expKind;
        @BindView(R.id.exp_title)
        TextView expTitle;
        @BindView(R.id.exp_change)
        TextView expChange;

        ViewHolder(View view, ItemClickListener listener, ItemLongListener longListener) {
            super(view, listener, longListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // List rows take both a click and a long press on the whole row.
            view.setOnLongClickListener(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the add row. For example, with four entries position 3 gives 0 and
        // positions 0 to 2 give 1. With a single entry, position 0 is the add row and no list row
        // appears.
        if (position == getData().size() - 1) {
            return 0;
        } else if (position < getData().size()) {
            return 1;
        } else {
            // 若非以上条件，设定为超类的默认返回类型
            return super.getItemViewType(position);
        }
    }
}
