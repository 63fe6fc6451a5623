/*
 * Presenter for a listening-detail screen that sends five kinds of request through
 * DetailListenApiFactory: uploading a voice recording, marking listening progress, flagging a
 * word, looking up a word's phonetics and fetching a stored recording. It routes each reply to the
 * view. Each request method hands its subscription to addDisposable and pairs it with a result
 * handler and an error handler. A result handler treats a reply as successful only when its
 * message equals "success"; any other message, including null, goes to view.onError, as does a
 * thrown error's message. The word that onPhoneticResult writes into the reply is the one flagWord
 * later reads back.
 */
package com.torbebex.client.ui.detaillisten.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.netbody.FlagWordBody;
import com.torbebex.client.entity.netbody.VoiceUploadBody;
import com.torbebex.client.entity.oral.WordPhonetic;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import com.torbebex.client.ui.detaillisten.DetailListenApiFactory;
import com.torbebex.client.ui.detaillisten.contract.AllMessageListenContract;

public class AllMessageListenPresenter extends BasePresenter<AllMessageListenContract.View> implements AllMessageListenContract.Presenter {
    public AllMessageListenPresenter(AllMessageListenContract.View baseView) {
        super(baseView);
    }

    /**
     * The parameters arrive in a different order from the VoiceUploadBody constructor, which takes
     * student, practiceType, v2, practicePartName, practiceNumber, id, content, voiceName,
     * fileName, url, v, classId. When adding or moving a field, match the two lists by name rather
     * than by position, since most of them are ints and a swap would still compile.
     */
    @Override
    public void uploadVoice(String url, int id, String content, int practiceType, int practicePartName, int practiceNumber, int v2, int student, int v, String voiceName, String fileName, int classId) {
        addDisposable(DetailListenApiFactory.uploadVoice(new VoiceUploadBody(student, practiceType, v2, practicePartName, practiceNumber, id, content, voiceName, fileName, url, v, classId))
                .subscribe(data -> onRecordResult(data), th -> onRecordError(th)));
    }

    /**
     * A successful upload reply is shown with showRecordDetail, while the same reply type from
     * loadListenData goes to showRecordResult instead.
     */
    public final void onRecordResult(DetailListenRecordData data) {
        if("success".equals(data.getMsg())){
            view.showRecordDetail(data);
        }else {
            view.onError(data.getMsg());
        }
    }

    public final void onRecordError(Throwable th) {
        view.onError(th.getMessage());
    }

    /**
     * The result lambda captures practiceType so that, on success, the view is told which practice
     * type's progress to show; the reply body is not read beyond its message.
     */
    @Override
    public void loadListenRecord(int practiceType, int practicePartName) {
        addDisposable(DetailListenApiFactory.collectListen(practiceType, practicePartName)
                .subscribe(data -> onStatusResult(practiceType, data), th -> onStatusError(th)));
    }


    public final void onStatusResult(int practiceType, BaseData data) {
        if("success".equals(data.getMsg())){
            view.showPlayProgress(practiceType);
        }else {
            view.onError(data.getMsg());
        }
    }

    public final void onStatusError(Throwable th) {
        view.onError(th.getMessage());
    }

    /**
     * wordPhonetic must already carry data, because the word sent in FlagWordBody is read from
     * wordPhonetic.getData(); a WordPhonetic that has passed through onPhoneticResult has had that
     * word filled in. On success the same object and type are handed back to the view unchanged.
     */
    @Override
    public void flagWord(int practiceType, WordPhonetic wordPhonetic) {
        addDisposable(DetailListenApiFactory.flagWord(new FlagWordBody(practiceType, wordPhonetic.getData().getWord()))
                .subscribe(data -> onFlagResult(wordPhonetic, practiceType, data), th -> onFlagError(th)));
    }

    public final void onFlagResult(WordPhonetic wordPhonetic, int practiceType, BaseData data) {
        if("success".equals(data.getMsg())){
            view.showWordPlaying(wordPhonetic, practiceType);
        }else {
            view.onError(data.getMsg());
        }
    }

    public final void onFlagError(Throwable th) {
        view.onError(th.getMessage());
    }

    /**
     * position and flag are not sent to the server; they travel in the lambda and come back to the
     * view with the reply, so the view can match the answer to the row that asked for it.
     */
    @Override
    public void loadWordPhonetic(int position, boolean flag, String word) {
        addDisposable(DetailListenApiFactory.getWordPhonetic(word)
                .subscribe(data -> onPhoneticResult(word, position, flag, data), th -> onPhoneticError(th)));
    }

    public final void onPhoneticResult(String word, int position, boolean flag, WordPhonetic data) {
        if("success".equals(data.getMsg())){
            // The requested word is written into the reply's data so that a later flagWord call
            // can read it back. When data is null this step is skipped, and the view still
            // receives the reply with null data.
            if(data.getData() != null){
                data.getData().setWord(word);
            }
            view.showWordPhonetic(position, flag, data);
        }else {
            view.onError(data.getMsg());
        }
    }

    public final void onPhoneticError(Throwable th) {
        view.onError(th.getMessage());
    }

    @Override
    public void loadListenData(int id) {
        addDisposable(DetailListenApiFactory.getVoice(id)
                .subscribe(data -> onDetailResult(data), th -> onDetailError(th)));
    }

    public final void onDetailResult(DetailListenRecordData data) {
        if("success".equals(data.getMsg())){
            view.showRecordResult(data);
        }else {
            view.onError(data.getMsg());
        }
    }

    public final void onDetailError(Throwable th) {
        view.onError(th.getMessage());
    }
}
