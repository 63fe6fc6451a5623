/*
 * Binds the seven fields of UserPrivacyPolicyActivity to views found by id in the source view: the
 * header's back icon and text, title, right icon, header container, the content text and the
 * commit button. No click listeners are attached here, so the fields are only filled and later set
 * to null. unbind clears the target reference first, which makes a second call fail instead of
 * running twice.
 */
package com.torbebex.client.ui.activity.usermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class UserPrivacyPolicyActivity_ViewBinding implements Unbinder {

    private UserPrivacyPolicyActivity target;

    @UiThread
    public UserPrivacyPolicyActivity_ViewBinding(UserPrivacyPolicyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error. That makes the activity's layout required to contain
        // all seven ids.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPrivacyPolicyActivity target = this.target;
        // The target reference is kept only until the first unbind, and a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are set to null one by one so the activity no longer holds these views after
        // unbind.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.tvContent = null;
        target.tvCommit = null;
    }
}
