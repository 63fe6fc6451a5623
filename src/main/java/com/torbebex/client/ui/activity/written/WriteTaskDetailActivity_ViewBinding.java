/*
 * Binds the activity's views and click handlers. The constructor finds each view by id in source,
 * casts it to its field's type and stores it on the target, and gives the seven clickable views
 * debouncing listeners that forward to onViewClicked. It keeps its own references to those seven
 * views, so unbind can remove their listeners after it clears every field on the target. unbind
 * may run only once; a second call throws.
 */
package com.torbebex.client.ui.activity.written;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CoordLayoutView;

public class WriteTaskDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private WriteTaskDetailActivity target;

    /**
     * Held only so that unbind can remove the click listeners from these views.
     */
    private View lastView;
    private View collectView;
    private View shareView;
    private View nextView;
    private View rightView;
    private View pigaiView;
    private View transView;

    @UiThread
    public WriteTaskDetailActivity_ViewBinding(WriteTaskDetailActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.coordView = Utils.findRequiredViewAsType(source, R.id.coord_view, "field 'coordView'", CoordLayoutView.class);
        View view;
        // Clickable views are found first and cast afterwards, so the description names both the
        // field and onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
        target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
        lastView = view;
        // The debouncing listener ignores a click that comes before the reset posted by the
        // previous click has run, so fast double taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlSpeakBottom, tvRight and ivPigai are bound without click handlers; tvRight is the one
        // the activity writes its count label into.
        target.rlSpeakBottom = Utils.findRequiredViewAsType(source, R.id.rl_speak_bottom, "field 'rlSpeakBottom'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
        target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPigai = Utils.findRequiredViewAsType(source, R.id.iv_pigai, "field 'ivPigai'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pigai, "field 'rlPigai' and method 'onViewClicked'");
        target.rlPigai = Utils.castView(view, R.id.rl_pigai, "field 'rlPigai'", RelativeLayout.class);
        pigaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_trans, "field 'tvTrans' and method 'onViewClicked'");
        target.tvTrans = Utils.castView(view, R.id.tv_trans, "field 'tvTrans'", TextView.class);
        transView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteTaskDetailActivity target = this.target;
        // Checking target and then clearing it makes a second unbind throw instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null means the activity holds no views after unbind.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.coordView = null;
        target.tvLast = null;
        target.ivCollect = null;
        target.ivShare = null;
        target.tvNext = null;
        target.rlSpeakBottom = null;
        target.tvRight = null;
        target.rlRight = null;
        target.ivPigai = null;
        target.rlPigai = null;
        target.tvTrans = null;

        // Removing each listener breaks the link from the view back to the target through the
        // anonymous listener, before the reference is dropped.
        lastView.setOnClickListener(null);
        lastView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        pigaiView.setOnClickListener(null);
        pigaiView = null;
        transView.setOnClickListener(null);
        transView = null;
    }
}
