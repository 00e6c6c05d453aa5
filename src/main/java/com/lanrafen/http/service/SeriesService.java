/*
 * Declares Retrofit endpoints that list all series and the courses of one series, whose id is
 * placed in the path.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.Course;
import com.lanrafen.bean.Series;
import com.lanrafen.http.ApiResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SeriesService {

    @GET("series/list")
    Observable<ApiResult<List<Series>>> getSeriesList();

    @GET("series/{seriesId}/courses")
    Observable<ApiResult<List<Course>>> getCourseList(@Path("seriesId") long seriesId);
}
