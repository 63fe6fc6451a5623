/*
 * Binds PostDynamicActivity's views: the constructor finds each required view in the source view,
 * checks its type and assigns it to the matching activity field. Three views, ll_moreTopic,
 * iv_left and iv_right, also get debouncing click listeners that all call the activity's single
 * onViewClicked, which must tell them apart by view id. The constructor must run on the UI thread
 * after the layout is inflated, since every lookup is required. unbind reverses this by nulling
 * each field and detaching the three listeners, and calling it twice throws.
 */
package com.torbebex.client.ui.activity.social;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class PostDynamicActivity_ViewBinding implements Unbinder {
    private PostDynamicActivity target;

    /**
     * References to the three clickable views, kept only so that unbind can detach their
     * listeners.
     */
    private View llMoreTopicView;
    private View ivLeftView;
    private View ivRightView;

    @UiThread
    public PostDynamicActivity_ViewBinding(final PostDynamicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is missing from the layout or
        // the view has a different type.
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.tvMoreTopic = Utils.findRequiredViewAsType(source, R.id.tv_moreTopic, "field 'tvMoreTopic'", TextView.class);
        // The field and the click listener share one lookup: findRequiredView gets the view, and
        // castView then checks its type.
        view = Utils.findRequiredView(source, R.id.ll_moreTopic, "field 'llMoreTopic' and method 'onViewClicked'");
        target.llMoreTopic = Utils.castView(view, R.id.ll_moreTopic, "field 'llMoreTopic'", LinearLayout.class);
        llMoreTopicView = view;
        // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", TagFlowLayout.class);
        target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_wordCount, "field 'tvWordCount'", TextView.class);
        // These share views are bound as CheckBox, so the layout must declare them as CheckBox or
        // a subclass.
        target.ivShareWeChat = Utils.findRequiredViewAsType(source, R.id.iv_shareWeChat, "field 'ivShareWeChat'", CheckBox.class);
        target.ivShareQQ = Utils.findRequiredViewAsType(source, R.id.iv_shareQQ, "field 'ivShareQQ'", CheckBox.class);
        target.ivShareFriend = Utils.findRequiredViewAsType(source, R.id.iv_shareFriend, "field 'ivShareFriend'", CheckBox.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        target.mPlayer = Utils.findRequiredViewAsType(source, R.id.mPlayer, "field 'mPlayer'", VideoView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", ProgressBar.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_Video, "field 'rlVideo'", ShadowRelativeLayout.class);
        target.mStart = Utils.findRequiredViewAsType(source, R.id.mStart, "field 'mStart'", ImageView.class);
        target.mDel = Utils.findRequiredViewAsType(source, R.id.mDel, "field 'mDel'", ImageView.class);
        target.postactionBtn = Utils.findRequiredViewAsType(source, R.id.postaction_btn, "field 'postactionBtn'", Button.class);
        target.dyEt = Utils.findRequiredViewAsType(source, R.id.dy_et, "field 'dyEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_right is clickable here, unlike in the knowledge-detail binder, where it is bound
        // only as a field.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dyRv = Utils.findRequiredViewAsType(source, R.id.dy_rv, "field 'dyRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostDynamicActivity target = this.target;
        // Guards against a second unbind, since target is cleared right below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headAll = null;
        target.tvMoreTopic = null;
        target.llMoreTopic = null;
        target.tabList = null;
        target.tvWordCount = null;
        target.ivShareWeChat = null;
        target.ivShareQQ = null;
        target.ivShareFriend = null;
        target.llLeft = null;
        target.tvRight = null;
        target.llWeFreeMode = null;
        target.mPlayer = null;
        target.mProgress = null;
        target.rlVideo = null;
        target.mStart = null;
        target.mDel = null;
        target.postactionBtn = null;
        target.dyEt = null;
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.dyRv = null;

        // Removing the listeners drops their references to the activity; the views' fields are
        // nulled after that, so they cannot be reused.
        llMoreTopicView.setOnClickListener(null);
        llMoreTopicView = null;
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
