/*
 * Pairs a presenter interface with a view interface for a listening practice screen. The presenter
 * takes requests to upload a recorded voice, load listening records, listening data and word
 * phonetics, and flag a word. The view gets back those results, playback progress and error text,
 * and extends the shared base view.
 */
package com.torbebex.client.ui.detaillisten.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.scores.DetailListenRecordData;

/**
 * Contract between this screen and its presenter. View receives playback progress, word
 * phonetics and recording results.
 */
public class AllMessageListenContract {
    public interface Presenter {
        /**
         * All twelve arguments are positional and include runs of adjacent ints, so callers and
         * implementations must keep exactly this order.
         */
        void uploadVoice(String url, int id, String content, int practiceType, int practicePartName, int practiceNumber, int v2, int student, int v, String voiceName, String fileName, int classId);

        void loadListenRecord(int practiceType, int practicePartName);

        void flagWord(int practiceType, WordPhonetic wordPhonetic);

        void loadWordPhonetic(int position, boolean flag, String word);

        void loadListenData(int id);
    }

    public interface View extends IBaseView {

        void showPlayProgress(int playProgress);

        void showWordPhonetic(int position, boolean loading, WordPhonetic data);

        void showWordPlaying(WordPhonetic playData, int position);

        void showRecordResult(DetailListenRecordData data);

        void showRecordDetail(DetailListenRecordData data);

        void onError(String message);


    }
}
