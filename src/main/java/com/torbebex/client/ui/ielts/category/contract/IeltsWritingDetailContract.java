/*
 * Declares the two MVP sides of the writing detail screen: the presenter loads one writing item by
 * section id and submits an answer with image URL, text, answer URL and time used, while the view
 * receives details, errors and collection results.
 */
package com.torbebex.client.ui.ielts.category.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.ielts.IeltsWriteData;
import com.torbebex.client.entity.section.SectionCollectionResultData;

/**
 * 雅思写作详情页面契约类
 */
public class IeltsWritingDetailContract {
  public interface View extends IBaseView {
      //展现写作数据详情数据
      public void showWriteDetail(IeltsWriteData data);
      public void onError(String text);

      /**
       * 收藏结果回调
       */
      void showCollectionResult(SectionCollectionResultData result);
  }
  public  interface Presenter {
        void loadWritingDetail(int sectionId);

        void submitWriting(int sectionId, String imgUrl, String answer, String answerUrl, int timeUse);
    }
}
