/*
 * Connects the views of an inflated task-detail layout to fields of a WriteTaskDetailActivity, and
 * sends clicks from eight of them to the activity's single onViewClicked(View) handler. The
 * constructor looks up each id under the source view, casts the view to the field's declared type
 * and assigns it. For each clickable view it also keeps the uncast View in a private field and
 * attaches a debouncing listener. unbind undoes both steps: it nulls the activity's fields,
 * detaches the eight listeners and clears target. So the constructor must run first, and unbind
 * may run only once per binding.
 */
package com.torbebex.client.ui.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.MyTextView;
import com.torbebex.client.widgets.NestRecyclerView;

public class WriteTaskDetailActivity_ViewBinding<T extends WriteTaskDetailActivity> implements Unbinder {
    /**
     * Held until unbind; a null value here is what marks the binding as already cleared.
     */
    protected T target;
    /**
     * The eight private View fields keep the clickable views apart from the activity's fields, so
     * unbind can still reach them to remove listeners after the activity's copies have been
     * nulled.
     */
    private View ivLeftView;
    private View ivRightView;
    private View detailImgView;
    private View weShowEditView;
    private View detailComitView;
    private View kaoguoView;
    private View tvLastView;
    private View tvNextView;

    @UiThread
    public WriteTaskDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // For clickable views the lookup and the cast are split, so the uncast View can be stored
        // for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The anonymous listener captures target, which is why the parameter is final; every
        // clickable view calls the same onViewClicked and passes itself, so the handler has to
        // tell the sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one step and get no listener.
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.detailTag1 = Utils.findRequiredViewAsType(source, R.id.detail_tag1, "field 'detailTag1'", TextView.class);
        target.detailTag2 = Utils.findRequiredViewAsType(source, R.id.detail_tag2, "field 'detailTag2'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'detailTime'", TextView.class);
        target.detailContent = Utils.findRequiredViewAsType(source, R.id.detail_content, "field 'detailContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.detail_img, "field 'detailImg' and method 'onViewClicked'");
        target.detailImg = Utils.castView(view, R.id.detail_img, "field 'detailImg'", ImageView.class);
        detailImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weEditTv = Utils.findRequiredViewAsType(source, R.id.we_edit_tv, "field 'weEditTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.we_show_edit, "field 'weShowEdit' and method 'onViewClicked'");
        target.weShowEdit = Utils.castView(view, R.id.we_show_edit, "field 'weShowEdit'", MyTextView.class);
        weShowEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_comit, "field 'detailComit' and method 'onViewClicked'");
        target.detailComit = Utils.castView(view, R.id.detail_comit, "field 'detailComit'", TextView.class);
        detailComitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
        target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
        tvLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kaoguo, "field 'kaoguo' and method 'onViewClicked'");
        target.kaoguo = Utils.castView(view, R.id.kaoguo, "field 'kaoguo'", ImageView.class);
        kaoguoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two lists are typed differently, asqHrv as a plain RecyclerView and examedRv as
        // NestRecyclerView, so the layout must declare matching classes or the cast fails.
        target.hrvHot = Utils.findRequiredViewAsType(source, R.id.hrv_hot, "field 'hrvHot'", ImageView.class);
        target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
        target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
        target.examedRv = Utils.findRequiredViewAsType(source, R.id.examed_rv, "field 'examedRv'", NestRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one made after target was cleared, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields drops its references to the views, so they can no longer
        // be reached through the activity after unbinding.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.detailTag1 = null;
        target.detailTag2 = null;
        target.detailTime = null;
        target.detailContent = null;
        target.detailImg = null;
        target.weEditTv = null;
        target.weShowEdit = null;
        target.detailComit = null;
        target.tvLast = null;
        target.kaoguo = null;
        target.tvNext = null;
        target.hrvHot = null;
        target.completeNum = null;
        target.asqHrv = null;
        target.examedRv = null;

        // Removing each listener cuts the path from the view back to the activity, which the
        // anonymous listener holds; the stored copy is then nulled as well.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        detailImgView.setOnClickListener(null);
        detailImgView = null;
        weShowEditView.setOnClickListener(null);
        weShowEditView = null;
        detailComitView.setOnClickListener(null);
        detailComitView = null;
        kaoguoView.setOnClickListener(null);
        kaoguoView = null;
        tvLastView.setOnClickListener(null);
        tvLastView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;

        // Clearing target last arms the already-cleared check at the top of this method.
        this.target = null;
    }
}
