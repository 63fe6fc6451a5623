/*
 * Binds each class series card: its title, its cover, a horizontal tag strip built from a
 * comma-separated label string, and a 6-column grid of episode cells drawn by
 * ClassesVideoNumAdapter. The last-watched status is read from SharedPreferences under
 * "lastVideoPlay" plus the series id. It is parsed from JSON and stored on the item, so the card
 * click can resume from it. Tapping an episode cell or the card opens PublicClassesActivity with
 * the series id, jump url and a video id. Layout managers and child adapters are created anew on
 * each bind, so nested lists share no state across recycled rows.
 */
package com.torbebex.client.ui.course.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.classes.ClassesVideoBean;
import com.torbebex.client.entity.classes.SaveVideoPlaiedStatus;
import com.torbebex.client.ui.activity.webview.PublicClassesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassesItemAdapter extends BaseQuickAdapter<ClassesVideoBean.DataBean, BaseViewHolder> {

    public ClassesItemAdapter(List<ClassesVideoBean.DataBean> data) {
        super(R.layout.item_classes_video, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClassesVideoBean.DataBean item) {
        helper.setText(R.id.mTitle, item.getTitle());
        ImageLoader.getInstance().loadImage(((ImageView) helper.getView(R.id.mVideoCover)), item.getBackImgUrl());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        ((RecyclerView) helper.getView(R.id.mTagView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.mVideoList)).setLayoutManager(new GridLayoutManager(mContext, 6));

        List<String> top = new ArrayList<>();
        // A null or empty label yields no tags; "a,b" yields two tags, and "a,,b" yields an empty
        // middle tag.
        if (!TextUtils.isEmpty(item.getLabel())) {
            String[] labels = item.getLabel().split(",");
            top.addAll(Arrays.asList(labels));
        }
        ClassesTopTagAdapter classesTopTagAdapter = new ClassesTopTagAdapter(top);
        ((RecyclerView) helper.getView(R.id.mTagView)).setAdapter(classesTopTagAdapter);
        ClassesVideoNumAdapter classesVideoNumAdapter = new ClassesVideoNumAdapter(new ArrayList<>());
        // courseSize must be set before data is attached, because the cell numbering reads it
        // during binding.
        classesVideoNumAdapter.setCourseSize(item.getCourseSize());

        // Insert a placeholder at index 3 for the "···" cell
        List<ClassesVideoBean.DataBean.DefaultCoursesBean> defaultCourses =
                item.getDefaultCourses() == null ? null : new ArrayList<>(item.getDefaultCourses());
        // The list is copied, so the inserted placeholder never enters the item's own list across
        // rebinds. The size check keeps add(3, ...) in range. For example, with courseSize 10 and
        // 6 default courses, the grid gets 7 cells with the placeholder at index 3.
        if (item.getCourseSize() > 6 && defaultCourses != null && defaultCourses.size() > 2) {
            defaultCourses.add(3, new ClassesVideoBean.DataBean.DefaultCoursesBean());
        }

        // A stored status shows "观看至第N集" with N = postion + 1, since postion counts from zero; for
        // example, postion 2 shows episode 3 plus the formatted play time.
        String lastPlayStatus = ((String) SharedPreferenceUtil.getInstance().get("lastVideoPlay" + item.getId(), ""));
        if (!TextUtils.isEmpty(lastPlayStatus)) {
            SaveVideoPlaiedStatus saveVideoPlaiedStatus = GsonUtil.fromJson(lastPlayStatus, SaveVideoPlaiedStatus.class);
            // Saved on the item so openLastPlayedVideo can add videoId and the resume second when
            // the card is tapped.
            item.setStatus(saveVideoPlaiedStatus);
            helper.setText(R.id.mLastStatus, "观看至第" + (saveVideoPlaiedStatus.getPostion() + 1) + "集  "
                    + TimeUtil.getFormatHMS(saveVideoPlaiedStatus.getPlaySecond()));
            helper.setText(R.id.mPlay, "继续观看");
        } else {
            helper.setText(R.id.mLastStatus, "");
            helper.setText(R.id.mPlay, "立即观看");
        }

        ((RecyclerView) helper.getView(R.id.mVideoList)).setAdapter(classesVideoNumAdapter);
        // A null course list becomes an empty grid instead of keeping the previous row's cells.
        if (defaultCourses != null) {
            classesVideoNumAdapter.replaceData(defaultCourses);
        } else {
            classesVideoNumAdapter.replaceData(new ArrayList<>());
        }
        // The position comes from the child grid, so index 3 may resolve to the placeholder bean
        // when one was inserted.
        classesVideoNumAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            openVideoFromList(item, classesVideoNumAdapter, adapter, view, position);
        });
        helper.getView(R.id.rl_item).setOnClickListener(v -> {
            openLastPlayedVideo(item, v);
        });
    }

    /**
     * Builds the launch extras from the series id, the tapped cell's video id and the series jump
     * url.
     */
    public final void openVideoFromList(ClassesVideoBean.DataBean item, ClassesVideoNumAdapter classesVideoNumAdapter, BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(mContext, PublicClassesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", item.getId());
        bundle.putInt("videoId", classesVideoNumAdapter.getItem(position).getId());
        bundle.putString("url", item.getJumpUrl());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    public final void openLastPlayedVideo(ClassesVideoBean.DataBean item, View view) {
        //跳转最后播放的视频
        Intent intent = new Intent(mContext, PublicClassesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", item.getId());
        bundle.putString("url", item.getJumpUrl());
        // videoId and second are added only when convert loaded a saved status; otherwise the
        // activity gets just id and url.
        if (item.getStatus() != null) {
            bundle.putInt("videoId", item.getStatus().getVideoId());
            bundle.putLong("second", item.getStatus().getPlaySecond());
        }
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
