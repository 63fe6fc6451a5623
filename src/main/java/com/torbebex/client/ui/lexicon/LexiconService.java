/*
 * Declares the lexicon HTTP endpoints as a Retrofit interface, and LexiconApiFactory creates
 * proxies of it. GET methods send their int arguments as query parameters. POST methods send one
 * body object, which the Retrofit instance's converter serializes. Each method returns an
 * Observable of its response type.
 */
package com.torbebex.client.ui.lexicon;

import com.client.ytkorean.library_base.module.BaseData;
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LexiconService {

    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path
     * rather than to the root of its host.
     */
    @GET("api/lexicon/getClock")
    Observable<ClockData> getClock();

    @GET("api/lexicon/getStu")
    Observable<WordDepoDetailData> getWordDepoDetail(@Query("libraryId") int libraryId);

    /**
     * The Java parameter name differs from the wire name: the server receives it as type.
     */
    @GET("api/lexicon/getLexiconList")
    Observable<WordDepoListData> getWordDepoList(@Query("type") int lexiconLevel);

    @GET("api/lexicon/getLexiconWordIds")
    Observable<WordIdListDataNew> getWordIdListNew(@Query("lexiconId") int lexiconId, @Query("type") int mode);

    /**
     * Several parameters are renamed on the wire: remembered is sent as type, pageIndex as page
     * and getNum as pageSize.
     */
    @GET("api/lexicon/getLexiconWords")
    Observable<DepoWordListData> getLexiconWords(@Query("lexiconId") int lexiconId, @Query("type") int remembered, @Query("page") int pageIndex, @Query("pageSize") int getNum);

    @GET("api/lexicon/getStudyBanner")
    Observable<WordAdvData> getStudyBanner();

    @POST("api/lexicon/getWordByIds")
    Observable<WordPracticeDetailData> getWordsByIds(@Body GetWordPraticeBody getWordPraticeBody);

    @POST("api/lexicon/inquireByUid")
    Observable<WordIdListData> getWordIdList(@Body WordDepoIdBody wordDepoIdBody);

    @GET("api/lexicon/reset")
    Observable<BaseData> resetLexicon(@Query("libraryId") int libraryId);

    @POST("api/lexicon/submit")
    Observable<UpLoadWordCutData> submitWordCut(@Body WordSubmitDomainBody wordSubmitDomainBody);
}
