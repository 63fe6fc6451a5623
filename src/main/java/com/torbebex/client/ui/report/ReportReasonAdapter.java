/*
 * Renders report reasons as rows with a check icon and keeps a single selection, stored as the
 * reason string itself rather than a position. Changing the selection redraws every row, so the
 * previous row loses its checked icon.
 */
package com.torbebex.client.ui.report;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

public class ReportReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
	public String logTag = ReportReasonAdapter.class.getSimpleName();
    /**
     * Matched with equals, so two identical reason strings would both show as selected.
     */
    public String selectedReason;

    public ReportReasonAdapter(List<String> data) {
        super(R.layout.item_community_report_reason, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        TextView reasonView = helper.getView(R.id.tv_reason);
        ImageView selectView = helper.getView(R.id.iv_select);
        // Null or empty items render as blank text.
        if (!TextUtils.isEmpty(item)) {
            reasonView.setText(item);
        } else {
            reasonView.setText("");
        }
        // A null or empty selection leaves every row unchecked.
        if (!TextUtils.isEmpty(selectedReason) && selectedReason.equals(item)) {
            selectView.setImageResource(R.drawable.ht_qd);
        } else {
            selectView.setImageResource(R.drawable.ht_gx);
        }
    }

    public String getSelectedReason() {
        return selectedReason;
    }

    public void setSelectedReason(String selectedReason) {
        this.selectedReason = selectedReason;
        // Refreshes the whole list, because the position of the previous selection is not stored.
        notifyDataSetChanged();
    }
}
