/*
 * Shows a course as expandable unit rows (view type 0) followed by their lesson rows (view type
 * 1), using the library's multi-item and expand/collapse support. Three ids hold shared state: the
 * expanded unit, the selected unit and the selected lesson. setSelection, expandSection and
 * unit-row taps change them, and opening a unit goes through expandOnly, which collapses each
 * position before expanding that one unit. Every expand passes through the overridden expand,
 * which tells the listener which unit opened. Lesson rows style their buttons from authorization,
 * lesson type and timing, tag each button with the lesson bean, and onClick forwards that bean to
 * the listener.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;

import java.util.List;

public class ClassesListRvAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
		implements View.OnClickListener {

	/**
	 * A value of -1 in these ids means no unit is expanded or nothing is selected.
	 */
	public long expandedSectionId = -1;
	public long selectedSectionId = -1;
	public long selectedLessonId = -1;

	private OnCourseButtonClickListener listener;

	public ClassesListRvAdapter(List<MultiItemEntity> data) {
		super(data);
		// Type 0 is a unit row and type 1 is a lesson row; bindItem switches on the same numbers.
		addItemType(0, R.layout.item_classes_unit_list);
		addItemType(1, R.layout.item_classes_detail_sub);
	}

	/**
	 * 设置选中项
	 *
	 * @param sectionId 默认展开的 unit 的 id
	 * @param lessonId  选中的 lesson 的 id
	 */
	public void setSelection(long sectionId, long lessonId) {
		// The selected unit also becomes the expanded one. expandOnly reports it to the listener
		// through expand, and the full redraw then picks up the newly highlighted lesson.
		this.selectedSectionId = sectionId;
		this.expandedSectionId = sectionId;
		this.selectedLessonId = lessonId;
		expandOnly(selectedSectionId);
		notifyDataSetChanged();
	}

	public void expandSection(long sectionId) {
		// Passing -1 collapses whichever unit is currently expanded, found by its stored id. Any
		// other id opens that unit alone. Either way the new id is stored.
		if (sectionId == -1) {
			collapse(findPositionById(expandedSectionId));
		} else {
			expandOnly(sectionId);
		}
		expandedSectionId = sectionId;
		notifyDataSetChanged();
	}

	public long getExpandedSectionId() {
		return expandedSectionId;
	}

	public long getSelectedLessonId() {
		return selectedLessonId;
	}

	public long getSelectedSectionId() {
		return selectedSectionId;
	}

	public void setOnCourseButtonClickListener(OnCourseButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
		bindItem(helper, item);
	}

	protected void bindItem(@NonNull BaseViewHolder helper, MultiItemEntity item) {
		// The position is captured at bind time and handed to the unit-row click handler.
		int pos = helper.getAdapterPosition();
		switch (helper.getItemViewType()) {
			case 0:
				MyCourseDetailBean.DataBean.DataUnitBean unitBean = (MyCourseDetailBean.DataBean.DataUnitBean) item;
				TextView tvUnitPos = helper.getView(R.id.tv_unit_pos);
				TextView tvUnit = helper.getView(R.id.tv_unit);
				TextView tvLessonsCount = helper.getView(R.id.tv_lessens_count);
				ImageView ivZhankai = helper.getView(R.id.iv_zhankai);

				tvUnitPos.setText(String.valueOf(unitBean.getSectionNum()));
				tvUnit.setText(unitBean.getSectionName());
				tvLessonsCount.setText(mContext.getString(R.string.course_detail_count, unitBean.getLessonNum()));

				// The arrow turns 180 degrees for an open unit and back to 0 for a closed one. It
				// is redrawn from the bean's expanded flag on every bind.
				if (unitBean.isExpanded()) {
					ivZhankai.setRotation(180);
				} else {
					ivZhankai.setRotation(0);
				}
				helper.itemView.setOnClickListener(v -> {
					onUnitClick(unitBean, pos, v);
				});
				break;
			case 1:
				MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) item;
				ImageView ivIng = helper.getView(R.id.iv_ing);
				ImageView ivCollection = helper.getView(R.id.iv_collection);
				TextView tvNum = helper.getView(R.id.tv_num);
				TextView tvClassName = helper.getView(R.id.tv_class_name);
				TextView btPlay = helper.getView(R.id.bt_play);
				TextView btEvaluation = helper.getView(R.id.bt_evaluation);
				ImageLoader.getInstance().loadResourceImage(R.drawable.play_gif, ivIng);

				tvNum.setText(String.valueOf(dataSubBean.getLessonsIndex()));
				helper.setText(R.id.tv_date, TimeUtil.longToString(dataSubBean.getStartDate(), "yyyy/MM/dd"));
				helper.setText(R.id.tv_time, mContext.getString(R.string.my_course_date_format_2,
						TimeUtil.longToString(dataSubBean.getStartDate(), "HH:mm"),
						TimeUtil.longToString(dataSubBean.getEndDate(), "HH:mm"))
				);

				if (selectedLessonId == dataSubBean.getId()) {
					ivIng.setVisibility(View.VISIBLE);
					tvNum.setVisibility(View.INVISIBLE);
					tvClassName.setSelected(true);
				} else {
					ivIng.setVisibility(View.GONE);
					tvNum.setVisibility(View.VISIBLE);
					tvClassName.setSelected(false);
				}

				if (dataSubBean.getStatus() == 3) {
					btEvaluation.setVisibility(View.VISIBLE);
				} else {
					btEvaluation.setVisibility(View.GONE);
				}

				if (dataSubBean.getEvaluate() == 1) {
					btEvaluation.setEnabled(false);
					btEvaluation.setText(R.string.course_detail_have_evaluation_bt);

				} else {
					btEvaluation.setEnabled(true);
					// The tag is the lesson bean itself, which onClick casts back, so no position
					// lookup is needed.
					btEvaluation.setTag(dataSubBean);
					btEvaluation.setOnClickListener(this);
					btEvaluation.setText(R.string.course_detail_evaluation_bt);
				}

				// Defaults for the play button: the normal background, the recording label, the
				// default text colour and no type prefix for the title. The branches below
				// override them.
				int bt_bg = R.drawable.bt_classes_play;
				String bt_txt = mContext.getString(R.string.course_detail_recording_bt);//录播
				String txt = "";
				int textColor = Color.parseColor("#6370f7");
				btPlay.setVisibility(View.VISIBLE);
				// The final visibility of the evaluation button comes from authorization: shown
				// when it is 1, hidden otherwise.
				if (dataSubBean.getIsAuthorization() == 1) {
					btEvaluation.setVisibility(View.VISIBLE);
					if (dataSubBean.getLessonType() == 3) {// 回放
						bt_txt = mContext.getString(R.string.course_detail_replay_bt);
						txt = mContext.getString(R.string.course_detail_type_tx_3);
					} else {
						if (dataSubBean.getLessonType() == 1) {//直播
							bt_txt = mContext.getString(R.string.course_detail_go_bt);
							txt = mContext.getString(R.string.course_detail_type_tx_2);
							// 5 * 60 * 1000 is 300000 ms. A live lesson starting 10 minutes from
							// now gives 600000, which is above the limit, so the button gets the
							// grey background and grey text; at 3 minutes it keeps the defaults.
							// Only the look changes, because the click listener is still attached
							// below.
							if (dataSubBean.getStartDate() - System.currentTimeMillis() > 5 * 60 * 1000) {
								bt_bg = R.drawable.bt_classes_play_un_enabled;
								textColor = Color.parseColor("#b3b3b3");
							}
						} else if (dataSubBean.getLessonType() == 2) {//录播
							txt = mContext.getString(R.string.course_detail_type_tx_1);
							// For a recorded lesson whose status is not 1, the label becomes the
							// progress string plus a percent sign, so "45" shows as 45%.
							if (dataSubBean.getStatus() != 1) {
								bt_txt = dataSubBean.getProgress().concat("%");
							}
							// For domains 3, 5 and 7, a recorded lesson that has not started yet
							// is greyed the same way. Other domains ignore the start time.
							if (dataSubBean.getDomain() == 3 || dataSubBean.getDomain() == 5 || dataSubBean.getDomain() == 7) {
								if (dataSubBean.getStartDate() > System.currentTimeMillis()) {
									bt_bg = R.drawable.bt_classes_play_un_enabled;
									textColor = Color.parseColor("#b3b3b3");
								}

							}
						}
					}
				} else {
					btEvaluation.setVisibility(View.GONE);
					// Unauthorized rows still get the type prefix for types 1, 2 and 3; any other
					// type gets none.
					if(dataSubBean.getLessonType() == 1){
						txt =  mContext.getString(R.string.course_detail_type_tx_2);
					}else if(dataSubBean.getLessonType() == 2){
						txt = mContext.getString(R.string.course_detail_type_tx_1);
					}else if(dataSubBean.getLessonType() == 3){
						txt =  mContext.getString(R.string.course_detail_type_tx_3);
					}

					// Authorization 3 gets its own label with the dialog-button background and a
					// light text colour. Any other value hides the play button.
					if (dataSubBean.getIsAuthorization() == 3) {
						bt_txt = mContext.getString(R.string.course_detail_bt_3);
						bt_bg = R.drawable.bt_dialog_ok;
						textColor = Color.parseColor("#fefeff");
					} else {
						bt_txt = mContext.getString(R.string.course_detail_bt_8);
						btPlay.setVisibility(View.GONE);
					}
				}

				// The type prefix is joined to the subtitle, so an empty subtitle leaves the title
				// blank even when a prefix was chosen.
				if (!TextUtils.isEmpty(dataSubBean.getSubTitle())) {
					helper.setText(R.id.tv_class_name, txt+dataSubBean.getSubTitle());
				} else {
					helper.setText(R.id.tv_class_name, "");
				}

				btPlay.setBackgroundResource(bt_bg);
				btPlay.setTextColor(textColor);
				btPlay.setText(bt_txt);
				// The click listener is attached on every lesson row, including greyed and hidden
				// buttons; onClick decides what the tap means.
				btPlay.setTag(dataSubBean);
				btPlay.setOnClickListener(this);
				if (dataSubBean.getIsCollect() == 1) {
					ivCollection.setVisibility(View.VISIBLE);
				} else {
					ivCollection.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	private void onUnitClick(MyCourseDetailBean.DataBean.DataUnitBean unitBean, int pos, View v) {
		if (unitBean.isExpanded()) {
			// collapse takes an adapter position, so the bean's data index is shifted by the
			// header count.
			collapse(getData().indexOf(unitBean) + getHeaderLayoutCount());
			expandedSectionId = -1;
		} else {
			expandedSectionId = unitBean.getSectionId();
			expandOnly(expandedSectionId);
		}
	}

	@Override
	public int expand(int position) {
		// The adapter position is turned back into a data index to read the item. Only unit beans
		// notify the listener, and they do so before the library inserts the lesson rows.
		MultiItemEntity item = getItem(position - getHeaderLayoutCount());
		if (item instanceof MyCourseDetailBean.DataBean.DataUnitBean) {
			if (listener != null) {
				listener.onUnitExpand((MyCourseDetailBean.DataBean.DataUnitBean) item);
			}
		}
		return super.expand(position);
	}

	private void expandOnly(long sectionId) {
		// Each data index is passed to collapse before the one unit is expanded. findPositionById
		// returns a position that already includes the header count, which is what expand takes.
		for (int i = 0; i < getData().size(); i++) {
			collapse(i);
		}
		int unitPosition = findPositionById(sectionId);
		expand(unitPosition);
	}

	@Override
	public void onClick(View v) {
		MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean = (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) v.getTag();
		if (dataSubBean == null) return;
		if (v.getId() == R.id.bt_play) {
			// Authorization 1 or 3 counts as playable and goes to onPlayClick. Any other value
			// goes to onUnauthorizedPlayClick; bindItem hides the play button for those values.
			if (dataSubBean.getIsAuthorization() == 3 || dataSubBean.getIsAuthorization() == 1) {
				if (listener != null) {
					listener.onPlayClick(dataSubBean);
				}
			} else {
				if (listener != null) {
					listener.onUnauthorizedPlayClick(dataSubBean);
				}
			}
		} else if (v.getId() == R.id.bt_evaluation) {
			if (listener != null) {
				listener.onEvaluateClick(dataSubBean);
			}
		}
	}

	/**
	 * Scans the data in order, matching lesson rows by id and unit rows by section id, and returns
	 * the first match shifted by the header count, or -1 if nothing matches. Because both kinds
	 * are checked, whichever row with that number comes first is returned.
	 */
	public int findPositionById(long id) {
		int pos = -1;
		List<MultiItemEntity> data = getData();
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i) instanceof MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) {
				if (((MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) data.get(i)).getId() == id) {
					pos = i + getHeaderLayoutCount();
					break;
				}
			} else if (data.get(i) instanceof MyCourseDetailBean.DataBean.DataUnitBean) {
				if (((MyCourseDetailBean.DataBean.DataUnitBean) data.get(i)).getSectionId() == id) {
					pos = i + getHeaderLayoutCount();
					break;
				}
			}
		}
		return pos;
	}

	/**
	 * Callbacks receive the bean rather than a position. onUnitExpand fires from every expand
	 * call, including those made by setSelection and expandSection.
	 */
	public interface OnCourseButtonClickListener {
		void onPlayClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean);

		void onUnitExpand(MyCourseDetailBean.DataBean.DataUnitBean dataUnitBean);

		void onUnauthorizedPlayClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean);

		void onEvaluateClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean);
	}

}
