/*
 * Pairs a view that can be handed a list of SpeakTypeListData entries with a presenter interface
 * that declares no methods.
 */
package com.torbebex.client.ui.practice.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.speak.SpeakTypeListData;

import java.util.List;

public class ExamListContract {

    public interface View extends IBaseView{
        void showSpeakTypeList(List<SpeakTypeListData.DataBean> list);
    }

    public interface Presenter{

    }
}
