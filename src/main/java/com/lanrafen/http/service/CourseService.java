/*
 * Declares Retrofit endpoints for courses: the home page, listings by classify, subject, search or
 * filters, detail, videos, product info and favorites. Ids go in the path or the query string
 * depending on the endpoint, and each call yields an Observable of ApiResult.
 */
package com.lanrafen.http.service;

import com.lanrafen.bean.Course;
import com.lanrafen.bean.CourseProduct;
import com.lanrafen.bean.Video;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.data.CourseHome;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseService {

    @GET("course/homePage")
    Observable<ApiResult<CourseHome>> getCourseHomeData();

    /**
     * page and size are primitives, so they are always sent; classifyId "7" with page 2 and size
     * 20 builds course/listByClassify?classifyId=7&page=2&size=20.
     */
    @GET("course/listByClassify")
    Observable<ApiResult<List<Course>>> getCourseListByClassify(@Query("classifyId") String classifyId, @Query("page") int page, @Query("size") int size);

    @GET("course/listBySubject")
    Observable<ApiResult<List<Course>>> getCourseListBySubjectId(@Query("subjectId") String subjectId);

    /**
     * The keyword is encoded as a path segment, so a value with a slash or space stays inside one
     * segment.
     */
    @GET("course/search/{keyword}")
    Observable<ApiResult<List<Course>>> getCourseListBySearch(@Path("keyword") String keyword);

    @GET("course/detail")
    Observable<ApiResult<Course>> getCourseDetail(@Query("courseId") long courseId);

    @GET("course/{courseId}/videos")
    Observable<ApiResult<List<Video>>> getVideoListByCourseId(@Path("courseId") long courseId);

    @GET("course/productDetail")
    Observable<ApiResult<CourseProduct>> getCourseProductDetail(@Query("courseId") long courseId);

    @GET("course/product")
    Observable<ApiResult<List<Course>>> getCourseProduct();

    /**
     * A null sort, gradeId or subjectId leaves that parameter out, while page and size are always
     * sent.
     */
    @GET("course/list")
    Observable<ApiResult<List<Course>>> getList(@Query("page") int page, @Query("size") int size, @Query("sort") String sort, @Query("gradeId") String gradeId, @Query("subjectId") String subjectId);

    @GET("course/favoriteList")
    Observable<ApiResult<List<Course>>> getFavoriteList();

    @GET("course/favorite")
    Observable<ApiResult> favorite(@Query("courseId") long courseId);

    @GET("course/unfavorite")
    Observable<ApiResult> unfavorite(@Query("courseId") long courseId);
}
