/*
 * Loads a page of audio records for a topic and, separately, like data for one record in that
 * list. The page request shows and hides a loading indicator and reports problems with
 * showMessage. The like request shows none and reports through onError. The like result carries
 * the list position captured from the call.
 */
package com.torbebex.client.ui.experience.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.ui.experience.ExperienceApiFactory;
import com.torbebex.client.ui.experience.contract.UserRecordListContract;

public class UserRecordListPresenter extends BasePresenter<UserRecordListContract.View> implements UserRecordListContract.Presenter {
    public UserRecordListPresenter(UserRecordListContract.View view) {
        super(view);
    }

    @Override
    public void loadUserRecords(int topicId, int type, int pg, int pgNum) {
        view.showLoading();
        // The records come from getTopicAudios, which receives topicId, type, pg and pgNum
        // unchanged.
        addSubscription(ExperienceApiFactory.getTopicAudios(topicId,type,pg,pgNum).subscribe(this::onUserRecordsLoaded,this::onUserRecordsError));
    }

    public final void onUserRecordsError(Throwable throwable) {
        view.hideLoading();
        view.showMessage(throwable.getMessage());
    }

    public final void onUserRecordsLoaded(SpeakUserRecordData recordData) {
        view.hideLoading();
        if("success".equals(recordData.getMsg())){
            view.showUserRecords(recordData);
        }else {
            view.showMessage(recordData.getMsg());
        }
    }

    @Override
    public void loadUserLikes(int recordId, int position) {
        // Only recordId is sent. position stays in the lambda and is handed to showLikeResult
        // along with the response.
        addSubscription(ExperienceApiFactory.getRecordLike(recordId).subscribe(data->onUserLikesLoaded(position,data),this::onUserLikesError));
    }

    private void onUserLikesError(Throwable throwable) {

        view.onError(throwable.getMessage());
    }

    public final void onUserLikesLoaded(int position, RecordLikeData recordLikeData) {
        // On a non-success msg the position is dropped, and onError receives only the text.
        if("success".equals(recordLikeData.getMsg())){
            view.showLikeResult(recordLikeData,position);
        }else {
            view.onError(recordLikeData.getMsg());
        }
    }
}
