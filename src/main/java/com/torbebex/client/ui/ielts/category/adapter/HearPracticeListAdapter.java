/*
 * Binds each HearPracticeData entry into a list row: a two-digit running number, section title,
 * original text, a type tag styled by type name, a collection marker and two read-state tags. Each
 * view gets a value or a visibility on every bind, so a recycled row does not show the previous
 * entry's state.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.HearPracticeData;

import java.util.List;

public class HearPracticeListAdapter extends BaseQuickAdapter<HearPracticeData.DataBean, BaseViewHolder> {
    public HearPracticeListAdapter(@Nullable List<HearPracticeData.DataBean> data) {
        super(R.layout.item_catelist, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HearPracticeData.DataBean item) {
        ImageView ivCollectStatus = helper.getView(R.id.iv_collect_status);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTag = helper.getView(R.id.tv_tag1);
        TextView readTag1 = helper.getView(R.id.read_tag1);
        TextView readTag2 = helper.getView(R.id.read_tag2);
        // The number is the holder's adapter position plus one, left-padded to two digits:
        // position 4 gives "05", position 11 gives "12", and from position 99 on the label grows
        // to three digits ("100").
        int position = helper.getAdapterPosition() + 1;
        String s = String.valueOf(position);
        if (s.length() <= 1) {
            s = "0" + s;
        }
        tvNum.setText(s);
        if (!TextUtils.isEmpty(item.getSectionTitle())) {
            tvTitle.setText(item.getSectionTitle());
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(item.getOriginal())) {
            tvContent.setText(item.getOriginal());
        } else {
            tvContent.setText("");
        }

        // An empty or null type name hides the tag with GONE, so it takes no space; otherwise the
        // tag is shown and styled by the switch below.
        if (!TextUtils.isEmpty(item.getTypeName())) {
            tvTag.setText(item.getTypeName());
            tvTag.setVisibility(View.VISIBLE);
            // Three specific type-name strings each get their own text colour and background
            // drawable; any other non-empty name falls to the default style.
            switch (item.getTypeName()) {
                case "填空题":
                    tvTag.setTextColor(Color.parseColor("#FF9E3D"));
                    tvTag.setBackgroundResource(R.drawable.bg_subject_type_2);
                    break;
                case "地图题":
                    tvTag.setTextColor(Color.parseColor("#F84C6F"));
                    tvTag.setBackgroundResource(R.drawable.bg_subject_type_3);
                    break;
                case "选择题":
                    tvTag.setTextColor(Color.parseColor("#5A7CF5"));
                    tvTag.setBackgroundResource(R.drawable.bg_subject_type_1);
                    break;
                default:
                    tvTag.setTextColor(Color.parseColor("#5133CC"));
                    tvTag.setBackgroundResource(R.drawable.bg_subject_type_4);
                    break;
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the marker's space reserved whether or not the entry is collected,
        // unlike readTag2 below, which uses GONE and collapses.
        if (item.isCollection()) {
            ivCollectStatus.setVisibility(View.VISIBLE);
        } else {
            ivCollectStatus.setVisibility(View.INVISIBLE);
        }

        if (item.isNew()) {
            readTag2.setVisibility(View.VISIBLE);
        } else {
            readTag2.setVisibility(View.GONE);
        }
        // isOver chooses between the two tip strings, each with its own text colour and
        // background; the second takes its colour from the main colour resource through mContext.
        if (item.isOver()) {
            readTag1.setText(R.string.shadow_reading_sub_list_tip_1);
            readTag1.setTextColor(Color.parseColor("#B1B1B1"));
            readTag1.setBackgroundResource(R.drawable.bg_detail_listen_unread);
        } else {
            readTag1.setText(R.string.shadow_reading_sub_list_tip_2);
            readTag1.setTextColor(mContext.getColor(R.color.main));
            readTag1.setBackgroundResource(R.drawable.bg_detail_listen_read);
        }
    }
}
