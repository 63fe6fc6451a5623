/*
 * Binds live-class audience members to one of three row layouts: a video tile (type 0), an
 * overlapping avatar (type 1) or a text row (type 2). Every row uses the same layout, taken from
 * defaultItemType, and setDefaultItemType switches all rows at once and rebinds them. A list item
 * supplies only a uid. The hand, mic, volume, emoji, video and name state is read at bind time
 * from the LiveController record for that uid. Video tile size is cached in itemWidth and
 * itemHeight, which callers can set; otherwise the size is fetched from the controller on the
 * first bind.
 */
package com.client.ytkorean.netschool.ui.livecourse.topbar.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.ui.livecourse.LiveCourseDetailActivity;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 文 件 名: TopAudienceListAdapter
 * 功能描述: 顶部区域 观众列表 适配
 */
public class TopAudienceListAdapter extends BaseMultiItemQuickAdapter<LiveCourseUserBean.DataBean, BaseViewHolder> {
    /**
     * View type returned for every position by getDefItemViewType. It must be one of the three ids
     * registered in the constructor.
     */
    public int defaultItemType = 0;

    /**
     * Maps each view type id to its layout. The switch in convert uses the same ids to decide
     * which views to look up.
     */
    public TopAudienceListAdapter(@Nullable List<LiveCourseUserBean.DataBean> data) {
        super(data);
        addItemType(0, R.layout.live_item_top_audience_list);
        addItemType(1, R.layout.live_item_top_audience_list_portrait);
        addItemType(2, R.layout.live_item_top_audience_list_text);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveCourseUserBean.DataBean item) {
        LogUtil.d(TAG, "convert:" + helper.getItemViewType());

        // With no controller or no item, the holder is left as it was and may still show a
        // previous row's content.
        LiveController liveController = LiveController.getInstance();
        if (liveController == null || item == null) {
            return;
        }
        // The row is drawn from the controller's current record rather than the list item, so a
        // rebind reflects the latest state. If the controller no longer knows the uid, nothing is
        // bound.
        LiveCourseUserBean.DataBean dataBean = liveController.getUserById(item.getUid());
        if (dataBean == null) {
            return;
        }

        switch (helper.getItemViewType()) {
            case 0:
                ShadowRelativeLayout slRoot = helper.getView(R.id.mSrlRoot);
                TextView tvName = helper.getView(R.id.mTvName);
                TextView tvNameBottom = helper.getView(R.id.mTvNameBottom);
                TXCloudVideoView txStreamAudience = helper.getView(R.id.stream_audience);
                ImageView ivHand = helper.getView(R.id.mIvHand);
                ImageView ivMic = helper.getView(R.id.mIvMic);
                ImageView ivEmoji = helper.getView(R.id.mIvEmoji);

                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) slRoot.getLayoutParams();

                // Falls back to the uid when there is no nickname. The current user's name gets
                // the "me" string in front of it.
                String name = dataBean.getNickName();
                if (TextUtils.isEmpty(name)) {
                    name = dataBean.getUid();
                }
                if (liveController.isSelf(dataBean.getUid())) {
                    name = mContext.getString(R.string.live_message_me) + name;
                }
                tvName.setText(name);
                tvNameBottom.setText(name);

                // These 5dp margins only stay when this bind is the one that first caches the
                // width. Every later bind, and any bind after a nonzero setItemWidth, uses 5.5dp
                // instead.
                layoutParams.rightMargin = DensityUtil.dip2px(mContext, 5);
                layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 5);

