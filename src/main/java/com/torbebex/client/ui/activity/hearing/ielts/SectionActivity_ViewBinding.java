/*
 * Binds the views of SectionActivity's layout to the activity's fields, and sends taps on six of
 * them to the activity's one onViewClicked handler. The constructor looks up fifteen views by id
 * under the inflated source view and stores each one into the activity. For each of the six
 * clickable views it also keeps the view in a private field here and attaches a debouncing click
 * listener. unbind undoes this by nulling all fifteen activity fields and then removing the six
 * listeners, and it can succeed only once per binding.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class SectionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, and that null is how a second unbind call is
     * detected.
     */
    private SectionActivity target;
    /**
     * The six views given click listeners are held here so unbind can still reach them after the
     * activity's own fields have been nulled.
     */
    private View viewIvRight1;
    private View viewTvRight;
    private View viewSectionPlay;
    private View viewIvLeft;
    private View viewSectionSpeed;
    private View viewTvGoJt;

    /**
     * Must run on the UI thread after the layout has been inflated under source. If an id is
     * missing or a view has the wrong class, binding stops with an exception whose message quotes
     * the field description string.
     */
    @UiThread
    public SectionActivity_ViewBinding(final SectionActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        this.viewIvLeft = view;
        // The listener filters rapid repeated taps and passes the tapped view itself, so
        // onViewClicked must tell the six controls apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View right1 = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(right1, R.id.tv_right, "field 'tvRight'", ImageView.class);
        this.viewTvRight = right1;
        right1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType, like this pager, the seek bar and the labels
        // below, get no listener here; only the views bound with castView plus a listener forward
        // clicks.
        target.sectionVp = Utils.findRequiredViewAsType(source, R.id.section_vp, "field 'sectionVp'", CustomViewPager.class);
        View right2 = Utils.findRequiredView(source, R.id.section_play, "field 'sectionPlay' and method 'onViewClicked'");
        target.sectionPlay = Utils.castView(right2, R.id.section_play, "field 'sectionPlay'", ImageView.class);
        this.viewSectionPlay = right2;
        right2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.sectionStart = Utils.findRequiredViewAsType(source, R.id.section_start, "field 'sectionStart'", TextView.class);
        View right3 = Utils.findRequiredView(source, R.id.section_speed, "field 'sectionSpeed' and method 'onViewClicked'");
        target.sectionSpeed = Utils.castView(right3, R.id.section_speed, "field 'sectionSpeed'", TextView.class);
        this.viewSectionSpeed = right3;
        right3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.playBottom = Utils.findRequiredViewAsType(source, R.id.play_bottom, "field 'playBottom'", RelativeLayout.class);
        target.headTab = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'headTab'", SlidingTabLayout.class);
        View right4 = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
        target.ivRight1 = Utils.castView(right4, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
        this.viewIvRight1 = right4;
        right4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View right5 = Utils.findRequiredView(source, R.id.tv_go_jt, "field 'tvGoJt' and method 'onViewClicked'");
        target.tvGoJt = Utils.castView(right5, R.id.tv_go_jt, "field 'tvGoJt'", TextView.class);
        this.viewTvGoJt = right5;
        right5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight1 = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'tvRight1'", TextView.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    }

    /**
     * A second call throws IllegalStateException because the first call nulled target; after a
     * successful call the activity holds no views bound here.
     */
    @Override
    @CallSuper
    public void unbind() {
        SectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivLeft = null;
        target.tvRight = null;
        target.sectionVp = null;
        target.sectionPlay = null;
        target.sbProgress = null;
        target.sectionStart = null;
        target.sectionSpeed = null;
        target.tvHeadback = null;
        target.playBottom = null;
        target.headTab = null;
        target.ivRight1 = null;
        target.tvGoJt = null;
        target.ivRight = null;
        target.tvRight1 = null;
        target.rlRight = null;
        // Listeners are removed only after the activity fields are cleared, which works because
        // these private references still point at the views.
        this.viewIvLeft.setOnClickListener(null);
        this.viewIvLeft = null;
        this.viewTvRight.setOnClickListener(null);
        this.viewTvRight = null;
        this.viewSectionPlay.setOnClickListener(null);
        this.viewSectionPlay = null;
        this.viewSectionSpeed.setOnClickListener(null);
        this.viewSectionSpeed = null;
        this.viewIvRight1.setOnClickListener(null);
        this.viewIvRight1 = null;
        this.viewTvGoJt.setOnClickListener(null);
        this.viewTvGoJt = null;
    }
}
