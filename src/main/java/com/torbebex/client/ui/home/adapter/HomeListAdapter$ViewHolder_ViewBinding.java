/*
 * Looks up the eight views of a HomeListAdapter card by id and stores them in the holder's fields:
 * the icon, name, tag, clock-day badge, finish status, avatar row, participant count and day
 * count. unbind sets each field back to null, along with the target, so a holder can be unbound
 * only once.
 */
package com.torbebex.client.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.avatarview.DiscussionAvatarView;

public class HomeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeListAdapter.ViewHolder target;

    @UiThread
    public HomeListAdapter$ViewHolder_ViewBinding(HomeListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each required lookup fails when the card layout lacks the id or holds a view of another
        // type; headContainer must be a DiscussionAvatarView.
        target.ivCardIcon = Utils.findRequiredViewAsType(source,R.id.iv_card_icon,"field 'ivCardIcon'", ImageView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source,R.id.tv_card_name,"field 'tvCardName'", TextView.class);
        target.tvCardTag = Utils.findRequiredViewAsType(source,R.id.tv_card_tag,"field 'tvCardTag'", TextView.class);
        target.rlClockDay = Utils.findRequiredViewAsType(source,R.id.rl_clock_day,"field 'rlClockDay'", RelativeLayout.class);
        target.tvUserFinish = Utils.findRequiredViewAsType(source,R.id.tv_user_finish,"field 'tvUserFinish'", TextView.class);
        target.headContainer = Utils.findRequiredViewAsType(source,R.id.head_container,"field 'headContainer'", DiscussionAvatarView.class);
        target.tvCardPerson = Utils.findRequiredViewAsType(source,R.id.tv_card_person,"field 'tvCardPerson'", TextView.class);
        target.tvCardDay = Utils.findRequiredViewAsType(source,R.id.tv_card_day,"field 'tvCardDay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeListAdapter.ViewHolder target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivCardIcon = null;
        target.tvCardName = null;
        target.tvCardTag = null;
        target.rlClockDay = null;
        target.tvUserFinish = null;
        target.headContainer = null;
        target.tvCardPerson = null;
        target.tvCardDay = null;
    }
}
