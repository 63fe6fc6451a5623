/*
 * Feeds a RecyclerView with three kinds of rows: a header at position 0, course rows in between,
 * and a footer at the last position. The header holds two paging banners and a block of four
 * images. getItemViewType picks type 0, 1 or 2 by position, createHolderForType builds the
 * matching holder, and bindView fills it. The header reads the three data objects stored through
 * the setters, so they need to be set before position 0 is bound. Each header bind empties and
 * refills the shared fragment lists and hands them to new pager adapters built on the host
 * fragment's child FragmentManager.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.CourseListData;
import com.torbebex.client.entity.classes.LiveVideoData;
import com.torbebex.client.entity.classes.MidBannerData;
import com.torbebex.client.entity.classes.PublicClassesData;
import com.torbebex.client.ui.activity.webview.ClassesRecommendActivity;
import com.torbebex.client.ui.fragment.classes.MidBannerFragment;
import com.torbebex.client.ui.fragment.classes.TopBannerFragment;
import com.torbebex.client.ui.fragment.classes.ZoomOutPageTransformer;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.torbebex.client.utils.GlideUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter1 extends BaseMixtureAdapter {

    /**
     * Filled only when CourseListAdapter1_ViewBinding is run against a view. bindView works on the
     * header holder's own fields instead.
     */
    @BindView(R.id.live_sign)
    TextView liveSign;
    @BindView(R.id.vp_topbannner)
    CustomViewPager vpTopbannner;
    @BindView(R.id.course_sign)
    TextView courseSign;
    @BindView(R.id.tv_mid_more)
    TextView tvMidMore;
    @BindView(R.id.vp_midbannner)
    CustomViewPager vpMidbannner;
    @BindView(R.id.public_sign)
    TextView publicSign;
    @BindView(R.id.iv_speak)
    ImageView ivSpeak;
    @BindView(R.id.iv_listen)
    ImageView ivListen;
    @BindView(R.id.rl_public_1)
    LinearLayout rlPublic1;
    @BindView(R.id.iv_read)
    ImageView ivRead;
    @BindView(R.id.iv_write)
    ImageView ivWrite;
    @BindView(R.id.rl_public_2)
    LinearLayout rlPublic2;
    @BindView(R.id.writenew_sign)
    TextView writenewSign;

    /**
     * Header data set through the setters. Null hides the public-class block and the top banner,
     * but leaves the mid banner as it was.
     */
    private PublicClassesData publicClassesData;
    private LiveVideoData liveVideoData;
    private MidBannerData midBannerData;

    /**
     * Page lists reused across header binds: bindView clears them, and the setup methods refill
     * them. Each MyPagerAdapter keeps the same list object, not a copy.
     */
    private List<MvpBaseFragment> topFragments = new ArrayList<>();
    private List<MvpBaseFragment> midFragments = new ArrayList<>();
    private ZoomOutPageTransformer pageTransformer;
    /**
     * Supplies navigation for the more link and the child FragmentManager that owns the banner
     * pages.
     */
    private MvpBaseFragment hostFragment;

    public CourseListAdapter1(ItemClickListener itemClickListener, MvpBaseFragment hostFragment) {
        super(itemClickListener);
        this.hostFragment = hostFragment;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    /**
     * View type 0 builds the header, 1 a course row and 2 the footer, matching the values from
     * getItemViewType. Any other type returns null.
     */
    public BaseViewHolder createHolderForType(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new BannerViewHolder(getView(R.layout.item_classes_banner, parent), getItemClickListener());
            case 1:
                return new ItemViewHolder(getView(R.layout.item_course_list, parent), getItemClickListener());
            case 2:
                return new BottomViewHolder(getView(R.layout.item_course_list_bottom, parent), getItemClickListener());
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With six data items, position 0 gives 0 and position 5 gives 2. Positions 1 to 4 give 1
        // unless the base adapter reports Integer.MAX_VALUE for them, in which case that value
        // passes through. The position checks come first, so with one item position 0 is the
        // header, never the footer.
        if (position == 0) {
            return 0;
        } else if (position == getData().size() - 1) {
            return 2;
        } else if (super.getItemViewType(position) != 0x7FFFFFFF) {
            return 1;
        }
        return super.getItemViewType(position);

    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            // Clearing before refilling keeps a rebind from appending a second copy of every page.
            // Both lists then go to fresh pager adapters.
            topFragments.clear();
            midFragments.clear();
            setupTopBanner(bannerHolder.vpTopbannner, bannerHolder.rlTopSign, topFragments);
            setupMidBanner(bannerHolder.vpMidbannner, midFragments);
            // The listener is replaced on every bind, so only one is ever active. It asks the host
            // fragment to open ClassesRecommendActivity with an empty Bundle.
            bannerHolder.tvMidMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hostFragment.navigateWithExtras(ClassesRecommendActivity.class, new Bundle());
                }
            });
            // The block shows whenever the data list is non-null, even if that list is empty; only
            // null hides it.
            if (publicClassesData != null && publicClassesData.getData() != null) {
                bannerHolder.publicSign.setVisibility(View.VISIBLE);
                bannerHolder.rlPublic1.setVisibility(View.VISIBLE);
                bannerHolder.rlPublic2.setVisibility(View.VISIBLE);
                // Index i picks the image: 0, 1, 2 and 3 go to ivSpeak, ivListen, ivRead and
                // ivWrite. Entries past the fourth are ignored. With fewer than four entries, the
                // remaining images keep whatever they last showed.
                for (int i = 0; i < publicClassesData.getData().size(); i++) {
                    PublicClassesData.DataBean dataBean = publicClassesData.getData().get(i);
                    switch (i) {
                        case 0:
                            GlideUtil.loadUrl(dataBean.getBackImgUrl(), bannerHolder.ivSpeak);
                            break;
                        case 1:
                            GlideUtil.loadUrl(dataBean.getBackImgUrl(), bannerHolder.ivListen);
                            break;
                        case 2:
                            GlideUtil.loadUrl(dataBean.getBackImgUrl(), bannerHolder.ivRead);
                            break;
                        case 3:
                            GlideUtil.loadUrl(dataBean.getBackImgUrl(), bannerHolder.ivWrite);
                            break;
                        default:
                    }
                }
            } else {
                bannerHolder.publicSign.setVisibility(View.GONE);
                bannerHolder.rlPublic1.setVisibility(View.GONE);
                bannerHolder.rlPublic2.setVisibility(View.GONE);
            }
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Casts the item at this position to ListBean, so every entry between header and
            // footer must be of that type or a ClassCastException follows.
            CourseListData.DataBean.ListBean listBean = (CourseListData.DataBean.ListBean) getItem(position);
            GlideUtil.loadUrl(listBean.getCoverUrl(), itemViewHolder.ivVideoPic);
            itemViewHolder.tvVideoTitle.setText(listBean.getCoverTitle());
            // Concatenating with an empty string turns the count into text. TextView.setText(int)
            // would instead look up a string resource with that id.
            itemViewHolder.tvPlayerCount.setText("" + listBean.getPeopleCount());
            itemViewHolder.tvVideoTeacher.setText(listBean.getAuthor());
        } else {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;

        }
    }

    /**
     * Holder for the header row; its fields are the same views as the adapter's own bound fields,
     * plus rlTopSign.
     */
    static class BannerViewHolder extends BaseViewHolder {
        @BindView(R.id.live_sign)
        TextView liveSign;
        @BindView(R.id.vp_topbannner)
        CustomViewPager vpTopbannner;
        @BindView(R.id.course_sign)
        TextView courseSign;
        @BindView(R.id.tv_mid_more)
        TextView tvMidMore;
        @BindView(R.id.vp_midbannner)
        CustomViewPager vpMidbannner;
        @BindView(R.id.public_sign)
        TextView publicSign;
        @BindView(R.id.iv_speak)
        ImageView ivSpeak;
        @BindView(R.id.iv_listen)
        ImageView ivListen;
        @BindView(R.id.rl_public_1)
        LinearLayout rlPublic1;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.iv_write)
        ImageView ivWrite;
        @BindView(R.id.rl_public_2)
        LinearLayout rlPublic2;
        @BindView(R.id.writenew_sign)
        TextView writenewSign;
        @BindView(R.id.rl_top_sign)
        RelativeLayout rlTopSign;

        public BannerViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // ButterKnife.bind has to run before the listener calls, since the fields stay null
            // until it does. The holder itself then receives clicks on the four images and on the
            // top sign row.
            ButterKnife.bind(this, itemView);
            ivListen.setOnClickListener(this);
            ivRead.setOnClickListener(this);
            ivWrite.setOnClickListener(this);
            ivSpeak.setOnClickListener(this);
            rlTopSign.setOnClickListener(this);

        }
    }

    static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_video_pic)
        RoundedImageView ivVideoPic;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_player_count)
        TextView tvPlayerCount;
        @BindView(R.id.tv_video_teacher)
        TextView tvVideoTeacher;

        public ItemViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // The whole row is clickable. Calling this before bind is fine because itemView is the
            // constructor argument, not a bound field.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }
    }

    static class BottomViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_loadmore)
        ImageView ivLoadMore;

        public BottomViewHolder(@NonNull View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // Only the load-more image is clickable, not the whole footer.
            ivLoadMore.setOnClickListener(this);
        }
    }

    private void setupMidBanner(CustomViewPager vpMidbannner, List<MvpBaseFragment> fragments) {
        // With no mid-banner data the pager is left as it was: it is not hidden, and it keeps any
        // adapter set on an earlier bind.
        if (midBannerData == null || midBannerData.getData() == null || midBannerData.getData().size() <= 0)
            return;
        for (int i = 0; i < midBannerData.getData().size(); i++) {
            fragments.add(MidBannerFragment.newInstance(midBannerData.getData().get(i)));
        }
        // Pages are added through the host fragment's child FragmentManager, so their lifecycle
        // follows the host rather than the row.
        vpMidbannner.setAdapter(new MyPagerAdapter(hostFragment.getChildFragmentManager(), fragments));
        vpMidbannner.setPageTransformer(true, pageTransformer);
        // Keeps up to three pages on each side of the current one alive.
        vpMidbannner.setOffscreenPageLimit(3);
        // The negative margin makes adjacent pages overlap by that amount instead of being spaced
        // apart.
        vpMidbannner.setPageMargin(-DensityUtil.dip2px(getContext(), 6));
        vpMidbannner.setPagingEnabled(true);
    }

    private void setupTopBanner(CustomViewPager topViewPager, RelativeLayout rlTopSign, List<MvpBaseFragment> fragments) {

        // Missing or empty live data hides both the pager and the sign row and skips all pager
        // setup.
        if (liveVideoData == null || liveVideoData.getData() == null || liveVideoData.getData().size() <= 0) {
            rlTopSign.setVisibility(View.GONE);
            topViewPager.setVisibility(View.GONE);
            return;
        } else {
            rlTopSign.setVisibility(View.VISIBLE);
            topViewPager.setVisibility(View.VISIBLE);

        }
        for (int i = 0; i < liveVideoData.getData().size(); i++) {
            fragments.add(TopBannerFragment.newInstance(liveVideoData.getData().get(i)));
        }
        topViewPager.setAdapter(new MyPagerAdapter(hostFragment.getChildFragmentManager(), fragments));
        topViewPager.setPageTransformer(true, pageTransformer);
        topViewPager.setOffscreenPageLimit(3);
        // Overlap twice the 6 used for the mid banner.
        topViewPager.setPageMargin(-DensityUtil.dip2px(getContext(), 12));
        topViewPager.setPagingEnabled(true);
        // The cast requires the pager's parent to be a LinearLayout; any other parent type throws
        // ClassCastException. The side margins are then set and written back with setLayoutParams
        // so the layout picks them up.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topViewPager.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(getContext(), 13);
        layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 15);
        topViewPager.setLayoutParams(layoutParams);
    }

    /**
     * Pager adapter over a fragment list it does not copy. Its count and pages follow whatever the
     * caller later adds to or clears from that list.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * This empty list is replaced by the constructor argument.
         */
        private List<MvpBaseFragment> fragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fragmentManager, List<MvpBaseFragment> fragments) {
            super(fragmentManager);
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
            // POSITION_NONE makes ViewPager treat every page as removed on notifyDataSetChanged.
            // All pages are then rebuilt from the list instead of being kept.
            return POSITION_NONE;
        }
    }

    /**
     * Only stored here; the header reflects it the next time position 0 is bound.
     */
    public void setPublicClassesData(PublicClassesData publicClassesData) {
        this.publicClassesData = publicClassesData;
    }

    /**
     * Null or an empty list hides the top banner and its sign row on the next header bind.
     */
    public void setLiveVideoData(LiveVideoData liveVideoData) {
        this.liveVideoData = liveVideoData;
    }

    /**
     * Null or an empty list skips the mid-banner setup on the next header bind.
     */
    public void setMidBannerData(MidBannerData midBannerData) {
        this.midBannerData = midBannerData;
    }

}
