/*
 * Declares the Retrofit GET endpoint for the clock data, returned as an Observable.
 */
package com.torbebex.client.ui.activity.word;

import com.torbebex.client.entity.word.ClockData;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface StudyService {
    @GET("api/lexicon/getClock")
    Observable<ClockData> getClock();
}
