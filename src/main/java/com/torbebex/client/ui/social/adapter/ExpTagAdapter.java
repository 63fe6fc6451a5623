/*
 * Adapter that shows groups of selectable experience tags, one row per group, each with a title
 * and a TagFlowLayout of themes. selectedTags holds, per row position, the indices of the tags
 * chosen in that row. It is filled with empty lists when row 0 is first bound, restored into each
 * row's flow layout on bind, and replaced whenever a row's selection changes. getSelectedCount
 * totals the choices across rows and posts a ChangePostClickEvent when there are any, and
 * getSelectedExperiences maps the stored indices back to ExperiencesBean objects. A tag click logs
 * an analytics event and, when the total exceeds maxCount, calls doSelect on the tapped tag.
 */
package com.torbebex.client.ui.social.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.social.PostExpConnectTagData;
import com.torbebex.client.eventbus.ChangePostClickEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ExpTagAdapter extends BaseQuickAdapter<PostExpConnectTagData.DataBean, BaseViewHolder> {
    public final String TAG = ExpTagAdapter.class.getName();

    public final LayoutInflater inflater;

    public final int maxCount;

    /**
     * The outer index is the row position, and each inner list holds tag indices into that row's
     * experiences.
     */
    public List<List<Integer>> selectedTags = new ArrayList<>();

    public ExpTagAdapter(@Nullable List<PostExpConnectTagData.DataBean> data, LayoutInflater inflater, int maxCount) {
        super(R.layout.item_exp_tag_list, data);
        this.inflater = inflater;
        this.maxCount = maxCount;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PostExpConnectTagData.DataBean item) {
        LogUtil.d(TAG, "convert");
        TextView monthTag = helper.getView(R.id.tv_tag);
        TagFlowLayout tagList = helper.getView(R.id.tabList);
        int pos = helper.getAdapterPosition();
        // Filled only once, with one empty list per item present at that moment, when row 0 binds
        // while the list is still empty. Later rows index into it by position.
        if (pos == 0 && selectedTags.size() == 0) {
            for (int i = 0; i < this.getData().size(); i++) {
                selectedTags.add(new ArrayList<>());
            }
        }
        monthTag.setText(item.getName());
        // A new TagAdapter is built on every bind, and each tag is inflated from
        // item_part_check_pop with its theme as text.
        final TagAdapter<PostExpConnectTagData.DataBean.ExperiencesBean> tagAdapter = new TagAdapter<PostExpConnectTagData.DataBean.ExperiencesBean>(item.getExperiences()) {
            @Override
            public View getView(FlowLayout parent, int position , PostExpConnectTagData.DataBean.ExperiencesBean bean) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_part_check_pop,
                        tagList, false);
                tv.setText(bean.getTheme());
                return tv;
            }
        };
        tagList.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();

        // restore the tags already picked for this group
        if (selectedTags.get(pos) != null && selectedTags.get(pos).size() > 0) {
            Set<Integer> set = new HashSet<>();
            for (int i = 0; i < selectedTags.get(pos).size(); i++) {
                set.add(selectedTags.get(pos).get(i));
            }
            tagAdapter.setSelectedList(set);
        }
        // pos is captured at bind time, so this row's selection is written to the slot for the
        // position it was bound at.
        tagList.setOnSelectListener(selectPosSet -> {
            onSelectChanged(tagList, pos, selectPosSet);
        });

        tagList.setOnTagClickListener((view, spos, parent) -> {
            return onTagClick(tagList, pos, view, spos, parent);
        });

    }

    public List<List<Integer>> getSelectedTags() {
        return selectedTags;
    }

    /**
     * Replaces the whole selection and rebinds every row so that the flow layouts show it.
     */
    public void setSelectedTags(List<List<Integer>> selectedTags) {
        this.selectedTags = selectedTags;
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        // Counts the selections over all rows: rows holding [0, 2] and [1] give 3. A positive
        // total also posts ChangePostClickEvent(true), and nothing is posted for zero.
        int count = 0;
        for (int i = 0; i < selectedTags.size(); i++) {
            for (int j = 0; j < selectedTags.get(i).size(); j++) {
                count++;
            }
        }
        if (count > 0) {
            EventBus.getDefault().post(new ChangePostClickEvent(true));
        }
        return count;
    }

    public List<PostExpConnectTagData.DataBean.ExperiencesBean> getSelectedExperiences() {
        List<PostExpConnectTagData.DataBean.ExperiencesBean> selectedExperiences = new ArrayList<>();
        // Calling getSelectedCount here also posts the event when anything is selected.
        int selectedCount = getSelectedCount();
        if (selectedCount > 0) {
            for (int i = 0; i < selectedTags.size(); i++) {
                for (int j = 0; j < selectedTags.get(i).size(); j++) {
                    // The stored indices refer to positions in each group's experiences list, so
                    // the data must be the same data the choices were made in.
                    selectedExperiences.add(this.getData().get(i).getExperiences().get(selectedTags.get(i).get(j)));
                }
            }
        }
        return selectedExperiences;
    }

    public final void onSelectChanged(TagFlowLayout parent, int position, Set<Integer> selectPosSet) {
        // The count still uses this row's previous selection, because selectedTags is updated only
        // after this check.
        if (maxCount < getSelectedCount()) {
            ToastUtil.showToastLong(mContext, mContext.getString(R.string.community_toast_1, maxCount));
        }

        // Copies the flow layout's selected set into a list, in the set's iteration order, and
        // stores it for this row.
        List<Integer> find = new ArrayList<>(parent.getSelectedList());
        Log.i(TAG, "onSelectedmax: " +find.size());
        selectedTags.set(position, find);
    }

    public final boolean onTagClick(TagFlowLayout parent, int position, View view, int spos, FlowLayout parent1) {
        // A maxCount of 10 selects the part1 analytics event, and any other value selects the
        // part23 one.
        if (maxCount == 10) {
            MobclickAgent.onEvent(mContext, "part1_huiyi");
        } else {
            MobclickAgent.onEvent(mContext, "part23_huiyi");
        }
        int maxNum = this.getSelectedCount();
        // Only when the current total already exceeds maxCount is the tapped tag passed to
        // doSelect.
        if (maxNum > maxCount) {
            parent.doSelect((TagView) view, spos);
            Log.i(TAG, "onTagClick: "+selectedTags.get(position).size());
        }
        return false;
    }
}
