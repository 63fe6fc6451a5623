/*
 * Fills a RecyclerView with course entries and can show a banner row holding a paging carousel.
 * getItemViewType chooses the banner type for position 0 when banner data is set.
 * createItemViewHolder inflates the matching layout, and bindView either fills a course row or
 * rebuilds the carousel. The carousel's pages are fragments kept in a list that the pager adapter
 * shares. They are added to the host activity's FragmentManager.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.CourseListData;
import com.torbebex.client.entity.classes.MidBannerData;
import com.torbebex.client.ui.fragment.classes.MidBannerFragment;
import com.torbebex.client.ui.fragment.classes.ZoomOutPageTransformer;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表适配器
 */
public class CourseListAdapter extends BaseMixtureAdapter {

    /**
     * The host activity, whose support FragmentManager owns the carousel's fragment pages.
     */
    private MvpBaseActivity activity;

    public CourseListAdapter(ItemClickListener itemClickListener, MvpBaseActivity activity) {
        super(itemClickListener);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = ((ViewHolder) holder);
            CourseListData.DataBean.ListBean listBean = (CourseListData.DataBean.ListBean) getItem(position);
            GlideUtil.loadUrl(listBean.getCoverUrl(), viewHolder.ivVideoPic);
            viewHolder.tvVideoTitle.setText(listBean.getCoverTitle());
            // Concatenating with an empty string passes the count to setText as text, not to the
            // overload that takes a resource id.
            viewHolder.tvPlayerCount.setText("" + listBean.getPeopleCount());
            viewHolder.tvVideoTeacher.setText(listBean.getAuthor());
        } else {
            // Any holder that is not a course row is treated as the banner row.
            VpViewHolder vpViewHolder = (VpViewHolder) holder;
            // The current pager adapter holds a reference to this same list. Clearing the list and
            // then notifying drops every old page, because getItemPosition returns POSITION_NONE,
            // and this happens before new fragments are added.
            fragments.clear();
            if (vpViewHolder.vpTopbannner.getAdapter() != null) {
                vpViewHolder.vpTopbannner.getAdapter().notifyDataSetChanged();
            }
            setupBannerPager(vpViewHolder.vpTopbannner, fragments);
        }
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new VpViewHolder(this.getView(R.layout.item_special_vp, parent), this.getItemClickListener());
            case 1:
                return new ViewHolder(this.getView(R.layout.item_course_list, parent), this.getItemClickListener());
        }
        // Any other view type yields no holder.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with banner data set and three course entries, positions 0, 1 and 2 give types
        // 0, 1 and 1, and position 3 falls through to the base adapter.
        if (bannerData != null && position == 0) {
            return 0;
        } else if (position < getData().size()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_video_pic)
        RoundedImageView ivVideoPic;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_player_count)
        TextView tvPlayerCount;
        @BindView(R.id.tv_video_teacher)
        TextView tvVideoTeacher;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // The holder itself is registered as the click handler for the whole row.
            itemView.setOnClickListener(this);
        }
    }

    // 顶部轮播图
    private MidBannerData bannerData;

    static class VpViewHolder extends BaseViewHolder {

        @BindView(R.id.relevant_sign)
        TextView relevantSign;
        @BindView(R.id.vp_topbannner)
        CustomViewPager vpTopbannner;
        @BindView(R.id.next_sign)
        TextView nextSign;

        public VpViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

    /**
     * Carousel pages, rebuilt on every bind of the banner row and handed by reference to the pager
     * adapter.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private ZoomOutPageTransformer pageTransformer = new ZoomOutPageTransformer();

    /**
     * Reads bannerData without a null check; it is reached only through the banner row, which
     * getItemViewType creates only when bannerData is set. With null or empty banner data nothing
     * is added, and the pager keeps whatever adapter it had, which now sees the just-cleared list.
     */
    private void setupBannerPager(CustomViewPager customViewPager, List<MvpBaseFragment> homeFragments) {
        // 初始化轮播图
        if (bannerData.getData() != null && bannerData.getData().size() > 0) {
            for (int i = 0; i < bannerData.getData().size(); i++) {
                homeFragments.add(MidBannerFragment.newInstance(bannerData.getData().get(i)));
            }
            // Each bind creates a new adapter on the activity's FragmentManager.
            customViewPager.setAdapter(new MyPagerAdapter(activity.getSupportFragmentManager(), homeFragments));
            customViewPager.setPageTransformer(true, pageTransformer);
            // Keeps three pages on each side of the current one alive.
            customViewPager.setOffscreenPageLimit(3);
            // A negative margin of one dp, converted to pixels, makes neighboring pages overlap
            // slightly.
            customViewPager.setPageMargin(-DensityUtil.dip2px(getContext(), 1f));
            customViewPager.setPagingEnabled(true);
        }
    }

    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        private List<MvpBaseFragment> fragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<MvpBaseFragment> fragments) {
            super(fm);
            // The passed list replaces the initial empty one, so the caller's later changes appear
            // here on the next notify.
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // 刷新数据时重新创建所有页面
            return POSITION_NONE;
        }
    }

    /**
     * Only stores the data and triggers no refresh; it takes effect when view types are next
     * computed and the banner row is bound.
     */
    public void setBannerData(MidBannerData bannerData) {
        this.bannerData = bannerData;
    }

}
