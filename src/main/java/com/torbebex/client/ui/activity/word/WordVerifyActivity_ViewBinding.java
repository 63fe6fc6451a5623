/*
 * Binds WordVerifyActivity's eleven view fields from the inflated layout and routes debounced
 * clicks on tv_commit to the activity's no-argument onViewClicked. tv_commit is the only view
 * given a listener, so it is the only view this binding keeps for unbind. unbind nulls every bound
 * field and detaches that listener, and a second call throws IllegalStateException.
 */
package com.torbebex.client.ui.activity.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WordVerifyActivity_ViewBinding implements Unbinder
{

	/**
	 * Set to null by unbind, which is how a second unbind is detected.
	 */
	private WordVerifyActivity target;

	/**
	 * Held only so unbind can detach the commit listener.
	 */
	private View viewCommit;

	@UiThread
	public WordVerifyActivity_ViewBinding(WordVerifyActivity target, View source)
	{
		this.target = target;

		View view;
		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
		target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
		target.rvWordVerify = Utils.findRequiredViewAsType(source, R.id.rv_word_verify, "field 'rvWordVerify'", RecyclerView.class);

		// One lookup both fills tvCommit and carries the click binding; its description names
		// both, for the error ButterKnife raises if the id is missing.
		view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
		target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
		viewCommit = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				// The handler takes no view argument because tv_commit is the only view routed to
				// it.
				target.onViewClicked();
			}

		});

		target.tvSignCl = Utils.findRequiredViewAsType(source, R.id.tv_sign_cl, "field 'tvSignCl'", TextView.class);
		target.tvStrangeNum = Utils.findRequiredViewAsType(source, R.id.tv_strange_num, "field 'tvStrangeNum'", TextView.class);
		target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
		target.tvSignCl1 = Utils.findRequiredViewAsType(source, R.id.tv_sign_cl1, "field 'tvSignCl1'", TextView.class);

	}

	@Override
	@CallSuper
	public void unbind()
	{
		WordVerifyActivity target = this.target;
		// The check runs before anything is cleared, so a repeated call changes nothing and fails
		// at once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivLeft = null;
		target.tvHeadback = null;
		target.tvTitle = null;
		target.ivRight = null;
		target.headAll = null;
		target.rvWordVerify = null;
		target.tvCommit = null;
		target.tvSignCl = null;
		target.tvStrangeNum = null;
		target.tvAllNum = null;
		target.tvSignCl1 = null;

		// Clearing the listener drops the anonymous listener that captured the activity.
		viewCommit.setOnClickListener(null);
		viewCommit = null;

	}

}
