/*
 * Shows a user's collected lessons as rows with a lesson number (or a playing icon for the
 * selected lesson), a title, the start date and time range, an evaluate button and a play button.
 * Rows are bound through convert, which hands off to bindItem. bindItem tags each button with the
 * row's adapter position and routes its clicks to onClick, which looks the row up again and
 * forwards it to the registered listener. The selected id is shared state: setSelectedId changes
 * it and redraws every row.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;

import java.util.List;

/**
 * Collected lessons in one flat list. A date header shows above the first row of each
 * collection day in the list, and later rows with the same day hide it.
 */
public class ClassesCollectionAdapter extends BaseQuickAdapter<CollectLessonsBean.DataBean, BaseViewHolder>
		implements View.OnClickListener {

	/**
	 * Id of the lesson shown as playing. It starts at -1, and a row is highlighted only when its
	 * id equals this value.
	 */
	private long selectedId = -1;

	private OnCourseButtonClickListener listener;

	public ClassesCollectionAdapter(List<CollectLessonsBean.DataBean> data) {
		super(R.layout.item_classes_detail_sub, data);
	}

	/**
	 * 设置选中的课程 id
	 *
	 */
	public void setSelectedId(long id) {
		this.selectedId = id;

		// A full refresh is needed because both the previously selected row and the newly selected
		// row must redraw.
		notifyDataSetChanged();
	}

	/**
	 * Reports whether any row before index in the data list has the same collect day, formatted as
	 * yyyy/MM/dd. For days A, A, B at indexes 0, 1, 2: index 0 checks nothing and returns false,
	 * index 1 finds A at 0 and returns true, and index 2 finds no B and returns false. An empty
	 * date returns false, and the loop also stops at the end of the list if index is past it.
	 */
	private boolean isDateShownBefore(String date, int index) {
		if (TextUtils.isEmpty(date)) return false;
		List<CollectLessonsBean.DataBean> data = getData();
		for (int i = 0; i < index && i < data.size(); i++) {
			if (date.equals(TimeUtil.longToString(data.get(i).getCollectTime(), "yyyy/MM/dd"))) {
				return true;
			}
		}
		return false;
	}

	public void setOnCourseButtonClickListener(OnCourseButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, CollectLessonsBean.DataBean dataSubBean) {
		bindItem(helper, dataSubBean);
	}

	protected void bindItem(@NonNull BaseViewHolder helper, CollectLessonsBean.DataBean dataSubBean){
		ImageView ivIng = (ImageView) helper.getView(R.id.iv_ing);

		TextView tvNum = (TextView) helper.getView(R.id.tv_num);
		TextView tvClassName = (TextView) helper.getView(R.id.tv_class_name);
		TextView btPlay = (TextView) helper.getView(R.id.bt_play);
		TextView btEvaluation = (TextView) helper.getView(R.id.bt_evaluation);
		TextView tvCollectionDate = helper.getView(R.id.tv_collection_date);
		// The collect time is reduced to a day string, so two collections made at different hours
		// on the same day share one header.
		String date = TimeUtil.longToString(dataSubBean.getCollectTime(), "yyyy/MM/dd");
		// The header goes to the first row in the list with this day, so later rows skip it.
		if (isDateShownBefore(date, helper.getLayoutPosition() - getHeaderLayoutCount())) {
			tvCollectionDate.setVisibility(View.GONE);
		} else {
			tvCollectionDate.setVisibility(View.VISIBLE);
			tvCollectionDate.setText(date);
		}
		// The playing animation is loaded on every bind, though the icon is visible only on the
		// selected row.
		ImageLoader.getInstance().loadResourceImage(R.drawable.play_gif, ivIng);

		tvNum.setText(String.valueOf(dataSubBean.getLessonsIndex()));

		// An empty subtitle still sets empty text, so a recycled row does not keep the previous
		// row's title.
		if (!TextUtils.isEmpty(dataSubBean.getSubTitle())) {
			helper.setText(R.id.tv_class_name, dataSubBean.getSubTitle());
		} else {
			helper.setText(R.id.tv_class_name, "");
		}
		helper.setText(R.id.tv_date, TimeUtil.longToString(dataSubBean.getStartDate(), "yyyy/MM/dd"));
		helper.setText(R.id.tv_time, mContext.getString(R.string.my_course_date_format_2,
				TimeUtil.longToString(dataSubBean.getStartDate(), "HH:mm"),
				TimeUtil.longToString(dataSubBean.getEndDate(), "HH:mm"))
		);

		if (selectedId == dataSubBean.getId()) {
			ivIng.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the number's space, so the playing icon takes its
			// place in the row.
			tvNum.setVisibility(View.INVISIBLE);
			tvClassName.setSelected(true);
		} else {
			ivIng.setVisibility(View.GONE);
			tvNum.setVisibility(View.VISIBLE);
			tvClassName.setSelected(false);
		}

		// An evaluate value of 1 disables the button and shows the already-evaluated label.
		// Otherwise the button is tagged with the adapter position, which onClick reads back.
		if (dataSubBean.getEvaluate() == 1) {
			btEvaluation.setEnabled(false);
			btEvaluation.setText(R.string.course_detail_have_evaluation_bt);

		} else {
			btEvaluation.setEnabled(true);
			btEvaluation.setTag(helper.getAdapterPosition());
			btEvaluation.setOnClickListener(this);
			btEvaluation.setText(R.string.course_detail_evaluation_bt);
		}

		// Play starts disabled on every bind. At the end, only an enabled button receives its
		// position tag and the click listener.
		btPlay.setEnabled(false);
		// 设置按钮: 是否可以点击
		if (dataSubBean.getIsAuthorization() == 1) {
			btEvaluation.setVisibility(View.VISIBLE);
			if (dataSubBean.getLessonType() == 1 && (dataSubBean.getStartDate() - System.currentTimeMillis()) <= 5 * 60 * 1000) {
				btPlay.setEnabled(true);
			} else if ((dataSubBean.getDomain() == 3 || dataSubBean.getDomain() == 5) && dataSubBean.getStartDate() <= System.currentTimeMillis()) {
				btPlay.setEnabled(true);
			} else {
				btPlay.setEnabled(true);
			}

			// 设置按钮: 文本
			if (dataSubBean.getStatus() == 3 && dataSubBean.getShowPlayback() == 1) {
				btPlay.setText(mContext.getString(R.string.course_detail_replay_bt));
			} else {
				if (dataSubBean.getLessonType() != 1) {// 录播
					btPlay.setText(mContext.getString(R.string.course_detail_recording_bt));
				} else {
					btPlay.setText(mContext.getString(R.string.course_detail_go_bt));
				}
			}
		} else {
			// Unauthorized rows hide evaluation, and their play button stays disabled.
			// Authorization 3 gets one label and every other non-1 value gets the other.
			btEvaluation.setVisibility(View.GONE);
			if (dataSubBean.getIsAuthorization() == 3) {
				btPlay.setText(mContext.getString(R.string.course_detail_bt_3));
			} else {
				btPlay.setText(mContext.getString(R.string.course_detail_bt_8));
			}
		}
		if (btPlay.isEnabled()) {
			btPlay.setTag(helper.getAdapterPosition());
			btPlay.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the adapter position stored in bindItem. A null item for that position ends
		// the click here.
		int position = (int) v.getTag();
		CollectLessonsBean.DataBean dataSubBean = getItem(position);
		if (dataSubBean == null) return;
		if (v.getId() == R.id.bt_play) {
			if (listener != null) {
				listener.onPlayClick(dataSubBean, position);
			}
		} else if (v.getId() == R.id.bt_evaluation) {
			if (listener != null) {
				listener.onEvaluateClick(dataSubBean, position);
			}
		}
	}

	/**
	 * Receives play and evaluate clicks with the row's bean and its position. If no listener is
	 * set, the clicks do nothing.
	 */
	public interface OnCourseButtonClickListener {
		void onPlayClick(CollectLessonsBean.DataBean dataSubBean, int position);

		void onEvaluateClick(CollectLessonsBean.DataBean dataSubBean, int position);
	}
}
