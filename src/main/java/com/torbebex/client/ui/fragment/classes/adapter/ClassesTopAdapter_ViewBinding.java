/*
 * Binds ClassesTopAdapter's five annotated view fields, including the DiscussionAvatarView, to
 * views found under source, and nulls them on unbind. Missing views or views of the wrong type
 * throw during construction.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;

public class ClassesTopAdapter_ViewBinding implements Unbinder {
  private ClassesTopAdapter target;

  @UiThread
  public ClassesTopAdapter_ViewBinding(ClassesTopAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", DiscussionAvatarView.class);
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.mPeople, "field 'mPeople'", TextView.class);
    target.mCommit = Utils.findRequiredViewAsType(source, R.id.mCommit, "field 'mCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesTopAdapter target = this.target;
    // The null check makes unbind single-use: the second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDesc = null;
    target.headContainer = null;
    target.mPeople = null;
    target.mCommit = null;
  }
}
