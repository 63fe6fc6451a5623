/*
 * Connects a HearHotListAdapter.ViewHolder to its ten views. Seven are TextViews: the item's two
 * names, two pairs of names for sub-rows, and a center line. Three are LinearLayouts: the two
 * sub-rows and the block that holds them. The constructor looks each one up by id in the item
 * view, and each must exist with the stated type. unbind clears the stored target and then nulls
 * every field.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class HearHotListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HearHotListAdapter.ViewHolder target;

    @UiThread
    public HearHotListAdapter$ViewHolder_ViewBinding(HearHotListAdapter.ViewHolder target,
                                                     View source) {
        this.target = target;

        target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
        target.tvItemEn = Utils.findRequiredViewAsType(source, R.id.tv_item_en, "field 'tvItemEn'", TextView.class);
        target.tvItem1Cn = Utils.findRequiredViewAsType(source, R.id.tv_item1_cn, "field 'tvItem1Cn'", TextView.class);
        target.tvItem1En = Utils.findRequiredViewAsType(source, R.id.tv_item1_en, "field 'tvItem1En'", TextView.class);
        target.tvItem2Cn = Utils.findRequiredViewAsType(source, R.id.tv_item2_cn, "field 'tvItem2Cn'", TextView.class);
        target.tvItem2En = Utils.findRequiredViewAsType(source, R.id.tv_item2_en, "field 'tvItem2En'", TextView.class);
        // tvCenterLine is looked up as a TextView, so tv_center_line in the layout must be a
        // TextView or the lookup fails.
        target.tvCenterLine = Utils.findRequiredViewAsType(source, R.id.tv_center_line, "field 'tvCenterLine'", TextView.class);
        target.rlItem1 = Utils.findRequiredViewAsType(source, R.id.rl_item1, "field 'rlItem1'", LinearLayout.class);
        target.rlItem2 = Utils.findRequiredViewAsType(source, R.id.rl_item2, "field 'rlItem2'", LinearLayout.class);
        target.rlSpealAll = Utils.findRequiredViewAsType(source, R.id.rl_speal_all, "field 'rlSpealAll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HearHotListAdapter.ViewHolder target = this.target;
        // Once target is null, a repeated unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItem = null;
        target.tvItemEn = null;
        target.tvItem1Cn = null;
        target.tvItem1En = null;
        target.tvItem2Cn = null;
        target.tvItem2En = null;
        target.tvCenterLine = null;
        target.rlItem1 = null;
        target.rlItem2 = null;
        target.rlSpealAll = null;
    }
}
