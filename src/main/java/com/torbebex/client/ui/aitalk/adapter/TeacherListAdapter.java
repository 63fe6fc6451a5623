/*
 * Binds each teacher entry: name, description, rounded cover image, a sound button shown only when
 * an audio URL is present, and a nested horizontal list of label tags. A bottom divider separates
 * rows but is hidden after the last one. Taps on the sound button or on the whole row go to the
 * adapter's child-click listener.
 */
package com.torbebex.client.ui.aitalk.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.torbebex.client.R;
import com.torbebex.client.entity.aitalk.AiTalkTeacherListData;

import java.util.List;

public class TeacherListAdapter extends BaseQuickAdapter<AiTalkTeacherListData.DataBean, BaseViewHolder> {

    public final String className = TeacherListAdapter.class.getName();

    public TeacherListAdapter(@Nullable List<AiTalkTeacherListData.DataBean> data) {
        super(R.layout.item_talk_teacher_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AiTalkTeacherListData.DataBean item) {
        RecyclerView mTagList = helper.getView(R.id.mTagList);
        // A new layout manager and TeacherTagAdapter are created on every bind, so the nested list
        // always shows the labels of the item now bound, even in a recycled row.
        mTagList.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        TeacherTagAdapter mTagAdapter = new TeacherTagAdapter(item.getLabels());
        mTagList.setAdapter(mTagAdapter);
        helper.setGone(R.id.mTeacherSound,!TextUtils.isEmpty(item.getAudioUrl()));
        // String.format with "%s" turns a null name or description into the text "null".
        helper.setText(R.id.mTitle,String.format("%s",item.getName()));
        helper.setText(R.id.mDesc,String.format("%s",item.getDesc()));
        ImageLoader.getInstance().loadRoundCornerImage((ImageView) helper.getView(R.id.mCover),item.getIcon(),8.0F,8.0F,16.0F,8.0F);
        helper.setGone(R.id.mBottomLine,!(helper.getAdapterPosition()==getData().size()-1));
        helper.addOnClickListener(R.id.mTeacherSound,R.id.item_all);
    }
}
