/*
 * Shows a course list in which each run of items with the same ftype starts with a header row and
 * continues with plain rows. getItemViewType chooses type 1 or 2 by comparing an item with the one
 * before it. createHolderForType inflates the matching layout, and bindView fills either holder
 * from the same CourseData.DataBean item. Both holders take their view fields from ButterKnife and
 * pass row clicks on through the adapter's ItemClickListener.
 */
package com.torbebex.client.ui.activity.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.experience.CourseData;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;

public class AllCoursesAdapter extends BaseMixtureAdapter {

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // Every item is assumed to be a CourseData.DataBean; any other object fails this cast.
        CourseData.DataBean data = (CourseData.DataBean) getItem(position);

        if (holder instanceof HeadHolder) {
            // ftype 1 gets one header label and every other ftype value gets the second label, so
            // a third ftype would share the second label.
            if (data.getFtype() == 1) {
                ((HeadHolder) holder).tvHead.setText("线上课程");
            } else {
                ((HeadHolder) holder).tvHead.setText("线下课程");
            }
            // The course image is loaded into the CardView's background, not into an ImageView.
            // Plain rows below load it the same way, without the title.
            ImageLoaderManager.loadImageInbackGround(getContext(), data.getImgUrl(), ((HeadHolder) holder).cardViewImg);
            ((HeadHolder) holder).tvIntroduce.setText(data.getIntroduction());
            ((HeadHolder) holder).tvStudyPeople.setText(data.getPracticeNumber() + "人学过");
        } else if (holder instanceof ViewHolder) {
            ImageLoaderManager.loadImageInbackGround(getContext(), data.getImgUrl(), ((ViewHolder) holder).cardViewImg);
            ((ViewHolder) holder).tvIntroduce.setText(data.getIntroduction());
            ((ViewHolder) holder).tvStudyPeople.setText(data.getPracticeNumber() + "人学过");
        }

    }

    public BaseViewHolder createHolderForType(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Types 1 and 2 are the only values getItemViewType returns. Any other viewType leaves
        // holder null.
        switch (viewType) {
            case 1:
                // Header rows use their own layout but get the same click listener, so headers can
                // be tapped just like plain rows.
                holder = new HeadHolder(getView(R.layout.item_head_allcourses, parent), getItemClickListener());
                break;
            case 2:
                holder = new ViewHolder(getView(R.layout.item_allcourses, parent), getItemClickListener());
                break;
        }
        return holder;
    }



    @Override
    public int getItemViewType(int position) {
        // A position's type depends on the ftype of the item just before it in the list.
        // Position 0 is always a header.
        if (position == 0) {
            return 1;
        } else {
            CourseData.DataBean data = (CourseData.DataBean) getItem(position);
            int lastFtype = ((CourseData.DataBean) getItem(position - 1)).getFtype();
            // Example: ftypes 1, 1, 2, 2 give types 1, 2, 1, 2.
            if (lastFtype != data.getFtype()) {
                return 1;
            }
            return 2;
        }
    }


    /**
     * Header row holder: it has the same views as a plain row plus the section title tvHead.
     */
    static class HeadHolder extends BaseViewHolder {
        @BindView(R.id.tv_head)
        TextView tvHead;
        @BindView(R.id.cardView_img)
        CardView cardViewImg;
        @BindView(R.id.tv_studyPeople)
        TextView tvStudyPeople;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        @BindView(R.id.cardView_introduce)
        CardView cardViewIntroduce;

        public HeadHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);

            ButterKnife.bind(this, itemView);
            // Makes the holder itself the row's click listener. The ItemClickListener passed in
            // goes to the base class.
            itemView.setOnClickListener(this);


        }
    }

    /**
     * Plain row holder, bound and wired for clicks the same way as the header, but without a title
     * view.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cardView_img)
        CardView cardViewImg;
        @BindView(R.id.tv_studyPeople)
        TextView tvStudyPeople;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        @BindView(R.id.cardView_introduce)
        CardView cardViewIntroduce;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

}
