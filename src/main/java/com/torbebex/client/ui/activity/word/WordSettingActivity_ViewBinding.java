/*
 * Binds a WordSettingActivity to its inflated layout. The constructor looks up each required view
 * by id and fills the activity's image-view fields and its tvWordPostSetting text view. It then
 * attaches a debouncing click listener to thirteen views, and every one of them forwards to the
 * activity's single onViewClicked(View) handler. The binding keeps its own reference to each
 * clickable view so that unbind can detach the listeners later. unbind works once; after it runs,
 * the activity's bound fields are null and a second call throws IllegalStateException.
 */
package com.torbebex.client.ui.activity.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WordSettingActivity_ViewBinding implements Unbinder
{

	/**
	 * The activity whose fields are filled; unbind sets it to null, and that null is how a
	 * repeated unbind is detected.
	 */
	private WordSettingActivity target;

	/**
	 * Each of these fields holds a clickable view only so unbind can clear its listener; of the
	 * thirteen, only tv_word_post_setting is also stored in an activity field.
	 */
	private View viewWordPostSetting;
	private View viewLeft;
	private View viewRight;
	private View viewSpeed;
	private View viewSpell;
	private View viewSign;
	private View viewListen;
	private View viewPronounceLike1;
	private View viewPronounceLike2;
	private View viewInterval3;
	private View viewInterval4;
	private View viewInterval5;
	private View viewInterval6;

	/**
	 * Per ButterKnife, the findRequired and castView helpers throw when the id is absent from
	 * source or the view has the wrong type, and the quoted description is used in that error
	 * message, so a layout change that drops or retypes one of these ids fails here at bind time.
	 */
	@UiThread
	public WordSettingActivity_ViewBinding(WordSettingActivity target, View source)
	{
		this.target = target;

		View view;
		// These eleven image views are lookups only; nothing here listens on them, so their state
		// can change only through code in the activity.
		target.rbSpell = Utils.findRequiredViewAsType(source, R.id.rb_spell, "field 'rbSpell'", ImageView.class);
		target.rbListen = Utils.findRequiredViewAsType(source, R.id.rb_listen, "field 'rbListen'", ImageView.class);
		target.rbSpeed = Utils.findRequiredViewAsType(source, R.id.rb_speed, "field 'rbSpeed'", ImageView.class);
		target.rbSign = Utils.findRequiredViewAsType(source, R.id.rb_sign, "field 'rbSign'", ImageView.class);
		target.rbBritish = Utils.findRequiredViewAsType(source, R.id.rb_british, "field 'rbBritish'", ImageView.class);
		target.rbAmerican = Utils.findRequiredViewAsType(source, R.id.rb_american, "field 'rbAmerican'", ImageView.class);
		target.rbInterval3 = Utils.findRequiredViewAsType(source, R.id.rb_interval_3, "field 'rbInterval3'", ImageView.class);
		target.rbInterval4 = Utils.findRequiredViewAsType(source, R.id.rb_interval_4, "field 'rbInterval4'", ImageView.class);
		target.rbInterval5 = Utils.findRequiredViewAsType(source, R.id.rb_interval_5, "field 'rbInterval5'", ImageView.class);
		target.rbInterval6 = Utils.findRequiredViewAsType(source, R.id.rb_interval_6, "field 'rbInterval6'", ImageView.class);
		target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);

		// One lookup serves both the field and the click binding: the view is found once as a
		// plain View, then cast to TextView for tvWordPostSetting.
		view = Utils.findRequiredView(source, R.id.tv_word_post_setting, "field 'tvWordPostSetting' and method 'onViewClicked'");
		target.tvWordPostSetting = Utils.castView(view, R.id.tv_word_post_setting, "field 'tvWordPostSetting'", TextView.class);
		viewWordPostSetting = view;
		// ButterKnife's debouncing listener ignores further clicks until the current one has been
		// handled on the main thread, so a quick double tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				// Every listener in this constructor passes the clicked view, so the activity has
				// to tell the thirteen sources apart by v.getId().
				target.onViewClicked(v);
			}

		});

		// iv_left has no activity field; this lookup and the eleven after it bind only a click
		// listener.
		view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
		viewLeft = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
		viewRight = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.rl_speed, "method 'onViewClicked'");
		viewSpeed = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.rl_spell, "method 'onViewClicked'");
		viewSpell = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.rl_sign, "method 'onViewClicked'");
		viewSign = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.rl_listen, "method 'onViewClicked'");
		viewListen = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.bt_pronounce_like_1, "method 'onViewClicked'");
		viewPronounceLike1 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.bt_pronounce_like_2, "method 'onViewClicked'");
		viewPronounceLike2 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.bt_interval_3, "method 'onViewClicked'");
		viewInterval3 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.bt_interval_4, "method 'onViewClicked'");
		viewInterval4 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.bt_interval_5, "method 'onViewClicked'");
		viewInterval5 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

		view = Utils.findRequiredView(source, R.id.bt_interval_6, "method 'onViewClicked'");
		viewInterval6 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{

			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}

		});

	}

	@Override
	@CallSuper
	public void unbind()
	{
		WordSettingActivity target = this.target;
		// The target is read into a local first so that this.target can be set to null before the
		// fields are cleared, which makes any later call throw here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rbSpell = null;
		target.rbListen = null;
		target.rbSpeed = null;
		target.rbSign = null;
		target.rbBritish = null;
		target.rbAmerican = null;
		target.rbInterval3 = null;
		target.rbInterval4 = null;
		target.rbInterval5 = null;
		target.rbInterval6 = null;
		target.ivGuide = null;
		target.tvWordPostSetting = null;

		// Setting each listener to null drops the anonymous listener and the activity it captured,
		// so the views no longer keep the activity reachable.
		viewWordPostSetting.setOnClickListener(null);
		viewWordPostSetting = null;
		viewLeft.setOnClickListener(null);
		viewLeft = null;
		viewRight.setOnClickListener(null);
		viewRight = null;
		viewSpeed.setOnClickListener(null);
		viewSpeed = null;
		viewSpell.setOnClickListener(null);
		viewSpell = null;
		viewSign.setOnClickListener(null);
		viewSign = null;
		viewListen.setOnClickListener(null);
		viewListen = null;
		viewPronounceLike1.setOnClickListener(null);
		viewPronounceLike1 = null;
		viewPronounceLike2.setOnClickListener(null);
		viewPronounceLike2 = null;
		viewInterval3.setOnClickListener(null);
		viewInterval3 = null;
		viewInterval4.setOnClickListener(null);
		viewInterval4 = null;
		viewInterval5.setOnClickListener(null);
		viewInterval5 = null;
		viewInterval6.setOnClickListener(null);
		viewInterval6 = null;

	}

}