                if (itemWidth == 0) {
                    itemWidth = (int) liveController.getItemWidth();
                } else {
                    layoutParams.rightMargin = DensityUtil.dip2px(mContext, 5.5f);
                    layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 5.5f);
                }
                // Height is fetched from the controller only while it is still 0. After that the
                // cached or externally set value is reused for every tile.
                if (itemHeight == 0) {
                    itemHeight = liveController.getItemHeight();
                }
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;

                if (dataBean.getIsHandsUp() == 1) {
                    ivHand.setVisibility(View.VISIBLE);
                } else {
                    ivHand.setVisibility(View.GONE);
                }
                if (dataBean.getAudioFlag() == 1) {
                    ivMic.setVisibility(View.VISIBLE);
                    // The mic animates only when the volume is above 10, so a volume of 10 shows
                    // the static icon. When audio is off, the mic is hidden and its image reset.
                    if (dataBean.getVolume() > 10) {
                        ivMic.setImageResource(R.drawable.anim_live_course_audio_play);
                        ((AnimationDrawable) ivMic.getDrawable()).start();
                    } else {
                        ivMic.setImageResource(R.mipmap.ic_audio_anim_2);
                    }
                } else {
                    ivMic.setVisibility(View.GONE);
                    ivMic.setImageResource(R.mipmap.ic_audio_close);
                }
                // An emoji shows only while its time is positive and a real resource is set, with
                // -1 meaning none.
                if (dataBean.getEmojiTime() > 0 && dataBean.getEmojiRes() != -1) {
                    ivEmoji.setVisibility(View.VISIBLE);
                    ivEmoji.setImageResource(dataBean.getEmojiRes());
                } else {
                    ivEmoji.setVisibility(View.GONE);
                }

                //隐藏demo,并且是收否共享桌面流
                if ((liveController.isTeacher(dataBean.getUid()) && //老师本人
                        MyActivityManager.getInstance().getCurrentActivity() instanceof LiveCourseDetailActivity && dataBean.getVideoFlag() == 0) || (liveController.isTeacher(dataBean.getUid()) && MyActivityManager.getInstance().getCurrentActivity() instanceof LiveCourseDetailActivity && dataBean.getVideoFlag() == 1 && !liveController.isScreenSharing())) {
                    // On the course detail screen, the teacher's own tile collapses to zero width
                    // when the video flag is 0, or when it is 1 and no screen is being shared.
                    layoutParams.width = 0;
                }
                // A zero-width tile also drops its right margin, so it takes no horizontal space.
                // Its bottom margin is kept.
                if (layoutParams.width == 0) {
                    layoutParams.rightMargin = 0;
                }

                // With video on, the name moves to the bottom bar over the stream. With video off,
                // the stream view is hidden and the top name is shown.
                if (dataBean.getVideoFlag() == 1) {
                    tvNameBottom.setVisibility(View.VISIBLE);
                    txStreamAudience.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);
                } else {
                    tvName.setVisibility(View.VISIBLE);
                    tvNameBottom.setVisibility(View.GONE);
                    txStreamAudience.setVisibility(View.GONE);
                }

                // Setting the params again asks for a new layout, so the size and margin changes
                // made above take effect.
                slRoot.setLayoutParams(layoutParams);

                break;
            case 1:
                RoundedImageView ivHead = helper.getView(R.id.iv_audience_head);
                ViewGroup.MarginLayoutParams params =
                        (RecyclerView.LayoutParams) ivHead.getLayoutParams();
                // Every avatar after position 0 moves 10dp left, so it overlaps the previous one.
                // For example, at 3x density each later head shifts by -30px.
                params.leftMargin = helper.getAdapterPosition() != 0 ? -DensityUtil.dip2px(mContext, 10) : 0;
                ivHead.setLayoutParams(params);
                // Loads the avatar, showing the default head image while loading and on failure.
                ImageLoader.getInstance().displayImage(ivHead,dataBean.getAvatar(),R.drawable.default_headimg,R.drawable.default_headimg);
                break;
            case 2:
                TextView mTvName = helper.getView(R.id.mTvName);
                TextView mTvInitial = helper.getView(R.id.mTvInitial);
                ImageView mIvMic = helper.getView(R.id.mIvMic);
                ImageView mIvVideo = helper.getView(R.id.mIvVideo);
                ImageView mBtMsg = helper.getView(R.id.mBtMsg);

                String label = dataBean.getNickName();
                if (TextUtils.isEmpty(label)) {
                    label = dataBean.getUid();
                }
                // A user who is both self and teacher gets only the "me" suffix, because the self
                // check runs first. Unlike the tile, this layout appends the marker after the
                // name.
                if (liveController.isSelf(dataBean.getUid())) {
                    //自己
                    label += mContext.getString(R.string.live_message_me);
                } else if (liveController.isTeacher(dataBean.getUid())) {
                    //班主任
                    label += mContext.getString(R.string.live_message_compere);
                }

                // The initial is the first character of the nickname or uid, because the suffixes
                // are appended after it.
                mTvInitial.setText(label.substring(0, 1));
                mTvName.setText(label);
                if (dataBean.getVideoFlag() == 1) {
                    mIvVideo.setImageResource(R.mipmap.ic_live_item_lattice_video);
                } else {
                    mIvVideo.setImageResource(R.mipmap.ic_live_item_lattice_video_close);
                }
                if (dataBean.getAudioFlag() == 1) {
                    mIvMic.setImageResource(R.mipmap.ic_live_item_lattice_audio);
                } else {
                    mIvMic.setImageResource(R.mipmap.ic_live_item_lattice_audio_close);
                }
                // Only the teacher's row shows a message button. INVISIBLE keeps the button's
                // space on other rows so the columns stay aligned.
                if (LiveController.getInstance().isTeacher(dataBean.getUid())) {
                    mBtMsg.setVisibility(View.VISIBLE);
                    mBtMsg.setClickable(true);
                } else {
                    mBtMsg.setVisibility(View.INVISIBLE);
                    mBtMsg.setClickable(false);
                }

                // Routes mBtMsg taps to the adapter's child-click listener, which gets the row
                // position.
                helper.addOnClickListener(R.id.mBtMsg);
                break;
            default:
                break;
        }
    }
    /**
     * 设置默认布局文件
     *
     * @param viewType
     */
    public void setDefaultItemType(int viewType) {
        // Changes the layout of every row and rebinds all of them, because getDefItemViewType
        // ignores the position.
        defaultItemType = viewType;
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int i) {
        // Ignores the position and any type on the data bean, so all rows share one layout.
        return defaultItemType;
    }

    /**
     * Cached tile size in pixels. A value of 0 means not yet known and is filled from
     * LiveController on the next type 0 bind.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Setting a nonzero height stops the controller lookup for height.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Setting a nonzero width skips the controller lookup and puts tiles on the 5.5dp margins.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
