/*
 * Wraps each LexiconService endpoint in a static method that returns a ready-to-subscribe
 * Observable. Every method follows the same steps: it gets the Retrofit instance for
 * BaseHttpUrl.BaseURL.DEFAULT_URL from ApiClient, creates a LexiconService proxy, calls the
 * matching endpoint with the arguments unchanged, and composes RxSchedulers.ioMain onto the
 * result. With Retrofit's RxJava adapter, the request runs only when the returned Observable is
 * subscribed. The class holds no state, and callers handle success and errors themselves.
 */
package com.torbebex.client.ui.lexicon;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.torbebex.client.entity.netbody.GetWordPraticeBody;
import com.torbebex.client.entity.netbody.WordDepoIdBody;
import com.torbebex.client.entity.word.ClockData;
import com.torbebex.client.entity.word.DepoWordListData;
import com.torbebex.client.entity.word.UpLoadWordCutData;
import com.torbebex.client.entity.word.WordAdvData;
import com.torbebex.client.entity.word.WordDepoDetailData;
import com.torbebex.client.entity.word.WordDepoListData;
import com.torbebex.client.entity.word.WordIdListData;
import com.torbebex.client.entity.word.WordIdListDataNew;
import com.torbebex.client.entity.word.WordPracticeDetailData;
import com.torbebex.client.entity.word.WordSubmitDomainBody;

import io.reactivex.Observable;

public class LexiconApiFactory {

    public static Observable<ClockData> getClock() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .getClock()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * libraryId becomes the libraryId query parameter of api/lexicon/getStu.
     */
    public static Observable<WordDepoDetailData> getWordDepoDetail(int libraryId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .getWordDepoDetail(libraryId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * lexiconLevel is sent under the query name type, not under lexiconLevel.
     */
    public static Observable<WordDepoListData> getWordDepoList(int lexiconLevel) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .getWordDepoList(lexiconLevel)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * mode is sent as the type query parameter, alongside lexiconId.
     */
    public static Observable<WordIdListDataNew> getWordIdListNew(int lexiconId, int mode) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .getWordIdListNew(lexiconId, mode)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The arguments map to the query names lexiconId, type, page and pageSize in that order, so
     * remembered travels as type and getNum as pageSize.
     */
    public static Observable<DepoWordListData> getLexiconWords(int lexiconId, int remembered, int pageIndex, int getNum) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .getLexiconWords(lexiconId, remembered, pageIndex, getNum)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<WordAdvData> getStudyBanner() {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .getStudyBanner()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The body object is serialized by the Retrofit instance's converter and POSTed to
     * api/lexicon/getWordByIds.
     */
    public static Observable<WordPracticeDetailData> getWordsByIds(GetWordPraticeBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .getWordsByIds(body)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<WordIdListData> getWordIdList(WordDepoIdBody wordDepoIdBody) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .getWordIdList(wordDepoIdBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The reset is issued as a GET with libraryId as a query parameter, and the reply is parsed as
     * the generic BaseData.
     */
    public static Observable<BaseData> resetLexicon(int libraryId) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .resetLexicon(libraryId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The whole WordSubmitDomainBody is POSTed as the request body to api/lexicon/submit.
     */
    public static Observable<UpLoadWordCutData> submitWordCut(WordSubmitDomainBody body) {
        return ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT_URL)
                .create(LexiconService.class)
                .submitWordCut(body)
                .compose(RxSchedulers.ioMain());
    }
}
