/*
 * Fetches listening practice pages and topic types through ExperienceApiFactory and routes each
 * reply to the fragment's view. Each subscription is registered with addDisposable. A reply counts
 * as success only when its msg equals "success"; otherwise the msg is shown as an error, and a
 * thrown error's message goes the same way. Practice failures go to showLoadError, so the view
 * also ends its refresh and paging state, while type failures go to onError.
 */
package com.torbebex.client.ui.ielts.category.fragment;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.section.HearPracticeData;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;

public class HearPracticeContentPresenter extends BasePresenter<HearPracticeContentContract.View> implements HearPracticeContentContract.Presenter  {

    public HearPracticeContentPresenter(HearPracticeContentContract.View baseView) {
        super(baseView);


    }
    //获取练习列表数据
    public void fetchPracticeList(int pageSize, int pageIndex,String typeId,int type,String topicId) {
        // typeId carries the fragment's sectionId, and type carries its filterMode.
        addDisposable(ExperienceApiFactory.getListenPractice(pageSize, pageIndex,typeId,type,topicId)
                .subscribe(
                        data -> handlePracticeList(data),
                        Throwable -> handlePracticeError(Throwable)));
    }

    // 获取题型列表数据
    public void fetchSpeakTypes(int type) {
        addDisposable(ExperienceApiFactory.getTopListByType(type)
                .subscribe(
                        data -> handleSpeakTypes(data),
                        Throwable -> handleSpeakError(Throwable)));
    }



    public final void handlePracticeList(HearPracticeData data) {
        String msg = data.getMsg();
        // The constant is compared first, so a null msg takes the error branch instead of
        // throwing.
        if ("success".equals(msg)) {
            view.showPracticeList(data);
        } else {
            view.showLoadError(data.getMsg());
        }

    }

    public final void handlePracticeError(Throwable throwable) {
        // getMessage may be null, and it is passed on as is.
        view.showLoadError(throwable.getMessage());

    }

    private void handleSpeakTypes(SpeakTypeListData data) {
        String msg = data.getMsg();
        // Same success test as the practice reply; on success the view prepends its sentinel entry
        // to this list.
        if ("success".equals(msg)) {
            view.showSpeakTypes(data);
        } else {
            view.onError(data.getMsg());
        }
    }

    private void handleSpeakError(Throwable throwable) {
        view.onError(throwable.getMessage());
    }

}
