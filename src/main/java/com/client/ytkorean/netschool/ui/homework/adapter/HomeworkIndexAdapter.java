/*
 * Binds a mixed homework list made of three kinds of rows: a title header with an unread/total
 * count, a class summary card with four counters, and a task card with a status button and a go
 * button. The constructor maps view types 0, 1 and 2 to their layouts, and convert picks a branch
 * from the holder's view type and casts the item to the matching data class. Each item's type must
 * therefore agree with its concrete class. Taps on the registered child views go to the adapter's
 * child-click listener, which is set outside this class.
 */
package com.client.ytkorean.netschool.ui.homework.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.works.HomeworkTitleData;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.module.works.UserTaskList;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowConstraintLayout;

public class HomeworkIndexAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The type numbers here must equal what each item reports as its item type, or convert casts
     * to the wrong class and throws ClassCastException.
     */
    public HomeworkIndexAdapter(List<MultiItemEntity> data) {
        super(data);
        this.addItemType(0, R.layout.item_homework_index_title);
        this.addItemType(1, R.layout.item_homework_index_course);
        this.addItemType(2, R.layout.item_homework_index_task);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {

        int type = holder.getItemViewType();
        if (type == 0) {
            HomeworkTitleData data = (HomeworkTitleData) item;
            TextView title = holder.getView(R.id.mTvTitle);
            String titleStr = "";
            // A null or empty title falls back to "", so the header then shows only the count
            // part.
            titleStr = TextUtils.isEmpty(data.getTitle()) ? titleStr : data.getTitle();
            // For example, title "Homework" with 3 unread of 10 gives "Homework(3/10)", and only
            // the "(3/10)" part is passed to SpannableUtil for the pink color.
            String countStr = String.format("(%s/%s)", data.getUnReadCount(), data.getTotalCount());
            String str = titleStr + countStr;
            title.setText(SpannableUtil.changeTextColor(Color.parseColor("#FF6589"), str, countStr));

        } else if (holder.getItemViewType() == 1) {
            UserClassList.DataBean data = (UserClassList.DataBean) item;
            TextView title = holder.getView(R.id.mTvTitle);
            TextView notDone = holder.getView(R.id.mTvNotDoneCount);
            TextView done = holder.getView(R.id.mTvDoneCount);
            TextView plan = holder.getView(R.id.mTvPlanCount);
            TextView tast = holder.getView(R.id.mTvTASKCount);
            title.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
            notDone.setText(String.valueOf(data.getWaitNumber()));
            done.setText(String.valueOf(data.getSubmitNumber()));
            plan.setText(String.valueOf(data.getPlanNumber()));
            tast.setText(String.valueOf(data.getPracticeNumber()));
            // Both the count and its label are registered, so a tap on either reaches the same
            // child-click callback and is told apart by view id.
            holder.addOnClickListener(R.id.mTvTASKCount, R.id.mTvTASK);

        } else if (holder.getItemViewType() == 2) {
            UserTaskList.DataBean data = (UserTaskList.DataBean) item;
            TextView content = holder.getView(R.id.mTvContent);
            TextView type2 = holder.getView(R.id.mTvType);
            TextView ignore = holder.getView(R.id.mBtIgnore);
            TextView go = holder.getView(R.id.mBtGo);
            ShadowConstraintLayout point = holder.getView(R.id.mRedPoint);
            if (!TextUtils.isEmpty(data.getTitle())) {
                // The task title is parsed as HTML markup rather than shown as plain text.
                content.setText(Html.fromHtml(data.getTitle()));
            } else {
                content.setText("");
            }
            String typeStr = TextUtils.isEmpty(data.getTypeName()) ? "" : data.getTypeName();
            // The full-width space separator is added only when a type name exists, so a task with
            // no type shows just the "MM/dd" date.
            if (!TextUtils.isEmpty(typeStr)) {
                typeStr += "\u3000 ";
            }

            typeStr += TimeUtil.longToString(data.getCreateTime(), "MM/dd");
            type2.setText(typeStr);
            // Status 1 hides the red dot and shows the green button style, and every other status
            // shows the dot and the red style. Both branches set each property because recycled
            // rows keep old values.
            if (data.getStatus() == 1) {
                point.setVisibility(View.GONE);
                ignore.setText(R.string.homework_item_task_tip_2);
                ignore.setBackgroundResource(R.drawable.bt_green_light_s);
                ignore.setTextColor(Color.parseColor("#55D272"));
            } else {
                point.setVisibility(View.VISIBLE);
                ignore.setText(R.string.homework_item_task_tip_1);
                ignore.setBackgroundResource(R.drawable.bt_red_light_s);
                ignore.setTextColor(Color.parseColor("#FF6589"));
            }

            // Tasks of type 6 get a disabled go button, and all other types enable it again on
            // recycled rows.
            go.setEnabled(data.getType() != 6);

            holder.addOnClickListener(R.id.mBtIgnore, R.id.mBtGo);
        }
    }
}
