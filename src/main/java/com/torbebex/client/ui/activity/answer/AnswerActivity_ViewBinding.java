/*
 * Butter Knife binding for AnswerActivity. The constructor looks up the three view fields and
 * routes clicks on the three clickable views to onViewClicked. unbind reverses both steps, and it
 * may run only once.
 */
package com.torbebex.client.ui.activity.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class AnswerActivity_ViewBinding implements Unbinder {
    private AnswerActivity target;

    private View ivLeftView;
    private View ivRightView;
    private View tvHideView;

    @UiThread
    public AnswerActivity_ViewBinding(AnswerActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the layout lacks this id, so every id bound here must exist
        // in activity_answer.
        View view_ = Utils.findRequiredView(view, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view_, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view_;
        // The debouncing listener drops rapid repeat clicks, so onViewClicked, and with it finish,
        // is not triggered twice by one double tap.
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        // iv_right and tv_hide have no fields in the activity. Their views are kept here only so
        // unbind can clear their listeners.
        view_ = Utils.findRequiredView(view, R.id.iv_right, "method 'onViewClicked'");
        ivRightView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view_ = Utils.findRequiredView(view, R.id.tv_hide, "method 'onViewClicked'");
        tvHideView = view_;
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerActivity target = this.target;
        // A second unbind throws, since the target reference is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvContent = null;

        // Clearing the listeners removes the views' references to the activity through the
        // anonymous listeners.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvHideView.setOnClickListener(null);
        tvHideView = null;

    }
}
