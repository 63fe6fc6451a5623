/*
 * Contract for the result page: the presenter submits genre, type and a token, and the view shows
 * result text and an integer score.
 */
package com.torbebex.client.ui.detaillisten.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * 精听结果页
 */
public class ShadowListenResultContract {

    public interface Presenter {
        void submitResult(int genre, int type, String token);
    }

    public interface View extends IBaseView {

        void showResultText(String text);

        void showResultScore(int score);
    }
}
