/*
 * Declares the two MVP sides of the section answering screen: the presenter loads section details,
 * question pages, past records, submits answers and finishes a clock-in, and the view shows each
 * result. Failures have several separate channels (showSubmitError, showAlert, showTip,
 * showPrompt, onError), so an implementation chooses per message which one the user sees.
 */
package com.torbebex.client.ui.ielts.category.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.clock.ClockFinishData;
import com.torbebex.client.entity.section.SectionCollectionResultData;
import com.torbebex.client.entity.section.SectionDetailRecordData;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.entity.section.SectionSubmitResultData;
import com.torbebex.client.entity.netbody.ClockFinishBody;

public class SectionContract {
    public interface View extends IBaseView{
        /**
         * 展现问题相关数据
         */
        void showQuestions(SectionQuestionData data);
        /**
         * 展现提交返回数据
         */
        void showSubmitResult(SectionSubmitResultData data);
        /**
         * 展现提交失败数据
         */
        void showSubmitError(String text);
        /**
         *记录详情
         */
        void showDetailRecord(SectionDetailRecordData data);
        void showAlert(String text);
        void showTip(String text);

        /**
         * 打卡结果展示
         */
        void showClockFinish(ClockFinishData data);
        /**
         * 显示错误信息
         */
        void onError(String text);
        void showPrompt(String text);

        /**
         * 收藏结果回调
         */
        void showCollectionResult(SectionCollectionResultData result);
    }

    public interface Presenter{
        void finishClock(ClockFinishBody body);

        void loadSectionDetail(int sectionId);

        /**
         * Questions are fetched per section within a lexicon, one page index per call.
         */
        void loadSectionQuestions(int sectionId, int lexiconId, int pageIndex);

        void loadSectionRecord(int historyId);

        /**
         * A submission is a single answer record bean nested in SectionQuestionData, so an answer
         * is built from question data already loaded.
         */
        void submitAnswer(SectionQuestionData.DataBean.AnswerRecordBean recordBean);
    }
}
