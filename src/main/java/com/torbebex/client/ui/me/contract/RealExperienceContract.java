/*
 * Declares nine item loads, each by page and size, with talk also taking an aiType. Two per-row
 * actions, an AI talk request and a word collect, each take the item position. The view gets the
 * MultiItemEntity list, per-position updates and messages.
 */
package com.torbebex.client.ui.me.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;
import com.torbebex.client.entity.netbody.CollectWordBody;

public class RealExperienceContract {
    public interface View extends IBaseView {
        void onItemsLoaded(List<MultiItemEntity> data);

        /**
         * The position lets an implementer refresh only that row, with the new progress value.
         */
        void onItemProgressUpdated(BaseData data, int progress, int position);

        void onItemUpdated(BaseData data, int position);

        void showMessage(String msg);

        void showFailure(String error);
    }

    public interface Presenter {
        void requestAiTalk(int itemPosition, String questionId, int operation);

        void collectWord(CollectWordBody body, int itemPosition);

        void loadHearData(int page, int size);

        void loadIeltsData(int page, int size);

        void loadDetailListen(int page, int size);

        void loadReadData(int page, int size);

        void loadSentData(int page, int size);

        void loadSpeakData(int page, int size);

        void loadTalkData(int page, int size, int aiType);

        void loadWordData(int page, int size);

        void loadWriteData(int page, int size);
    }
}
