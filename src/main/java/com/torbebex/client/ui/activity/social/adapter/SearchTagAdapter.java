/*
 * Shows a flat list of tags, one row for each ExperiencesBean entry, and each row displays the
 * entry's theme. Rows are built from a single layout. The whole row reports taps through the
 * listener given to the constructor.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.PostExpConnectTagData;

import java.util.ArrayList;
import java.util.List;

public class SearchTagAdapter extends BaseAdapter {
    private String tag = SearchTagAdapter.class.getName();

    private List<List<Integer>> tagGroups = new ArrayList<>();

    private int maxSelection = 10;

    /**
     * The listener goes to the base adapter, and buildViewHolder hands it to each row holder.
     */
    public SearchTagAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindTag((ViewHolder) holder, position);
    }

    protected void bindTag(ViewHolder holder, int i) {
        // Data entries must be ExperiencesBean objects, or the cast throws ClassCastException.
        // Only the theme is written; rlSearchTag is not touched here.
        PostExpConnectTagData.DataBean.ExperiencesBean item = (PostExpConnectTagData.DataBean.ExperiencesBean) getData().get(i);
        holder.tvSearchTag.setText(item.getTheme());
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type; viewType is not read.
        return new ViewHolder(getView(R.layout.item_search_tag_list, parent), getItemClickListener());
    }

    /**
     * 一项
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_search_tag)
        TextView tvSearchTag;
        @BindView(R.id.rl_search_tag)
        RelativeLayout rlSearchTag;

        ViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            ButterKnife.bind(this, view);
            // The whole row is the click target. The holder itself handles the tap and passes it
            // on through BaseViewHolder with the adapter's listener.
            view.setOnClickListener(this);
        }
    }


}
