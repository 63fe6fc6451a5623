/*
 * Wires the views of the CutWordPracticeActivity layout into the activity's fields and routes
 * clicks on the back image to onViewClicked(). unbind() reverses this and may run only once per
 * binding. The constructor must run on the UI thread after the layout exists, because every lookup
 * here requires its view to be present.
 */
package com.torbebex.client.ui.activity.word;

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

import com.torbebex.client.R;
import com.suke.widget.SwitchButton;

public class CutWordPracticeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(), so a null here marks a binding that is
     * already cleared.
     */
    private CutWordPracticeActivity target;

    /**
     * Kept apart from target.ivLeft so unbind() can still detach the click listener after the
     * activity's fields are nulled.
     */
    private View ivLeftView;

    @UiThread
    public CutWordPracticeActivity_ViewBinding(final CutWordPracticeActivity target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first because the same object is both cast into the field and
        // given a listener. The description string names both uses in any missing-view error.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener ignores repeat taps until the main thread re-enables it, so a
        // fast double tap does not stack calls to onViewClicked().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Each remaining view is found and cast in one step. A missing id or a view of another
        // type makes binding fail at once instead of leaving a null field.
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.svRight = Utils.findRequiredViewAsType(source, R.id.sv_right, "field 'svRight'", SwitchButton.class);
        target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        target.tvDayStudy = Utils.findRequiredViewAsType(source, R.id.tv_day_study, "field 'tvDayStudy'", TextView.class);
        target.tvDayStudyTip = Utils.findRequiredViewAsType(source, R.id.tv_day_study_tip, "field 'tvDayStudyTip'", TextView.class);
        target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
        target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rvWordContent = Utils.findRequiredViewAsType(source, R.id.rv_word_content, "field 'rvWordContent'", RecyclerView.class);
        target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
        target.rlAllWord = Utils.findRequiredViewAsType(source, R.id.rl_all_word, "field 'rlAllWord'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        CutWordPracticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.svRight = null;
        target.tvSwitch = null;
        target.tvDayStudy = null;
        target.tvDayStudyTip = null;
        target.tvReadCount = null;
        target.tvStudyTime = null;
        target.headAll = null;
        target.tvNum = null;
        target.tvTip = null;
        target.rvWordContent = null;
        target.ivNum = null;
        target.rlAllWord = null;

        // Removing the listener drops the anonymous listener's reference to the activity, which
        // would otherwise stay reachable through the view.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
