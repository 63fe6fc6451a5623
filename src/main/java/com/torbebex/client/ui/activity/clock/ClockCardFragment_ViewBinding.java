/*
 * Butter Knife binding for ClockCardFragment. It assigns the nine view fields from the inflated
 * layout and clears them in unbind. It adds no click listeners, so unbind has only fields to null.
 */
package com.torbebex.client.ui.activity.clock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ClockCardFragment_ViewBinding implements Unbinder {
    private ClockCardFragment target;




    @UiThread
    public ClockCardFragment_ViewBinding(ClockCardFragment target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // layout must therefore contain all nine views with matching types.
        target.ivCardBg = Utils.findRequiredViewAsType(view, R.id.iv_card_bg, "field 'ivCardBg'", ImageView.class);
        target.ivInviteIcon = Utils.findRequiredViewAsType(view, R.id.iv_invite_icon, "field 'ivInviteIcon'", RoundedImageView.class);
        target.tvInviteName = Utils.findRequiredViewAsType(view, R.id.tv_invite_name, "field 'tvInviteName'", TextView.class);
        target.rlCard1Head = Utils.findRequiredViewAsType(view, R.id.rl_card1_head, "field 'rlCard1Head'", LinearLayout.class);
        target.tvDay = Utils.findRequiredViewAsType(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
        target.voiceRv = Utils.findRequiredViewAsType(view, R.id.voice_rv, "field 'voiceRv'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlCard1 = Utils.findRequiredViewAsType(view, R.id.rl_card1, "field 'rlCard1'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ClockCardFragment target = this.target;
        // unbind may run only once, because the target reference is cleared right after this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        // Nulling the fields stops the fragment from holding views after they are torn down.
        target.ivCardBg = null;
        target.ivInviteIcon = null;
        target.tvInviteName = null;
        target.rlCard1Head = null;
        target.tvDay = null;
        target.ivIcon = null;
        target.voiceRv = null;
        target.tvContent = null;
        target.rlCard1 = null;

    }
}
