/*
 * Fills a list of speak-practice type labels, one item_speak_type row per
 * SpeakTypeListData.DataBean held by the base adapter. createCustomViewHolder inflates rows
 * through createItemViewHolder, and bindView casts the holder and hands it to bindItem, which sets
 * the label, the icon and the selection styling from the item. Taps on a whole row reach the
 * ItemClickListener given to the constructor, through each holder.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.torbebex.client.R;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.utils.GlideUtil;

/**
 * 口语标签
 **/
public class SpeakTypeListAdapter extends BaseAdapter {
	
	private String TAG = SpeakTypeListAdapter.class.getName();
	
	public SpeakTypeListAdapter(ItemClickListener itemClickListener) {
		super(itemClickListener);
	}
	
	/**
	 * The icon is chosen by the item's name. "全部" and "Section 1" to "Section 4" get fixed
	 * drawables, and any other name loads getIconUrl through GlideUtil. The title visibility set
	 * in these branches is overwritten by the last block of this method.
	 */
	protected void bindItem(ViewHolder holder, int position) {
		holder.tvType.setText(((SpeakTypeListData.DataBean) getItem(position)).getName());
		if ("全部".equals(((SpeakTypeListData.DataBean) getItem(position)).getName())) {
			holder.ivType.setImageResource(R.drawable.part1_all_190524);
			holder.tvTypeTitle.setVisibility(View.GONE);
		} else if ("Section 1".equals(((SpeakTypeListData.DataBean) getItem(position)).getName())) {
			holder.tvTypeTitle.setVisibility(View.VISIBLE);
			holder.ivType.setImageResource(R.drawable.s1);
		} else if ("Section 2".equals(((SpeakTypeListData.DataBean) getItem(position)).getName())) {
			holder.tvTypeTitle.setVisibility(View.GONE);
			holder.ivType.setImageResource(R.drawable.s2);
		} else if ("Section 3".equals(((SpeakTypeListData.DataBean) getItem(position)).getName())) {
			holder.tvTypeTitle.setVisibility(View.GONE);
			holder.ivType.setImageResource(R.drawable.s3);
		} else if ("Section 4".equals(((SpeakTypeListData.DataBean) getItem(position)).getName())) {
			holder.tvTypeTitle.setVisibility(View.GONE);
			holder.ivType.setImageResource(R.drawable.s4);
		} else {
			holder.tvTypeTitle.setVisibility(View.GONE);
			GlideUtil.loadUrl(((SpeakTypeListData.DataBean) getItem(position)).getIconUrl(), holder.ivType);
		}
		//是否已选择对应按钮
		if (((SpeakTypeListData.DataBean) getItem(position)).getIsSelection() == 1) {
			
			// A selection value of 1 gives blue text on the gradient background. Any other value,
			// including 0, takes the branch below.
			holder.tvType.setTextColor(Color.parseColor("#5076e6"));
			holder.rlCheckedAll.setBackgroundResource(R.drawable.radiant_bg190524);
		} else {
			// Both text colour and background are reset here because rows are reused and would
			// otherwise keep a previous item's selected look.
			holder.tvType.setTextColor(Color.parseColor("#333333"));
			holder.rlCheckedAll.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		
		// The final title visibility is decided here. Only the "Section 1" row shows tvTypeTitle,
		// as a heading before the sections, and every other row hides it.
		if ("Section 1".equals(((SpeakTypeListData.DataBean) getItem(position)).getName())) {
			holder.tvTypeTitle.setVisibility(View.VISIBLE);
			holder.ivType.setImageResource(R.drawable.s1);
		} else {
			holder.tvTypeTitle.setVisibility(View.GONE); //隐藏part
		}
	}
	
	@Override
	public void bindView(BaseViewHolder holder, int position) {
		// The cast holds because every holder comes from createItemViewHolder.
		bindItem((ViewHolder) holder, position);
	}
	
	@Override
	public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
		
	}
	
	public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = getView(R.layout.item_speak_type, parent);
		// The holder receives the adapter's click listener so that a tap on the row can report its
		// position.
		return new ViewHolder(view, getItemClickListener());
	}
	
	public class ViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_type_title)
		TextView tvTypeTitle;
		@BindView(R.id.iv_type)
		ImageView ivType;
		@BindView(R.id.tv_type)
		TextView  tvType;
		@BindView(R.id.rl_checked_all)
		LinearLayout rlCheckedAll;
		
		
		public ViewHolder(View itemView, ItemClickListener itemClickListener) {
			super(itemView, itemClickListener);
			// Binding must come first, because the fields are null until ButterKnife fills them.
			ButterKnife.bind(this, itemView);
			// The whole row is clickable, and BaseViewHolder itself acts as the click handler.
			itemView.setOnClickListener(this);
		}
	}
}
