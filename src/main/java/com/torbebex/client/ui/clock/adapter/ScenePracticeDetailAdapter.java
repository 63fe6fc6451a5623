/*
 * Lists speaking topics as numbered theme lines and highlights the one whose id matches
 * selectedId. Rows with an empty theme are left blank.
 */
package com.torbebex.client.ui.clock.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.speakhot.SpeakHotTypeData;

import java.util.List;

public class ScenePracticeDetailAdapter extends BaseQuickAdapter<SpeakHotTypeData.DataBean, BaseViewHolder> {
    public final String logTag = ScenePracticeDetailAdapter.class.getSimpleName();
    /**
     * selectedId starts at 0, so before setSelectedId is called any item whose id is 0 appears
     * selected.
     */
    public int selectedId;

    public ScenePracticeDetailAdapter(@Nullable List<SpeakHotTypeData.DataBean> data) {
        super(R.layout.item_speak_hot_type, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SpeakHotTypeData.DataBean item) {
        LogUtil.d(logTag, "convert");
        TextView tvContent = helper.getView(R.id.tv_speak_type_title);
        if (!TextUtils.isEmpty(item.getTheme())) {
            // The number shown is the adapter position plus one: the first row gets 1 and the
            // third gets 3, both formatted with the theme through clock_speak_tip_1.
            tvContent.setText(mContext.getString(R.string.clock_speak_tip_1, helper.getAdapterPosition() + 1, item.getTheme()));
        } else {
            tvContent.setText("");
        }
        // Each bind sets both the color and the fake-bold state, so recycled rows never keep a
        // previous highlight.
        if (selectedId == item.getId()) {
            tvContent.setTextColor(Color.parseColor("#5076e5"));
            tvContent.getPaint().setFakeBoldText(true);
        } else {
            tvContent.setTextColor(Color.parseColor("#333333"));
            tvContent.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Changing the selection rebinds every row, because the old and new highlighted rows are not
     * tracked separately.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
