package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Readies a video player for its screen: a player in a list row or on a detail page takes over
 * from the player that played before it (which stops), and a portrait clip in the feed gets the
 * portrait layout.
 */
public class NormalVideoInitHelper {

    public void init(StandardGSYVideoPlayer player, Context context) {
        initPlayer(player, context, false, null);
    }

    public void init(StandardGSYVideoPlayer player, Context context, boolean inList, StandardGSYVideoPlayer previous) {
        initPlayer(player, context, inList, previous);
    }

    public void initPlayer(StandardGSYVideoPlayer player, Context context) {
        initPlayer(player, context, false, null);
    }

    public void initPlayer(StandardGSYVideoPlayer player, Context context, boolean inList) {
        initPlayer(player, context, inList, null);
    }

    public void initPlayer(StandardGSYVideoPlayer player, Context context, boolean inList, boolean vertical) {
        initPlayer(player, context, inList, null);
        if (vertical && player instanceof SoicalGSYVideoPlayer) {
            ((SoicalGSYVideoPlayer) player).initVericalLayout(context);
        }
    }

    public void initPlayer(StandardGSYVideoPlayer player, Context context, boolean inList, StandardGSYVideoPlayer previous) {
        if (previous != null && previous != player) {
            previous.release();
        }
        player.setVisibility(View.VISIBLE);
    }
}
