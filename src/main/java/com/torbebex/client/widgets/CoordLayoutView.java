/*
 * Shows a detail view for one item, with date, tag, text, an optional image and an optional video,
 * above a four-tab pager. bindData does all the work and can be called repeatedly: the first call
 * inflates coord_write_layout into this frame and finds its views, and later calls reuse them,
 * clear the fragment list and rebuild four tab fragments from the WriteDetailData. The shared
 * counters HttpUrl.totalCount and HttpUrl.unreadCount decide whether the video overlays show,
 * which overlay image is used and whether playback starts. Image and overlay clicks reach the
 * OnClickItemListen set through setClickItemListen, and selected text goes to the activity's word
 * lookup.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.written.WriteDetailData;
import com.torbebex.client.ui.activity.main.PopCommentFragment;
import com.torbebex.client.ui.experience.fragment.PopEditFragment;
import com.torbebex.client.ui.activity.written.WriteDetailBottomFragment;
import com.torbebex.client.ui.base.BaseWordActivity;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CoordLayoutView extends FrameLayout {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.nice_player)
    NormalGSYVideoPlayer nicePlayer;
    ImageView detailImage;
    ImageView videoCoverImage;
    ImageView  vipPlayImage;

    @BindView(R.id.fold_nav_layout)
    RelativeLayout foldNavLayout;
    @BindView(R.id.fold_tab_layout)
    SlidingTabLayout foldTabLayout;
    @BindView(R.id.fold_content_layout)
    CustomViewPager foldContentLayout;
    /**
     * Titles line up by index with the four fragments bindData adds; getPageTitle indexes this
     * array, so the fragment list must never hold more than four entries.
     */
    private String[] tabTitles = {"参考范文","结构指导","考友作答","我的作答"};
    /**
     * Shared with MyPagerAdapter, which reads it directly; bindData clears and refills it before
     * the adapter is set.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private MyPagerAdapter pagerAdapter;
    private OnClickItemListen clickItemListener;
    /**
     * onPlayStarted fires only from the two overlay click handlers once playback is allowed;
     * onItemClick fires only from the detail image.
     */
    public interface OnClickItemListen{
        void onPlayStarted();
        void onItemClick(View view);
    }

    public CoordLayoutView(@NonNull Context context) {
        super(context);
    }

    public CoordLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(final BaseWordActivity activity, int subjectId, final WriteDetailData info) {
        fragments.clear();
        // A non-null pager means the views were already built; the old pages are removed from the
        // layout and the tabs reset to the first before new fragments are attached.
        if (foldContentLayout != null) {
            foldContentLayout.removeAllViewsInLayout();
            foldTabLayout.setCurrentTab(0);
        } else {
            // Inflates into this frame and finds every view by hand, including the three image
            // views that have no @BindView. The pager adapter is created once here on the
            // activity's support FragmentManager and reused by later calls.
            View view = View.inflate(getContext(), R.layout.coord_write_layout, this);
            foldContentLayout = (CustomViewPager) view.findViewById(R.id.fold_content_layout);
            foldTabLayout = (SlidingTabLayout) view.findViewById(R.id.fold_tab_layout);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            detailImage = (ImageView) view.findViewById(R.id.detail_img);
            videoCoverImage = (ImageView) view.findViewById(R.id.iv_video_cover);
            vipPlayImage = (ImageView) view.findViewById(R.id.iv_vip_play);
            nicePlayer = (NormalGSYVideoPlayer) view.findViewById(R.id.nice_player);
            pagerAdapter = new MyPagerAdapter(activity.getSupportFragmentManager());
        }
        // totalCount 1 hides both video overlays; any other value leaves their visibility alone
        // and picks the overlay image by whether unreadCount is 0.
        if (HttpUrl.totalCount==1){
            vipPlayImage.setVisibility(GONE);
            videoCoverImage.setVisibility(GONE);
        }else {
            if (HttpUrl.unreadCount==0){
                vipPlayImage.setImageResource(R.drawable.goumai_0701);
            }else {
                vipPlayImage.setImageResource(R.drawable.xiezuo_tiyan_0701);
            }
        }
        // A new touch listener is installed on every bind; only onTextSelected acts, sending the
        // selected text to the activity unless it is empty or a single space.
        tvContent.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
            @Override
            public void onDoubleClick() {
            }

            @Override
            public void onLongPress() {
            }

            @Override
            public void onTextSelected(String pressText) {
                if (" ".equals(pressText) || "".equals(pressText)) {
                    return;
                } else {
                    activity.lookupWord(pressText);
                }
            }
        }));
        final String videoPath = info.getData().getVideoAnalysis();
        // The cover URL appends a fixed query to the video address; it is built even without a
        // video but only used in the non-empty branch.
        String coverUrl = info.getData().getVideoAnalysis() + "?vframe/jpg/offset/1";

        if (TextUtils.isEmpty(videoPath)) {
            nicePlayer.setVisibility(GONE);
            videoCoverImage.setVisibility(GONE);
            vipPlayImage.setVisibility(GONE);
        } else {
            // The same cover loads into two views: a new one for the player thumbnail and the
            // overlay cover. After a question without a video the player comes back with the
            // overlays hidden along with it, except a member's (totalCount 1).
            if (nicePlayer.getVisibility() != VISIBLE && HttpUrl.totalCount != 1) {
                videoCoverImage.setVisibility(VISIBLE);
                vipPlayImage.setVisibility(VISIBLE);
            }
            nicePlayer.setVisibility(VISIBLE);
            nicePlayer.setUp(videoPath, true, "");
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext()).load(coverUrl).into(imageView);
            Glide.with(getContext()).load(coverUrl).into(videoCoverImage);
            nicePlayer.setThumbImageView(imageView);
            // Playback starts on its own only with a network connection and totalCount 1;
            // otherwise it waits for a tap on an overlay.
            if (NetWorkUtil.isNetworkConnected(getContext())&&HttpUrl.totalCount==1){
                nicePlayer.startPlayLogic();
            }
        }
        // Listeners are replaced on each bind so they hold the current activity and info.
        detailImage.setOnClickListener(view -> onImageClicked(view));
        videoCoverImage.setOnClickListener(view -> onVideoCoverClicked(activity,info, view));
        vipPlayImage.setOnClickListener(view -> onVipPlayClicked(activity,info, view));
        if (!TextUtils.isEmpty(info.getData().getImageUrl())) {
            detailImage.setVisibility(VISIBLE);
            GlideUtil.loadUrl(info.getData().getImageUrl(), detailImage);
        } else {
            detailImage.setVisibility(View.GONE);
        }
        tvContent.setText(info.getData().getTheme());
        if (TextUtils.isEmpty(info.getData().getGambit())) {
            tvTag.setText("");
            tvTag.setVisibility(GONE);
        } else {
            tvTag.setText(info.getData().getGambit());
            tvTag.setVisibility(VISIBLE);

        }
        // topicDate is read as epoch milliseconds and formatted in the device's default time zone;
        // 0 means no date and clears the text.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (info.getData().getTopicDate() != 0) {
            tvDate.setText(format.format(new Date(info.getData().getTopicDate())) + " " + "考试真题");
        } else {
            tvDate.setText("");
        }
        String content = "";
        String transContent = "";
        // With a list of examples, content joins each example with its own line breaks removed and
        // a blank line after it, and transContent also adds each example's getVideoInterpret text
        // on the next line. Two examples "A\nB" and "C" give content "AB\n\nC\n\n". Without a list
        // the single example or a fixed fallback text is used and transContent stays empty.
        if (info.getData().getReferenceExamples() != null && info.getData().getReferenceExamples().size() > 0) {
            content = "";
            transContent = "";
            for (int i = 0; i < info.getData().getReferenceExamples().size(); i++) {
                content = content + info.getData().getReferenceExamples().get(i).getReferenceExample().replace("\n","") + "\n\n";
                transContent = transContent + info.getData().getReferenceExamples().get(i).getReferenceExample().replace("\n","") + "\n" + info.getData().getReferenceExamples().get(i).getVideoInterpret() + "\n\n";
            }

        } else {
            if (!TextUtils.isEmpty(info.getData().getReferenceExample())) {
                content = info.getData().getReferenceExample();
            } else {
                content = "该题暂时没有参考范文";
            }
        }
        // The order matches tabTitles by index: examples with translation first, guidance second,
        // then two fragments keyed by subjectId.
        fragments.add(WriteDetailBottomFragment.newInstanceWithTrans(1, content, transContent));
        fragments.add(WriteDetailBottomFragment.newInstance(2, TextUtils.isEmpty(info.getData().getGuidance()) ? "该题暂时没有结构指导" : info.getData().getGuidance()));
        fragments.add(PopCommentFragment.newInstance(1, subjectId, false));
        fragments.add(PopEditFragment.newInstance(0, subjectId, ""));
        // The same adapter is set again after the list changes; an offscreen limit of 4 keeps all
        // four pages alive instead of the default one on each side.
        foldContentLayout.setAdapter(pagerAdapter);
        foldContentLayout.setPagingEnabled(true);
        foldContentLayout.setOffscreenPageLimit(4);
        // setViewPager needs the adapter already set, so this call must stay after setAdapter.
        foldTabLayout.setViewPager(foldContentLayout);
    }

    private void onImageClicked(View view) {
        if (this.clickItemListener != null){
            this.clickItemListener.onItemClick(view);
        }
    }

    /**
     * Acts only when checkLogin returns true. Playback is allowed when totalCount is 1 or
     * unreadCount is positive: the id goes to requestVipInfo, both overlays are hidden, the
     * listener is told, then the player starts; otherwise a dialog is shown and nothing plays.
     */
    private void onVideoCoverClicked(BaseWordActivity activity, WriteDetailData info, View view) {
        if (AppContext.checkLogin(getContext())){
            if (HttpUrl.totalCount==1||HttpUrl.unreadCount>0){
                activity.requestVipInfo(info.getData().getId());
                videoCoverImage.setVisibility(GONE);
                vipPlayImage.setVisibility(GONE);
                if (this.clickItemListener != null){
                    this.clickItemListener.onPlayStarted();
                }
                nicePlayer.startPlayLogic();
            }else {
                ShowFlowDialogUtils.showEnergyShortDialog(activity);
            }
        }
    }
    //开始播放视频
    private void onVipPlayClicked(BaseWordActivity activity, WriteDetailData info, View view) {
        // Same flow as onVideoCoverClicked, bound to the play overlay instead of the cover.
        if (AppContext.checkLogin(getContext())){
            if (HttpUrl.totalCount==1||HttpUrl.unreadCount>0){
                activity.requestVipInfo(info.getData().getId());
                videoCoverImage.setVisibility(GONE);
                vipPlayImage.setVisibility(GONE);
                if (this.clickItemListener != null){
                    this.clickItemListener.onPlayStarted();
                }
                nicePlayer.startPlayLogic();
            }else {
                ShowFlowDialogUtils.showEnergyShortDialog(activity);
            }
        }
    }

    /**
     * Null until bindData or view binding has run.
     */
    public NormalGSYVideoPlayer getNicePlayer() {
        return nicePlayer;
    }

    public void setClickItemListen(OnClickItemListen o){
        this.clickItemListener = o;
    }

    /**
     * Pages come straight from the shared fragments list. POSITION_NONE makes every page count as
     * changed on notifyDataSetChanged, so pages are recreated rather than kept.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
