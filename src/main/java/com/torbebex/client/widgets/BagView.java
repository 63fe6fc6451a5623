/*
 * Shows one stage marker of a staged activity. bind inflates a layout chosen by the stage
 * position, fills in the completer count and stage text from the bean, and shows or hides the day
 * label and pointer based on stage and prize status. setOverlapPosition places the view using the
 * bean's coordinates plus an offset, and setFinish and setGetGift change the bean and the views
 * later. bind must run first, because the other methods use the views and bean it sets.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.BagClockBean;

public class BagView extends FrameLayout {

    public ImageView giftImage;
    public ImageView triangleImage;
    /**
     * The bean passed to bind; setFinish and setGetGift change this same object directly.
     */
    public BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean stageBean;
    public TextView daysText;

    public void bind(BagClockBean.DataBean.ActivityStageListBean.ActivityStageDomainListBean stageBean, int position) {
        //如果position大于等于20，就使用最后一个的样式，否则使用普通的样式
        int layoutId = position >= 20 ? R.layout.item_bag_gift_last : R.layout.item_bag_gift;
        // inflate with this as the root adds the layout as a child of this FrameLayout.
        View view = inflate(getContext(), layoutId, this);
        TextView peopleText = view.findViewById(R.id.mPeople);
        giftImage = view.findViewById(R.id.mGift);
        daysText = view.findViewById(R.id.mDays);
        triangleImage = view.findViewById(R.id.mSanJiao);
        this.stageBean = stageBean;
        // For example, a count of 12 shows as "已有12人达成".
        peopleText.setText(String.format("已有%d人达成", stageBean.getNumOfCompleters()));
        daysText.setText(this.stageBean.getStageDesc());
        if (this.stageBean.getStatus() == 1) {
            //当前阶段已经完成了
            if (this.stageBean.getPrizeStatus() == 2) {
                //设置领取状态
                daysText.setVisibility(GONE);
                triangleImage.setVisibility(GONE);
                // In the last-style layout a fixed local drawable is shown; other positions load
                // the prize image from the bean.
                if (position >= 20) {
                    giftImage.setImageResource(R.drawable.hz_mix_clock_open);
                } else {
                    ImageLoader.getInstance().loadImage(giftImage, this.stageBean.getPrizeImage());
                }
            } else {
                daysText.setVisibility(VISIBLE);
                triangleImage.setVisibility(VISIBLE);
            }
        } else {
            daysText.setVisibility(VISIBLE);
            triangleImage.setVisibility(VISIBLE);
        }
    }

    public BagView(@NonNull Context context) {
        super(context);
    }

    public BagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For example, bean x 100 with outer offset 20 gives setX(120), in pixels.
     */
    public void setOverlapPosition(int outerXOffset, int outerYOffset) {
        setX(stageBean.getOverlapCoordinatesX() + outerXOffset);
        setY(stageBean.getOverlapCoordinatesY() + outerYOffset);
    }

    /**
     * Status 1 hides the label and pointer, and any other value shows them. Unlike bind, it
     * ignores the prize status and does not change the gift image.
     */
    public void setFinish(int status) {
        stageBean.setStatus(status);
        if (stageBean.getStatus() == 1) {
            daysText.setVisibility(GONE);
            triangleImage.setVisibility(GONE);
        } else {
            daysText.setVisibility(VISIBLE);
            triangleImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Status 1 also marks the stage as finished. Status 2 loads getStagePrizeImage, a different
     * getter from the getPrizeImage that bind uses, and leaves the label visibility unchanged.
     */
    public void setGetGift(int status) {
        if (status == 1) {
            setFinish(status);
        }
        stageBean.setPrizeStatus(status);
        if (stageBean.getPrizeStatus() == 2) {
            ImageLoader.getInstance().loadImage(giftImage, stageBean.getStagePrizeImage());
        }
    }
}
