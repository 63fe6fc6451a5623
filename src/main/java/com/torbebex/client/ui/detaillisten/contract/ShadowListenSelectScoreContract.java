/*
 * Contract for choosing a score: the presenter loads score matches and submits the chosen
 * ScoreMatchBean.DataBean, while the view shows the matches, a loading state, an error or a tip.
 */
package com.torbebex.client.ui.detaillisten.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.listening.ScoreMatchBean;

/**
 * 精听选择分数页面
 */
public class ShadowListenSelectScoreContract {

    public interface Presenter {
        void loadScoreMatches();

        void submitSelectScore(ScoreMatchBean.DataBean dataBean);
    }

    public interface View extends IBaseView {

        void showScoreMatch(ScoreMatchBean data);

        void showScoreLoading();

        void showScoreError(String message);

        void showScoreTip(String message);
    }
}
