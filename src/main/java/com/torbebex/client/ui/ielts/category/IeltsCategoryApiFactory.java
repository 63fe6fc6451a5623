/*
 * Wraps each endpoint of IeltsCategoryService in a static method that callers can subscribe to
 * directly from UI code. Every method follows the same chain: get the Retrofit instance for the
 * MAIN base URL, create the service proxy, call the matching endpoint, and compose the result with
 * the RxSchedulers.ioMain() transformer. No state is held, and the service is created again on
 * every call. To add an endpoint, declare it in the service interface and add a method here that
 * follows the same chain.
 */
package com.torbebex.client.ui.ielts.category;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.torbebex.client.entity.ielts.IeltsWriteData;
import com.torbebex.client.entity.ielts.NewSectionListData;
import com.torbebex.client.entity.ielts.NewSectionTypeListData;
import com.torbebex.client.entity.section.SectionCollectionResultData;
import com.torbebex.client.entity.section.SectionDetailRecordData;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.entity.section.SectionRecordData;
import com.torbebex.client.entity.section.SectionRecordListData;
import com.torbebex.client.entity.section.SectionSubmitResultData;

import io.reactivex.Observable;

public class IeltsCategoryApiFactory {

    /**
     * Sends a POST with categoryId as a path segment. For example, categoryId 12 requests
     * api/categoryCollect/collection/12 relative to the MAIN base URL.
     */
    public static Observable<SectionCollectionResultData> getCollectionResult(int categoryId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.MAIN)
                .create(IeltsCategoryService.class)
                .collectCategory(categoryId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Each of the three ints goes out as a query parameter under the same name: topicType, pattern
     * and typeId.
     */
    public static Observable<NewSectionListData> getSectionList(int topicType, int pattern, int typeId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.MAIN)
                .create(IeltsCategoryService.class)
                .getListByType(topicType, pattern, typeId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * categoryId is sent under the query key "id" and pageSize under "size". Only page keeps its
     * own name.
     */
    public static Observable<SectionRecordListData> getRecordList(int categoryId, int page, int pageSize) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.MAIN)
                .create(IeltsCategoryService.class)
                .getRecordList(categoryId, page, pageSize)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * recordId is sent as the "id" query parameter of the record info endpoint.
     */
    public static Observable<SectionRecordData> getRecordInfo(int recordId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.MAIN)
                .create(IeltsCategoryService.class)
                .getRecordInfo(recordId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * id, pattern and typeId are passed through unchanged as the query keys id, pattern and
     * typeId.
     */
    public static Observable<SectionQuestionData> getTermAnswerInfo(int id, int pattern, int typeId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.MAIN)
                .create(IeltsCategoryService.class)
                .getTermAnswerInfo(id, pattern, typeId)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * This uses a different endpoint from getRecordInfo even though both take a record id. It
     * returns the detail entity rather than the summary entity.
     */
    public static Observable<SectionDetailRecordData> getRecordById(int recordId) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.MAIN)
                .create(IeltsCategoryService.class)
                .getRecordById(recordId)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<NewSectionTypeListData> getSectionTypes(int topicType, int pattern) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.MAIN)
                .create(IeltsCategoryService.class)
                .getSectionTypes(topicType, pattern)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The three strings are sent as query values. Retrofit leaves out any query parameter whose
     * value is null, so a null camNum, type or gambit simply drops that key from the URL.
     */
    public static Observable<IeltsWriteData> getWebWritingInfo(int id, String camNum, String type, String gambit, int source) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.MAIN)
                .create(IeltsCategoryService.class)
                .getWebWritingInfo(id, camNum, type, gambit, source)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The answer record becomes the POST body, serialized by whatever converter the Retrofit
     * instance was built with.
     */
    public static Observable<SectionSubmitResultData> submitAnswer(SectionQuestionData.DataBean.AnswerRecordBean answerRecord) {
        return ApiClient
                .getRetrofit(BaseHttpUrl.BaseURL.MAIN)
                .create(IeltsCategoryService.class)
                .submitAnswer(answerRecord)
                .compose(RxSchedulers.ioMain());
    }
}
