/*
 * Binds one course row of a list: title, cover image, a horizontal strip of label tags, and a
 * six-column grid of episode cells. It also restores the last-watched position from
 * SharedPreferences. convert hands each row to bindItem, which builds fresh nested adapters
 * (ClassesTopTagAdapter, ClassesVideoNumAdapter) for the row. Tapping an episode cell or the row
 * itself starts PublicClassesActivity with the course id, jump URL and, where known, an episode
 * id. The stored play status is copied onto the data bean, so the row click can resume playback
 * later.
 */
package com.torbebex.client.ui.fragment.classes.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoBean;
import com.torbebex.client.entity.classes.SaveVideoPlaiedStatus;
import com.torbebex.client.ui.activity.webview.PublicClassesActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassesItemAdapter extends BaseQuickAdapter<ClassesVideoBean.DataBean, BaseViewHolder> {
    @BindView(R.id.mVideoCover)
    RoundedImageView mVideoCover;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mTagView)
    RecyclerView mTagView;
    @BindView(R.id.mPlay)
    TextView mPlay;
    @BindView(R.id.mVideoList)
    RecyclerView mVideoList;

    /**
     * Delegates to bindItem so that the binding logic lives in one overridable method.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassesVideoBean.DataBean item) {
        bindItem(helper, item);
    }

    public ClassesItemAdapter(List<ClassesVideoBean.DataBean> data) {
        super(R.layout.item_classes_video, data);
    }

    /**
     * Runs on every bind of a row. The layout managers and adapters of the two nested lists are
     * replaced each time, so a recycled holder keeps nothing from the row it showed before.
     */
    protected void bindItem(@NonNull BaseViewHolder holder, ClassesVideoBean.DataBean item) {
        holder.setText(R.id.mTitle, item.getTitle());
        ImageLoader.from(mContext).loadImage(holder.getView(R.id.mVideoCover), item.getBackImgUrl());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView) holder.getView(R.id.mTagView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) holder.getView(R.id.mVideoList)).setLayoutManager(new GridLayoutManager(mContext, 6));
        // The label is a comma-separated string; "a,b" becomes two tags "a" and "b". A null or
        // empty label leaves the tag strip empty.
        List<String> mStringList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getLabel())) {
            mStringList.addAll(Arrays.asList(item.getLabel().split(",")));
        }

        ClassesTopTagAdapter tagAdapter = new ClassesTopTagAdapter(mStringList);
        ((RecyclerView) holder.getView(R.id.mTagView)).setAdapter(tagAdapter);

        ClassesVideoNumAdapter mClassesVideoNumAdapter = new ClassesVideoNumAdapter(new ArrayList<>());
        // The course size must be set before any data reaches the adapter, because its cell
        // numbering and ellipsis logic read it while binding.
        mClassesVideoNumAdapter.setCourseSize(item.getCourseSize());
        List<ClassesVideoBean.DataBean.DefaultCoursesBean> courses = new ArrayList<>();
        // Copying into a new list keeps the bean's own list unchanged when the placeholder is
        // inserted; a null list gives an empty grid.
        if (item.getDefaultCourses() != null) courses.addAll(item.getDefaultCourses());
        // Long course lists get an empty placeholder item at position 3
        if (item.getCourseSize() > 6 && courses.size() > 2) {
            // This edits a copy of the item's course list, which the episode grid below then shows.
            // ClassesVideoNumAdapter renders index 3 as an ellipsis.
            courses.add(3, new ClassesVideoBean.DataBean.DefaultCoursesBean());
        }

        // The saved progress is keyed by course id; the empty-string default means nothing was
        // stored for this course.
        String s = (String) SharedPreferenceUtil.get("lastVideoPlay" + item.getId(), "");
        if (!TextUtils.isEmpty(s)) {
            SaveVideoPlaiedStatus saveVideoPlaiedStatus = GsonUtil.fromJson(s, SaveVideoPlaiedStatus.class);
            item.setStatus(saveVideoPlaiedStatus);
            // The stored position is zero-based, so a saved position of 0 displays as episode 1,
            // followed by the play time formatted as hours, minutes and seconds.
            holder.setText(R.id.mLastStatus, "观看至第" + (saveVideoPlaiedStatus.getPostion() + 1) + "集" + "  " + TimeUtil.getFormatHMS(saveVideoPlaiedStatus.getPlaySecond()));
            holder.setText(R.id.mPlay, "继续观看");

        } else {
            holder.setText(R.id.mLastStatus, "");
            holder.setText(R.id.mPlay, "立即观看");
        }

        ((RecyclerView) holder.getView(R.id.mVideoList)).setAdapter(mClassesVideoNumAdapter);
        // The data is supplied after the adapter is attached and after setCourseSize, so the first
        // layout pass already numbers the cells correctly.
        mClassesVideoNumAdapter.replaceData(courses);

        // position indexes the grid's data, which includes the placeholder. A tap on the
        // placeholder cell therefore passes the placeholder bean's id.
        mClassesVideoNumAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(mContext, PublicClassesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getId());
            bundle.putInt("videoId", mClassesVideoNumAdapter.getItem(position).getId());
            bundle.putString("url", item.getJumpUrl());
            intent.putExtras(bundle);
            mContext.startActivity(intent);


        });

        // A tap on the whole row opens the course. It adds a resume point only when a saved status
        // was restored onto the bean.
        holder.getView(R.id.rl_item).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PublicClassesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item.getId());
            bundle.putString("url", item.getJumpUrl());

            if (item.getStatus() != null) {
                bundle.putInt("videoId", item.getStatus().getVideoId());
                bundle.putLong("second", item.getStatus().getPlaySecond());
            }
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

    }
}
