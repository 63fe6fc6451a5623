/*
 * Connects the study-finish layout to StudyFinishActivity. Ten views are found and cast into the
 * activity's fields, and six of them get debounced listeners that all call the same
 * onViewClicked(View), which tells them apart by id. unbind() undoes this once, clearing the
 * fields first and then the listeners. Every listed id must exist in the layout, since each lookup
 * is required.
 */
package com.torbebex.client.ui.activity.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class StudyFinishActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(), so a null means the binding is already
     * cleared.
     */
    private StudyFinishActivity target;

    /**
     * Each click view is also held here so unbind() can remove its listener after the activity's
     * fields are nulled.
     */
    private View ivLeftView;
    private View tvShareCircleView;
    private View ivShareWehchatView;
    private View ivShareQqView;
    private View ivShareSavaView;
    private View rlBottomView;

    @UiThread
    public StudyFinishActivity_ViewBinding(final StudyFinishActivity target, View source) {
        this.target = target;

        View view;
        target.ivBgBlur = Utils.findRequiredViewAsType(source, R.id.iv_bg_blur, "field 'ivBgBlur'", ImageView.class);
        // Click views are found as plain View first so the same object can be cast into the field
        // and given a listener. The message names both uses in any missing-view error.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // Each listener passes the tapped view through, and onViewClicked switches on its id.
        // Debouncing ignores repeat taps until the main thread re-enables the listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSavaPic = Utils.findRequiredViewAsType(source, R.id.iv_sava_pic, "field 'ivSavaPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_share_circle, "field 'tvShareCircle' and method 'onViewClicked'");
        target.tvShareCircle = Utils.castView(view, R.id.tv_share_circle, "field 'tvShareCircle'", TextView.class);
        tvShareCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_wehchat, "field 'ivShareWehchat' and method 'onViewClicked'");
        target.ivShareWehchat = Utils.castView(view, R.id.iv_share_wehchat, "field 'ivShareWehchat'", ImageView.class);
        ivShareWehchatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'ivShareQq' and method 'onViewClicked'");
        target.ivShareQq = Utils.castView(view, R.id.iv_share_qq, "field 'ivShareQq'", ImageView.class);
        ivShareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share_sava, "field 'ivShareSava' and method 'onViewClicked'");
        target.ivShareSava = Utils.castView(view, R.id.iv_share_sava, "field 'ivShareSava'", ImageView.class);
        ivShareSavaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivTwoma and rlAll get no listeners. rlAll is the layout the activity later captures as
        // the share image.
        target.ivTwoma = Utils.findRequiredViewAsType(source, R.id.iv_twoma, "field 'ivTwoma'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
        // The cast checks against ShadowRelativeLayout, so a plain RelativeLayout at this id would
        // fail binding.
        target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", ShadowRelativeLayout.class);
        rlBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyFinishActivity target = this.target;
        // A second unbind() throws instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first. The listener views come from this object's own
        // fields, so they stay reachable for the steps below.
        target.ivBgBlur = null;
        target.ivLeft = null;
        target.ivSavaPic = null;
        target.tvShareCircle = null;
        target.ivShareWehchat = null;
        target.ivShareQq = null;
        target.ivShareSava = null;
        target.ivTwoma = null;
        target.rlBottom = null;
        target.rlAll = null;

        // Removing each listener releases its reference to the activity, held through the final
        // target parameter.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvShareCircleView.setOnClickListener(null);
        tvShareCircleView = null;
        ivShareWehchatView.setOnClickListener(null);
        ivShareWehchatView = null;
        ivShareQqView.setOnClickListener(null);
        ivShareQqView = null;
        ivShareSavaView.setOnClickListener(null);
        ivShareSavaView = null;
        rlBottomView.setOnClickListener(null);
        rlBottomView = null;
    }
}
