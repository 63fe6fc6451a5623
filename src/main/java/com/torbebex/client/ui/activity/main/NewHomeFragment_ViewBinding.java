/*
 * Wires the home fragment's layout to its fields and click handlers, and later tears that wiring
 * down. The constructor looks up each view by resource id in the given source view, casts it to
 * the field's declared widget type and assigns it onto the target fragment. For clickable views it
 * also keeps its own reference and attaches a debouncing listener that forwards to the fragment's
 * onViewClicked. unbind may run once after construction: it clears every fragment field it set,
 * detaches every listener it attached, and forgets the target so a second call throws.
 */
package com.torbebex.client.ui.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.NumberAnimTextView;
import com.torbebex.client.widgets.xbanner.XBanner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Implements ButterKnife's Unbinder so the owner can release all bindings through one call; it
 * holds the target only between construction and unbind.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private NewHomeFragment target;

    /**
     * Each viewXxx field keeps the raw View that got a click listener, apart from the typed field
     * on the fragment, so unbind can still remove the listener after the fragment's field has been
     * nulled.
     */
    private View viewTopRl;

    private View viewHomeUpdataNum;

    private View viewPracticeSpeak;

    private View viewPracticeHear;

    private View viewPracticeWrite;

    private View viewPracticeRead;

    private View viewBtnJyH;

    private View viewBtnJyR;

    private View viewBtnJyW;

    private View viewJingting;

    private View viewZhandanci;

    private View viewKouyu;

    private View viewRlOnline;

    private View viewBtnJyYuce;

    private View viewWrite;

    @UiThread
    public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
        this.target = target;

        // Reused holder for each clickable view between its lookup, its cast and its listener
        // attachment.
        View view;
        // findRequiredViewAsType does lookup and cast in one step, used for views that only need a
        // field and no listener.
        target.learnTime = Utils.findRequiredViewAsType(source, R.id.learn_time, "field 'learnTime'", TextView.class);
        target.belowTime = Utils.findRequiredViewAsType(source, R.id.below_time, "field 'belowTime'", TextView.class);
        target.learnTimeBar = Utils.findRequiredViewAsType(source, R.id.learn_time_bar, "field 'learnTimeBar'", TextView.class);
        target.learnTimeBar0 = Utils.findRequiredViewAsType(source, R.id.learn_time_bar0, "field 'learnTimeBar0'", LinearLayout.class);
        target.centerIv = Utils.findRequiredViewAsType(source, R.id.center_iv, "field 'centerIv'", ImageView.class);
        target.targetDay = Utils.findRequiredViewAsType(source, R.id.target_day, "field 'targetDay'", TextView.class);
        target.tvNosetting = Utils.findRequiredViewAsType(source, R.id.tv_nosetting, "field 'tvNosetting'", TextView.class);
        target.clDay = Utils.findRequiredViewAsType(source, R.id.cl_day, "field 'clDay'", TextView.class);
        target.belowDay = Utils.findRequiredViewAsType(source, R.id.below_day, "field 'belowDay'", TextView.class);
        target.targetDayBar = Utils.findRequiredViewAsType(source, R.id.target_day_bar, "field 'targetDayBar'", TextView.class);
        target.targetDayBar0 = Utils.findRequiredViewAsType(source, R.id.target_day_bar0, "field 'targetDayBar0'", LinearLayout.class);
        target.targetAll = Utils.findRequiredViewAsType(source, R.id.target_all, "field 'targetAll'", TextView.class);
        target.targetSpeak = Utils.findRequiredViewAsType(source, R.id.target_speak, "field 'targetSpeak'", TextView.class);
        target.targetWrite = Utils.findRequiredViewAsType(source, R.id.target_write, "field 'targetWrite'", TextView.class);
        target.targetListen = Utils.findRequiredViewAsType(source, R.id.target_listen, "field 'targetListen'", TextView.class);
        target.targetRead = Utils.findRequiredViewAsType(source, R.id.target_read, "field 'targetRead'", TextView.class);
        target.targetSchool = Utils.findRequiredViewAsType(source, R.id.target_school, "field 'targetSchool'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        // For clickable views lookup and cast are split so the untyped View can also be stored for
        // unbind; the description names both the field and the method so a failure message points
        // at either.
        view = Utils.findRequiredView(source, R.id.top_rl, "field 'topRl' and method 'onViewClicked'");
        target.topRl = Utils.castView(view, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
        viewTopRl = view;
        // DebouncingOnClickListener drops any click that arrives before the main thread runs the
        // re-enable step posted by the previous accepted click; that flag is shared by all such
        // listeners, so two different buttons tapped together fire only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The top_rl header calls the no-argument onViewClicked overload, whereas every
                // other clickable view in this binding passes the clicked View v.
                target.onViewClicked();
            }
        });
        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        target.zhenjingSign = Utils.findRequiredViewAsType(source, R.id.zhenjing_sign, "field 'zhenjingSign'", TextView.class);
        // home_updata_num is both a display TextView on the fragment and a click target.
        view = Utils.findRequiredView(source, R.id.home_updata_num, "field 'homeUpdataNum' and method 'onViewClicked'");
        target.homeUpdataNum = Utils.castView(view, R.id.home_updata_num, "field 'homeUpdataNum'", TextView.class);
        viewHomeUpdataNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets a single onViewClicked(View) serve many buttons; the same find,
                // cast, store, listen pattern repeats for each clickable view below.
                target.onViewClicked(v);
            }
        });
        // itemCl only gets a field; no click handling is attached to it here.
        target.itemCl = Utils.findRequiredViewAsType(source, R.id.item_cl, "field 'itemCl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.practice_speak, "field 'practiceSpeak' and method 'onViewClicked'");
        target.practiceSpeak = Utils.castView(view, R.id.practice_speak, "field 'practiceSpeak'", TextView.class);
        viewPracticeSpeak = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.practice_hear, "field 'practiceHear' and method 'onViewClicked'");
        target.practiceHear = Utils.castView(view, R.id.practice_hear, "field 'practiceHear'", TextView.class);
        viewPracticeHear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.practice_write, "field 'practiceWrite' and method 'onViewClicked'");
        target.practiceWrite = Utils.castView(view, R.id.practice_write, "field 'practiceWrite'", TextView.class);
        viewPracticeWrite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.practice_read, "field 'practiceRead' and method 'onViewClicked'");
        target.practiceRead = Utils.castView(view, R.id.practice_read, "field 'practiceRead'", TextView.class);
        viewPracticeRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMid = Utils.findRequiredViewAsType(source, R.id.rl_mid, "field 'rlMid'", RelativeLayout.class);
        target.jianyaSign = Utils.findRequiredViewAsType(source, R.id.jianya_sign, "field 'jianyaSign'", TextView.class);
        // The btn_jy_h, btn_jy_r and btn_jy_w buttons are cast to RelativeLayout, so the layout
        // must declare that class or a subclass for each.
        view = Utils.findRequiredView(source, R.id.btn_jy_h, "field 'btnJyH' and method 'onViewClicked'");
        target.btnJyH = Utils.castView(view, R.id.btn_jy_h, "field 'btnJyH'", RelativeLayout.class);
        viewBtnJyH = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jy_r, "field 'btnJyR' and method 'onViewClicked'");
        target.btnJyR = Utils.castView(view, R.id.btn_jy_r, "field 'btnJyR'", RelativeLayout.class);
        viewBtnJyR = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jy_w, "field 'btnJyW' and method 'onViewClicked'");
        target.btnJyW = Utils.castView(view, R.id.btn_jy_w, "field 'btnJyW'", RelativeLayout.class);
        viewBtnJyW = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rlSword is cast to LinearLayout; a different container type in the layout makes the
        // constructor throw.
        target.rlSword = Utils.findRequiredViewAsType(source, R.id.rl_sword, "field 'rlSword'", LinearLayout.class);
        target.skillSign = Utils.findRequiredViewAsType(source, R.id.skill_sign, "field 'skillSign'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jingting, "field 'jingting' and method 'onViewClicked'");
        // The views jingting, zhandanci, kouyu, rlOnline, btnJyYuce and write are all cast to
        // ShadowRelativeLayout, so each layout element must be that class or a subclass.
        target.jingting = Utils.castView(view, R.id.jingting, "field 'jingting'", ShadowRelativeLayout.class);
        viewJingting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhandanci, "field 'zhandanci' and method 'onViewClicked'");
        target.zhandanci = Utils.castView(view, R.id.zhandanci, "field 'zhandanci'", ShadowRelativeLayout.class);
        viewZhandanci = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kouyu, "field 'kouyu' and method 'onViewClicked'");
        target.kouyu = Utils.castView(view, R.id.kouyu, "field 'kouyu'", ShadowRelativeLayout.class);
        viewKouyu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlSkill = Utils.findRequiredViewAsType(source, R.id.rl_skill, "field 'rlSkill'", LinearLayout.class);
        // rl_online gets the same debounced forwarding to onViewClicked(v) as the skill cards
        // above it.
        view = Utils.findRequiredView(source, R.id.rl_online, "field 'rlOnline' and method 'onViewClicked'");
        target.rlOnline = Utils.castView(view, R.id.rl_online, "field 'rlOnline'", ShadowRelativeLayout.class);
        viewRlOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.forcastSign = Utils.findRequiredViewAsType(source, R.id.forcast_sign, "field 'forcastSign'", TextView.class);
        target.tvYuceCl = Utils.findRequiredViewAsType(source, R.id.tv_yuce_cl, "field 'tvYuceCl'", TextView.class);
        // btn_jy_yuce is bound like the other ShadowRelativeLayout cards, with its View kept in
        // viewBtnJyYuce for unbind.
        view = Utils.findRequiredView(source, R.id.btn_jy_yuce, "field 'btnJyYuce' and method 'onViewClicked'");
        target.btnJyYuce = Utils.castView(view, R.id.btn_jy_yuce, "field 'btnJyYuce'", ShadowRelativeLayout.class);
        viewBtnJyYuce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cardSign = Utils.findRequiredViewAsType(source, R.id.card_sign, "field 'cardSign'", TextView.class);
        // homeRv, nestScroll and ptrframe are bound as plain fields with no listener.
        target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
        target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'nestScroll'", NestedScrollView.class);
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
        // tvPeopleNum is typed as the app's NumberAnimTextView; the cast fails if the layout
        // declares a plain TextView there.
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", NumberAnimTextView.class);
        target.tvOnlineCl = Utils.findRequiredViewAsType(source, R.id.tv_online_cl, "field 'tvOnlineCl'", TextView.class);
        target.tvWriteTitle = Utils.findRequiredViewAsType(source, R.id.tv_write_title, "field 'tvWriteTitle'", TextView.class);
        // The write card is the last clickable view; its View goes into viewWrite, which unbind
        // clears last.
        view = Utils.findRequiredView(source, R.id.write, "field 'write' and method 'onViewClicked'");
        target.write = Utils.castView(view, R.id.write, "field 'write'", ShadowRelativeLayout.class);
        viewWrite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // homeHappy, mClose and rlHappy are bound without listeners, so any click handling for
        // them is not part of this binding.
        target.homeHappy = Utils.findRequiredViewAsType(source, R.id.home_happy, "field 'homeHappy'", ImageView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
        target.rlHappy = Utils.findRequiredViewAsType(source, R.id.rl_happy, "field 'rlHappy'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field set in the constructor so the fragment no longer holds references into
        // the view tree after unbind.
        target.learnTime = null;
        target.belowTime = null;
        target.learnTimeBar = null;
        target.learnTimeBar0 = null;
        target.centerIv = null;
        target.targetDay = null;
        target.tvNosetting = null;
        target.clDay = null;
        target.belowDay = null;
        target.targetDayBar = null;
        target.targetDayBar0 = null;
        target.targetAll = null;
        target.targetSpeak = null;
        target.targetWrite = null;
        target.targetListen = null;
        target.targetRead = null;
        target.targetSchool = null;
        target.rightIv = null;
        target.topRl = null;
        target.xbanner = null;
        target.zhenjingSign = null;
        target.homeUpdataNum = null;
        target.itemCl = null;
        target.practiceSpeak = null;
        target.practiceHear = null;
        target.practiceWrite = null;
        target.practiceRead = null;
        target.rlMid = null;
        target.jianyaSign = null;
        target.btnJyH = null;
        target.btnJyR = null;
        target.btnJyW = null;
        target.rlSword = null;
        target.skillSign = null;
        target.jingting = null;
        target.zhandanci = null;
        target.kouyu = null;
        target.rlSkill = null;
        target.rlOnline = null;
        target.forcastSign = null;
        target.tvYuceCl = null;
        target.btnJyYuce = null;
        target.cardSign = null;
        target.homeRv = null;
        target.nestScroll = null;
        target.ptrframe = null;
        target.tvPeopleNum = null;
        target.tvOnlineCl = null;
        target.tvWriteTitle = null;
        target.write = null;
        target.homeHappy = null;
        target.mClose = null;
        target.rlHappy = null;

        // Listeners are removed through the saved views, not the fragment fields cleared above;
        // each anonymous listener captures target, so leaving it on a view would keep the fragment
        // reachable from that view tree.
        viewTopRl.setOnClickListener(null);
        viewTopRl = null;
        viewHomeUpdataNum.setOnClickListener(null);
        viewHomeUpdataNum = null;
        viewPracticeSpeak.setOnClickListener(null);
        viewPracticeSpeak = null;
        viewPracticeHear.setOnClickListener(null);
        viewPracticeHear = null;
        viewPracticeWrite.setOnClickListener(null);
        viewPracticeWrite = null;
        viewPracticeRead.setOnClickListener(null);
        viewPracticeRead = null;
        viewBtnJyH.setOnClickListener(null);
        viewBtnJyH = null;
        viewBtnJyR.setOnClickListener(null);
        viewBtnJyR = null;
        viewBtnJyW.setOnClickListener(null);
        viewBtnJyW = null;
        viewJingting.setOnClickListener(null);
        viewJingting = null;
        viewZhandanci.setOnClickListener(null);
        viewZhandanci = null;
        viewKouyu.setOnClickListener(null);
        viewKouyu = null;
        viewRlOnline.setOnClickListener(null);
        viewRlOnline = null;
        viewBtnJyYuce.setOnClickListener(null);
        viewBtnJyYuce = null;
        // After this the binding holds no references at all; binding again requires constructing a
        // new instance.
        viewWrite.setOnClickListener(null);
        viewWrite = null;
    }
}
