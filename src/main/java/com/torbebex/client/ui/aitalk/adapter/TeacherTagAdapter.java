/*
 * Shows teacher label tags in two alternating styles chosen by position parity.
 */
package com.torbebex.client.ui.aitalk.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbebex.client.R;

import java.util.List;

public class TeacherTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public final String className = TeacherTagAdapter.class.getName();

    public TeacherTagAdapter(@Nullable List<String> data) {
        super(R.layout.item_talk_teacher_tag, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.mText,item);
        // Even positions 0, 2, 4 get the purple text and the first background; odd positions 1, 3
        // get the orange text and the second background. Both branches set both properties, so a
        // recycled view always picks up the right style.
        if(helper.getAdapterPosition()%2==0){
            helper.setTextColor(R.id.mText,Color.parseColor("#7568FF"));
            helper.setBackgroundRes(R.id.mText,R.drawable.bg_talk_teacher_tag1);
        }else{
            helper.setTextColor(R.id.mText,Color.parseColor("#FFA353"));
            helper.setBackgroundRes(R.id.mText,R.drawable.bg_talk_teacher_tag2);
        }
    }
}
