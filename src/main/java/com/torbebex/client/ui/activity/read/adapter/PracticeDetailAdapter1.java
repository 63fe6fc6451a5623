package com.torbebex.client.ui.activity.read.adapter;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.interfaces.ItemClickListener;

/**
 * The voice answers of a real-exam item: CommentBean rows, shown as the answer list shows them.
 */
public class PracticeDetailAdapter1 extends PracticeDetailAdapter3 {

    public PracticeDetailAdapter1(MvpBaseActivity activity, ItemClickListener listener) {
        super(activity, listener);
    }
}
