/*
 * Plays a course's lessons and keeps the user's place in each one. The course detail comes back
 * from the presenter into showCourseDetail, which fills the lesson list. On the first load only,
 * it also builds the tabs and starts the requested lesson, or the first one. playLesson saves the
 * lesson being left and asks for play info; showLessonPlay then sets up the player and resumes at
 * the stored position. While a lesson plays, handler runnables save the position every
 * SAVE_INTERVAL and hide the resume tip after TIP_TIME. onPause saves, and onDestroy cancels the
 * runnables; collect and review results come back as refresh reloads of the detail.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.adapter.ClassesListRvAdapter;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCourseContract;
import com.client.ytkorean.netschool.ui.my.ClassesHomeworkFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesCollectionFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesEvaluateFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesIntroduceFragment;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCoursePresenter;
import com.client.ytkorean.netschool.ui.my.runnable.CourseHideTipRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.CourseTimerRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.SaveLessonRunnable;
import com.client.ytkorean.netschool.ui.my.view.EvaluateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Inside a course: the lesson playing, the course's units and lessons, and the tabs of its
 * introduction, the lesson's homework and materials, collected lessons and reviews. Where the user
 * left a lesson's video is kept in the app's Room database, and the lesson resumes there.
 */
public class ClassesCourseActivity extends BaseActivity<ClassesCoursePresenter> implements ClassesCourseContract.View,
        ClassesListRvAdapter.OnCourseButtonClickListener, View.OnClickListener {
    /**
     * The course id, in the arguments of the course's tab pages.
     */
    public static final String COURSE_ID = "COURSE_ID";
    /**
     * These extras are written by start and read in initData; a missing id reads as -1.
     */
    public static final String EXTRA_COURSE_ID = "EXTRA_COURSE_ID";
    public static final String EXTRA_COMMODITY_ID = "EXTRA_COMMODITY_ID";
    public static final String EXTRA_LESSON_ID = "EXTRA_LESSON_ID";
    /**
     * How long the resume tip shows, and how often the position is kept while the page is open.
     */
    private static final long TIP_TIME = 3000, SAVE_INTERVAL = 10000;

    private MyJzvdStd mPlayer;
    private TextView tvLessonTitle;
    private TextView btCollect;
    private TextView tvCourseTip;
    private RecyclerView rvLessons;
    private ClassesListRvAdapter lessonAdapter;
    /**
     * The tab pages stay null until the first course detail calls initTabs, so callers check them
     * before use.
     */
    private ClassesCollectionFragment collectionFragment;
    private ClassesEvaluateFragment evaluateFragment;
    private ClassesHomeworkFragment homeworkFragment;
    private EvaluateDialog evaluateDialog;

    private long courseId;
    private long lessonId;
    /**
     * The lesson playing, and whether the pending collect call collects it or takes it out.
     */
    private MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson;
    private boolean collectPending;

    /**
     * Each runnable is given this activity; onDestroy takes them off mHandler and calls
     * clearActivity on each, so none of them runs against a finished page.
     */
    private final CourseTimerRunnable courseTimerRunnable = new CourseTimerRunnable(this);
    private final CourseHideTipRunnable courseHideTipRunnable = new CourseHideTipRunnable(this);
    private final SaveLessonRunnable saveLessonRunnable = new SaveLessonRunnable(this);

    public static void start(Context context, long courseId, long lessonId) {
        Intent intent = new Intent(context, ClassesCourseActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classes_course;
    }

    @Override
    protected ClassesCoursePresenter createPresenter() {
        return new ClassesCoursePresenter(this);
    }

    @Override
    protected void initViews() {
        mPlayer = findViewById(R.id.mPlayer);
        tvLessonTitle = findViewById(R.id.tv_lesson_title);
        btCollect = findViewById(R.id.bt_collect);
        tvCourseTip = findViewById(R.id.tv_course_tip);
        rvLessons = findViewById(R.id.rv_lessons);
        rvLessons.setLayoutManager(new LinearLayoutManager(this));
        lessonAdapter = new ClassesListRvAdapter(new ArrayList<>());
        lessonAdapter.setOnCourseButtonClickListener(this);
        rvLessons.setAdapter(lessonAdapter);
    }

    @Override
    protected void initData() {
        // Loads with isRefresh false, the only path that builds the tabs and starts playback.
        courseId = getIntent().getLongExtra(EXTRA_COURSE_ID, -1);
        lessonId = getIntent().getLongExtra(EXTRA_LESSON_ID, -1);
        mPresenter.loadCourseDetail(courseId, false);
    }

    @Override
    protected void initListeners() {
        btCollect.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.bt_collect && currentLesson != null) {
            // The new state is chosen before the call, because the reply in showBaseData carries
            // no flag. isCollect 1 means collected, so 1 gives false (remove) and any other value
            // gives true (add).
            collectPending = currentLesson.getIsCollect() != 1;
            mPresenter.collectLesson(currentLesson.getId(), courseId, currentLesson.getLessonsIndex(), collectPending);
        }
    }

    @Override
    public void showCourseDetail(MyCourseDetailBean bean, boolean isRefresh) {
        if (bean.getData() == null) {
            return;
        }
        // Walks every unit in order. items gets only the units; first keeps the first lesson
        // found, and asked keeps the last lesson whose id matches the wanted one.
        List<MultiItemEntity> items = new ArrayList<>();
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean first = null;
        MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean asked = null;
        if (bean.getData().getUnits() != null) {
            for (MyCourseDetailBean.DataBean.DataUnitBean unit : bean.getData().getUnits()) {
                items.add(unit);
                if (unit.getLessons() == null) {
                    continue;
                }
                for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson : unit.getLessons()) {
                    if (first == null) {
                        first = lesson;
                    }
                    // While a lesson is playing, its id wins over the intent's, so a refresh keeps
                    // pointing at it. For example, opened with lessonId 7, then moved to lesson
                    // 12, a refresh looks for 12.
                    long wanted = currentLesson != null ? currentLesson.getId() : lessonId;
                    if (lesson.getId() == wanted) {
                        asked = lesson;
                    }
                }
            }
        }
        lessonAdapter.replaceData(items);
        if (!isRefresh) {
            ((TextView) findViewById(R.id.tv_course_title)).setText(bean.getData().getTitle());
            initTabs(bean.getData().getIntroduceImg());
            // If no lesson matches, for example when the extra was missing and lessonId is -1, the
            // first lesson plays; with no lessons at all, nothing plays.
            MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean start = asked != null ? asked : first;
            if (start != null) {
                playLesson(start);
            }
        } else if (asked != null) {
            // On refresh the player is left alone. currentLesson is swapped for the fresh object
            // so its isCollect matches the new data, and the selection is redrawn; if the lesson
            // is gone, the old object stays.
            currentLesson = asked;
            lessonAdapter.setSelection(asked.getSectionId(), asked.getId());
        }
    }

    private void initTabs(String introduceImg) {
        // Pages and titles are added in the same order, because the pager pairs them by index.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        collectionFragment = ClassesCollectionFragment.newInstance(courseId);
        evaluateFragment = ClassesEvaluateFragment.newInstance(courseId);
        homeworkFragment = ClassesHomeworkFragment.newInstance();
        fragments.add(ClassesIntroduceFragment.newInstance(introduceImg));
        fragments.add(homeworkFragment);
        fragments.add(collectionFragment);
        fragments.add(evaluateFragment);
        titles.add(getString(R.string.course_detail_tab_introduce));
        titles.add(getString(R.string.course_detail_tab_homework));
        titles.add(getString(R.string.course_detail_tab_collection));
        titles.add(getString(R.string.course_detail_tab_evaluate));
        CustomViewPager viewPager = findViewById(R.id.mViewPager);
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit equal to the page count keeps all four pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        CustomSlidingTabLayout tabLayout = findViewById(R.id.mTabLayout);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Plays a lesson of this course (from its list or from the collected lessons); the lesson left
     * keeps where it was.
     */
    public void playLesson(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        // Saves first, while currentLesson still points at the lesson being left, so that lesson's
        // position is stored under its own id.
        saveLesson();
        currentLesson = lesson;
        tvLessonTitle.setText(lesson.getSubTitle());
        updateCollectButton();
        lessonAdapter.setSelection(lesson.getSectionId(), lesson.getId());
        if (collectionFragment != null) {
            collectionFragment.updateCollect(lesson.getId());
        }
        mPresenter.loadLessonPlay(lesson.getId(), lesson.getLessonsIndex());
    }

    @Override
    public void showLessonPlay(LessonPlayBean bean, CourseStudyRecord record) {
        // Drops a reply for any lesson other than the current one, for example when two lessons
        // are tapped quickly and the first reply arrives late.
        if (bean.getData() == null || currentLesson == null || bean.getData().getId() != currentLesson.getId()) {
            return;
        }
        // The lesson's homework and materials, once its tab's views are made
        if (homeworkFragment != null) {
            homeworkFragment.updateView(currentLesson);
        }
        mPlayer.setUp(bean.getData().getRecordUrl(), bean.getData().getSubTitle());
        // Only a stored position above 0 resumes. It is given to the player as seekToInAdvance and
        // shown in the tip formatted with mm:ss.
        if (record != null && record.getCurrentPositionWhenPlaying() > 0) {
            // Resumes where the user left the lesson
            mPlayer.seekToInAdvance = record.getCurrentPositionWhenPlaying();
            tvCourseTip.setText(getString(R.string.course_detail_resume_tip,
                    TimeUtil.longToString(record.getCurrentPositionWhenPlaying(), "mm:ss")));
            tvCourseTip.setVisibility(View.VISIBLE);
            // Removing before posting keeps just one pending hide, so switching lessons restarts
            // the 3000 ms count instead of stacking hides.
            mHandler.removeCallbacks(courseHideTipRunnable);
            mHandler.postDelayed(courseHideTipRunnable, TIP_TIME);
        }
        // The same applies to the save timer: one pending tick at a time, restarted at every new
        // lesson.
        mHandler.removeCallbacks(courseTimerRunnable);
        mHandler.postDelayed(courseTimerRunnable, SAVE_INTERVAL);
    }

    /**
     * Keeps where the user is in the lesson playing, and does so again after a while.
     */
    public void updateCourseTimer() {
        // Posts a save on mHandler now and sets courseTimerRunnable to run again 10000 ms later.
        mHandler.post(saveLessonRunnable);
        mHandler.postDelayed(courseTimerRunnable, SAVE_INTERVAL);
    }

    public void hideCourseTip() {
        tvCourseTip.setVisibility(View.GONE);
    }

    /**
     * Keeps the position of the lesson playing in the Room database (nothing before a lesson plays).
     */
    public void saveLesson() {
        // Nothing is saved before a lesson has been set up on the player, so a pause or the first
        // playLesson before that writes nothing.
        if (currentLesson == null || mPlayer == null || mPlayer.jzDataSource == null) {
            return;
        }
        long position = mPlayer.getCurrentPositionWhenPlaying();
        // Falls back to the pending resume point when the player has no positive position yet, so
        // leaving before playback starts keeps the stored place; if that is 0 too, 0 is saved.
        if (position <= 0) {
            position = mPlayer.seekToInAdvance;
        }
        CourseStudyRecord record = new CourseStudyRecord();
        // The record stores the video id as an int, so the long id is narrowed by the cast;
        // duration is 0 while the player has no mediaInterface.
        record.setVideoId((int) currentLesson.getId());
        record.setLessonsIndex(currentLesson.getLessonsIndex());
        record.setPlayTime(System.currentTimeMillis());
        record.setDuration(mPlayer.mediaInterface == null ? 0 : mPlayer.getDuration());
        record.setCurrentPositionWhenPlaying(position);
        mPresenter.saveStudyRecord(record);
    }

    /**
     * The collected lessons changed: the lesson playing shows its mark, and the list is loaded again.
     */
    public void updateCollectState(boolean collected) {
        if (currentLesson != null) {
            // The mark is set locally at once, so the button is right before the reload finishes.
            currentLesson.setIsCollect(collected ? "1" : "0");
            updateCollectButton();
        }
        // This refresh reload keeps playback and reselects the current lesson; the collection tab
        // reloads only once its view exists.
        mPresenter.loadCourseDetail(courseId, true);
        if (collectionFragment != null && collectionFragment.getView() != null) {
            collectionFragment.loadData();
        }
    }

    /**
     * A lesson was reviewed: the list shows it reviewed and the reviews are loaded again.
     */
    public void updateEvaluateState(boolean evaluated) {
        // false changes nothing; true reloads the detail as a refresh and asks the reviews tab to
        // refresh if its view exists.
        if (evaluated) {
            mPresenter.loadCourseDetail(courseId, true);
            if (evaluateFragment != null && evaluateFragment.getView() != null) {
                evaluateFragment.scheduleStopRefresh();
            }
        }
    }

    private void updateCollectButton() {
        // Only isCollect 1 counts as collected; the button's selected flag follows it.
        boolean collected = currentLesson != null && currentLesson.getIsCollect() == 1;
        btCollect.setText(collected ? R.string.course_detail_collected : R.string.course_detail_collect);
        btCollect.setSelected(collected);
    }

    @Override
    public void onPlayClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean) {
        playLesson(dataSubBean);
    }

    @Override
    public void onUnitExpand(MyCourseDetailBean.DataBean.DataUnitBean dataUnitBean) {
    }

    @Override
    public void onUnauthorizedPlayClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean) {
        showToast(getString(R.string.course_detail_bt_8));
    }

    @Override
    public void onEvaluateClick(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean dataSubBean) {
        if (evaluateDialog == null) {
            evaluateDialog = new EvaluateDialog(this);
        }
        // One dialog is reused, and its listener is set again on each click so the review goes to
        // the lesson just clicked.
        evaluateDialog.setOnEvaluateDialogClickListener((rate, content) -> {
            // rate arrives as text and Integer.parseInt throws unless it is an integer string; the
            // lesson id is narrowed to int for the body.
            mPresenter.submitEvaluate(new EvaluateBody(content, (int) dataSubBean.getId(), Integer.parseInt(rate)));
            evaluateDialog.dismiss();
        });
        evaluateDialog.show();
        evaluateDialog.reset();
    }

    @Override
    public void showBaseData(BaseData baseData) {
        // Every BaseData reply that reaches here is applied as the collect result, using the state
        // chosen in onClick.
        updateCollectState(collectPending);
    }

    // A review posted
    @Override
    public void showHint(String msg) {
        // A fixed success text is shown rather than msg, then the detail reloads.
        showToast(getString(R.string.evaluate_success));
        updateEvaluateState(true);
    }

    @Override
    public void showSystemTime(SystemTimeBean systemTime) {
    }

    @Override
    public void showBackFlowDetail(BackFlowInfoBean backFlowInfo) {
    }

    @Override
    public void showBackFlowInfo(BackFlowInfoBean bean) {
    }

    @Override
    public void showToast5(String s) {
        showToast(s);
    }

    @Override
    public void showErrorMessage(String message) {
        showToast(message);
    }

    @Override
    public void showNetError(String message) {
        showToast(message);
    }

    @Override
    public void showLoadFailed(String message) {
        showToast(message);
    }

    @Override
    public void showWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause keeps the place even between timer ticks.
        saveLesson();
    }

    @Override
    public void onDestroy() {
        // Callbacks are removed and the runnables cleared before super.onDestroy, and all videos
        // are released so playback stops with the page.
        if (mHandler != null) {
            mHandler.removeCallbacks(courseTimerRunnable);
            mHandler.removeCallbacks(courseHideTipRunnable);
            mHandler.removeCallbacks(saveLessonRunnable);
        }
        courseTimerRunnable.clearActivity();
        courseHideTipRunnable.clearActivity();
        saveLessonRunnable.clearActivity();
        MyJzvdStd.releaseAllVideos();
        super.onDestroy();
    }
}
