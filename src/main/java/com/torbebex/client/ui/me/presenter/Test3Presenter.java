/*
 * Backs a form that submits a target and fills city and school pickers. Each of the three requests
 * goes through MeApiFactory, is subscribed with a success consumer and an error consumer, and is
 * registered with addSubscription. A reply whose message is exactly "success" goes to its own view
 * method. Failures use three different view channels: showMessage for the target, showNotice for
 * cities and showFailure for schools.
 */
package com.torbebex.client.ui.me.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.homepage.TargetDataBody;
import com.torbebex.client.entity.ielts.IndexCityListData;
import com.torbebex.client.entity.ielts.IndexSchoolListData;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.Test3Contract;

import io.reactivex.functions.Consumer;

public class Test3Presenter extends BasePresenter<Test3Contract.View> implements Test3Contract.Presenter{

    /**
     * Submits the target body as given. No loading indicator is shown for this request.
     */
    @Override
    public void submitTargetData(TargetDataBody body) {
        addSubscription(MeApiFactory.addTarget(body)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        onTargetDataLoaded(baseData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onTargetDataError(throwable);
                    }
                }));
    }

    /**
     * areaId is final so the success consumer can capture it and return it with the city list.
     * This lets the view match the reply to the area it asked about.
     */
    @Override
    public void loadCityList(final int areaId) {
        addSubscription(MeApiFactory.getCityList(areaId)
                .subscribe(new Consumer<IndexCityListData>() {
                    @Override
                    public void accept(IndexCityListData data) {
                        onCityListLoaded(areaId, data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onCityListError(throwable);
                    }
                }));
    }

    @Override
    public void loadSchoolList(int cityId) {
        addSubscription(MeApiFactory.getSchoolList(cityId)
                .subscribe(new Consumer<IndexSchoolListData>() {
                    @Override
                    public void accept(IndexSchoolListData data) {
                        onSchoolListLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onSchoolListError(throwable);
                    }
                }));
    }

    /**
     * Only an exact "success" message counts; a null or any other message is shown through
     * showMessage.
     */
    public final void onTargetDataLoaded(BaseData data){
        String message = data.getMsg();
        if ("success".equals(message)){
            mView.onBaseDataLoaded(data);
        }else {
            mView.showMessage(data.getMsg());
        }
    }

    public final void onTargetDataError(Throwable throwable){
        mView.showMessage(throwable.getMessage());
    }

    /**
     * The view receives the data first and the captured areaId second. A rejected reply goes to
     * showNotice.
     */
    public final void onCityListLoaded(int areaId, IndexCityListData data){
        String message = data.getMsg();
        if ("success".equals(message)){
            mView.onCityListLoaded(data, areaId);
        }else {
            mView.showNotice(data.getMsg());
        }
    }

    public final void onCityListError(Throwable throwable){
        mView.showNotice(throwable.getMessage());
    }

    /**
     * Unlike the city list, no request id comes back with the schools, so the view cannot tell
     * which cityId this reply answers.
     */
    public final void onSchoolListLoaded(IndexSchoolListData data){
        String message = data.getMsg();
        if ("success".equals(message)){
            mView.onSchoolListLoaded(data);
        }else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onSchoolListError(Throwable throwable){
        mView.showFailure(throwable.getMessage());
    }

    /**
     * Hands the view to BasePresenter, which supplies mView.
     */
    public Test3Presenter(Test3Contract.View mView) {
        super(mView);
    }
}
