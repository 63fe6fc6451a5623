package com.torbebex.client.widgets.avatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * A row of small round avatars that overlap a little, e.g. the users who liked a post.
 */
public class DiscussionAvatarView extends LinearLayout {
    private final int size;

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        size = (int) (24 * context.getResources().getDisplayMetrics().density);
    }

    public void addAvatar(String url) {
        ImageView avatar = new ImageView(getContext());
        LayoutParams params = new LayoutParams(size, size);
        if (getChildCount() > 0) {
            // Each avatar covers a third of the one before it
            params.leftMargin = -size / 3;
        }
        addView(avatar, params);
        Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(avatar);
    }

    public void setAvatarList(List<String> urls) {
        removeAllViews();
        for (String url : urls) {
            addAvatar(url);
        }
    }
}
