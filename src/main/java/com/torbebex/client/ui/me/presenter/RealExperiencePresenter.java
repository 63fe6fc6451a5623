/*
 * Backs a screen of saved items: each request method asks MeApiFactory or AiTalkApiFactory for an
 * observable, subscribes a success consumer and an error consumer, and registers the subscription
 * with addSubscription. Each consumer forwards to a matching public handler, which passes the
 * reply to the view. Only a reply whose message is exactly "success" is passed on as a result; any
 * other message, including null, is shown to the user instead. All eight page loaders end in the
 * same onItemsLoaded callback, so the view has to know which kind of collection it last asked for.
 */
package com.torbebex.client.ui.me.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.torbebex.client.entity.collector.CollectorDetailListen;
import com.torbebex.client.entity.collector.CollectorHearData;
import com.torbebex.client.entity.collector.CollectorIELTS;
import com.torbebex.client.entity.collector.CollectorReadData;
import com.torbebex.client.entity.collector.CollectorSentData;
import com.torbebex.client.entity.collector.CollectorSpeakData;
import com.torbebex.client.entity.collector.CollectorTalkData;
import com.torbebex.client.entity.collector.CollectorWordData;
import com.torbebex.client.entity.collector.CollectorWriteData;
import com.torbebex.client.entity.netbody.CollectWordBody;
import com.torbebex.client.ui.aitalk.AiTalkApiFactory;
import com.torbebex.client.ui.me.MeApiFactory;
import com.torbebex.client.ui.me.contract.RealExperienceContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Consumer;

