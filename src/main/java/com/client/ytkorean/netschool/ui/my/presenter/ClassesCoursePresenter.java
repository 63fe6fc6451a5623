/*
 * Sends the course page's requests and keeps the video resume point on the device. Replies count
 * as successful only when their message equals "success". Server refusals and network errors go to
 * different callbacks, and saveStudyRecord only prints its failures. loadLessonPlay chains a
 * network request with a local database read, so the view gets the play info together with the
 * stored record. saveStudyRecord writes the record that those later reads return.
 */
package com.client.ytkorean.netschool.ui.my.presenter;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCourseContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The course page's requests: the course's lessons, the lesson to play with the position it was
 * left at (kept in the app's Room database), its collect mark and its review.
 */
public class ClassesCoursePresenter extends BasePresenter<ClassesCourseContract.View> implements ClassesCourseContract.Presenter {

    public ClassesCoursePresenter(ClassesCourseContract.View view) {
        super(view);
    }

    public void loadCourseDetail(long courseId, boolean isRefresh) {
        addSubscription(MyCourseApiFactory.getCourseDetail(courseId).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                mView.showCourseDetail(bean, isRefresh);
            } else {
                mView.showErrorMessage(bean.getMsg());
            }
        }, throwable -> mView.showNetError(throwable.getMessage())));
    }

    /**
     * The lesson's video, handed on with the record of where the user left it (null when none).
     */
    public void loadLessonPlay(long lessonId, int lessonsIndex) {
        addSubscription(MyCourseApiFactory.getLessonPlay(lessonId).subscribe(bean -> {
            // A refused lesson stops here, so no database read starts for it.
            if (!"success".equals(bean.getMsg())) {
                mView.showLoadFailed(bean.getMsg());
                return;
            }
            // The database read starts only after the lesson reply arrives, and it is registered
            // as a subscription of its own.
            addSubscription(Observable.fromCallable(() -> {
                CourseStudyRecord record = AppDatabase.getInstance(BaseApplication.getContext())
                        .courseStudyRecordDao().getRecord((int) lessonId, lessonsIndex);
                // RxJava 2 does not allow fromCallable to emit null, so a missing record is
                // replaced by an empty one here and turned back into null below.
                return record == null ? new CourseStudyRecord() : record;
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(record -> mView.showLessonPlay(bean, record.getVideoId() == 0 ? null : record)));
        }, throwable -> mView.showNetError(throwable.getMessage())));
    }

    /**
     * Keeps where the user is in a lesson's video, so the lesson resumes there.
     */
    public void saveStudyRecord(CourseStudyRecord record) {
        // Written on the io scheduler with no observeOn, since nothing reaches the view. The value
        // that insert returns is ignored, and failures are only printed.
        addSubscription(Observable.fromCallable(() -> AppDatabase.getInstance(BaseApplication.getContext())
                .courseStudyRecordDao().insert(record)).subscribeOn(Schedulers.io()).subscribe(id -> {
        }, Throwable::printStackTrace));
    }

    public void collectLesson(long lessonId, long courseId, int lessonsIndex, boolean collect) {
        // If collect is true, collectLesson is called; if it is false, cancelCollect is called.
        // Both replies share the same handling below.
        Observable<BaseData> call = collect
                ? MyCourseApiFactory.collectLesson(lessonId, courseId, lessonsIndex)
                : MyCourseApiFactory.cancelCollect(lessonId, courseId, lessonsIndex);
        addSubscription(call.subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                mView.showBaseData(baseData);
            } else {
                mView.showToast5(baseData.getMsg());
            }
        }, throwable -> mView.showNetError(throwable.getMessage())));
    }

    public void submitEvaluate(EvaluateBody body) {
        addSubscription(MyCourseApiFactory.submitEvaluate(body).subscribe(baseData -> {
            if ("success".equals(baseData.getMsg())) {
                // On success the server's message, which is then "success", is shown through
                // showHint.
                mView.showHint(baseData.getMsg());
            } else {
                mView.showToast5(baseData.getMsg());
            }
        }, throwable -> mView.showNetError(throwable.getMessage())));
    }
}
