/*
 * Shows a list of strings as selectable chips, where the single row whose adapter position equals
 * selectedPosition gets the highlighted background and text color and every other row gets the
 * plain pair. Callers move the highlight only through setSelectedPosition, which rebinds every
 * row.
 */
package com.torbebex.client.ui.homework.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class HomeworkAiCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row. As an int field it starts at 0, so the first row is
     * highlighted until a caller sets it, and a value outside the list highlights nothing.
     */
    public int selectedPosition;

    public HomeworkAiCountAdapter(List<String> data) {
        super(R.layout.item_homework_count, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ShadowConstraintLayout sclRoot = (ShadowConstraintLayout) helper.getView(R.id.mSclRoot);
        TextView typeTv = (TextView) helper.getView(R.id.mTvContent);

        if (helper.getAdapterPosition() == selectedPosition) {
            sclRoot.setBackgroundColor(Color.parseColor("#5CD2BCFF"));
            typeTv.setTextColor(Color.parseColor("#9950F6"));
        } else {
            sclRoot.setBackgroundColor(Color.parseColor("#6BDFDFDF"));
            typeTv.setTextColor(Color.parseColor("#878787"));
        }

        helper.setText(R.id.mTvContent, item);
    }

    /**
     * Rebinds all rows, because the adapter does not keep the previous selection and the old row
     * must be repainted unhighlighted.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
