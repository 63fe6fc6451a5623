/*
 * Connects a TestResultActivity to the views of its inflated layout. The constructor looks up each
 * required view id under the source view, checks its class and stores it in the matching field of
 * the activity. It also attaches debounced click listeners to seven views, and every one of them
 * calls the activity's single onViewClicked(View) method. Those seven views are also kept in this
 * object's own fields, so unbind can still detach their listeners after it has cleared the
 * activity's fields. unbind is meant to run once, when the activity's views go away; a second call
 * throws.
 */
package com.torbebex.client.ui.activity.onlinetest.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mmin18.widget.RealtimeBlurView;
import com.torbebex.client.R;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.torbebex.client.widgets.radarview.RadarView;

public class TestResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind sets it to null and uses that null
     * to detect that bindings were already cleared.
     */
    private TestResultActivity target;

    /**
     * These seven fields each keep the exact view that was given a click listener, apart from the
     * activity's own field for it, because unbind nulls the activity's fields before it removes
     * the listeners.
     */
    private View viewTvListenLarge;

    private View viewTvGetDetail;

    private View viewIvBack;

    private View viewTvWordLarge;

    private View viewTvGrammarLarge;

    private View viewTvReadLarge;

    private View viewTvLookError;

    @UiThread
    public TestResultActivity_ViewBinding(final TestResultActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a field and a listener; the
        // listeners read target and their clicked argument, not this variable, so reassigning it
        // later does not affect them.
        View view;
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Found untyped first and cast separately, so the same View object can be saved in
        // viewIvBack and given a listener; the description names both the field and the method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it
        // has just handled, so a rapid double tap calls onViewClicked once; the clicked view is
        // passed along so the method can tell the callers apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        // Bound without a class check, so mTopView is held as a plain View and any widget under
        // this id is accepted.
        target.mTopView = Utils.findRequiredView(source, R.id.mTopView, "field 'mTopView'");
        // The view under this id must be a TextView or a subclass; placing a different widget
        // class here makes the cast fail when the activity binds.
        target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", TextView.class);
        // Same pattern as the back button: stored in both the activity field and viewTvLookError,
        // and routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_look_error, "field 'tvLookError' and method 'onViewClicked'");
        target.tvLookError = Utils.castView(view, R.id.tv_look_error, "field 'tvLookError'", TextView.class);
        viewTvLookError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The word, listen, read and grammar sections each bind a matching set of views here and
        // in the score blocks below. A new view needs its id in the layout plus a line in both the
        // constructor and unbind.
        target.tvClWord = Utils.findRequiredViewAsType(source, R.id.tv_cl_word, "field 'tvClWord'", TextView.class);
        target.rlWordTop = Utils.findRequiredViewAsType(source, R.id.rl_word_top, "field 'rlWordTop'", FrameLayout.class);
        target.tvClListen = Utils.findRequiredViewAsType(source, R.id.tv_cl_listen, "field 'tvClListen'", TextView.class);
        target.rlListenTop = Utils.findRequiredViewAsType(source, R.id.rl_listen_top, "field 'rlListenTop'", FrameLayout.class);
        target.tvClRead = Utils.findRequiredViewAsType(source, R.id.tv_cl_read, "field 'tvClRead'", TextView.class);
        target.rlReadTop = Utils.findRequiredViewAsType(source, R.id.rl_read_top, "field 'rlReadTop'", FrameLayout.class);
        target.tvClGrammar = Utils.findRequiredViewAsType(source, R.id.tv_cl_grammar, "field 'tvClGrammar'", TextView.class);
        target.rlGrammarTop = Utils.findRequiredViewAsType(source, R.id.rl_grammar_top, "field 'rlGrammarTop'", FrameLayout.class);
        target.tvClRadar = Utils.findRequiredViewAsType(source, R.id.tv_cl_radar, "field 'tvClRadar'", TextView.class);
        // The id is the lowercase radarview while the field is radarView; lookup goes only by
        // R.id, so the layout id must stay as written here.
        target.radarView = Utils.findRequiredViewAsType(source, R.id.radarview, "field 'radarView'", RadarView.class);
        target.tvClBottom = Utils.findRequiredViewAsType(source, R.id.tv_cl_bottom, "field 'tvClBottom'", TextView.class);
        target.ivWord = Utils.findRequiredViewAsType(source, R.id.iv_word, "field 'ivWord'", ImageView.class);
        target.tvWordPercentage = Utils.findRequiredViewAsType(source, R.id.tv_word_percentage, "field 'tvWordPercentage'", TextView.class);
        // The id spelling progress_Bar_word, with a capital B, must match the layout exactly; the
        // same holds for the listen, read and grammar bars.
        target.progressBarWord = Utils.findRequiredViewAsType(source, R.id.progress_Bar_word, "field 'progressBarWord'", ProgressBar.class);
        target.ivWordSan = Utils.findRequiredViewAsType(source, R.id.iv_word_san, "field 'ivWordSan'", ImageView.class);
        target.tvWordContent = Utils.findRequiredViewAsType(source, R.id.tv_word_content, "field 'tvWordContent'", TextView.class);
        target.rlWordScore = Utils.findRequiredViewAsType(source, R.id.rl_word_score, "field 'rlWordScore'", RelativeLayout.class);
        target.ivListen = Utils.findRequiredViewAsType(source, R.id.iv_listen, "field 'ivListen'", ImageView.class);
        target.tvListenPercentage = Utils.findRequiredViewAsType(source, R.id.tv_listen_percentage, "field 'tvListenPercentage'", TextView.class);
        target.progressBarListen = Utils.findRequiredViewAsType(source, R.id.progress_Bar_listen, "field 'progressBarListen'", ProgressBar.class);
        target.ivListenSan = Utils.findRequiredViewAsType(source, R.id.iv_listen_san, "field 'ivListenSan'", ImageView.class);
        target.tvListenContent = Utils.findRequiredViewAsType(source, R.id.tv_listen_content, "field 'tvListenContent'", TextView.class);
        target.rlListenScore = Utils.findRequiredViewAsType(source, R.id.rl_listen_score, "field 'rlListenScore'", RelativeLayout.class);
        target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
        target.tvReadPercentage = Utils.findRequiredViewAsType(source, R.id.tv_read_percentage, "field 'tvReadPercentage'", TextView.class);
        target.progressBarRead = Utils.findRequiredViewAsType(source, R.id.progress_Bar_read, "field 'progressBarRead'", ProgressBar.class);
        target.ivReadSan = Utils.findRequiredViewAsType(source, R.id.iv_read_san, "field 'ivReadSan'", ImageView.class);
        target.tvReadContent = Utils.findRequiredViewAsType(source, R.id.tv_read_content, "field 'tvReadContent'", TextView.class);
        target.rlReadScore = Utils.findRequiredViewAsType(source, R.id.rl_read_score, "field 'rlReadScore'", RelativeLayout.class);
        target.ivGrammar = Utils.findRequiredViewAsType(source, R.id.iv_grammar, "field 'ivGrammar'", ImageView.class);
        target.tvGrammarPercentage = Utils.findRequiredViewAsType(source, R.id.tv_grammar_percentage, "field 'tvGrammarPercentage'", TextView.class);
        target.progressBarGrammar = Utils.findRequiredViewAsType(source, R.id.progress_Bar_grammar, "field 'progressBarGrammar'", ProgressBar.class);
        target.ivGrammarSan = Utils.findRequiredViewAsType(source, R.id.iv_grammar_san, "field 'ivGrammarSan'", ImageView.class);
        target.tvGrammarContent = Utils.findRequiredViewAsType(source, R.id.tv_grammar_content, "field 'tvGrammarContent'", TextView.class);
        target.rlGrammarScore = Utils.findRequiredViewAsType(source, R.id.rl_grammar_score, "field 'rlGrammarScore'", RelativeLayout.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        // mViewPager is checked against NestedScrollView, so the layout must supply that class or
        // a subclass under this id.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NestedScrollView.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        // Third clickable view; its listener goes to the same onViewClicked as the others.
        view = Utils.findRequiredView(source, R.id.tv_get_detail, "field 'tvGetDetail' and method 'onViewClicked'");
        target.tvGetDetail = Utils.castView(view, R.id.tv_get_detail, "field 'tvGetDetail'", TextView.class);
        viewTvGetDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tvLock'", TextView.class);
        // The four views ending in Large each get a listener, and all four share onViewClicked, so
        // that method must branch on the clicked view's id to choose the section.
        view = Utils.findRequiredView(source, R.id.tv_word_large, "field 'tvWordLarge' and method 'onViewClicked'");
        target.tvWordLarge = Utils.castView(view, R.id.tv_word_large, "field 'tvWordLarge'", TextView.class);
        viewTvWordLarge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_listen_large, "field 'tvListenLarge' and method 'onViewClicked'");
        target.tvListenLarge = Utils.castView(view, R.id.tv_listen_large, "field 'tvListenLarge'", TextView.class);
        viewTvListenLarge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read_large, "field 'tvReadLarge' and method 'onViewClicked'");
        target.tvReadLarge = Utils.castView(view, R.id.tv_read_large, "field 'tvReadLarge'", TextView.class);
        viewTvReadLarge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grammar_large, "field 'tvGrammarLarge' and method 'onViewClicked'");
        target.tvGrammarLarge = Utils.castView(view, R.id.tv_grammar_large, "field 'tvGrammarLarge'", TextView.class);
        viewTvGrammarLarge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Typed as RealtimeBlurView from the mmin18 widget library; the layout must use that class
        // under iv_blur or binding fails.
        target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", RealtimeBlurView.class);
        // The last six lookups have no listeners, so unbind only nulls their activity fields.
        target.mResult = Utils.findRequiredViewAsType(source, R.id.mResult, "field 'mResult'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
        target.mWordSuggest = Utils.findRequiredViewAsType(source, R.id.mWordSuggest, "field 'mWordSuggest'", TextView.class);
        target.mHearSuggest = Utils.findRequiredViewAsType(source, R.id.mHearSuggest, "field 'mHearSuggest'", TextView.class);
        target.mReadSuggest = Utils.findRequiredViewAsType(source, R.id.mReadSuggest, "field 'mReadSuggest'", TextView.class);
        target.mGrammarSuggest = Utils.findRequiredViewAsType(source, R.id.mGrammarSuggest, "field 'mGrammarSuggest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestResultActivity target = this.target;
        // A second call finds null here and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references into the view tree; the list must match
        // the fields assigned in the constructor, or a view stays referenced after unbind.
        target.ivCover = null;
        target.rlTitle = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.llTitle = null;
        target.mTopView = null;
        target.mCustomSlidingTabLayout = null;
        target.tvLookError = null;
        target.tvClWord = null;
        target.rlWordTop = null;
        target.tvClListen = null;
        target.rlListenTop = null;
        target.tvClRead = null;
        target.rlReadTop = null;
        target.tvClGrammar = null;
        target.rlGrammarTop = null;
        target.tvClRadar = null;
        target.radarView = null;
        target.tvClBottom = null;
        target.ivWord = null;
        target.tvWordPercentage = null;
        target.progressBarWord = null;
        target.ivWordSan = null;
        target.tvWordContent = null;
        target.rlWordScore = null;
        target.ivListen = null;
        target.tvListenPercentage = null;
        target.progressBarListen = null;
        target.ivListenSan = null;
        target.tvListenContent = null;
        target.rlListenScore = null;
        target.ivRead = null;
        target.tvReadPercentage = null;
        target.progressBarRead = null;
        target.ivReadSan = null;
        target.tvReadContent = null;
        target.rlReadScore = null;
        target.ivGrammar = null;
        target.tvGrammarPercentage = null;
        target.progressBarGrammar = null;
        target.ivGrammarSan = null;
        target.tvGrammarContent = null;
        target.rlGrammarScore = null;
        target.rlContent = null;
        target.mViewPager = null;
        target.mStickyNestedScrollLayout = null;
        target.tvGetDetail = null;
        target.tvLock = null;
        target.tvWordLarge = null;
        target.tvListenLarge = null;
        target.tvReadLarge = null;
        target.tvGrammarLarge = null;
        target.ivBlur = null;
        target.mResult = null;
        target.mTime = null;
        target.mWordSuggest = null;
        target.mHearSuggest = null;
        target.mReadSuggest = null;
        target.mGrammarSuggest = null;

        // Listeners are removed through the saved references because the activity's fields such as
        // ivBack are already null at this point; once detached, a click arriving after unbind can
        // no longer reach onViewClicked.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvLookError.setOnClickListener(null);
        viewTvLookError = null;
        viewTvGetDetail.setOnClickListener(null);
        viewTvGetDetail = null;
        viewTvWordLarge.setOnClickListener(null);
        viewTvWordLarge = null;
        viewTvListenLarge.setOnClickListener(null);
        viewTvListenLarge = null;
        viewTvReadLarge.setOnClickListener(null);
        viewTvReadLarge = null;
        viewTvGrammarLarge.setOnClickListener(null);
        viewTvGrammarLarge = null;
    }
}