public class RealExperiencePresenter extends BasePresenter<RealExperienceContract.View> implements RealExperienceContract.Presenter {
    /**
     * Changes the examiner state of one question and reports back for one list row. itemPosition
     * is never sent to the server; it is captured here and passed back through onAiTalkLoaded so
     * the view knows which row to refresh. operation is both sent and passed back.
     */
    @Override
    public void requestAiTalk(final int itemPosition, final String questionId, final int operation) {
        // Loading is shown before the request and hidden in both onAiTalkLoaded and onAiTalkError,
        // so either outcome clears it.
        mView.showLoading();
        // The examiner id is set here, not taken from the caller, so only questionId and operation
        // vary between calls.
        String examinerId = "";
        addSubscription(AiTalkApiFactory.collectExaminer(questionId, operation, examinerId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        onAiTalkLoaded(operation, itemPosition, baseData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onAiTalkError(throwable);
                    }
                }));
    }

    /**
     * Saves a word for the row at itemPosition. Unlike requestAiTalk it shows no loading
     * indicator. A rejected reply and an error both go to showMessage rather than showFailure.
     */
    @Override
    public void collectWord(CollectWordBody body, final int itemPosition) {
        addSubscription(MeApiFactory.collectListenWord(body)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData baseData) {
                        onCollectWordDone(itemPosition, baseData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onCollectWordError(throwable);
                    }
                }));
    }

    /**
     * page and size go to the server unchanged; the reply is handled in onHearDataLoaded.
     */
    @Override
    public void loadHearData(int page, int size) {
        addSubscription(MeApiFactory.getHearCollection(page, size)
                .subscribe(new Consumer<CollectorHearData>() {
                    @Override
                    public void accept(CollectorHearData data) {
                        onHearDataLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onHearDataError(throwable);
                    }
                }));
    }

    /**
     * Same request shape as loadHearData, for the IELTS collection.
     */
    @Override
    public void loadIeltsData(int page, int size) {
        addSubscription(MeApiFactory.getIeltsCollection(page, size)
                .subscribe(new Consumer<CollectorIELTS>() {
                    @Override
                    public void accept(CollectorIELTS data) {
                        onIeltsDataLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onIeltsDataError(throwable);
                    }
                }));
    }

    /**
     * Fetches a page of the detail-listen collection; the result goes to onDetailListenLoaded.
     */
    @Override
    public void loadDetailListen(int page, int size) {
        addSubscription(MeApiFactory.getDetailListenCollection(page, size)
                .subscribe(new Consumer<CollectorDetailListen>() {
                    @Override
                    public void accept(CollectorDetailListen listen) {
                        onDetailListenLoaded(listen);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onDetailListenError(throwable);
                    }
                }));
    }

    /**
     * Fetches a page of the read collection; the result goes to onReadDataLoaded.
     */
    @Override
    public void loadReadData(int page, int size) {
        addSubscription(MeApiFactory.getReadCollection(page, size)
                .subscribe(new Consumer<CollectorReadData>() {
                    @Override
                    public void accept(CollectorReadData data) {
                        onReadDataLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onReadDataError(throwable);
                    }
                }));
    }

    /**
     * Fetches a page of the sent collection; the result goes to onSentDataLoaded.
     */
    @Override
    public void loadSentData(int page, int size) {
        addSubscription(MeApiFactory.getSentCollection(page, size)
                .subscribe(new Consumer<CollectorSentData>() {
                    @Override
                    public void accept(CollectorSentData data) {
                        onSentDataLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onSentDataError(throwable);
                    }
                }));
    }

    /**
     * Fetches a page of the speak collection; the result goes to onSpeakDataLoaded.
     */
    @Override
    public void loadSpeakData(int page, int size) {
        addSubscription(MeApiFactory.getSpeakCollection(page, size)
                .subscribe(new Consumer<CollectorSpeakData>() {
                    @Override
                    public void accept(CollectorSpeakData data) {
                        onSpeakDataLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onSpeakDataError(throwable);
                    }
                }));
    }

    /**
     * The only loader with an extra filter: aiType is passed to the server along with page and
     * size.
     */
    @Override
    public void loadTalkData(int page, int size, int aiType) {
        addSubscription(MeApiFactory.getTalkCollection(page, size, aiType)
                .subscribe(new Consumer<CollectorTalkData>() {
                    @Override
                    public void accept(CollectorTalkData data) {
                        onTalkDataLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onTalkDataError(throwable);
                    }
                }));
    }

    /**
     * Fetches a page of the word collection; the result goes to onWordDataLoaded.
     */
    @Override
    public void loadWordData(int page, int size) {
        addSubscription(MeApiFactory.getWordCollection(page, size)
                .subscribe(new Consumer<CollectorWordData>() {
                    @Override
                    public void accept(CollectorWordData data) {
                        onWordDataLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onWordDataError(throwable);
                    }
                }));
    }

    /**
     * Fetches a page of the write collection; the result goes to onWriteDataLoaded.
     */
    @Override
    public void loadWriteData(int page, int size) {
        addSubscription(MeApiFactory.getWriteCollection(page, size)
                .subscribe(new Consumer<CollectorWriteData>() {
                    @Override
                    public void accept(CollectorWriteData data) {
                        onWriteDataLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onWriteDataError(throwable);
                    }
                }));
    }

    /**
     * Loading is hidden before the message check, so the indicator clears on a rejected reply as
     * well as on success. On success the whole reply goes to the view with operation and
     * itemPosition, in the order the view method takes them.
     */
    public final void onAiTalkLoaded(int operation, int itemPosition, BaseData data) {
        mView.hideLoading();
        String message = data.getMsg();
        if ("success".equals(message)) {
            mView.onItemProgressUpdated(data, operation, itemPosition);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    /**
     * Network or parsing failures land here. The throwable's message, which can be null, is shown
     * as the failure text.
     */
    public final void onAiTalkError(Throwable throwable) {
        mView.hideLoading();
        mView.showFailure(throwable.getMessage());
    }

    /**
     * On success only the row at itemPosition is updated, through onItemUpdated; no page reload is
     * asked for.
     */
    public final void onCollectWordDone(int itemPosition, BaseData data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            mView.onItemUpdated(data, itemPosition);
        } else {
            mView.showMessage(data.getMsg());
        }
    }

    /**
     * Errors use the same showMessage channel as rejected replies.
     */
    public final void onCollectWordError(Throwable throwable) {
        mView.showMessage(throwable.getMessage());
    }

    /**
     * A new list is built on each call, so the view gets a list that holds only this page. If the
     * reply is successful but carries no data, the view still receives an empty list, while a
     * rejected reply goes to showFailure instead.
     */
    public final void onHearDataLoaded(CollectorHearData data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            List<MultiItemEntity> dataList = new ArrayList<>();
            if (data.getData() != null) {
                // The raw Collection cast drops the element type so the entries can be added to a
                // List<MultiItemEntity>; the elements are not converted.
                dataList.addAll((Collection) data.getData());
            }
            mView.onItemsLoaded(dataList);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onHearDataError(Throwable throwable) {
        mView.showFailure(throwable.getMessage());
    }

    /**
     * Same steps as onHearDataLoaded: check for "success", copy any non-null data into a new list,
     * and hand that list to onItemsLoaded.
     */
    public final void onIeltsDataLoaded(CollectorIELTS data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            List<MultiItemEntity> dataList = new ArrayList<>();
            if (data.getData() != null) {
                // Same raw cast as in onHearDataLoaded.
                dataList.addAll((Collection) data.getData());
            }
            mView.onItemsLoaded(dataList);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onIeltsDataError(Throwable throwable) {
        mView.showFailure(throwable.getMessage());
    }

    /**
     * A successful reply with null data still produces an empty list for the view.
     */
    public final void onDetailListenLoaded(CollectorDetailListen data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            List<MultiItemEntity> dataList = new ArrayList<>();
            if (data.getData() != null) {
                dataList.addAll((Collection) data.getData());
            }
            mView.onItemsLoaded(dataList);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onDetailListenError(Throwable throwable) {
        mView.showFailure(throwable.getMessage());
    }

    /**
     * Read-collection reply; a message other than "success" goes to showFailure.
     */
    public final void onReadDataLoaded(CollectorReadData data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            List<MultiItemEntity> dataList = new ArrayList<>();
            if (data.getData() != null) {
                dataList.addAll((Collection) data.getData());
            }
            mView.onItemsLoaded(dataList);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onReadDataError(Throwable throwable) {
        mView.showFailure(throwable.getMessage());
    }

    /**
     * Sent-collection reply, built into a fresh list just like the other loaders.
     */
    public final void onSentDataLoaded(CollectorSentData data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            List<MultiItemEntity> dataList = new ArrayList<>();
            if (data.getData() != null) {
                dataList.addAll((Collection) data.getData());
            }
            mView.onItemsLoaded(dataList);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onSentDataError(Throwable throwable) {
        mView.showFailure(throwable.getMessage());
    }

    /**
     * Speak-collection reply; null data becomes an empty list.
     */
    public final void onSpeakDataLoaded(CollectorSpeakData data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            List<MultiItemEntity> dataList = new ArrayList<>();
            if (data.getData() != null) {
                dataList.addAll((Collection) data.getData());
            }
            mView.onItemsLoaded(dataList);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onSpeakDataError(Throwable throwable) {
        mView.showFailure(throwable.getMessage());
    }

    /**
     * Talk-collection reply, shaped like the other page handlers.
     */
    public final void onTalkDataLoaded(CollectorTalkData data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            List<MultiItemEntity> dataList = new ArrayList<>();
            if (data.getData() != null) {
                // No raw cast is needed here, because getData's type can already be added to a
                // List<MultiItemEntity>.
                dataList.addAll(data.getData());
            }
            mView.onItemsLoaded(dataList);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onTalkDataError(Throwable throwable) {
        mView.showFailure(throwable.getMessage());
    }

    /**
     * Word-collection reply; the view gets a new list holding this page only.
     */
    public final void onWordDataLoaded(CollectorWordData data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            List<MultiItemEntity> dataList = new ArrayList<>();
            if (data.getData() != null) {
                dataList.addAll((Collection) data.getData());
            }
            mView.onItemsLoaded(dataList);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    public final void onWordDataError(Throwable throwable) {
        mView.showFailure(throwable.getMessage());
    }

    /**
     * Write-collection reply; this is the last of the eight that feed onItemsLoaded.
     */
    public final void onWriteDataLoaded(CollectorWriteData data) {
        String message = data.getMsg();
        if ("success".equals(message)) {
            List<MultiItemEntity> dataList = new ArrayList<>();
            if (data.getData() != null) {
                dataList.addAll((Collection) data.getData());
            }
            mView.onItemsLoaded(dataList);
        } else {
            mView.showFailure(data.getMsg());
        }
    }

    /**
     * Like every page loader's error path, it shows the throwable's message through showFailure.
     */
    public final void onWriteDataError(Throwable throwable) {
        mView.showFailure(throwable.getMessage());
    }

    /**
     * Passes the view up to BasePresenter. The mView field used by every handler is inherited and
     * is not declared in this class.
     */
    public RealExperiencePresenter(RealExperienceContract.View mView) {
        super(mView);
    }
}
