/*
 * Loads two sets of filter options: a type list for a topic and a year list. The year strings are
 * reshaped into SpeakTypeListData.DataBean items so the view can show them through showTypeItems.
 * The year path never reports an error: a failed request or an unusable response yields an empty
 * list instead.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.entity.speak.SpeakYearListData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.SpeakExpContract;

import java.util.ArrayList;
import java.util.List;

public class SpeakExpPresenter extends BasePresenter<SpeakExpContract.View> implements SpeakExpContract.Presenter {
    public SpeakExpPresenter(SpeakExpContract.View view) {
        super(view);
    }

    @Override
    public void loadSpeakTypeList(int topicId) {
        addSubscription(ExperienceApiFactory.getTopListByType(topicId).subscribe(this::onSpeakTypesLoaded,this::onSpeakTypesError));
    }

    public final void onSpeakTypesError(Throwable throwable) {

        view.onError(throwable.getMessage());
    }

    public final void onSpeakTypesLoaded(SpeakTypeListData speakTypeListData) {
        if("success".equals(speakTypeListData.getMsg())){
            view.showTypeList(speakTypeListData);
        }else {
            view.onError(speakTypeListData.getMsg());
        }
    }

    @Override
    public void loadSpeakYears() {
        addSubscription(ExperienceApiFactory.getYearList().subscribe(this::onSpeakYearsLoaded,this::onSpeakYearsError));
    }

    public final void onSpeakYearsError(Throwable throwable) {
        // A failed request still calls showTypeItems, with an empty list, so the view sees the
        // same outcome as an empty response.
        view.showTypeItems(new ArrayList<SpeakTypeListData.DataBean>());
    }

    public final void onSpeakYearsLoaded(SpeakYearListData speakYearListData) {
        // The list starts empty and reaches the view as is when msg is not "success", when data is
        // null, or when data has no entries.
        List<SpeakTypeListData.DataBean> dataBeans = new ArrayList<>();
        if("success".equals(speakYearListData.getMsg())){
            if(speakYearListData.getData()!=null){
                if(speakYearListData.getData().size()>0){
                    for (String year:speakYearListData.getData()){
                        // Each year string fills both constructor arguments. With two strings in
                        // data, for example, the view receives two beans in the same order.
                        dataBeans.add(new SpeakTypeListData.DataBean(year,year));
                    }
                }
            }
        }
        view.showTypeItems(dataBeans);
    }
}
