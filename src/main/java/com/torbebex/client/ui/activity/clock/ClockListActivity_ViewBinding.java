/*
 * Connects the views of the clock list screen to the matching fields of a ClockListActivity and
 * sends taps on six of those views to that activity's onViewClicked. The constructor looks up
 * every view by id in the given root view, checks its type and assigns it to the activity. Each
 * clickable view is also kept here so unbind can remove its listener later. unbind clears the
 * activity's view fields and these listeners, and may run only once per instance.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ClockListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being bound until unbind; unbind sets it to null, which marks the binding
     * as cleared.
     */
    private ClockListActivity target;

    /**
     * The six views that got click listeners, kept so unbind can detach exactly those listeners;
     * they are set only in the constructor.
     */
    private View viewIvLeft;
    private View viewIvRight;
    private View viewRlComment;
    private View viewTvGoPractice;
    private View viewRlLike;
    private View viewTvTitle1;

    /**
     * Must run on the main thread. If an id is missing from source, or a view has a different
     * class than the field expects, Butter Knife's lookup throws at once, so a layout change shows
     * up when the screen opens.
     */
    @UiThread
    public ClockListActivity_ViewBinding(ClockListActivity target, View source) {
        this.target = target;

        View view;
        // A clickable view is found once, cast into the activity's field and saved in viewIvLeft
        // before getting its listener. The description names both the field and the method, so a
        // lookup failure says which binding broke.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // Butter Knife's debouncing listener ignores a tap that arrives before its re-enable post
        // has run on the main thread, so a fast double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six clickable views call the same handler and pass in the view that was
                // tapped.
                target.onViewClicked(clicked);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivSpeakCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_speak_card_icon, "field 'ivSpeakCardIcon'", RoundedImageView.class);
        target.tvJbDay = Utils.findRequiredViewAsType(source, R.id.tv_jb_day, "field 'tvJbDay'", TextView.class);
        target.tvSpeakName = Utils.findRequiredViewAsType(source, R.id.tv_speak_name, "field 'tvSpeakName'", TextView.class);
        target.tvSpeakTitle = Utils.findRequiredViewAsType(source, R.id.tv_speak_title, "field 'tvSpeakTitle'", TextView.class);
        target.tvSpeakContent = Utils.findRequiredViewAsType(source, R.id.tv_speak_content, "field 'tvSpeakContent'", TextView.class);
        target.rlSpeakHead = Utils.findRequiredViewAsType(source, R.id.rl_speak_head, "field 'rlSpeakHead'", RelativeLayout.class);
        target.rlListTop = Utils.findRequiredViewAsType(source, R.id.rl_list_top, "field 'rlListTop'", RelativeLayout.class);
        // optimumRv is the library's OptimumRecyclerView, while rvSpeakhotFrame further down is a
        // plain RecyclerView.
        target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", OptimumRecyclerView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onViewClicked'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", LinearLayout.class);
        viewRlComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_go_practice, "field 'tvGoPractice' and method 'onViewClicked'");
        target.tvGoPractice = Utils.castView(view, R.id.tv_go_practice, "field 'tvGoPractice'", TextView.class);
        viewTvGoPractice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_like, "field 'rlLike' and method 'onViewClicked'");
        target.rlLike = Utils.castView(view, R.id.rl_like, "field 'rlLike'", LinearLayout.class);
        viewRlLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onViewClicked'");
        target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        viewTvTitle1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rvSpeakhotFrame = Utils.findRequiredViewAsType(source, R.id.rv_speakhot_frame, "field 'rvSpeakhotFrame'", RecyclerView.class);
        target.rlSpeakhotExp = Utils.findRequiredViewAsType(source, R.id.rl_speakhot_exp, "field 'rlSpeakhotExp'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled first, so a second unbind finds
        // null and throws instead of clearing twice.
        ClockListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding onto the old view tree after unbind.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.ivSpeakCardIcon = null;
        target.tvJbDay = null;
        target.tvSpeakName = null;
        target.tvSpeakTitle = null;
        target.tvSpeakContent = null;
        target.rlSpeakHead = null;
        target.rlListTop = null;
        target.optimumRv = null;
        target.tvComment = null;
        target.rlComment = null;
        target.ivLike = null;
        target.tvGoPractice = null;
        target.rlLike = null;
        target.tvTitle1 = null;
        target.rvSpeakhotFrame = null;
        target.rlSpeakhotExp = null;

        // These views are used without a null check because a constructor that finished has always
        // set all six.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewRlComment.setOnClickListener(null);
        viewRlComment = null;
        viewTvGoPractice.setOnClickListener(null);
        viewTvGoPractice = null;
        viewRlLike.setOnClickListener(null);
        viewRlLike = null;
        viewTvTitle1.setOnClickListener(null);
        viewTvTitle1 = null;
    }
}
