/*
 * ButterKnife binding for WriteRealExpActivity: the constructor looks up the tab layout, the close
 * icon and the pager by id in source and stores them in the activity's fields, and unbind nulls
 * them. No click listeners are set here; the close icon gets its listener in initData.
 */
package com.torbebex.client.ui.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

public class WriteRealExpActivity_ViewBinding<T extends WriteRealExpActivity> implements Unbinder {
	protected T target;

	@UiThread
	public WriteRealExpActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because target is nulled at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tablayout = null;
		target.ivRight = null;
		target.viewPager = null;

		this.target = null;
	}
}
