/*
 * Lists word depots so that each run of consecutive items sharing a library type opens with a
 * header row and continues with plain rows. getItemViewType picks row kind 0 or 1 by comparing an
 * item's library type with the previous item's, and createItemViewHolder inflates the matching
 * layout. bindView then fills in text, images and the optional label icon from the item. Taps on
 * either row kind go to the listener given to the constructor.
 */
package com.torbebex.client.ui.activity.word.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChangeDepoAdapter extends BaseMixtureAdapter {
    private MvpBaseActivity activity;
    private String tag = ChangeDepoAdapter.class.getSimpleName();
    /**
     * Holds the library type last compared in getItemViewType. It starts at 0 and is overwritten
     * on each query for a position above 0, so it carries no meaning from one call to the next.
     */
    private int lastLibraryType = 0;

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ChangeDepoAdapter(MvpBaseActivity activity, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.activity = activity;
    }

    /**
     * The holder class, not the item, decides the branch. Header rows also show a tag text chosen
     * by library type, while both kinds set the picture, name, total count and label icon the same
     * way.
     */
    @Override
    public void bindView(BaseViewHolder holder, int position) {
        WordDepoListData.DataBean dataBean = (WordDepoListData.DataBean) getItem(position);
        if (holder instanceof SignViewHolder) {
            SignViewHolder viewHolder = (SignViewHolder) holder;

            // Only library types 1 to 3 set the tag text; for any other type the view keeps
            // whatever text it already had.
            if (dataBean.getLibraryType() == 1) {
                viewHolder.tvDepoTag.setText("PTE备考词库");
            } else if (dataBean.getLibraryType() == 2) {
                viewHolder.tvDepoTag.setText(R.string.cut_word_ci_library_tip_1);
            } else if (dataBean.getLibraryType() == 3) {
                viewHolder.tvDepoTag.setText(R.string.cut_word_ci_library_tip_2);
            }

            GlideUtil.loadUrl(dataBean.getImageUrl(), viewHolder.ivAreaPic);

            // A null or empty name writes an empty string, which clears any text left in a
            // recycled row.
            if (!TextUtils.isEmpty(dataBean.getName())) {
                viewHolder.tvDepoName.setText(dataBean.getName());
            } else {
                viewHolder.tvDepoName.setText("");
            }
            // The lexicon count is passed as the format argument of the count string resource.
            viewHolder.tvTotalCount.setText(getContext().getString(R.string.cut_word_ci_library_total_count, dataBean.getLexiconCount()));
            // The label goes to the image loader as the image source. When it is present the icon
            // is made visible; otherwise the icon is set to GONE so it takes no space.
            if (!TextUtils.isEmpty(dataBean.getLabel())) {
                viewHolder.ivTag.setVisibility(View.VISIBLE);
                ImageLoader.from(getContext()).loadImage(viewHolder.ivTag, dataBean.getLabel());
            } else {
                viewHolder.ivTag.setVisibility(View.GONE);
            }

        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            GlideUtil.loadUrl(((WordDepoListData.DataBean) getData().get(position)).getImageUrl(), viewHolder.ivAreaPic);
            if (!TextUtils.isEmpty(dataBean.getName())) {
                viewHolder.tvDepoName.setText(dataBean.getName());
            } else {
                viewHolder.tvDepoName.setText("");
            }
            viewHolder.tvTotalCount.setText(getContext().getString(R.string.cut_word_ci_library_total_count, dataBean.getLexiconCount()));
            if (!TextUtils.isEmpty(dataBean.getLabel())) {
                viewHolder.ivTag.setVisibility(View.VISIBLE);
                ImageLoader.from(getContext()).loadImage(viewHolder.ivTag, dataBean.getLabel());
            } else {
                viewHolder.ivTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * View type 0 inflates the header layout and type 1 the plain row layout, both using the
     * adapter's click listener; any other type yields null.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new SignViewHolder(getView(R.layout.item_depo_head, parent), getItemClickListener());
            case 1:
                return new ViewHolder(getView(R.layout.item_depo_comment, parent), getItemClickListener());
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Compare with the previous item so the result does not depend on the order of calls
        if (position > 0) {
            // For example, with types [1,1,2], position 1 reads type 1 from position 0, which
            // matches, so it returns 1. Position 2 reads 1, which differs from 2, so it returns 0
            // and starts a new header.
            lastLibraryType = ((WordDepoListData.DataBean) getData().get(position - 1)).getLibraryType();
        }
        if (position == 0 || lastLibraryType != ((WordDepoListData.DataBean) getData().get(position)).getLibraryType()) {
            lastLibraryType = ((WordDepoListData.DataBean) getData().get(position)).getLibraryType();
            return 0;
        } else if (lastLibraryType == ((WordDepoListData.DataBean) getData().get(position)).getLibraryType()) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_area_pic)
        RoundedImageView ivAreaPic;
        @BindView(R.id.tv_depo_name)
        TextView tvDepoName;
        @BindView(R.id.tv_total_count)
        TextView tvTotalCount;
        @BindView(R.id.iv_tag)
        ImageView ivTag;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }

    public class SignViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_depo_tag)
        TextView tvDepoTag;
        @BindView(R.id.iv_area_pic)
        RoundedImageView ivAreaPic;
        @BindView(R.id.tv_depo_name)
        TextView tvDepoName;
        @BindView(R.id.tv_total_count)
        TextView tvTotalCount;
        @BindView(R.id.iv_tag)
        ImageView ivTag;

        public SignViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }
}
