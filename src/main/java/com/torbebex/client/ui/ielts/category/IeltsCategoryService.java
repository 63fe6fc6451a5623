/*
 * Declares the HTTP contract for the category feature as a Retrofit interface. Each method names a
 * relative path under the base URL, binds its arguments to path, query or body slots, and returns
 * an RxJava Observable of a response entity. Retrofit generates the implementation at runtime, and
 * IeltsCategoryApiFactory creates it for each request. The annotation strings, not the Java names,
 * decide what goes into the request.
 */
package com.torbebex.client.ui.ielts.category;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Only collectCategory and submitAnswer use POST; every other method is a GET. Several Java
 * parameter names differ from their query keys: templeteId and categoryId are both sent as "id",
 * and typeIds is sent as "typeId". Renaming a Java parameter leaves the request unchanged, but
 * editing an annotation value changes the key the server receives. getRecordList, getRecordInfo
 * and getRecordById each pass an "id" query value to their own path.
 */
public interface IeltsCategoryService {

    /**
     * 分类收藏
     */
    @POST("api/categoryCollect/collection/{categoryId}")
    Observable<SectionCollectionResultData> collectCategory(@Path("categoryId") int categoryId);

    /**
     * 分类列表
     */
    @GET("api/ieltsCategory/listByType")
    Observable<NewSectionListData> getListByType(@Query("topicType") int topicType,
                                                 @Query("pattern") int pattern,
                                                 @Query("typeId") int typeId);

    /**
     * 分类提交记录列表
     */
    @GET("api/ieltsCategory/record")
    Observable<SectionRecordListData> getRecordList(@Query("id") int templeteId,
                                                    @Query("page") int page,
                                                    @Query("size") int pageSize);

    /**
     * 分类提交记录信息
     */
    @GET("api/ieltsCategory/record/info")
    Observable<SectionRecordData> getRecordInfo(@Query("id") int id);

    /**
     * 分类提交记录详情
     */
    @GET("api/ieltsCategory/recordById")
    Observable<SectionDetailRecordData> getRecordById(@Query("id") int templeteId);


    /**
     * 分类类型列表
     */
    @GET("api/ieltsCategory/types")
    Observable<NewSectionTypeListData> getSectionTypes(@Query("topicType") int topicType,
                                                       @Query("pattern") int pattern);


    /**
     * 套题信息
     */
    @GET("api/ieltsCategory/termAnswerInfo")
    Observable<SectionQuestionData> getTermAnswerInfo(@Query("id") int categoryId,
                                                      @Query("pattern") int pattern,
                                                      @Query("typeId") int typeIds);

    /**
     * 提交答案
     */
    @POST("api/ieltsCategory/submit")
    Observable<SectionSubmitResultData> submitAnswer(@Body SectionQuestionData.DataBean.AnswerRecordBean answerRecord);

    /**
     * 写作题信息
     */
    @GET("api/ieltsCategory/webWritingInfo")
    Observable<IeltsWriteData> getWebWritingInfo(@Query("id") int categoryId,
                                                 @Query("camNum") String camNum,
                                                 @Query("type") String type,
                                                 @Query("gambit") String gambit,
                                                 @Query("source") int source);

}
