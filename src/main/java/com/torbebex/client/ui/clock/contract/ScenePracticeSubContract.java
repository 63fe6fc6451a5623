/*
 * Defines only View callbacks for a scene practice sub-screen, since its Presenter interface has
 * no methods. They cover the practice list, user records, scene data, voice upload results with a
 * use time, paged base data, like clicks, titled frame content, messages and errors.
 */
package com.torbebex.client.ui.clock.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.frequency.UploadVoiceBackData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.entity.speakhot.FrameGuidenceContentData;
import com.torbebex.client.entity.speakhot.FremeXiyuData;
import com.torbebex.client.entity.speakhot.LikeClickData;
import com.torbebex.client.entity.speakhot.SceneDataById;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;

public class ScenePracticeSubContract {

    public interface View extends IBaseView {
        void showScenePracticeList(ScenePracticeListData data);
        void showUserRecord(SpeakUserRecordData data);
        void showSceneData(SceneDataById data);
        void showUploadVoiceResult(UploadVoiceBackData ieltsUploadVoiceBackData, long useTime);
        /**
         * Besides the page data, the View gets a total count and the number already answered.
         */
        void showBaseDataPage(BaseData baseData, int count, int didAnswerCount);
        void onError(String error);
        void showSceneMessage(String msg);
        /**
         * position lets the View tie the like result to one list item.
         */
        void showLikeClick(LikeClickData data,int position);
        void showFrameGuidenceWithTitle(String title, FrameGuidenceContentData data);
        void showFremeXiyuWithTitle(String title, FremeXiyuData data);
    }

    public interface Presenter {}
}
