/*
 * Shows a list of text labels, each row with an icon whose picture depends on the label and on a
 * parallel list of selection flags. bindView casts the holder and hands off to
 * bindScreenViewHolder. That method reads the label and the flag at the same position, picks one
 * of two drawables for the label and sets the label as the row text. The flags come from
 * setSelectedStates, which must supply one non-null entry per label, index-aligned with the data,
 * before rows are bound; only the exact string "true" counts as selected.
 */
package com.torbebex.client.ui.activity.main.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class WriteScreenListAdapter extends BaseAdapter<String, BaseViewHolder> {

    /**
     * Index i holds the flag for the label at data index i. The list is stored as given, so
     * changes the caller makes to it are seen on the next bind.
     */
    private List<String> selectedStates =new ArrayList<>();

    public WriteScreenListAdapter(ItemClickListener cListener) {
        super(cListener);
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position) {
        bindScreenViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but does not change the layout; every row uses item_write_screen.
        return createScreenViewHolder(parent, viewType);
    }

    public ViewHolder createScreenViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(R.layout.item_write_screen, parent), getItemClickListener());
    }

    protected void bindScreenViewHolder(ViewHolder holder, int position) {
        // With null or empty data nothing is set, so the holder keeps whatever it showed before.
        if (getData() != null && getData().size() > 0) {
        // Each known label maps to a pair of drawables: the plain one when the flag at this
        // position equals "true", and the _b one for any other value. For example, labels ["全部",
        // "科技"] with flags ["false", "true"] give w1_quanbu_b on row 0 and w1_keji on row 1.
        // Labels are matched exactly, so any other spelling falls to default, and a null label
        // throws in the string switch.
        switch (getData().get(position)) {
            case "全部":
                // The flag is read with get(position) and then equals, so the flags list must be
                // at least as long as the data and must hold no null at this index.
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_quanbu);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_quanbu_b);
                }
                break;
            case "工作":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_gongzuo);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_gongzuo_b);
                }
                break;
            case "教育":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_jiaoyu);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_jiaoyu_b);
                }
                break;
            case "健康":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_jiankang);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_jiankang_b);
                }
                break;
            case "旅游":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_lvyou);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_lvyou_b);
                }
                break;
            case "犯罪":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_fanzui);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_fanzui_b);
                }
                break;
            case "国际":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_guoji);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_guoji_b);
                }
                break;
            case "社会":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_shehui);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_shehui_b);
                }
                break;
            case "政府":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_zhengfu);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_zhenfu_b);
                }
                break;
            case "科技":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_keji);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_keji_b);
                }
                break;
            case "媒体":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_meiti);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_meiti_b);
                }
                break;
            case "文化":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_wenhua);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_wenhua_b);
                }
                break;
            case "环境":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_huanjing);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_huanjing_b);
                }
                break;
            case "折线":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w2_zhexian);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w2_zhexian_b);
                }
                break;
            case "表格":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w2_biaoge);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w2_biaoge_b);
                }
                break;
            case "流程":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w2_liucheng);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w2_liucheng_b);
                }
                break;
            case "地图":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w2_ditu);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w2_ditu_b);
                }
                break;
            case "饼图":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w2_bigntu);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w2_bigntu_b);
                }
                break;
            case "柱状":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w2_zhuzhuang);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w2_zhuzhuang_b);
                }
                break;
            case "混合":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w2_hunhe);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w2_hunhe_b);
                }
                break;
            case "书信":
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w2_shuxin);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w2_shuxin_b);
                }
                break;
            // Any label not listed above gets the same icon pair as the first case.
            default:
                if (selectedStates.get(position).equals("true"))
                {
                    holder.itemIcon.setImageResource(R.drawable.w1_quanbu);
                }else {
                    holder.itemIcon.setImageResource(R.drawable.w1_quanbu_b);
                }
                break;

        }


        // The label text is set after the icon, whichever branch was taken.
        holder.itemTv.setText((CharSequence) getData().get(position));
        }


    }

    /**
     * Stores the reference without copying it and without refreshing rows; the caller has to
     * notify the adapter before visible rows pick up the new flags.
     */
    public void setSelectedStates(List<String> selectedStates) {
        this.selectedStates = selectedStates;
    }

    /**
     * Holds the three views of item_write_screen, filled by ButterKnife through the matching
     * ViewBinding class.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_icon)
        RoundedImageView itemIcon;
        @BindView(R.id.write_item_screen_rl)
        RelativeLayout writeItemScreenRl;
        @BindView(R.id.item_tv)
        TextView itemTv;
        /**
         * After binding, the holder registers itself as the row's click listener, having passed
         * cListener to BaseViewHolder.
         */
        public ViewHolder(View itemView, ItemClickListener cListener) {
            super(itemView, cListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
