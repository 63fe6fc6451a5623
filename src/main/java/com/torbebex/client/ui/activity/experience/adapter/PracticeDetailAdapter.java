package com.torbebex.client.ui.activity.experience.adapter;

import android.content.Context;

import com.rallavel.rvhelper.interfaces.ItemClickListener;

/**
 * The 机经 article list: like the article page without the next-article row, so its first four
 * rows stand for the title, body, like row and comments heading.
 */
public class PracticeDetailAdapter extends ExperienceDetailAdapter {

    public PracticeDetailAdapter(Context context, ItemClickListener itemClickListener) {
        super(itemClickListener, null, new int[]{TITLE, CONTENT, LIKE, HEADING});
    }
}
