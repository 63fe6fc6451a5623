/*
 * Binds ReceiveDataActivity's view fields and later clears them, in the ButterKnife pattern. The
 * constructor looks up each field's view by resource id in the given root view, casts it to the
 * field's type and assigns it; unbind reverses this by nulling every field. The two pair one to
 * one: unbind follows a successful bind, and runs only once.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.user_welfare.R;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class ReceiveDataActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound, set by the constructor and cleared by unbind, which uses the null
     * value to detect a second call.
     */
    private ReceiveDataActivity target;

    @UiThread
    public ReceiveDataActivity_ViewBinding(ReceiveDataActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name goes into that error message. A layout lacking any of these ids
        // therefore fails at bind time instead of leaving a null field.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // headAll is bound ahead of the content views; the order of these assignments does not
        // change the result, since each lookup is independent.
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
        target.mCl2 = Utils.findRequiredViewAsType(source, R.id.mCl2, "field 'mCl2'", TextView.class);
        target.mCl3 = Utils.findRequiredViewAsType(source, R.id.mCl3, "field 'mCl3'", TextView.class);
        target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
        target.mCl4 = Utils.findRequiredViewAsType(source, R.id.mCl4, "field 'mCl4'", ImageView.class);
        target.mCl5 = Utils.findRequiredViewAsType(source, R.id.mCl5, "field 'mCl5'", TextView.class);
        target.mRl1 = Utils.findRequiredViewAsType(source, R.id.mRl1, "field 'mRl1'", ShadowRelativeLayout.class);
        target.mCl6 = Utils.findRequiredViewAsType(source, R.id.mCl6, "field 'mCl6'", ImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mRl2 = Utils.findRequiredViewAsType(source, R.id.mRl2, "field 'mRl2'", ShadowRelativeLayout.class);
        // The avatar strip is a custom view type; the cast fails if the layout declares a
        // different class under this id.
        target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", DiscussionAvatarView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.mText, "field 'mText'", TextView.class);
        target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
        target.mCl7 = Utils.findRequiredViewAsType(source, R.id.mCl7, "field 'mCl7'", TextView.class);
        target.mGet = Utils.findRequiredViewAsType(source, R.id.mGet, "field 'mGet'", FrameLayout.class);
        target.mPeople = Utils.findRequiredViewAsType(source, R.id.mPeople, "field 'mPeople'", TextView.class);
        target.mHour = Utils.findRequiredViewAsType(source, R.id.mHour, "field 'mHour'", TextView.class);
        target.mMin = Utils.findRequiredViewAsType(source, R.id.mMin, "field 'mMin'", TextView.class);
        target.mSecond = Utils.findRequiredViewAsType(source, R.id.mSecond, "field 'mSecond'", TextView.class);
        target.mFinger = Utils.findRequiredViewAsType(source, R.id.mFinger, "field 'mFinger'", ImageView.class);
        target.mTarget = Utils.findRequiredViewAsType(source, R.id.mTarget, "field 'mTarget'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveDataActivity target = this.target;
        // A second unbind fails fast here instead of nulling fields of a stale activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The binding drops its own reference first, then clears the activity's fields so the
        // views are no longer held by them.
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.mCl1 = null;
        target.mCl2 = null;
        target.mCl3 = null;
        target.mScore = null;
        target.mCl4 = null;
        target.mCl5 = null;
        target.mRl1 = null;
        target.mCl6 = null;
        target.mRecycleView = null;
        target.mRl2 = null;
        target.headContainer = null;
        target.mText = null;
        target.rlLine = null;
        target.mCl7 = null;
        target.mGet = null;
        target.mPeople = null;
        target.mHour = null;
        target.mMin = null;
        target.mSecond = null;
        target.mFinger = null;
        target.mTarget = null;
    }
}
