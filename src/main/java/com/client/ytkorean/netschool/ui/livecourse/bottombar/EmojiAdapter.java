/*
 * Binds each Emoji's bitmap into a square ImageView and sizes the square from the screen's short
 * side so that a row of cells fits; entries without a bitmap are hidden.
 */
package com.client.ytkorean.netschool.ui.livecourse.bottombar;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.livecourse.face.Emoji;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {
    public EmojiAdapter(List<Emoji> mEmojis) {
        super(R.layout.item_emoji,mEmojis);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Emoji item) {
        ImageView imgEmoji = helper.getView(R.id.img);

        if (item.getBitmap()!= null)
        {
            // The cast requires the ImageView to be the item's root view, because only a direct
            // RecyclerView child carries RecyclerView.LayoutParams.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)imgEmoji.getLayoutParams();
            LiveController liveController = LiveController.getInstance();
            if (liveController != null) {
                // Six cells share the short side minus 150 dp; for example, a 1080 px short side
                // at density 3 gives (1080 - 450) / 6 = 105 px, and without a controller a fixed
                // 31 dp is used.
                lp.width=(int) ((liveController.getScreenShortSide()-DensityUtil.dip2px(mContext, 150f))/6f);
            } else {
                lp.width=DensityUtil.dip2px(mContext,31f);
            }
            lp.height=lp.width;
            imgEmoji.setImageBitmap(item.getBitmap());
            imgEmoji.setVisibility(View.VISIBLE);
            imgEmoji.setLayoutParams(lp);

        }
        else
        {
            imgEmoji.setVisibility(View.GONE);
        }
    }
}
