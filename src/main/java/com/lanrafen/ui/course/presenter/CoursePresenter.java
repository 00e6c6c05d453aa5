/*
 * Sends favorite and unfavorite requests for a course id through CourseService. Each request runs
 * on the io scheduler, and the result is reported on the main thread through the ICourseCallBack
 * given at construction. Each call notifies only its matching success method, and the callback has
 * no method for failure.
 */
package com.lanrafen.ui.course.presenter;

import com.lanrafen.data.SimpleObserver2;
import com.lanrafen.http.ApiResult;
import com.lanrafen.http.HttpServiceGenerator;
import com.lanrafen.http.service.CourseService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CoursePresenter {
    private CourseService courseService = HttpServiceGenerator.createService(CourseService.class);
    private ICourseCallBack courseCallBack;

    public CoursePresenter(ICourseCallBack courseCallBack) {
        this.courseCallBack=courseCallBack;
    }

    public void favorite(long courseId) {
        courseService.favorite(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult>) result -> courseCallBack.favoriteSuccess());
    }

    public void unfavorite(long courseId) {
        courseService.unfavorite(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((SimpleObserver2<ApiResult>) result -> courseCallBack.unfavoriteSuccess());
    }


    /**
     * The presenter calls these methods on the main thread, so implementations may update views
     * directly.
     */
    public interface ICourseCallBack{
        void favoriteSuccess();

        void unfavoriteSuccess();
    }
}
