/*
 * Shows a horizontal-scroll strip of images, one item per URL in the list given to the
 * constructor, each loaded into an ImageView through GlideUtil. onCreateViewHolder inflates the
 * icon layout, and onBindViewHolder loads the URL at the item's position.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.utils.GlideUtil;

import java.util.List;

public class PracticeHScrollRvAdapter extends RecyclerView.Adapter {

    /**
     * Held as given; a null list counts as zero items.
     */
    private List<String> imageUrls;
    private MvpBaseActivity activity;

    public PracticeHScrollRvAdapter(MvpBaseActivity activity, List<String> imageUrls) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        // Inflating with a null root means no layout parameters from the parent are applied to the
        // item view.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_practice_icon, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindIcon((ViewHolder) viewHolder, i);
    }

    public void bindIcon(ViewHolder viewHolder, int i) {

        // Position i indexes the list directly; getItemCount keeps i within its size.
        GlideUtil.loadUrl(imageUrls.get(i), viewHolder.rvIcon);

    }

    @Override
    public int getItemCount() {
        if (imageUrls != null)
            return imageUrls.size();
        else {
            return 0;
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.rv_icon)
        ImageView rvIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills rvIcon through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
