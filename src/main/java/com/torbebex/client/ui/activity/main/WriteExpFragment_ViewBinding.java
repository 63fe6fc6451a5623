/*
 * ButterKnife binding for WriteExpFragment. The constructor finds each required view in source by
 * id, casts it into the fragment's fields, and routes clicks on the four category buttons to
 * onViewClicked; unbind undoes this. The four buttons are also kept here so unbind can detach
 * their listeners after the fragment's fields are cleared. A binding can be unbound only once,
 * because target is nulled at the end of the first unbind.
 */
package com.torbebex.client.ui.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

public class WriteExpFragment_ViewBinding<T extends WriteExpFragment> implements Unbinder {
	protected T target;

	/**
	 * Held only so unbind can remove these buttons' click listeners.
	 */
	private View seasonView;
	private View hitView;
	private View unreadView;
	private View allView;

	@UiThread
	public WriteExpFragment_ViewBinding(final T target, View source) {
		this.target = target;

		// findRequiredView throws if the id is missing from source, with a message naming the
		// field and the method that need it.
		View seasonButton = Utils.findRequiredView(source, R.id.write_season, "field 'writeSeason' and method 'onViewClicked'");
		target.writeSeason = Utils.castView(seasonButton, R.id.write_season, "field 'writeSeason'", TextView.class);
		seasonView = seasonButton;
		// ButterKnife's debouncing listener drops a click that arrives before the previous one has
		// been handled, so a fast double tap does not start two reloads.
		seasonButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		View hitButton = Utils.findRequiredView(source, R.id.write_hit, "field 'writeHit' and method 'onViewClicked'");
		target.writeHit = Utils.castView(hitButton, R.id.write_hit, "field 'writeHit'", TextView.class);
		hitView = hitButton;
		hitButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		View unreadButton = Utils.findRequiredView(source, R.id.write_unread, "field 'writeUnread' and method 'onViewClicked'");
		target.writeUnread = Utils.castView(unreadButton, R.id.write_unread, "field 'writeUnread'", TextView.class);
		unreadView = unreadButton;
		unreadButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		View allButton = Utils.findRequiredView(source, R.id.write_all, "field 'writeAll' and method 'onViewClicked'");
		target.writeAll = Utils.castView(allButton, R.id.write_all, "field 'writeAll'", TextView.class);
		allView = allButton;
		allButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// Plain lookups with no listeners; the fragment wires these views itself in initView.
		target.writeScreenRv = Utils.findRequiredViewAsType(source, R.id.write_screen_rv, "field 'writeScreenRv'", RecyclerView.class);
		target.writeRv = Utils.findRequiredViewAsType(source, R.id.write_rv, "field 'writeRv'", OptimumRecyclerView.class);
		target.rlWrite = Utils.findRequiredViewAsType(source, R.id.rl_write, "field 'rlWrite'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is nulled at the end of unbind, so a second call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.writeSeason = null;
		target.writeHit = null;
		target.writeUnread = null;
		target.writeAll = null;
		target.writeScreenRv = null;
		target.writeRv = null;
		target.rlWrite = null;

		// Removing the listeners drops the buttons' references to target through the anonymous
		// listeners.
		seasonView.setOnClickListener(null);
		seasonView = null;
		hitView.setOnClickListener(null);
		hitView = null;
		unreadView.setOnClickListener(null);
		unreadView = null;
		allView.setOnClickListener(null);
		allView = null;

		this.target = null;
	}
}
