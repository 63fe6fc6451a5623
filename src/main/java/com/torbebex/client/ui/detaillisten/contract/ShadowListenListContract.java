/*
 * Contract for the shadow-reading list screen. The presenter fetches VIP gain info, a daily
 * practice by id, the left list and the user grade. The view receives these beans, along with a
 * title, a notice string and error text.
 */
package com.torbebex.client.ui.detaillisten.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.ielts.DailyPracticeBean;
import com.torbebex.client.entity.ielts.ShadowGainVipBean;
import com.torbebex.client.entity.listening.LeftDetailListenData;
import com.torbebex.client.entity.listening.UserGradeBean;

/**
 * 跟读精听一级目录
 */
public class ShadowListenListContract {
    public interface Presenter {
        void loadVipBeans();

        void loadDailyPractice(int id);

        void loadShadowLeftList();

        void loadUserGrade();
    }

    public interface View extends IBaseView {

        void showUserGrade(UserGradeBean data);

        void showLeftDetailList(LeftDetailListenData data);

        void showTitle(String message);

        void onError(String message);

        void showDailyPractice(DailyPracticeBean shadowGainVipInfo);

        void showVipGain(ShadowGainVipBean shadowGainVipInfo);

        void showNotice(String entryTac);
    }
}
