package com.torbebex.client.widgets;

import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

/**
 * scrollOffset is built only from dx in onScrolled. It is correct only if this listener sees every
 * scroll from offset 0.
 */
class CardScaleHelper$1  extends RecyclerView.OnScrollListener {
      CardScaleHelper scaleHelper;
      RecyclerView recyclerView;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView1, int newState) {
        super.onScrollStateChanged(recyclerView1, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 停在首尾位置时不再吸附
            scaleHelper.snapHelper.snapDisabled =( scaleHelper.scrollOffset == 0) ||
                    (scaleHelper.scrollOffset == scaleHelper.getOffsetForPosition(recyclerView.getAdapter().getItemCount() - 1));
            // Falls back to the fragment's handler when the activity or its handler is missing.
            // parentFragment must then be set.
            if (scaleHelper.activity != null && scaleHelper.activity.handler != null) {
                Message startMessage = Message.obtain(scaleHelper.activity.handler, 22946);
                startMessage.sendToTarget();
            } else {
                Message startMessage = Message.obtain(scaleHelper.parentFragment.handler, 22946);
                startMessage.sendToTarget();
            }

        } else {
            scaleHelper.snapHelper.snapDisabled = false;
        }

        // 0 while moving, 1 on the first idle after a scroll, 2 on any later idle. The second
        // message is therefore sent once per finished scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (scaleHelper.scrollState == 0) {
                scaleHelper.scrollState = 1;
            } else if (scaleHelper.scrollState == 1) {
                scaleHelper.scrollState = 2;
            }
        } else {
            scaleHelper.scrollState = 0;
        }

        // 滚动后第一次停止时通知
        if (scaleHelper.scrollState == 1) {
            if (scaleHelper.activity != null && scaleHelper.activity.handler != null) {
                Message message = Message.obtain(scaleHelper.activity.handler, 221826);
                message.sendToTarget();
            } else {
                Message message = Message.obtain(scaleHelper.parentFragment.handler, 221826);
                message.sendToTarget();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Moves with no horizontal component are ignored.
        if (dx != 0) {
            scaleHelper.scrollOffset += dx;
            scaleHelper.updateCurrentPosition();
            scaleHelper.scaleChildren();
        }
    }
}
