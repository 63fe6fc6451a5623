/*
 * Shows one RecyclerView row per PostExpConnectTagData.DataBean, with its name as a heading and
 * its experiences as a TagFlowLayout of selectable tags. Choices are kept apart from the views in
 * selectedTags, as one list of tag positions per row, so recycled rows can restore them on bind
 * and the listeners can update them on change. countSelected totals the choices across rows and
 * posts a ChangePostClickEvent when there are any. getSelectedExperiences turns the stored
 * positions back into experience objects. maxSelectCount caps the total and also picks the toast
 * text and the analytics event ids.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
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

public class ExpTagAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private MvpBaseActivity activity;
    private String logTag = ExpTagAdapter.class.getName();
    /**
     * Indexed like getData(): [[0,2],[],[1]] means tags 0 and 2 of row 0 and tag 1 of row 2 are
     * chosen. Each row needs a slot here before it is bound.
     */
    private List<List<Integer>> selectedTags = new ArrayList<>();
    /**
     * Limit on the total across all rows; the value 10 and every other value choose different
     * toast texts and event ids.
     */
    private int maxSelectCount  = 10;

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        bindTags((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    public ExpTagAdapter(LayoutInflater inflater, MvpBaseActivity activity) {
        this.activity = activity;
        this.inflater= inflater;
    }

    protected void bindTags(final ViewHolder holder, final int position)
    {
        // Slots are created only when row 0 is bound while the list is empty, one empty list per
        // data item; a list given through setSelectedTags skips this step.
        if(position == 0 && selectedTags.size() == 0)
        {
            for(int i = 0;i<getData().size();i++)
            {
                List<Integer> items = new ArrayList<>();
                selectedTags.add(items);
            }
        }
        holder.tvTag.setText(((PostExpConnectTagData.DataBean)getItem(position)).getName());
        TagAdapter<PostExpConnectTagData.DataBean.ExperiencesBean> adapter = new TagAdapter<PostExpConnectTagData.DataBean.ExperiencesBean>(((PostExpConnectTagData.DataBean)getItem(position)).getExperiences()) {
            @Override
            public View getView(FlowLayout parent, int position, PostExpConnectTagData.DataBean.ExperiencesBean s) {
                TextView tv = (TextView)inflater.inflate(R.layout.item_part_check_pop,holder.tabList, false);
                tv.setText(s.getTheme());
                return tv;
            }
        };
        holder.tabList.setAdapter(adapter);
        adapter.notifyDataChanged();
        // Reapplies this row's stored choices to the new TagAdapter, whose selection starts empty,
        // passing them as a set to setSelectedList.
        if(selectedTags.get(position) != null && selectedTags.get(position).size()>0)
        {
            Set<Integer> set = new HashSet<>();
            for(int i = 0;i<selectedTags.get(position).size();i++)
            {
                set.add(selectedTags.get(position).get(i));
            }
            adapter.setSelectedList(set);
        }
        holder.tabList.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The total read here still holds this row's stored choices from before the
                // current change; the warning is only a toast, and the selection itself is kept.
                if(maxSelectCount<countSelected()){
                    if(maxSelectCount == 10){
                        activity.showToast("最多选十个");
                    }else{
                        activity.showToast("最多选一个");
                    }

                }

                // Copies the layout's current selection and replaces this row's slot with it.
                List<Integer> pos = new ArrayList<>(holder.tabList.getSelectedList());
                Log.i(logTag,"onSelectedmax: "+pos.size());
                selectedTags.set(position,pos);
            }
        });
        holder.tabList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position2, FlowLayout parent) {
                if(maxSelectCount == 10){
                    MobclickAgent.onEvent(getContext(),"part1_huiyi");
                }else{
                    MobclickAgent.onEvent(getContext(),"part23_huiyi");
                }
                // position2 is the tag inside this row and position is the row; when the total is
                // above the cap, the clicked tag is passed back to doSelect.
                if(countSelected()>maxSelectCount)
                {
                    holder.tabList.doSelect((TagView)view,position2);
                    Log.i(logTag,"onTagClick: "+selectedTags.get(position).size());
                }
                return false;
            }
        });
    }

    public BaseViewHolder createTagViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(getView(R.layout.item_exp_tag_list, parent));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tabList)
        TagFlowLayout tabList;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Total selected tags across all rows; rows holding [0,2] and [1] give 3. Whenever the total
     * is above 0, it also hands a ChangePostClickEvent(true) to EventBus.getDefault().post. That happens on
     * every such call, including from getSelectedExperiences.
     */
    public int countSelected(){
        int count = 0;
        for(int i = 0;i<selectedTags.size();i++)
        {
            for(int j = 0;j<selectedTags.get(i).size();j++)
            {
                count++;
            }
        }
        if(count>0){
            EventBus.getDefault().post(new ChangePostClickEvent(true));
        }
        return count;
    }
    public List<PostExpConnectTagData.DataBean.ExperiencesBean> getSelectedExperiences()
    {
        List<PostExpConnectTagData.DataBean.ExperiencesBean> items = new ArrayList<>();
        // countSelected is called here for its total, so it also posts a ChangePostClickEvent
        // whenever anything is chosen. Rows [[2],[0,1]] give row 0's experience 2, then row 1's
        // experiences 0 and 1, in row order and then stored order.
        if(countSelected()>0)
        {
            for(int i = 0;i<selectedTags.size();i++)
            {
                for(int j = 0;j<selectedTags.get(i).size();j++)
                {
                    items.add(((PostExpConnectTagData.DataBean)getData().get(i)).getExperiences().get(selectedTags.get(i).get(j)));
                }
            }
        }
        return items;
    }

    /**
     * Returns the live list, so changes the caller makes alter the adapter's state directly.
     */
    public List<List<Integer>> getSelectedTags() {
        return selectedTags;
    }

    /**
     * The given list is used as is and needs one entry per row before rows are bound; every row is
     * then rebound from it.
     */
    public void setSelectedTags(List<List<Integer>> selectedTags) {
        this.selectedTags = selectedTags;
        notifyDataSetChanged();
    }

    /**
     * Only later checks use the new cap; choices already stored are not trimmed.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }
}
